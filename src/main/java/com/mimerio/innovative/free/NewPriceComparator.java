package com.mimerio.innovative.free;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * NewPriceComparator
 * Compares two PriceItems to each other.
 */
public final class NewPriceComparator<T> implements Comparator<T> {
   /**
    * Compares the newPrice text of two PriceItems.
    */
    @Override
    public final int compare(T t1, T t2) {
        // Prices compare as text: for example "100" sorts before "20".
        return ComparisonsKt.compareValues(String.valueOf(((PriceItem)t1).getNewPrice()), String.valueOf(((PriceItem)t2).getNewPrice()));

    }

}
