package com.mimerio.innovative.free;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * TreadNameComparator
 * Compares two PriceItems to each other based on a specific field.
 */
public final class TreadNameComparator<T> implements Comparator<T> {
    /**
     * Compares the tradeName text of two PriceItems.
     */
    @Override
    public final int compare(T t1, T t2) {
        // Compares as text, so the order is by character and not by value.
        return ComparisonsKt.compareValues(String.valueOf(((PriceItem)t1).getTradeName()), String.valueOf(((PriceItem)t2).getTradeName()));
    }

}
