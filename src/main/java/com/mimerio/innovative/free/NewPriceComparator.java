package com.mimerio.innovative.free;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * NewPriceComparator
 * Compares two PriceItems to each other.
 */
public final class NewPriceComparator<T> implements Comparator<T> {
   /**
    * Compares the new prices of two PriceItems as numbers.
    */
    @Override
    public final int compare(T t1, T t2) {
        // Prices compare as numbers, so "20" sorts before "100"; a non-numeric price throws.
        return ComparisonsKt.compareValues(Float.parseFloat(((PriceItem)t1).getNewPrice()), Float.parseFloat(((PriceItem)t2).getNewPrice()));

    }

}
