/*
 * Wraps an XML comparison engine that takes two inputs and writes one result, and maps the
 * engine's many exception types onto this package's checked exceptions or onto an Error built by
 * the subclass. The constructor builds the engine core once, from a classpath configuration
 * resource, and reads three boolean options from the system configuration. Every compare call
 * rebuilds the comparator through initialize, applying resolvers, options and progress listeners,
 * then the redistribution licence data when set, before it runs. The convenience overloads wrap
 * their arguments as InputSource and StreamResult and delegate to the InputSource overload.
 * Comparison failures go through three handler methods, each of which always throws, so a failed
 * comparison never returns normally.
 */
package com.lorsatia.dita;

import com.lorsatia.core.PropertyException;
import com.lorsatia.cores9api.dita_fb;
import com.lorsatia.cores9api.dita_ib;
import com.lorsatia.cores9api.dita_p;
import com.lorsatia.dita_b.dita_ab;
import com.lorsatia.dita_b.dita_bb;
import com.lorsatia.dita_b.dita_nb;
import com.lorsatia.dita_b.dita_t;
import com.lorsatia.dita_b.dita_ub;
import com.lorsatia.dita_b.dita_v;
import com.lorsatia.dita_b.dita_vb;
import com.lorsatia.dita_b.dita_x;
import com.lorsatia.dita_b.dita_y;
import com.lorsatia.dita_b.dita_z;
import com.lorsatia.dita_e.dita_h;
import com.lorsatia.dita_e.dita_i;
import com.lorsatia.dita_e.dita_j;
import com.lorsatia.dita_e.dita_l;
import com.lorsatia.dita_e.dita_m;
import com.lorsatia.dita_e.dita_n;
import com.lorsatia.dita_e.dita_o;
import com.lorsatia.dita_e.dita_q;
import com.lorsatia.dita_e.dita_u;
import com.lorsatia.dita_e.dita_w;
import com.lorsatia.util.ResolverFactory;
import com.lorsatia.util.ResolverSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamResult;

import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.trans.XPathException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Subclasses supply only createError, which decides which Error type the unrecoverable failures
 * become.
 */
abstract class DitaTopicCompareBase extends DitaTopicCompareParameters {
    /**
     * Shared system configuration, used only in the constructor to read the three options.
     */
    private ConfigProperties config;
    /**
     * Holds the entity and URI resolvers and their catalog fallback flags; initialize reads them
     * back on every call, so setter changes apply from the next comparison on.
     */
    private ResolverSettings resolvers;
    private boolean optionOne;
    private boolean optionTwo;
    private boolean optionThree;
    /**
     * Registered listeners are not attached at once; initialize wraps each one in an adapter for
     * the comparator it has just built.
     */
    private List<DitaTopicCompareProgressListener> progressListeners;
    /**
     * Rebuilt by every initialize call, so it only reflects state as of the latest compare or
     * checkLicense.
     */
    private dita_fb comparator;
    /**
     * Built once in the constructor and reused to create every comparator.
     */
    private dita_p core;
    /**
     * Stays null until setRedistributionLicenseContent is called; while null, no licence data is
     * passed to the comparator.
     */
    private long[] redistributionLicense;
    /**
     * Compared, as local part and namespace, with the XPath error code in handleFilterException to
     * tell invalid input apart from other filter failures.
     */
    private static final String errorCode, errorNamespace;
    private static final String[] STRINGS;

