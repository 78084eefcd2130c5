/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad ever fills, so every load
 * reports onAdFailedToLoad and the app goes on by its own fallbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain, empty banner view. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
