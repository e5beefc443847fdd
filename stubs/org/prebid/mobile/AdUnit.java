// Stand-in for the header-bidding SDK's ad unit: no bidder, so demand completes at once with no bids.
package org.prebid.mobile;

public abstract class AdUnit {
    protected final String configId;

    AdUnit(String configId) {
        this.configId = configId;
    }

    public void fetchDemand(Object adRequest, OnCompleteListener listener) {
        listener.onComplete(ResultCode.NO_BIDS);
    }
}
