/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad ever fills, so every load
 * reports onAdFailedToLoad and the app goes on by its own fallbacks.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Message only; the SDK's AdError also has a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