    static {
        // Runs once at class load, before any constructor can read STRINGS; the 40 entries serve
        // as message parts, property-key suffixes and fixed arguments to the comparator.
        String[] strings = new String[40];
        errorNamespace = decode(chars(""));
        errorCode = decode(chars(""));
        strings[0] = decode(chars(""));
        strings[1] = decode(chars(""));
        strings[2] = decode(chars(""));
        strings[3] = decode(chars(""));
        strings[4] = decode(chars(""));
        strings[5] = decode(chars(""));
        strings[6] = decode(chars(""));
        strings[7] = decode(chars(""));
        strings[8] = decode(chars(""));
        strings[9] = decode(chars(""));
        strings[10] = decode(chars(""));
        strings[11] = decode(chars(""));
        strings[12] = decode(chars(""));
        strings[13] = decode(chars(""));
        strings[14] = decode(chars(""));
        strings[15] = decode(chars(""));
        strings[16] = decode(chars(""));
        strings[17] = decode(chars(""));
        strings[18] = decode(chars(""));
        strings[19] = decode(chars(""));
        strings[20] = decode(chars(""));
        strings[21] = decode(chars(""));
        strings[22] = decode(chars(""));
        strings[23] = decode(chars(""));
        strings[24] = decode(chars(""));
        strings[25] = decode(chars(""));
        strings[26] = decode(chars(""));
        strings[27] = decode(chars(""));
        strings[28] = decode(chars(""));
        strings[29] = decode(chars(""));
        strings[30] = decode(chars(""));
        strings[31] = decode(chars(""));
        strings[32] = decode(chars(""));
        strings[33] = decode(chars(""));
        strings[34] = decode(chars(""));
        strings[35] = decode(chars(""));
        strings[36] = decode(chars(""));
        strings[37] = decode(chars(""));
        strings[38] = decode(chars(""));
        strings[39] = decode(chars(""));
        STRINGS = strings;
    }

    DitaTopicCompareBase(String propertyPrefix, String coreConfigFileLocation,
            ResolverSettings myResolver,
            Map<String, Boolean> bParams, 
            Map<String, String> sParams)
            throws ParserException {
        // The two parameter maps go to the superclass unchanged; the overloads below pass empty
        // maps.
        super(bParams, sParams);
        config = ConfigProperties.getSystemConfig();
        progressListeners = new LinkedList<DitaTopicCompareProgressListener>();

        redistributionLicense = null;
        // resolveProperties is called before the three reads below; each read looks up
        // propertyPrefix followed by a table entry and gives false when the property is absent.
        config.resolveProperties();
        optionOne = config
                .getBoolean(
                        propertyPrefix
                                + STRINGS[39], 
                        false);
        optionTwo = config
                .getBoolean(
                        propertyPrefix
                                + STRINGS[35], 
                        false);
        optionThree = config
                .getBoolean(
                        propertyPrefix
                                + STRINGS[38], 
                        false);
        resolvers = myResolver;
        // The resource is found through DitaTopicCompare's class loader, and its URL becomes the
        // system id so that relative references inside the configuration resolve against its own
        // location.
        InputSource is = new InputSource(DitaTopicCompare.class.getClassLoader().getResourceAsStream(coreConfigFileLocation));
        is.setSystemId(DitaTopicCompare.class.getClassLoader().getResource(coreConfigFileLocation).toString());
        try {
            // Two of the core's construction failures become Errors via createError with a wrapped
            // message; dita_u becomes a ParserException that keeps its message and cause.
            core = new dita_p(is, null,true);
        } catch (com.lorsatia.dita_e.dita_e e) {
            throw createError(wrapMessage(
                    STRINGS[37]),
                    e);
        } catch (SaxonApiException e) {
            throw createError(wrapMessage(
                    STRINGS[36]), 
                    e);
        } catch (dita_u dce) {
            throw new ParserException(dce.getMessage(), dce.getCause());
        } 
    }

    DitaTopicCompareBase(String propertyPrefix, String coreConfigFileLocation,
            ResolverSettings myResolver)
            throws ParserException {
        // Delegates with empty boolean and string parameter maps.
        this(propertyPrefix, coreConfigFileLocation, myResolver,
                new HashMap<String, Boolean>(), new HashMap<String, String>());
    }

    DitaTopicCompareBase(String propertyPrefix, String coreConfigFileLocation)
            throws ParserException {
        // Uses a new ResolverFactory instance as the resolver settings.
        this(propertyPrefix, coreConfigFileLocation, ResolverFactory.create());
    }

    public void addDitaTopicCompareProgressListener(
            DitaTopicCompareProgressListener l) {
        // The list keeps duplicates, so adding the same listener twice attaches two adapters on
        // the next comparison.
        progressListeners.add(l);
    }

    public void removeDitaTopicCompareProgressListener(
            DitaTopicCompareProgressListener l) {
        // Removes only the first entry equal to l; removing an unregistered listener changes
        // nothing.
        progressListeners.remove(l);
    }

    public EntityResolver getEntityResolver() {
        return resolvers.getEntityResolver();
    }

