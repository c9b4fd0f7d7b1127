/*
 * Extends the Mobile Ads full-screen callback for one AppOpenAdManager and writes its public
 * appOpenAd and showing fields directly. Only dismissal is overridden, so every other ad event
 * keeps the superclass behaviour.
 */
package ads;

import app.listeners.AppOpenAdManager;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * App-open ad callback: once the shown ad is dismissed, the manager drops it and loads the next.
 */
public final class AdCallbacks extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final int index;

    public AdCallbacks(AppOpenAdManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the stored ad before loadAd means the manager holds no dismissed ad while the
        // next one loads. AppStartTest expects a new, different ad and showing false once the
        // splash is gone.
        manager.appOpenAd = null;
        manager.showing = false;
        manager.loadAd();
    }
}
