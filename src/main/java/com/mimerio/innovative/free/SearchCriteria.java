/*
 * Pairs a SearchType with a form value; the one-argument constructor sets form to an empty string.
 */
package com.mimerio.innovative.free;

public final class SearchCriteria {
	private SearchType searchType;
	private String form;

	public SearchCriteria(SearchType searchType, String form) {
		this.searchType = searchType;
		this.form = form;
	}

	public SearchCriteria(SearchType searchType) {
		this(searchType, "");
	}

	public final SearchType getSearchType() {
		return this.searchType;
	}

	public final String getForm() {
		return this.form;
	}
}
