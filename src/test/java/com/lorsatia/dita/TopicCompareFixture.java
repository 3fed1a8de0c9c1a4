package com.lorsatia.dita;

import com.lorsatia.cores9api.dita_fb;
import com.lorsatia.cores9api.dita_p;
import com.lorsatia.dita_d.JaxpXmlImplementation;
import com.lorsatia.dita_d.XmlImplementationLoader;
import com.lorsatia.util.ResolverSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xml.sax.InputSource;

/**
 * Builds a topic compare from the point where its constructor stops: the core reads its configuration through
 * XmlImplementationLoader, whose class names are blank hidden strings, so the core is made here by its public
 * constructor with what the topic compare passes, while the loader's names point at the JAXP implementation; the
 * rest of the constructor's work is done as it does it.
 */
public class TopicCompareFixture {

  /** The core of the topic compare; its comparators get the engine that the blank-named engine factory would give. */
  static class Core extends dita_p {
    Map<String, Boolean> booleans;
    Map<String, String> strings;

    Core(InputSource config) throws Exception {
      super(config, null, true);
    }

    @Override
    public dita_fb dita_a(Map<String, Boolean> b, Map<String, String> s) {
      booleans = new HashMap<String, Boolean>(b);
      strings = new HashMap<String, String>(s);
      try {
        Constructor<?> factory = Class.forName("com.lorsatia.dita_b.dita_jc").getDeclaredConstructor();
        factory.setAccessible(true);
        Object engine = ((com.lorsatia.dita_b.dita_ic) factory.newInstance()).dita_b();
        Method build = dita_p.class.getDeclaredMethod("dita_a", Map.class, Map.class, com.lorsatia.dita_b.dita_gc.class);
        build.setAccessible(true);
        return (dita_fb) build.invoke(this, b, s, engine);
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }
  }

  static <T> T allocate(Class<T> type) throws Exception {
    return type.cast(sun.reflect.ReflectionFactory.getReflectionFactory()
        .newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance());
  }

  static Core core() throws Exception {
    String resource = (String) get(null, DitaTopicCompare.class, "CORE_CONFIG");
    InputSource is = new InputSource(DitaTopicCompare.class.getClassLoader().getResourceAsStream(resource));
    is.setSystemId(DitaTopicCompare.class.getClassLoader().getResource(resource).toString());
    String[] blank = loaderNames();
    try {
      return new Core(is);
    } finally {
      restoreLoaderNames(blank);
    }
  }

  /** Points the loader's blank class names at the JAXP implementation; returns them as they were, for the caller to put back. */
  public static String[] loaderNames() throws Exception {
    String[] names = (String[]) get(null, XmlImplementationLoader.class, "names");
    String[] blank = names.clone();
    names[1] = names[2] = JaxpXmlImplementation.class.getName();
    return blank;
  }

  public static void restoreLoaderNames(String[] blank) throws Exception {
    System.arraycopy(blank, 0, (String[]) get(null, XmlImplementationLoader.class, "names"), 0, blank.length);
  }

  static DitaTopicCompare topicCompare(Map<String, Boolean> b, Map<String, String> s) throws Exception {
    DitaTopicCompare compare = allocate(DitaTopicCompare.class);
    set(compare, DitaTopicCompareParameters.class, "booleanParams", b);
    set(compare, DitaTopicCompareParameters.class, "stringParams", s);
    set(compare, DitaTopicCompareBase.class, "config", ConfigProperties.getSystemConfig());
    set(compare, DitaTopicCompareBase.class, "progressListeners", new LinkedList<DitaTopicCompareProgressListener>());
    Constructor<?> resolver = Class.forName("com.lorsatia.util.CatalogBasedResolver").getDeclaredConstructor();
    resolver.setAccessible(true);
    set(compare, DitaTopicCompareBase.class, "resolvers", (ResolverSettings) resolver.newInstance());
    set(compare, DitaTopicCompareBase.class, "core", core());
    return compare;
  }

  static void set(Object target, Class<?> owner, String field, Object value) throws Exception {
    Field f = owner.getDeclaredField(field);
    f.setAccessible(true);
    f.set(target, value);
  }

  static Object get(Object target, Class<?> owner, String field) throws Exception {
    Field f = owner.getDeclaredField(field);
    f.setAccessible(true);
    return f.get(target);
  }

  /** Calls the private method that takes these arguments and returns what it throws, or null. */
  static Throwable call(Object target, String method, Object... args) throws Exception {
    for (Class<?> owner = target.getClass(); owner != null; owner = owner.getSuperclass()) {
      for (Method m : owner.getDeclaredMethods()) {
        Class<?>[] types = m.getParameterTypes();
        boolean fits = m.getName().equals(method) && types.length == args.length;
        for (int i = 0; fits && i < types.length; i++) {
          fits = types[i].isInstance(args[i]);
        }
        if (fits) {
          m.setAccessible(true);
          try {
            m.invoke(target, args);
            return null;
          } catch (java.lang.reflect.InvocationTargetException e) {
            return e.getCause();
          }
        }
      }
    }
    throw new NoSuchMethodException(method);
  }
}
