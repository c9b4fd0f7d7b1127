/*
 * Shows the home screen: a banner ad, three category buttons, an exit button and a share button.
 * Every button gets an InicioClickListener built with this activity and a numeric code, and that
 * code is all that tells the listener which button was pressed. onDestroy frees the banner.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import viewcompat.ViewCompatListeners;

import app.listeners.AdInitCompleteListener;
import app.listeners.InicioClickListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import compat.BaseActivity;

public class Inicio extends BaseActivity {

    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_inicio);

        final View viewById = findViewById(R.id.main);

        InsetsListener insetsListener = new InsetsListener(9);

        ViewCompatListeners.setOnApplyWindowInsetsListener(viewById, insetsListener);

        // Initializes ads with an AdInitCompleteListener built from code 2, then requests a banner
        // for the view below.
        MobileAds.initialize(this, new AdInitCompleteListener(2));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Find views
        View buttonMemoria = findViewById(R.id.buttonMemoria);
        View buttonColores = findViewById(R.id.buttonColores);
        View buttonOperaciones = findViewById(R.id.buttonOperaciones);
        View buttonSalir = findViewById(R.id.buttonSalir);

        // Listeners
        buttonMemoria.setOnClickListener(new InicioClickListener(this, 2));
        buttonColores.setOnClickListener(new InicioClickListener(this, 1));
        buttonOperaciones.setOnClickListener(new InicioClickListener(this, 0));
        buttonSalir.setOnClickListener(new InicioClickListener(this, 3));

        findViewById(R.id.buttonCompartir).setOnClickListener(new InicioClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy(), and only if the view was found.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