    public EntityResolver getEntityResolver(boolean returnDefaultCatalogResolver) {
        // With true, the ResolverSettings object itself is returned, which compiles only because
        // it is itself an EntityResolver; with false, the resolver set on it is returned.
        return (returnDefaultCatalogResolver) ? resolvers
                : getEntityResolver();
    }

    public void setEntityResolver(EntityResolver er, boolean defaultFallback) {
        // Both the resolver and the catalog fallback flag are only stored here; initialize hands
        // them to the comparator at the next comparison.
        resolvers.setEntityResolver(er);
        resolvers.setEntityResolverEnabled(
                ResolverSettings.ENTITY_CATALOG, defaultFallback);
    }

    public URIResolver getURIResolver() {
        return resolvers.getUriResolver();
    }

    public URIResolver getURIResolver(boolean returnDefaultCatalogResolver) {
        // Same pattern as the entity variant: true yields the ResolverSettings object as a
        // URIResolver, false yields the resolver set on it.
        return (returnDefaultCatalogResolver) ? resolvers : getURIResolver();
    }

    public void setURIResolver(URIResolver ur, boolean defaultFallback) {
        // The URI catalog flag is stored beside the resolver and read back by initialize.
        resolvers.setUriResolver(ur);
        resolvers.setUriResolverEnabled(
                ResolverSettings.URI_CATALOG, defaultFallback);
    }

    // runs when the transforms are needed.
    private void initialize() throws ParserException {
        try {
            // A new comparator replaces the previous one each time, built from the core with the
            // results of dita_e() and dita_f(); each creation failure maps to its own table
            // message.
            comparator = core.dita_a(dita_e(),dita_f());
        } catch (dita_j ex) {
            throw createError(wrapMessage(
                    STRINGS[31]),
                    ex);
        } catch (dita_h oe) {
            throw createError(wrapMessage(
                    STRINGS[19]),
                    oe);
        } catch (dita_i ioe) {
            throw createError(wrapMessage(
                    STRINGS[29]),
                    ioe);
        } catch (PropertyException ex) {
            throw createError(wrapMessage(
                    STRINGS[28]),
                    ex);
        } catch (dita_o xe) {
            throw createError(wrapMessage(
                    STRINGS[25]),
                    xe);
        } catch (MalformedURLException mue) {
            throw createError(wrapMessage(
                    STRINGS[20]),
                    mue);
        } catch (ClassNotFoundException cnf) {
            throw createError(wrapMessage(
                    STRINGS[12]),
                    cnf);

        } catch (com.lorsatia.dita_e.dita_p tfe) {
            throw createError(wrapMessage(
                    STRINGS[26]),
                    tfe);
        } catch (dita_l te) {
            throw createError(wrapMessage(
                    STRINGS[24]),
                    te);

        } catch (dita_w cnf) {
            throw createError(wrapMessage(
                    STRINGS[11]),
                    cnf);
        } catch (dita_q fe) {
            throw createError(wrapMessage(
                    STRINGS[18]),
                    fe);
        } catch (dita_m rce) {
            // A dita_m whose dita_b() text starts with a fixed table prefix is treated as
            // unrecoverable and becomes an Error; any other dita_m becomes a ParserException whose
            // message embeds that text.
            if (rce.dita_b().startsWith(STRINGS[27]) ) 
                throw createError(wrapMessage(
                        STRINGS[21]), rce);
            throw new ParserException(
                    STRINGS[14]
                            + rce.dita_b() +
                            STRINGS[32] 
                            ,
                    rce.getCause());
        } catch (dita_n e) {
            // The message places dita_b() and dita_c() of the exception between three fixed table
            // pieces, and keeps the original cause.
            throw new ParserException(STRINGS[17]
                    	+ e.dita_b()
                    	+ STRINGS[23] 
                    	+ e.dita_c() 
                    	+ STRINGS[16], 
                     	e.getCause());

        } catch (dita_u pce) {
            throw new ParserException(STRINGS[22],
                    pce.getCause());
        } catch (com.lorsatia.cores9api.dita_c e) {
            throw createError(wrapMessage(
                    STRINGS[15]), 
                    e);
        } 
        // Each resolver is passed with its own catalog fallback flag read from the settings at
        // this moment, entity resolver first, then URI resolver.
        boolean catalogResolverFallbackFlag = resolvers.isEntityResolverEnabled(ResolverSettings.ENTITY_CATALOG);
        comparator.dita_a(resolvers.getEntityResolver(), catalogResolverFallbackFlag);
        catalogResolverFallbackFlag = resolvers.isUriResolverEnabled(ResolverSettings.URI_CATALOG);
        comparator.dita_a(resolvers.getUriResolver(), catalogResolverFallbackFlag);
        comparator.dita_a(optionOne);
        comparator.dita_f(STRINGS[13]);
        // One adapter per registered listener, in registration order, each tied to this new
        // comparator.
        for (DitaTopicCompareProgressListener l : progressListeners) {
            comparator
                    .dita_a(new DitaTopicCompareCoreProgressListenerImpl(
                            comparator, l));
        }
        // Only when optionTwo is set is an extra dita_ib, built with true and false, attached.
        if (optionTwo) {
            comparator
                    .dita_a(new dita_ib(true,false));
        }
        // Applied only when optionThree is off; if the call fails with dita_m or dita_n, the
        // failure is dropped and the comparator is kept as configured so far.
        if (!optionThree) {
            try {
                comparator.dita_a(
                        STRINGS[30] 
                        , false);
            } catch (dita_m ex1) {
                // ignored
            } catch (dita_n ex1) {
                // ignored
            }
        }
    }

