/*
 * Logs banner ad lifecycle events for the drug list screen under the "Ads" tag, one info line per
 * callback. A failed load also logs its numeric error code, so code 3 appears as
 * "onAdFailedToLoadError Code = 3".
 */
package com.mimerio.innovative.free;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class SubListAdListener extends AdListener {
    SubListAdListener() {
    }

    @Override
    public void onAdClosed() {
        Log.i("Ads", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("Ads", "onAdFailedToLoadError Code = " + i);
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("Ads", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        Log.i("Ads", "Ad Loaded");
    }

    @Override
    public void onAdOpened() {
        Log.i("Ads", "onAdOpened");
    }
}
