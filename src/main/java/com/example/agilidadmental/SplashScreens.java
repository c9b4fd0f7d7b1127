/*
 * Shows the splash layout, then posts DelayedCheckTask with index 4 to the main looper. Index 4
 * falls into that task's default branch, which calls checkNetwork. With an active network,
 * checkNetwork starts Inicio and finishes the splash. Without one, it shows a dialog whose only
 * way out is the positive button, wired to DialogClickListener index 3.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import tasks.DelayedCheckTask;

import viewcompat.ViewCompatListeners;

import app.listeners.DialogClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.EdgeToEdge;

import compat.BaseActivity;

/**
 * Launcher screen. After a short delay it opens Inicio when a network is active; without one it
 * says so, and its button closes the app. Its closing is what shows the app-open ad.
 */
public class SplashScreens extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_screens);
        ViewCompatListeners.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(14));

        // The delay is 2000 ms: AppStartTest sees no started activity at 1900 ms and Inicio at
        // 2100 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedCheckTask(this, 4), 2000L);
    }

    public final void checkNetwork() {
        // getActiveNetwork returns null when there is no default network. Only that is tested
        // here, not whether the network actually reaches the internet.
        if (getSystemService(ConnectivityManager.class).getActiveNetwork() != null) {
            startActivity(new Intent(this, Inicio.class));
            // Finishing right after startActivity drops the splash from the back stack. Its
            // destruction is the step AppStartTest ties to showing the app-open ad.
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.sin_conexion));
            // Not cancelable, so back presses and outside taps leave the dialog up and the
            // positive button is the only way out.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.aceptar), new DialogClickListener(this, 3));
            builder.show();
        }
    }
}
