package com.lorsatia.cores9api.saxons;

import com.lorsatia.dita_b.ChainedException;

/**
 * A Saxon Version object contains a {majorVersion}.{minorVersion}.{patchVersion}
 * object for example 9.4.0
 */
public final class MsvVersion implements Comparable<MsvVersion> {
    private final int majorVersion;
    private final int minorVersion;
    private final int patchVersion;
    
    /**
     * Create a SaxonVersion for comparison with other SaxonVersions
     * @param majorVersion
     * @param minorVersion
     */
    public MsvVersion(int majorVersion, int minorVersion) {
        this(majorVersion, minorVersion, 0);
    }
    
    /**
     * Create a SaxonVersion for comparison with other SaxonVersions
     * @param majorVersion
     * @param minorVersion
     * @param patchVersion 
     */
    public MsvVersion(int majorVersion, int minorVersion, int patchVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
    }

    /**
     * Checks if this MsvVersion is in the given region [inclusiveLowerBound, exclusiveUpperBound) or not.
     * @param inclusiveLowerBound
     * @param exclusiveUpperBound
     * @return true if this version lies in the region
     */
    public boolean inRegion(MsvVersion inclusiveLowerBound, MsvVersion exclusiveUpperBound) {
        return compareTo(inclusiveLowerBound) >=0 && compareTo(exclusiveUpperBound) < 0;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(MsvVersion sv) {
        int i = majorVersion - sv.majorVersion;
        if (i == 0) {
            i = minorVersion - sv.minorVersion;
        }
        if (i == 0) {
            i = patchVersion - sv.patchVersion;
        }
        return i;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof MsvVersion) && compareTo((MsvVersion) o) == 0;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        boolean status = MsvVersions.toggleEnabled;
        String result = ("" + majorVersion + "." + minorVersion + "." + patchVersion);
        if(status){
          ChainedException.debug = !ChainedException.debug;
        }
        return result;
    }
}
