/*
 * Declares no members, and its private constructor blocks creating instances from other classes.
 */
package com.mimerio.innovative.free;

public final class RawImageNames {
    private RawImageNames() {
    }
}
