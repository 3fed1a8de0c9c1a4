package com.lorsatia.dita_b;

/**
 * Handler for the events of a comparison; given to the diff processor.
 */
public interface dita_bc {
}
