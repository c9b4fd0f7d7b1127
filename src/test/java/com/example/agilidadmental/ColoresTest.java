/*
 * Robolectric tests of the Colores drill, launched with a question count through the Drill
 * helpers. The first test plays a full round: flashes, the clock, the results dialog, the stored
 * best and the restart. The others check each card's matches flag and the first card's text
 * colour. Reopening the activity reads stored bests back, which is how the record is checked.
 */
package com.example.agilidadmental;

import static com.example.agilidadmental.Drill.background;
import static com.example.agilidadmental.Drill.quantity;
import static com.example.agilidadmental.Drill.results;
import static com.example.agilidadmental.Drill.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import app.listeners.ColorCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ColoresTest {

    private static Colores open(int quantity) {
        // Every call builds a fresh activity, so a second open shows what the first one stored.
        return Robolectric.buildActivity(Colores.class, quantity(quantity)).setup().get();
    }

    private static void answer(Colores colores, boolean right) {
        // Presses the button that agrees with right. For a matching card, right presses same and
        // wrong presses different; for a card that does not match, the choice flips.
        boolean matches = colores.questions.get(colores.currentIndex).matches;
        (matches == right ? colores.sameButton : colores.differentButton).performClick();
    }

    @Test
    public void aRoundIsFlashedScoredKeptAndStartedAgain() {
        Colores colores = open(2);
        // A count of 2 gives 40 cards.
        assertEquals(40, colores.questions.size());
        answer(colores, true);
        assertEquals(colores.getColor(R.color.correct), background(colores.questionText));
        // 100 ms lets the posted clear run and restore the background.
        Drill.wait(100);
        assertEquals(colores.getColor(R.color.background), background(colores.questionText));
        answer(colores, false);
        assertEquals(colores.getColor(R.color.incorrect), background(colores.questionText));

        // Stops at index 39, so the last card is answered after the long wait and the clock counts
        // it.
        while (colores.currentIndex < 39) {
            answer(colores, true);
        }
        Drill.wait(30_000);
        answer(colores, false);
        AlertDialog dialog = results();
        // Worked score: about 30 s elapsed plus 2 errors, the wrong answer earlier and the final
        // one, at 5 s each gives 30+10=40 s. That becomes the 40-card best. The 20-card best shows
        // "---" because none is stored.
        assertEquals("0 minutos 30 segundos", text(dialog, R.id.old_time));
        assertEquals("2 errores", text(dialog, R.id.time_difference));
        assertEquals("0 minutos 40 segundos", text(dialog, R.id.new_time));
        assertEquals("0 minutos 40 segundos", text(dialog, R.id.best_40_time));
        assertEquals("---", text(dialog, R.id.best_20_time));
        assertEquals(40, open(2).bestTime40);

        // Closing with the negative button leaves the next button, which restarts at card 0 with
        // the answer buttons enabled.
        Drill.close(dialog);
        assertEquals(View.VISIBLE, colores.nextButton.getVisibility());
        colores.nextButton.performClick();
        assertEquals(0, colores.currentIndex);
        assertEquals(View.VISIBLE, colores.buttonsLayout.getVisibility());
        assertTrue(colores.sameButton.isEnabled());
    }

    @Test
    public void aCardMatchesWhenItsNameIsItsColourAndSameIsRightThen() {
        Colores colores = open(5);
        for (ColorCard card : colores.questions) {
            assertEquals(card.text.equals(card.color), card.matches);
        }
        // Ten presses of same: each turns the question green-flash colour correct if the card
        // matches and incorrect otherwise.
        for (int i = 0; i < 10; i++) {
            boolean matches = colores.questions.get(colores.currentIndex).matches;
            colores.sameButton.performClick();
            assertEquals(colores.getColor(matches ? R.color.correct : R.color.incorrect), background(colores.questionText));
        }
    }

    @Test
    public void theFirstCardIsDrawnInItsColour() {
        Colores colores = open(1);
        // Maps each colour-name string to the colour resource its text is drawn in. rojo uses
        // incorrect and naranja uses correct, so those two share the flash colours.
        Map<Integer, Integer> colours = Map.of(R.string.azul, R.color.blue, R.string.amarillo, R.color.yellow,
                R.string.rojo, R.color.incorrect, R.string.verde, R.color.green, R.string.naranja, R.color.correct,
                R.string.rosa, R.color.pink, R.string.celeste, R.color.sky_blue, R.string.marron, R.color.brown,
                R.string.negro, R.color.black);
        for (int round = 0; round < 5; round++) {
            // startGame is called again five times so that more than one first card is checked.
            colores.startGame();
            String first = colores.questions.get(0).color;
            colours.forEach((name, colour) -> {
                if (first.equals(colores.getString(name))) {
                    // The first card's colour name picks the expected resource, and the text
                    // colour must equal it.
                    assertEquals(first, colores.getColor(colour), colores.questionText.getCurrentTextColor());
                }
            });
        }
    }
}
