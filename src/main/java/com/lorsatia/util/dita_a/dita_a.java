package com.lorsatia.util.dita_a;

import java.util.logging.Level;

/** Makes the typed exceptions that filters applied to a {@link dita_c} report their failures with. */
public interface dita_a<E extends Exception> {

  E createException(String message, Throwable cause, Level level);
}
