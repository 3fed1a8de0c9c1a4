package com.lorsatia.cores9api;

/**
 * Marks an object attached to a {@link ComponentRegistry}.
 */
public interface ComponentHook {
}
