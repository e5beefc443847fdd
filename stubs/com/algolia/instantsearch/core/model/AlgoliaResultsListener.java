// Stand-in for the search UI library's results callback.
package com.algolia.instantsearch.core.model;

public interface AlgoliaResultsListener {
    void onResults(SearchResults results, boolean isLoadingMore);
}
