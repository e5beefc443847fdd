// Stand-in for the search client's query: only the page.
package com.algolia.search.saas;

public class Query {
    private Integer page;

    public Query setPage(Integer page) {
        this.page = page;
        return this;
    }

    public Integer getPage() {
        return page;
    }
}
