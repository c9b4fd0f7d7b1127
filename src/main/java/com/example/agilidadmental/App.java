/*
 * Initializes the Mobile Ads SDK when the application process starts, then creates an
 * AppOpenAdManager bound to the application.
 */
package com.example.agilidadmental;

import app.listeners.AppOpenAdManager;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        new AppOpenAdManager(this);
    }
}
