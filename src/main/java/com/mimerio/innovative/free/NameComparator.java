/*
 * Orders elements by trade name with case-sensitive string comparison, casting each to
 * MedicalDrug, so any other element type fails the cast.
 */
package com.mimerio.innovative.free;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(String.valueOf(((MedicalDrug) t).getTradeName()), String.valueOf(((MedicalDrug) t2).getTradeName()));
    }
}
