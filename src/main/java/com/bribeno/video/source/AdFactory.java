/*
 * Loads and shows one full-screen interstitial ad per call, then tells the caller through
 * ADShowListener.adFinish that it may carry on. The single shared instance keeps the latest
 * listener in a field. Every end path clears that field after calling adFinish at most once: load
 * failure, show failure, dismissal, or an exception while starting the load. A Toast is shown
 * before loading, and the ad unit id is read from MyApplication on each call.
 */
package com.bribeno.video.source;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bribeno.video.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdFactory {
    /**
     * Shared by all show calls. A second call before the first ad ends replaces it, so only the
     * listener from the most recent call is notified.
     */
    ADShowListener listener;
    private static AdFactory instance;

    private AdFactory() {
    }

    /**
     * Creates the instance on first use and returns that same instance on later calls.
     */
    public static AdFactory getInstance() {
        if (instance == null) {
            instance = new AdFactory();
        }
        return instance;
    }

    /**
     * mContext must be an Activity, since the loaded ad is shown with a cast to Activity; any
     * other Context throws ClassCastException inside onAdLoaded, which the outer try does not
     * cover.
     */
    public void show(Context mContext, ADShowListener showListener) {
        this.listener = showListener;
        try {
            Toast.makeText(mContext, "正在加载..", Toast.LENGTH_SHORT).show();
            // load returns at once and reports through the callbacks below, so show itself calls
            // adFinish only when something in this try block throws.
            InterstitialAd.load(mContext, MyApplication.Companion.getInstance().getInterstitialAdID(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // The content callback is attached before show, so that dismissal or a failure
                    // to show reaches the listener.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Checking for null and then clearing the field keeps adFinish to one
                            // call, even if more than one end callback fires.
                            if (listener != null)
                                listener.adFinish();
                            listener = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if (listener != null)
                                listener.adFinish();
                            listener = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }
                    });
                    interstitialAd.show((Activity) mContext);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // No ad is shown on this path, so the caller is released right away.
                    super.onAdFailedToLoad(loadAdError);

                    if (listener != null)
                        listener.adFinish();
                    listener = null;
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown before any callback runs, such as from the Toast, the ad id
            // lookup or load itself.
            if (listener != null)
                listener.adFinish();
            listener = null;
        }
    }

    /**
     * adFinish signals that the ad flow is over, whether the ad was shown, dismissed or never
     * loaded.
     */
    public interface ADShowListener {
        void adFinish();
    }
}
