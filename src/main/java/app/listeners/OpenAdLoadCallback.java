/*
 * Receives the result of an app-open ad load and stores the ad straight into the manager's public
 * appOpenAd field. AdCallbacks clears that field on dismissal. Only onAdLoaded is overridden, so a
 * failed load leaves the field untouched.
 */
package app.listeners;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps a loaded app-open ad in its manager until the splash screen closes.
 */
public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public OpenAdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
    }
}
