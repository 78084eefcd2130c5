/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad ever fills, so every load
 * reports onAdFailedToLoad and the app goes on by its own fallbacks.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
