package com.mimerio.innovative.free;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds one search request as a search type plus a form string.
 */
public final class SearchCriteria {
	private SearchType searchType;
	private String form;

	public SearchCriteria(SearchType searchType, String form) {
		this.searchType = searchType;
		this.form = form;
	}

	public SearchCriteria(SearchType searchType) {
		this(searchType, "", 2, null);
	}

	/**
	 * Bit 0 of the mask substitutes TradeName for the type and bit 1 an empty string for the form;
	 * for mask 3 both arguments are ignored.
	 */
	public /* synthetic */ SearchCriteria(SearchType searchType, String form, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? SearchType.TradeName : searchType,
				(mask & 2) != 0 ? "" : form);
	}

	public final SearchType getSearchType() {
		return this.searchType;
	}

	public final String getForm() {
		return this.form;
	}
}
