/*
 * The method is abstract here; the SDK gives it an empty default.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's full-screen ad callback.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();
}
