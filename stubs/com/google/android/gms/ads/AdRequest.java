// Stand-in for the ads SDK's AdRequest: an empty request, built by AdRequest.Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code an ad listener gets when no ad could be served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Builds an empty request; the SDK's Builder also takes settings.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
