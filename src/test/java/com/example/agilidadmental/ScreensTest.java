/*
 * Drives the first screens under Robolectric. Each test builds an activity, clicks its buttons and
 * reads the intent that each click started, then checks the target class and the extras. Nothing
 * is really launched: Robolectric queues each started intent, and clicked() takes the next one off
 * that queue, so every click must be read before the next one. Juego's countdown runs on the main
 * looper, which the last test moves forward by hand with idleFor.
 */
package com.example.agilidadmental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Inicio, Cantidad and Juego: the way from the home screen to a drill. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Gives the oldest intent not yet read, or null when nothing was started; an earlier unread
     * intent would come back here instead of this click's.
     */
    private static Intent clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The keys are the ones the screens read: Categoria as a string and Cantidad as an int.
     */
    private static Intent withCategory(String category, int quantity) {
        return new Intent().putExtra("Categoria", category).putExtra("Cantidad", quantity);
    }

    @Test
    public void inicioOpensEachCategoryTheExitScreenAndTheStorePage() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        assertNotNull(inicio.adView.request);

        // The arrays pair by index, so button i must open Cantidad with categories[i] as its
        // Categoria extra.
        int[] buttons = {R.id.buttonMemoria, R.id.buttonColores, R.id.buttonOperaciones};
        String[] categories = {"Memoria", "Colores", "Operaciones"};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = clicked(inicio, buttons[i]);
            assertEquals(Cantidad.class.getName(), intent.getComponent().getClassName());
            assertEquals(categories[i], intent.getStringExtra("Categoria"));
        }
        assertEquals(OtrasApps.class.getName(), clicked(inicio, R.id.buttonSalir).getComponent().getClassName());
        // Only the action and the host are checked, so the store link's path and query can change
        // without breaking this test.
        Intent share = clicked(inicio, R.id.buttonCompartir);
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("play.google.com", share.getData().getHost());
    }

    @Test
    public void cantidadLabelsTheCategoryAndEachButtonOpensJuegoWithItsQuantity() {
        // Only Categoria is given; the title and button labels are expected to follow from it.
        Intent launch = new Intent().putExtra("Categoria", "Operaciones");
        Cantidad cantidad = Robolectric.buildActivity(Cantidad.class, launch).setup().get();
        // Operaciones gets the exercises title and its own label on the third button; Colores
        // below gets the games title and the _100_juegos label on the fifth.
        assertEquals(cantidad.getString(R.string.eliga_la_cantidad_de_ejercicios), cantidad.titleText.getText().toString());
        assertEquals(cantidad.getString(R.string._60_juegos_op), cantidad.option3Button.getText().toString());

        int[] buttons = {R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        for (int i = 0; i < buttons.length; i++) {
            // Cantidad is the button's position, not the number on its label: button3, which shows
            // the _60_juegos_op text, sends 3.
            Intent intent = clicked(cantidad, buttons[i]);
            assertEquals(Juego.class.getName(), intent.getComponent().getClassName());
            assertEquals("Operaciones", intent.getStringExtra("Categoria"));
            assertEquals(i + 1, intent.getIntExtra("Cantidad", 0));
        }
        // Cantidad must finish itself once a choice has been made.
        assertTrue(cantidad.isFinishing());

        // putExtra changes launch in place and overwrites Categoria, so this second activity sees
        // Colores.
        Cantidad colores = Robolectric.buildActivity(Cantidad.class, launch.putExtra("Categoria", "Colores")).setup().get();
        assertEquals(colores.getString(R.string.eliga_la_cantidad_de_juegos), colores.titleText.getText().toString());
        assertEquals(colores.getString(R.string._100_juegos), colores.option5Button.getText().toString());
    }

    @Test
    public void juegoCountsTenSecondsDownThenOpensTheDrill() {
        // Every media source gets a 500 ms length and no preparation delay, so the countdown sound
        // can be created and started without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Juego juego = Robolectric.buildActivity(Juego.class, withCategory("Colores", 3)).setup().get();
        assertEquals(juego.getString(R.string.colores), ((TextView) juego.findViewById(R.id.title)).getText().toString());

        // At 3.5 s the status reads 6 and no player exists yet; one more second must have created
        // and started the cuenta_atras sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("6", juego.statusText.getText().toString());
        assertNull(juego.mediaPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.raw.cuenta_atras, shadowOf(juego.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(juego.mediaPlayer).getState());

        // At 9.5 s the status shows the fin_juego text, but the drill must not have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(juego.getString(R.string.fin_juego), juego.statusText.getText().toString());
        assertNull(shadowOf(juego).getNextStartedActivity());
        // By 10.5 s Colores has been started with the same Cantidad of 3 that Juego was given, and
        // Juego has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent drill = shadowOf(juego).getNextStartedActivity();
        assertEquals(Colores.class.getName(), drill.getComponent().getClassName());
        assertEquals(3, drill.getIntExtra("Cantidad", 0));
        assertTrue(juego.isFinishing());
    }
}
