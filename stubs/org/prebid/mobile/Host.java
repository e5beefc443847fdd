// Stand-in for the header-bidding SDK's server hosts.
package org.prebid.mobile;

public enum Host {
    APPNEXUS
}
