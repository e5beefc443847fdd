// Stand-in for the recommendation-widget SDK: no data source, so every fetch succeeds with no recommendations.
package com.outbrain.OBSDK;

import android.content.Context;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

import java.util.ArrayList;

public class Outbrain {
    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        // Answers at once with no recommendations; the real SDK fetches them from its service.
        listener.onOutbrainRecommendationsSuccess(new OBRecommendationsResponse(new ArrayList<OBRecommendation>()));
    }

    public static String getUrl(OBRecommendation recommendation) {
        return recommendation.getUrl();
    }

    public static String getOutbrainAboutURL(Context context) {
        return "https://recommendations.example/about";
    }

    public static void registerOBTextView(OBTextView textView, OBRequest request) {
    }
}
