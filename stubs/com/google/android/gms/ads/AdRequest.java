package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of the ads SDK.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
