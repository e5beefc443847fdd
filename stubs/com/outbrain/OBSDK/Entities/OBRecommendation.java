// Stand-in for the recommendation-widget SDK's recommendation (the members the feed reads).
package com.outbrain.OBSDK.Entities;

public interface OBRecommendation {
    String getUrl();

    String getContent();

    String getSourceName();

    boolean isPaid();

    boolean shouldDisplayDisclosureIcon();

    Image getThumbnail();

    Disclosure getDisclosure();

    interface Image {
        String getUrl();
    }

    interface Disclosure {
        String getIconUrl();

        String getClickUrl();
    }
}