    /**
     * Method that parses any error found by a com.lorsatia.core.filter.
     * 
     * @param fe the Object with the filter errors.
     * @throws FilterProcessingException
     * @throws InvalidInputException
     */
    private void handleFilterException(com.lorsatia.cores9api.dita_g fe)
    throws FilterProcessingException, InvalidInputException {
        // Always throws: InvalidInputException when the cause is an XPathException whose code
        // local part and namespace both match the stored pair, otherwise
        // FilterProcessingException.
        Throwable cause = fe.getCause();
        if ((cause instanceof net.sf.saxon.trans.XPathException)) {
            XPathException xe = (XPathException) cause;

            if (errorCode.equals(xe.getErrorCodeLocalPart()) &&
                    errorNamespace.equals(xe.getErrorCodeNamespace())) {
                throw new InvalidInputException(xe.getMessage(), xe);
            }
        }
        String msg;
        // The extra message depends on the subtype: dita_i supplies it directly, dita_h joins a
        // table prefix with its dita_c() and dita_d() values, and any other type gets a fixed
        // table message.
        if ((fe instanceof com.lorsatia.cores9api.dita_i)) {
            msg = ((com.lorsatia.cores9api.dita_i) fe).dita_c();
        } else if ((fe instanceof com.lorsatia.cores9api.dita_h)) {
            msg = STRINGS[9] 
                    + ((com.lorsatia.cores9api.dita_h) fe).dita_c() 
                    + "" 
                    + ((com.lorsatia.cores9api.dita_h) fe).dita_d();
        } else {
            msg = STRINGS[10];
        }
        throw new FilterProcessingException(fe.getMessage(), fe.getCause(), msg);
    }

