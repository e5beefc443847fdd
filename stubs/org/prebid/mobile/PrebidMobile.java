// Stand-in for the header-bidding SDK's settings: only keeps what is set.
package org.prebid.mobile;

public class PrebidMobile {
    private static Host serverHost;
    private static String accountId;
    private static String storedAuctionResponse;

    public static void setPrebidServerHost(Host host) {
        serverHost = host;
    }

    public static void setPrebidServerAccountId(String id) {
        accountId = id;
    }

    public static void setStoredAuctionResponse(String response) {
        storedAuctionResponse = response;
    }
}
