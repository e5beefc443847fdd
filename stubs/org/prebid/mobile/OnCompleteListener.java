// Stand-in for the header-bidding SDK's demand callback.
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
