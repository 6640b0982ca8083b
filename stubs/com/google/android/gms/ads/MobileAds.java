// Stand-in for the ads SDK's entry point: there is no ad network to set up here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing, unlike the SDK, which starts its ad services.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
