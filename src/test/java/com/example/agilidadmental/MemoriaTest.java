/*
 * Robolectric tests of the Memoria drill. Each number is judged against the one before it, and yes
 * means greater or equal. Answers start at index 1 because index 0 has no predecessor, and a round
 * has 21 numbers, so 20 answers. The tests cover flashes, scoring and the 20-answer record, the
 * rule that only a strictly lower score replaces it, equality, and sound release.
 */
package com.example.agilidadmental;

import static com.example.agilidadmental.Drill.background;
import static com.example.agilidadmental.Drill.quantity;
import static com.example.agilidadmental.Drill.results;
import static com.example.agilidadmental.Drill.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoriaTest {

    private static Memoria open() {
        return Robolectric.buildActivity(Memoria.class, quantity(1)).setup().get();
    }

    private static void answer(Memoria memoria, boolean right) {
        // Needs index to be at least 1; at 0 the read of index-1 throws
        // ArrayIndexOutOfBoundsException.
        boolean greaterOrEqual = memoria.sequence[memoria.index] >= memoria.sequence[memoria.index - 1];
        (greaterOrEqual == right ? memoria.yesButton : memoria.noButton).performClick();
    }

    /** Answers the rest of the round, the first wrong ones wrong, the last after the given seconds. */
    private static void finish(Memoria memoria, int wrong, int seconds) {
        // wrong-- <= 0 reads the counter before decrementing it: with wrong 1 the first call sees
        // 1 and answers wrong, and every later call sees 0 or less and answers right. The loop
        // stops at index totalSteps, so the last number is answered after the wait.
        while (memoria.index < memoria.totalSteps) {
            answer(memoria, wrong-- <= 0);
        }
        Drill.wait(seconds * 1000);
        answer(memoria, true);
    }

    @Test
    public void aRoundIsFlashedScoredKeptAndStartedAgain() {
        Memoria memoria = open();
        // 21 numbers, answered at indexes 1 to 20.
        assertEquals(21, memoria.sequence.length);
        answer(memoria, true);
        assertEquals(memoria.getColor(R.color.green), background(memoria.numberText));
        Drill.wait(200);
        assertEquals(memoria.getColor(R.color.background), background(memoria.numberText));
        answer(memoria, false);
        assertEquals(memoria.getColor(R.color.fail), background(memoria.numberText));

        finish(memoria, 1, 61);
        AlertDialog dialog = results();
        // Worked score: 61 s plus 2 wrong answers, one earlier and one from finish, at 5 s each
        // gives 71 s. That shows as 1 minute 11 seconds and is kept as bestTime20 71. The
        // 40-answer record shows "---".
        assertEquals("1 minutos 1 segundos", text(dialog, R.id.tiempo));
        assertEquals("2 incorrectas", text(dialog, R.id.errores));
        assertEquals("1 minutos 11 segundos", text(dialog, R.id.puntuacion));
        assertEquals("1 minutos 11 segundos", text(dialog, R.id.rec_score_20));
        assertEquals("---", text(dialog, R.id.rec_score_40));
        assertEquals(View.GONE, memoria.gameLayout.getVisibility());
        assertEquals(71, open().bestTime20);

        Drill.close(dialog);
        assertEquals(View.VISIBLE, memoria.actionButton.getVisibility());
        memoria.actionButton.performClick();
        // Restart puts index back to 1 and correctCount back to 0.
        assertEquals(1, memoria.index);
        assertEquals(0, memoria.correctCount);
        assertEquals(View.VISIBLE, memoria.gameLayout.getVisibility());
        assertTrue(memoria.yesButton.isEnabled());
    }

    @Test
    public void onlyAStrictlyLowerScoreReplacesTheRecord() {
        Memoria memoria = open();
        // Stores a best of 70 under "Intento20Me"; commit writes it before the next open reads it.
        PreferenceManager.getDefaultSharedPreferences(memoria).edit().putLong("Intento20Me", 70).commit();
        memoria = open();
        // 71 s with no errors is not lower than 70, so the record stays 70.
        finish(memoria, 0, 71);
        assertEquals("1 minutos 10 segundos", text(results(), R.id.rec_score_20));
        assertEquals(70, open().bestTime20);

        memoria.actionButton.performClick();
        // 64 s plus one 5 s error gives 69, which is below 70 and replaces the record.
        finish(memoria, 1, 64);
        assertEquals(69, open().bestTime20);
    }

    @Test
    public void yesIsRightWhenTheNumberIsGreaterOrEqualToTheOneBefore() {
        Memoria memoria = open();
        memoria.sequence[0] = 50;
        memoria.sequence[1] = 50;
        memoria.sequence[2] = 49;
        memoria.sequence[3] = 51;
        memoria.sequence[4] = 50;
        memoria.yesButton.performClick();
        memoria.noButton.performClick();
        memoria.yesButton.performClick();
        assertEquals(3, memoria.correctCount);
        memoria.yesButton.performClick();
        assertEquals(3, memoria.correctCount);
    }

    @Test
    public void eachSoundIsReleased() {
        // Memoria supplies its answer helper and its mediaPlayer field.
        Drill.releasesEachSound(Memoria.class, MemoriaTest::answer, memoria -> memoria.mediaPlayer);
    }
}
