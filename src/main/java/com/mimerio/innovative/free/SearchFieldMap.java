/*
 * Maps each SearchType ordinal to a case number, counting from 1, in two independent tables.
 */
package com.mimerio.innovative.free;

// Ordinal lookup tables used by switches over SearchType.
public final class SearchFieldMap {
	/**
	 * Sized from SearchType.values(), so constants not assigned below stay at the default 0:
	 * NameArabic here, and Form, Diseases and NameArabic in NAME_CASES. Company, ordinal 3, maps
	 * to 4 in both tables.
	 */
	public static final int[] FILTER_CASES = new int[SearchType.values().length];
	public static final int[] NAME_CASES;

	static {
		FILTER_CASES[SearchType.Form.ordinal()] = 1;
		FILTER_CASES[SearchType.TradeName.ordinal()] = 2;
		FILTER_CASES[SearchType.GenericName.ordinal()] = 3;
		FILTER_CASES[SearchType.Company.ordinal()] = 4;
		FILTER_CASES[SearchType.Diseases.ordinal()] = 5;
		FILTER_CASES[SearchType.Pharmacology.ordinal()] = 6;
		NAME_CASES = new int[SearchType.values().length];
		NAME_CASES[SearchType.TradeName.ordinal()] = 1;
		NAME_CASES[SearchType.GenericName.ordinal()] = 2;
		NAME_CASES[SearchType.Pharmacology.ordinal()] = 3;
		NAME_CASES[SearchType.Company.ordinal()] = 4;
	}
}
