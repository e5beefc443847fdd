// Stand-in for the search UI library's searcher: searches the records set per index, answers on the main thread.
package com.algolia.instantsearch.core.helpers;

import android.os.Handler;
import android.os.Looper;

import com.algolia.instantsearch.core.model.AlgoliaResultsListener;
import com.algolia.instantsearch.core.model.SearchResults;
import com.algolia.search.saas.Query;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Searcher {
    private static final int HITS_PER_PAGE = 20;
    private static final Map<String, JSONArray> records = new HashMap<>();

    private final String indexName;
    private final List<String[]> refinements = new ArrayList<>();
    private final List<AlgoliaResultsListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query = new Query();

    private Searcher(String indexName) {
        this.indexName = indexName;
    }

    /** Sets the records (JSON objects) that an index holds. */
    public static synchronized void setRecords(String indexName, JSONArray indexRecords) {
        records.put(indexName, indexRecords);
    }

    /**
     * appId and apiKey are ignored and nothing goes over the network; the real searcher sends its
     * queries to the hosted index with them.
     */
    public static Searcher create(String appId, String apiKey, String indexName) {
        return new Searcher(indexName);
    }

    public Searcher reset() {
        query = new Query();
        refinements.clear();
        return this;
    }

    public Searcher addFacetRefinement(String attribute, String value) {
        refinements.add(new String[]{attribute, value});
        return this;
    }

    public Query getQuery() {
        return query;
    }

    public Searcher registerResultListener(AlgoliaResultsListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Every word of the text must occur in a string field; every refinement must match. */
    public Searcher search(String text) {
        JSONArray all;
        synchronized (Searcher.class) {
            all = records.get(indexName);
        }
        // Matching here is a plain lowercase substring test on the in-memory records' string
        // fields, without the typo tolerance and ranking of the hosted engine.
        String[] words = text == null ? new String[0] : text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JSONObject> matched = new ArrayList<>();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject record = all.optJSONObject(i);
            if (record != null && matchesRefinements(record) && matchesWords(record, words)) {
                matched.add(record);
            }
        }
        int page = query.getPage() == null ? 0 : query.getPage();
        JSONArray hits = new JSONArray();
        for (int i = page * HITS_PER_PAGE; i < matched.size() && i < (page + 1) * HITS_PER_PAGE; i++) {
            hits.put(matched.get(i));
        }
        final SearchResults results = new SearchResults(hits, matched.size(), (matched.size() + HITS_PER_PAGE - 1) / HITS_PER_PAGE);
        mainHandler.post(() -> {
            for (AlgoliaResultsListener listener : new ArrayList<>(listeners)) {
                listener.onResults(results, false);
            }
        });
        return this;
    }

    private boolean matchesRefinements(JSONObject record) {
        for (String[] refinement : refinements) {
            Object value = record.opt(refinement[0]);
            boolean found = refinement[1].equals(String.valueOf(value));
            if (value instanceof JSONArray) {
                JSONArray values = (JSONArray) value;
                for (int i = 0; i < values.length() && !found; i++) {
                    found = refinement[1].equals(values.optString(i));
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesWords(JSONObject record, String[] words) {
        StringBuilder text = new StringBuilder();
        for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
            Object value = record.opt(keys.next());
            if (value instanceof String) {
                text.append(((String) value).toLowerCase(Locale.ROOT)).append('\n');
            }
        }
        for (String word : words) {
            if (!word.isEmpty() && text.indexOf(word) < 0) {
                return false;
            }
        }
        return true;
    }
}