    /**
     * Method that is used to handle any exception related to licensing by the core.
     * 
     * @param licenseExcep
     * @throws VersionException
     * @throws NoLicenseInstalledException
     * @throws NodeCapacityExceededException
     * @throws LicenseSecurityException
     * @throws LicenseNotYetValidException
     * @throws LicenseExpiredException
     * @throws LicenseContentException
     * @throws CPUCountException
     * @throws InvalidLicenseException
     */
    private void handleLicenseException(com.lorsatia.cores9api.dita_j licenseExcep)
        throws VersionException,
            NoLicenseInstalledException,
            NodeCapacityExceededException,
            LicenseSecurityException,
            LicenseNotYetValidException,
            LicenseExpiredException,
            LicenseContentException,
            CPUCountException,
            InvalidLicenseException
    {
        // Tests the cause against nine types in a fixed order and throws for the first match,
        // copying that type's values into the matching licence exception; a cause matching none of
        // them becomes an Error via createError.
        Throwable cause = licenseExcep.getCause();

        if ((cause instanceof dita_t)) {
            dita_t e = (dita_t) cause;
            throw new CPUCountException(e.dita_d(), e.dita_e());
        }
        if ((cause instanceof dita_v)) {
            dita_v e = (dita_v) cause;
            throw new LicenseContentException(e.getMessage());
        }
        if ((cause instanceof com.lorsatia.dita_b.dita_w)) {
            com.lorsatia.dita_b.dita_w e = (com.lorsatia.dita_b.dita_w) cause;
            throw new LicenseExpiredException(e.dita_d());
        }
        if ((cause instanceof dita_x)) {
            dita_x e = (dita_x) cause;
            throw new LicenseNotYetValidException(e.dita_d());
        }
        if ((cause instanceof dita_y)) {
            dita_y e = (dita_y) cause;
            throw new LicenseSecurityException(e.getMessage());
        }
        if ((cause instanceof dita_z)) {
            dita_z e = (dita_z) cause;
            throw new NodeCapacityExceededException(e.dita_d(),
                    e.dita_e(), e.dita_f());
        }
        if ((cause instanceof dita_ab)) {
            dita_ab e = (dita_ab) cause;
            throw new NoLicenseInstalledException(e.dita_d());
        }
        if ((cause instanceof dita_bb)) {
            dita_bb e = (dita_bb) cause;
            throw new VersionException(e.dita_d(), e.dita_e());
        }

        if ((cause instanceof com.lorsatia.dita_b.dita_u)) {
            com.lorsatia.dita_b.dita_u e = (com.lorsatia.dita_b.dita_u) cause;
            throw new InvalidLicenseException(e.dita_d(), e.dita_e());
        }
        throw createError(wrapMessage(
                STRINGS[0]),
                cause);

    }

    /**
     * Method that parses any exceptions thrown by the core during flow of control.
     * 
     * @param flowException
     * @throws DifferentRootElementException
     * @throws ParserException
     * @throws FilterProcessingException
     */
    private void handleDifferentRootException(com.lorsatia.cores9api.dita_f flowException)
            throws DifferentRootElementException, ParserException,
            FilterProcessingException {
        // Always throws; the cause picks the result, and a cause matching none of the listed types
        // becomes an Error with a generic table message.
        Throwable cause = flowException.getCause();
        if ((cause instanceof InterruptedException)) {
            // An interrupted comparison is reported as a filter failure, keeping the
            // InterruptedException as cause.
            throw new FilterProcessingException(
                    STRINGS[6], cause,
                    STRINGS[1]
                    );
        }
        if ((cause instanceof com.lorsatia.dita_b.dita_h)) {
            com.lorsatia.dita_b.dita_h e = (com.lorsatia.dita_b.dita_h) cause;
            // Four values from the engine's exception are copied into the public
            // DifferentRootElementException.
            throw new DifferentRootElementException(
                    e.dita_d(), e.dita_e(),
                    e.dita_f(),
                    e.dita_g());
        }
        if ((cause instanceof dita_nb)) {
            dita_nb e = (dita_nb) cause;
            // The message embeds dita_d() of the cause between two table pieces.
            throw new ParserException(
                    STRINGS[7]
                            + e.dita_d()
                            + STRINGS[2], 
                    flowException.getCause());
        }
        if ((cause instanceof dita_ub)) {
            throw createError(wrapMessage(
                    STRINGS[5]),
                    cause);
        }
        if ((cause instanceof dita_vb)) {
            throw createError(wrapMessage(
                    STRINGS[3]),
                    cause);
        }
        if ((cause instanceof com.lorsatia.dita_b.dita_f)) {
            throw createError(wrapMessage(
                    STRINGS[8]),
                    cause);
        }
        throw createError(wrapMessage(
                STRINGS[4]),
                cause);
    }

