/*
 * Orders MedicalDrug elements by price parsed as a float, so "9.5" sorts before "10"; a price that
 * is not a number throws NumberFormatException.
 */
package com.mimerio.innovative.free;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        String price = ((MedicalDrug) t).getPrice();
        Float first = Float.parseFloat(price);
        String price2 = ((MedicalDrug) t2).getPrice();
        return ComparisonsKt.compareValues(first, Float.parseFloat(price2));
    }
}
