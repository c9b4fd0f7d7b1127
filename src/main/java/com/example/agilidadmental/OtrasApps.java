/*
 * Sets up the exit screen edge to edge and locked to portrait, pads it for the system bars, starts
 * the Mobile Ads SDK and loads a banner into adView. It then requests a review flow and hands the
 * pending result to a TaskDispatcher that holds this activity and the same ReviewFlowManager.
 * adView is the only state it keeps, and onDestroy releases it. onReviewFailed ends the app
 * without showing a review.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import viewcompat.ViewCompatListeners;

import app.listeners.AdInitCompleteListener;
import app.listeners.TaskDispatcher;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import compat.BaseActivity;

import review.ReviewFlowManager;

/**
 * Exit screen: asks for an in-app review, then leaves the app once the review flow has run or
 * failed.
 */
public class OtrasApps extends BaseActivity {

    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_otras_apps);
        // Index 13 is this screen's entry in InsetsListener; the padding it applies is the same
        // for every index.
        ViewCompatListeners.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(13));

        MobileAds.initialize(this, new AdInitCompleteListener(5));

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        ReviewFlowManager reviewManager = new ReviewFlowManager();
        // The manager goes to the dispatcher together with this activity, so the request's result
        // is handled with the same manager instance that made it.
        reviewManager.requestReviewFlow().addListener(new TaskDispatcher(0, this, reviewManager));
    }

    public final void onReviewFailed() {
        finishAffinity();
    }

    @Override
    public final void onDestroy() {
        // adView is still null if onCreate never reached its findViewById call, so the check keeps
        // onDestroy from throwing in that case.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