    /**
     * compare two XML files on the disk.
     * 
     * @param a the 'A' file.
     * @param b the 'B' file.
     * @param result the 'result' file.
     * @throws LicenseException
     * @throws ParserException
     * @throws FileNotFoundException
     * @throws SerializationException
     * @throws InputLoadException
     * @throws InvalidInputException
     * @throws DifferentRootElementException
     * @throws FilterProcessingException
     */
    public void compare(File a, File b, File result) throws LicenseException,
            ParserException, FileNotFoundException, SerializationException,
            InputLoadException, FilterProcessingException,
            DifferentRootElementException, InvalidInputException {
        // Start as null so that the finally block can cope with a failure part-way through opening
        // the files.
        InputSource isA = null;
        InputSource isB = null;
        StreamResult srResult = null;
        try {
            isA = new InputSource(new FileInputStream(a));
            isB = new InputSource(new FileInputStream(b));
            // File URIs as system ids let relative references inside each document resolve against
            // that file's directory.
            isA.setSystemId(a.toURI().toString());
            isB.setSystemId(b.toURI().toString());
            // The result file is opened, and so created or truncated, only after both input files
            // have opened; if either input is missing, the FileNotFoundException leaves the result
            // file untouched.
            srResult = new StreamResult(new FileOutputStream(
                    result));
            compare(isA, isB, srResult);
        } finally {
            // Each close is tried on its own, so one failure does not stop the others; the
            // NullPointerException catch covers a source or result that was never created, such as
            // srResult when b could not be opened.
            try {
                isA.getByteStream().close();
            } catch (IOException e) {
            } catch (NullPointerException e) {
            }
            try {
                isB.getByteStream().close();
            } catch (IOException e) {
            } catch (NullPointerException e) {
            }
            try {
                srResult.getOutputStream().close();
            } catch (IOException e) {
            } catch (NullPointerException e) {
            }
        }

    }

    /**
     * compare
     * 
     * @param a
     * @param isA_SystemId systemID for the 'a' Reader.
     * @param b
     * @param isB_SystemId systemID for the 'b' Reader.
     * @param w
     * @throws LicenseException
     * @throws ParserException
     * @throws SerializationException
     * @throws InputLoadException
     * @throws InvalidInputException
     * @throws DifferentRootElementException
     * @throws FilterProcessingException
     */
    public void compare(Reader a, String isA_SystemId, Reader b,
            String isB_SystemId, Writer w) throws LicenseException,
            ParserException, SerializationException, InputLoadException,
            FilterProcessingException, DifferentRootElementException,
            InvalidInputException {
        // This method itself closes neither reader nor the writer; the caller keeps ownership of
        // them.
        InputSource isA = new InputSource(a);
        InputSource isB = new InputSource(b);
        isA.setSystemId(isA_SystemId);
        isB.setSystemId(isB_SystemId);
        StreamResult srResult = new StreamResult(w);
        compare(isA, isB, srResult);
    }

    /**
     * compare
     * 
     * @param a
     * @param isA_SystemId systemID for inputStream a
     * @param b
     * @param isB_SystemId systemID for inputStream b
     * @param os
     * @throws LicenseException
     * @throws ParserException
     * @throws SerializationException
     * @throws InputLoadException
     * @throws InvalidInputException
     * @throws DifferentRootElementException
     * @throws FilterProcessingException
     */
    public void compare(InputStream a, String isA_SystemId, InputStream b,
            String isB_SystemId, OutputStream os) throws LicenseException,
            ParserException, SerializationException, InputLoadException,
            FilterProcessingException, DifferentRootElementException,
            InvalidInputException {
        // As with the Reader variant, this method closes none of the three streams.
        InputSource isA = new InputSource(a);
        InputSource isB = new InputSource(b);
        isA.setSystemId(isA_SystemId);
        isB.setSystemId(isB_SystemId);
        StreamResult srResult = new StreamResult(os);
        compare(isA, isB, srResult);
    }

    /**
     * compare two XML strings and return the result as a string.
     * 
     * @param a the first XML string to compare
     * @param isA_SystemId systemID for the 'a' input.
     * @param b the second XML string to compare
     * @param isB_SystemId systemID for the 'b' input.
     * @return the comparison result
     * @throws LicenseException
     * @throws ParserException
     * @throws SerializationException
     * @throws InputLoadException
     * @throws InvalidInputException
     * @throws DifferentRootElementException
     * @throws FilterProcessingException
     */
    public String compare(String a, String isA_SystemId, String b,
            String isB_SystemId) throws LicenseException, ParserException,
            SerializationException, InputLoadException,
            FilterProcessingException, DifferentRootElementException,
            InvalidInputException {
        // Both strings are read through StringReaders and the result is collected in memory and
        // returned as one String.
        InputSource isA = new InputSource(new StringReader(a));
        InputSource isB = new InputSource(new StringReader(b));
        StringWriter sw = new StringWriter();
        isA.setSystemId(isA_SystemId);
        isB.setSystemId(isB_SystemId);

        StreamResult srResult = new StreamResult(sw);
        compare(isA, isB, srResult);
        return sw.toString();
    }

