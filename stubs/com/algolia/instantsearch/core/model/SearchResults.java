// Stand-in for the search UI library's results page.
package com.algolia.instantsearch.core.model;

import org.json.JSONArray;

public class SearchResults {
    public int nbPages;
    public int nbHits;
    public JSONArray hits;

    public SearchResults(JSONArray hits, int nbHits, int nbPages) {
        this.hits = hits;
        this.nbHits = nbHits;
        this.nbPages = nbPages;
    }
}
