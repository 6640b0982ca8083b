package com.mimerio.innovative.free;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * NewPriceAdListener
 * Logs the events of the banner ad shown on the price list screen.
 */
public final class NewPriceAdListener extends AdListener {
    /**
     * Package-private, so only classes in this package create it.
     */
    NewPriceAdListener() {
    }

   /**
    * Logs when an ad is loaded.
    */
    @Override
    public void onAdLoaded() {
        Log.i("Ads", "Ad Loaded");
    }

    /**
     * Logs an ad exception error code.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is logged as a number only.
        Log.i("Ads", "onAdFailedToLoadError" + " Code = " + errorCode);
    }

    /**
     * Logs when an ad has been opened.
     */
    @Override
    public void onAdOpened() {
        Log.i("Ads", "onAdOpened");
    }

    /**
     * Called when a click on the ad takes the user out of the app.
     */
    @Override
    public void onAdLeftApplication() {
        Log.i("Ads", "onAdLeftApplication");
    }
    /**
     * Called when the user returns after opening the ad.
     */
    @Override
    public void onAdClosed() {
        Log.i("Ads", "onAdClosed");
    }

}
