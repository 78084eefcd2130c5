/*
 * Stand-in for the User Messaging Platform consent SDK (not served here): the consent update
 * always succeeds and no consent form is ever needed.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * Ignored; the real builder keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
