// Stand-in for the recommendation-widget SDK's response.
package com.outbrain.OBSDK.Entities;

import java.util.ArrayList;

public class OBRecommendationsResponse {
    private final ArrayList<OBRecommendation> recommendations;

    public OBRecommendationsResponse(ArrayList<OBRecommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public ArrayList<OBRecommendation> getAll() {
        return recommendations;
    }
}
