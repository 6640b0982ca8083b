/*
 * Writes each banner ad callback for the OTC drugs list to the log under the tag Ads and does
 * nothing else; OtcDrugs attaches it before loading the ad.
 */
package com.mimerio.innovative.free;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * OtcAdListener
 * Logs the events of the banner ad shown on the OTC drugs screen.
 */
public final class OtcAdListener extends AdListener
 {
    OtcAdListener() {
    }

    @Override
    public void onAdLoaded()
 {
       Log.i("Ads", "Ad Loaded");
   }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // The numeric error code from the ads SDK is appended to the message.
        Log.i("Ads", "onAdFailedToLoadError" + " Code = " + errorCode);
    }
    @Override
    public void onAdOpened() {

        Log.i("Ads", "onAdOpened");
    }
    @Override
    public void onAdLeftApplication() {

        Log.i("Ads", "onAdLeftApplication");
    }
    @Override
    public void onAdClosed() {

        Log.i("Ads", "onAdClosed");
    }

}
