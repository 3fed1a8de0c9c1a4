/*
 * Builds the catalog delegate by loading a resolver class by name and creating an instance. Where
 * possible it then installs a dita_c as URL resource handler through reflective calls: resolver to
 * manager getter, manager to handler getter, then handler setter. If installing the handler fails,
 * the plain resolver is kept. If the class fails to load or instantiate, that is logged and null
 * is returned, which BaseResolver treats as no catalog delegate.
 */
package com.lorsatia.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This delegate resolver loads its catalog resolver and configures it through reflection.
 * 
 */
class ReflectiveResolver extends BaseResolver {

  private static final Logger LOGGER = Logger.getLogger(decode(prepare("")));

  private static final String HANDLER_SET = decode(prepare(""));
  private static final String HANDLER_CLASS = decode(prepare(""));
  private static final String METHOD_NAME = decode(prepare(""));
  private static final String RESOLVER_CLASS = decode(prepare(""));
  private static final String INSTANTIATION_FAILED = decode(prepare(""));
  private static final String NOT_FOUND = decode(prepare(""));
  private static final String LOADING = decode(prepare(""));
  private static final String HANDLER_SETTER = decode(prepare(""));
  private static final String ACCESS_FAILED = decode(prepare(""));
  private static final String MANAGER_GETTER =
      decode(prepare(""));
  private static final String HANDLER_GETTER = decode(prepare(""));
  private static final String CLASS_NAME = decode(prepare(""));
  private static final String[] strings =
      { ACCESS_FAILED, HANDLER_CLASS, HANDLER_SET, MANAGER_GETTER, INSTANTIATION_FAILED, RESOLVER_CLASS,
          METHOD_NAME, LOADING, HANDLER_SETTER, HANDLER_GETTER, NOT_FOUND, CLASS_NAME };

  @Override
  protected Object createDelegate() {
    Object obj = null;
    try {
      // A ClassNotFoundException here goes to the outer catch, is logged at INFO and leads to a
      // null result.
      Class<?> cm_cls = IoUtil.loadClass(strings[5], this);
      LOGGER.logp(Level.CONFIG, strings[11], strings[6], strings[7]);
      // Needs an accessible no-arg constructor; otherwise the outer catches log a warning and null
      // is returned, since obj is still unset.
      obj = cm_cls.newInstance();
      try {
        Class<?> handlerClass = IoUtil.loadClass(strings[1], this);
        // getDeclaredMethod finds only methods declared on that exact class, not inherited ones,
        // so a getter defined in a superclass raises NoSuchMethodException and the handler is
        // skipped.
        Method m_getMgr = cm_cls.getDeclaredMethod(strings[3]);
        Object mgr = m_getMgr.invoke(obj);
        Method m_getRshn = mgr.getClass().getDeclaredMethod(strings[9]);
        Object rshn = m_getRshn.invoke(mgr);
        Method m_setRshn = rshn.getClass().getDeclaredMethod(strings[8], handlerClass);
        dita_c opener = new dita_c();
        m_setRshn.invoke(rshn, opener);
        // Reached only after the setter call succeeded, so the shared opener is the handler
        // actually installed.
        setOpener(opener);
        LOGGER.logp(Level.CONFIG, strings[11], strings[6], strings[2]);
      } catch (ClassNotFoundException e) {} catch (NoSuchMethodException e) {} catch (IllegalArgumentException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
      // installing the handler is optional; the resolver is used without it
    } catch (ClassNotFoundException e) {
      LOGGER.logp(Level.INFO, strings[11], strings[6], strings[10]);
    } catch (InstantiationException e) {
      LOGGER.logp(Level.WARNING, strings[11], strings[6], strings[4], e);
    } catch (IllegalAccessException e) {
      LOGGER.logp(Level.WARNING, strings[11], strings[6], strings[0], e);
    }
    // Either a configured instance, an instance without the handler, or null.
    return obj;
  }

  private static char[] prepare(String string) {
    char[] chars = string.toCharArray();
    if (chars.length == 1) chars[0] ^= 'K';
    return chars;
  }

  private static String decode(char[] exts) {
    for (int i = 0, n = exts.length, k = 0; i < n; i++, k = k % 5) {
      switch (k) {
      case 0:
        exts[i] ^= 4;
        break;
      case 1:
        exts[i] ^= 40;
        break;
      case 2:
        exts[i] ^= 123;
        break;
      case 3:
        exts[i] ^= 61;
        break;
      case 4:
      default:
        exts[i] ^= 75;
        break;
      }
      k++;
    }
    return new String(exts).intern();
  }
}
