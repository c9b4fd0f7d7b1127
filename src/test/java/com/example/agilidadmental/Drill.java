/*
 * Gives the drill tests one way to launch a drill with a question count and to move the main
 * looper's paused clock. Moving the clock lets delayed tasks such as the flash clear run and lets
 * round times grow. They also read back background colours and dialog text. releasesEachSound is
 * generic over the activity and takes the answer action and the player getter as functions, so
 * each drill supplies its own fields.
 */
package com.example.agilidadmental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** What the drills' tests share: the launch, the clock, the flash and the results dialog. */
final class Drill {
    private Drill() {
    }

    static Intent quantity(int quantity) {
        // The count travels under the "Cantidad" extra.
        return new Intent().putExtra("Cantidad", quantity);
    }

    static void wait(int millis) {
        // idleFor runs every task due within the span and advances Robolectric's clock, which the
        // drills' elapsed times follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int background(View view) {
        // Throws ClassCastException unless the background is a plain colour drawable, so call it
        // after a flash has set one.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static AlertDialog results() {
        // Returns the latest dialog Robolectric saw, so call it right after the round ends, before
        // any other dialog opens.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void close(AlertDialog dialog) {
        // Negative button, then an idle so that listeners posted by the dismissal also run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers right, wrong and right: each sound is released by the next answer, the last when the screen goes. */
    static <T extends Activity> void releasesEachSound(Class<T> drill, BiConsumer<T, Boolean> answer, Function<T, MediaPlayer> player) {
        // Every media source reports a 500 ms duration and no preparation delay, so players can be
        // created without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<T> controller = Robolectric.buildActivity(drill, quantity(1)).setup();
        T activity = controller.get();
        answer.accept(activity, true);
        MediaPlayer first = player.apply(activity);
        answer.accept(activity, false);
        MediaPlayer second = player.apply(activity);
        answer.accept(activity, true);
        // END is the state a released player reaches. Each earlier player must be released once
        // the next answer plays its sound.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        // Destroying the screen must also release the player that is current at that moment.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.apply(activity)).getState());
    }
}
