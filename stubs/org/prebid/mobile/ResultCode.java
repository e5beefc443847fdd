// Stand-in for the header-bidding SDK's demand result.
package org.prebid.mobile;

public enum ResultCode {
    NO_BIDS
}
