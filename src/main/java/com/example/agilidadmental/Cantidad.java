/*
 * Shows a screen for picking how many rounds to play, using five option buttons whose labels
 * depend on the category passed in the launching intent. onCreate keeps the screen on, loads a
 * banner ad and wires each button to a CantidadClickListener that gets this activity and the
 * button's position. The category decides which label set is used. An unknown category leaves the
 * layout's own texts.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import viewcompat.ViewCompatListeners;

import app.listeners.AdInitCompleteListener;
import app.listeners.CantidadClickListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import compat.BaseActivity;

public class Cantidad extends BaseActivity {

    /**
     * Public fields, so listeners holding this activity can read the chosen category and reach the
     * views.
     */
    public Button option1Button, option2Button, option3Button, option4Button, option5Button;
    public TextView titleText;
    public String category;
    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_cantidad);

        final View viewById = findViewById(R.id.main);

        InsetsListener insetsListener = new InsetsListener(7);

        ViewCompatListeners.setOnApplyWindowInsetsListener(viewById, insetsListener);

        // Keeps the display awake while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MobileAds.initialize(this, new AdInitCompleteListener(0));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // getExtras() must be non-null, so this screen has to be started with extras. A missing
        // "Categoria" gives an empty string, which matches no case in the switch below.
        category = getIntent().getExtras().getString("Categoria", "");
        option1Button = findViewById(R.id.button);
        option2Button = findViewById(R.id.button2);
        option3Button = findViewById(R.id.button3);
        option4Button = findViewById(R.id.button4);
        option5Button = findViewById(R.id.button5);
        titleText = findViewById(R.id.textView);

        // Positions 0 to 4 follow the label order set below, from 20 up to 100.
        option1Button.setOnClickListener(new CantidadClickListener(this, 0));
        option2Button.setOnClickListener(new CantidadClickListener(this, 1));
        option3Button.setOnClickListener(new CantidadClickListener(this, 2));
        option4Button.setOnClickListener(new CantidadClickListener(this, 3));
        option5Button.setOnClickListener(new CantidadClickListener(this, 4));

        // Memoria and Colores share the "games" labels and title. Operaciones uses the "exercises"
        // variants. Any other value keeps the layout texts.
        switch (category) {
            case "Memoria", "Colores" -> {
                option1Button.setText(getResources().getString(R.string._20_juegos));
                option2Button.setText(getResources().getString(R.string._40_juegos));
                option3Button.setText(getResources().getString(R.string._60_juegos));
                option4Button.setText(getResources().getString(R.string._80_juegos));
                option5Button.setText(getResources().getString(R.string._100_juegos));
                titleText.setText(getResources().getString(R.string.eliga_la_cantidad_de_juegos));
            }
            case "Operaciones" -> {
                option1Button.setText(getResources().getString(R.string._20_juegos_op));
                option2Button.setText(getResources().getString(R.string._40_juegos_op));
                option3Button.setText(getResources().getString(R.string._60_juegos_op));
                option4Button.setText(getResources().getString(R.string._80_juegos_op));
                option5Button.setText(getResources().getString(R.string._100_juegos_op));
                titleText.setText(getResources().getString(R.string.eliga_la_cantidad_de_ejercicios));
            }
        }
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
