/*
 * Lists seven search modes, with ordinals from 0 for TradeName to 6 for NameArabic.
 */
package com.mimerio.innovative.free;

public enum SearchType {
	TradeName,
	GenericName,
	Form,
	Company,
	Diseases,
	Pharmacology,
	NameArabic
}
