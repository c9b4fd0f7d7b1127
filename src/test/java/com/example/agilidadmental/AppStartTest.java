/*
 * Robolectric tests of app launch: the splash's 2000 ms delay, the Inicio start with a network,
 * and the dialog without one. The network test also follows the app-open ad through
 * AppOpenAdManager, taken from the process lifecycle observers. The ad must already be loaded
 * before any activity exists and is expected to be replaced once the splash is destroyed.
 */
package com.example.agilidadmental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.listeners.AppOpenAdManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Relies on the manager being the last observer registered on the process lifecycle. If
     * another observer comes later, the cast throws ClassCastException.
     */
    private static AppOpenAdManager manager() {
        List<?> observers = ProcessLifecycleOwner.get().getLifecycle().observers;
        return (AppOpenAdManager) observers.get(observers.size() - 1);
    }

    @Test
    public void splashOpensInicioWithANetworkAndItsClosingShowsTheLoadedAd() {
        AppOpenAdManager manager = manager();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        ActivityController<SplashScreens> splash = Robolectric.buildActivity(SplashScreens.class).setup();
        // 1900 ms is just short of the 2000 ms delay, so nothing has started yet; another 200 ms
        // passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Inicio.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Driving the splash through pause, stop and destroy is what leads to the ad being shown.
        // Comparing instances afterwards tells a replacement apart from the original ad.
        splash.pause().stop().destroy();
        // The ad was shown, dismissed and dropped, and the next one loaded.
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
        assertFalse(manager.showing);
    }

    @Test
    public void withoutANetworkTheSplashSaysSoAndItsButtonClosesIt() {
        ActivityController<SplashScreens> splash = Robolectric.buildActivity(SplashScreens.class).setup();
        // The shadow reports no active network. It is set after setup but before the 3 s idle, so
        // checkNetwork, which runs at 2000 ms, already sees it.
        shadowOf(splash.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.get().getString(R.string.sin_conexion), shadowOf(dialog).getMessage().toString());
        // Showing the dialog alone does not finish the splash. Only the positive click does, once
        // the looper has idled.
        assertFalse(splash.get().isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
    }
}
