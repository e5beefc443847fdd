/*
 * Interstitial placements that AdManager maps to ad unit paths.
 */
package sg.valnedor.meradio.managers.ad;

public enum InterstitialAdType {
    SPLASH, FEED, EPG, RADIO
}
