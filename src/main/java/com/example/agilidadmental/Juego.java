/*
 * Shows a title screen for the chosen category before a game begins. It reads "Categoria" and
 * "Cantidad" from the launching intent and sets the title from the category. It picks the activity
 * class for that game into nextIntent, then starts a JuegoCountDownTimer that receives this
 * activity. The screen stays awake while it is shown.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import viewcompat.ViewCompatListeners;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import app.listeners.JuegoCountDownTimer;

import compat.BaseActivity;

public class Juego extends BaseActivity {

    /**
     * nextIntent, quantity and statusText are fields rather than locals, so they outlive onCreate
     * and stay reachable through this activity by the timer started at the end.
     */
    public Intent nextIntent;
    public int quantity;
    public TextView statusText;
    public MediaPlayer mediaPlayer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_juego);

        final View viewById = findViewById(R.id.main_juego);

        InsetsListener insetsListener = new InsetsListener(10);

        ViewCompatListeners.setOnApplyWindowInsetsListener(viewById, insetsListener);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        statusText = findViewById(R.id.textViewJuego);
        TextView title = findViewById(R.id.title);

        // The launching intent must carry extras. A missing category gives an empty string, and a
        // missing quantity gives 1.
        Bundle extras = getIntent().getExtras();
        String category = extras.getString("Categoria", "");
        quantity = extras.getInt("Cantidad", 1);

        // Only the three known categories set a title and a target. Any other value leaves
        // nextIntent null and the layout's title unchanged.
        switch (category) {
            case "Memoria" -> {
                title.setText(getResources().getString(R.string.memoria));
                nextIntent = new Intent(this, Memoria.class);
            }
            case "Colores" -> {
                title.setText(getResources().getString(R.string.colores));
                nextIntent = new Intent(this, Colores.class);
            }
            case "Operaciones" -> {
                title.setText(getResources().getString(R.string.operaciones));
                nextIntent = new Intent(this, Operaciones.class);
            }
        }

        new JuegoCountDownTimer(this).start();
    }
}
