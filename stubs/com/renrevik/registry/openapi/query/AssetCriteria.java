/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.query;

import java.io.Serializable;

/**
 * The criteria of an asset search: every search term must hold.
 */
public class AssetCriteria implements Serializable {
	private static final long serialVersionUID = 1L;

	private SearchTerm[] searchTerms = new SearchTerm[0];

	public SearchTerm[] getSearchTerms() {
		return searchTerms;
	}

	public void setSearchTerms(SearchTerm[] searchTerms) {
		this.searchTerms = searchTerms;
	}
}
