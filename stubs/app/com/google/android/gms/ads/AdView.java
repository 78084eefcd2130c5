/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad ever fills, so every load
 * reports onAdFailedToLoad and the app goes on by its own fallbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain banner frame, empty since no ad fills it. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK would request an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
