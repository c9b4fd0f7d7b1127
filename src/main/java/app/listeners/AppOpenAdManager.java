/*
 * Loads an app-open ad as soon as the manager is built and shows it when an activity whose simple
 * class name is "SplashScreens" is destroyed. The constructor registers the manager for activity
 * lifecycle callbacks and as a process lifecycle observer, and then starts the first load. Of the
 * lifecycle callbacks, only onActivityDestroyed does anything. The fields appOpenAd and showing
 * decide whether a destroyed splash screen shows the ad or asks for a new one.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdCallbacks;

import com.example.agilidadmental.App;
import com.example.agilidadmental.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final App app;
    /**
     * Stays null until the load callback stores an ad; while it is non-null, loadAd returns
     * without requesting another.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Set to true just before the ad is shown, and nowhere else in this class.
     */
    public boolean showing = false;
    public Activity activity;

    public AppOpenAdManager(App app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The load starts at construction so an ad may already be loaded by the time the splash
        // screen closes.
        loadAd();
    }

    public void loadAd() {
        if (appOpenAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the load callback is handed this
        // manager.
        AppOpenAd.load(this.app, this.app.getResources().getString(R.string.test_openads), adRequest, new OpenAdLoadCallback(this));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        this.activity = activity;

        //Mostramos el anuncio de apertura de la app al cerrarse SplashScreens
        if (this.activity.getClass().getSimpleName().equals("SplashScreens")) {
            // If an ad is already showing or none has loaded yet, this falls through to loadAd
            // instead.
            if (!showing && appOpenAd != null) {
                showing = true;
                // The content callback is given this manager and the index 4.
                appOpenAd.setFullScreenContentCallback(new AdCallbacks(this, 4));
                appOpenAd.show(this.activity);
            }
            else {
                loadAd();
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

}
