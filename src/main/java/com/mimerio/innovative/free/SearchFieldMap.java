package com.mimerio.innovative.free;

// Ordinal lookup tables used by switches over SearchType.
public final class SearchFieldMap {
	/**
	 * Indexed by SearchType ordinal; entries left unset stay 0, which matches no case, so
	 * NameArabic falls to the default branch here.
	 */
	public static final int[] $SwitchMap$com$mimerio$innovative$free$SearchType = new int[SearchType.values().length];
	public static final int[] $SwitchMap$com$mimerio$innovative$free$SearchType$;

	static {
		$SwitchMap$com$mimerio$innovative$free$SearchType[SearchType.Form.ordinal()] = 1;
		SearchType tradeName = SearchType.TradeName;
		$SwitchMap$com$mimerio$innovative$free$SearchType[tradeName.ordinal()] = 2;
		SearchType genericName = SearchType.GenericName;
		$SwitchMap$com$mimerio$innovative$free$SearchType[genericName.ordinal()] = 3;
		SearchType company = SearchType.Company;
		$SwitchMap$com$mimerio$innovative$free$SearchType[company.ordinal()] = 4;
		$SwitchMap$com$mimerio$innovative$free$SearchType[SearchType.Diseases.ordinal()] = 5;
		SearchType pharmacology = SearchType.Pharmacology;
		$SwitchMap$com$mimerio$innovative$free$SearchType[pharmacology.ordinal()] = 6;
		// The second table maps only four types; Form, Diseases and NameArabic stay 0 and hit the
		// default branch.
		$SwitchMap$com$mimerio$innovative$free$SearchType$ = new int[SearchType.values().length];
		$SwitchMap$com$mimerio$innovative$free$SearchType$[tradeName.ordinal()] = 1;
		$SwitchMap$com$mimerio$innovative$free$SearchType$[genericName.ordinal()] = 2;
		$SwitchMap$com$mimerio$innovative$free$SearchType$[pharmacology.ordinal()] = 3;
		$SwitchMap$com$mimerio$innovative$free$SearchType$[company.ordinal()] = 4;
	}
}
