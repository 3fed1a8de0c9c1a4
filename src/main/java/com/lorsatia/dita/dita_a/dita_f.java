/*
 * Abstract factory for dita_e documents, sharing the resolver given at construction. open reads an
 * existing reference and may also fail on loading or invalid input; create can fail only on parser
 * setup.
 */
package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.InputLoadException;
import com.lorsatia.dita.InvalidInputException;
import com.lorsatia.dita.ParserException;
import com.lorsatia.util.ResolverSettings;
import com.lorsatia.util.href.dita_h;

/** Opens and creates documents of one implementation, all with the same resolver. */
public abstract class dita_f<M extends dita_e> {

  protected final ResolverSettings dita_a;

  protected dita_f(ResolverSettings resolver) {
    this.dita_a = resolver;
  }

  public abstract M open(dita_h reference) throws InputLoadException, InvalidInputException, ParserException;

  public abstract M create(dita_h reference) throws ParserException;
}