    /**
     * compare - this method allows for a 'result' type which can be any of the supported StreamResult types
     * 
     * @param isA
     * @param isB
     * @param srResult
     * @throws LicenseException
     * @throws ParserException
     * @throws SerializationException
     * @throws InputLoadException
     * @throws InvalidInputException
     * @throws DifferentRootElementException
     * @throws FilterProcessingException
     */
    public void compare(InputSource isA, InputSource isB, StreamResult srResult)
            throws LicenseException, ParserException, SerializationException,
            InputLoadException, FilterProcessingException,
            DifferentRootElementException, InvalidInputException
    {
        // Runs before the try, so its ParserException or Error reaches the caller directly instead
        // of going through the handlers below.
        initialize();
        try {
            if (redistributionLicense!=null) {
                // Licence data, when set, is passed to the fresh comparator before each
                // comparison, since initialize has just replaced the previous one.
                comparator.dita_a(redistributionLicense);
            }
            comparator.dita_a(isA, isB, srResult);
        } catch (com.lorsatia.cores9api.dita_n e) {
            // Serialization and input-loading failures keep the engine's message and cause.
            throw new SerializationException(e.getMessage(), e.getCause());
        } catch (com.lorsatia.cores9api.dita_m e) {
            throw new InputLoadException(e.getMessage(), e.getCause());
        } catch (com.lorsatia.cores9api.dita_g e) {
            // Each of the three handlers always throws, so none of these catch branches lets the
            // method return normally.
            handleFilterException(e);
        } catch (com.lorsatia.cores9api.dita_f e) {
            handleDifferentRootException(e);
        }  catch (com.lorsatia.cores9api.dita_j fe) {

            handleLicenseException(fe);
        }

    }

    /**
     * Makes the engine's licence check, with the redistribution licence data if set, without comparing: a map
     * compare makes it before it writes anything.
     */
    void checkLicense() throws LicenseException, ParserException {
        initialize();
        try {
            if (redistributionLicense!=null) {
                comparator.dita_a(redistributionLicense);
            }
            comparator.dita_k();
        } catch (com.lorsatia.cores9api.dita_j fe) {
            handleLicenseException(fe);
        }
    }

    /**
     * Sets the redistribution licence data used by subsequent comparisons.
     * 
     * @param redistributionLicenseData
     *            valid license data suitable for use in end user redistribution.
     */

    public void setRedistributionLicenseContent(long[] redistributionLicenseData){
        // The array is stored as given, not copied, so later changes to it by the caller show in
        // later comparisons; passing null stops licence data from being sent.
        redistributionLicense=redistributionLicenseData;        
    }

    /**
     * Wrap the message of a specific error with the standard prefix and suffix.
     *
     * @param msg the error or variant message appropriate for the given method and exception kind.
     * @return the wrapped message
     */
    private String wrapMessage(String msg) {
        // Every createError message in this class passes through here, so all of them share the
        // same prefix and suffix from the table.
        return STRINGS[33] + msg + STRINGS[34];
    }

    /**
     * create an instance of the proper error. Subclasses must
     * implement. Note that any message must be wrapped via the above wrapMessage method before getting here.
     *
     * @param message the message for the error
     * @param cause the cause of this error.
     * @return the actual error or exception.
     */
    abstract Error createError(String message, Throwable cause);
    private static char[] chars(final String string) {
        // Only a one-character input is changed here, XORed with 0x42, and then XORed again by
        // decode with its index-0 key 2.
        char[] chars = string.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x42;
        }
        return chars;
    }

    private static String decode (final char[] chars) {
        // Each character is XORed with a key chosen by its index modulo 5; for example, index 7
        // gives 7 % 5 = 2 and so key 62, and the keys repeat every five characters.
        for (int j = 0, length; j < (length = chars.length); j++) {
            final char ch = chars[j];
            final int mod = j % 5;
            final int xor;
            switch (mod) {
                case 0:
                    xor = 2;
                    break;
                case 1:
                    xor = 97;
                    break;
                case 2:
                    xor = 62;
                    break;
                case 3:
                    xor = 47;
                    break;
                default:
                    xor = 66;
                    break;
            }
            chars[j] = (char) (ch ^ xor);
        }
        // The array is changed in place, and the result is interned, so equal decoded values share
        // one String instance.
        return new String(chars).intern();
    }
}
