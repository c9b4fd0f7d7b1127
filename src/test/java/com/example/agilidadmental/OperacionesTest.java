/*
 * Robolectric tests of the Operaciones drill, whose questions are StringBooleanPair entries: an
 * equation string and whether its shown result is right. The tests play a round through flashes,
 * scoring, the stored best and the restart. They also recompute every shown result here to check
 * the flag, and check sound release.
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

import app.listeners.StringBooleanPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OperacionesTest {

    private static Operaciones open(int quantity) {
        return Robolectric.buildActivity(Operaciones.class, quantity(quantity)).setup().get();
    }

    private static void answer(Operaciones operaciones, boolean right) {
        // Yes is the right answer exactly when the shown result is correct.
        boolean shownIsRight = operaciones.questions.get(operaciones.index).value;
        (shownIsRight == right ? operaciones.yesButton : operaciones.noButton).performClick();
    }

    @Test
    public void aRoundIsFlashedScoredKeptAndStartedAgain() {
        Operaciones operaciones = open(1);
        // A count of 1 gives 20 questions, and index starts at 0.
        assertEquals(20, operaciones.questions.size());
        answer(operaciones, false);
        assertEquals(operaciones.getColor(R.color.fail), background(operaciones.questionText));
        Drill.wait(200);
        assertEquals(operaciones.getColor(R.color.background), background(operaciones.questionText));
        answer(operaciones, true);
        assertEquals(operaciones.getColor(R.color.green), background(operaciones.questionText));
        // Two answers given, so the counter shows the third question: index 2 plus 1.
        assertEquals("3 / 20", operaciones.progressText.getText().toString());

        // Stops at index 19, so the last question is answered after the wait.
        while (operaciones.index < 19) {
            answer(operaciones, true);
        }
        Drill.wait(125_000);
        answer(operaciones, true);
        AlertDialog dialog = results();
        // Worked score: 125 s plus one wrong answer at 5 s gives 130 s, 2 minutes 10 seconds,
        // stored as bestTime20 130. With no record yet, the 100-question record shows the ninguno
        // string rather than "---".
        assertEquals("2 minutos 5 segundos", text(dialog, R.id.tiempo));
        assertEquals("1 incorrectas", text(dialog, R.id.errores));
        assertEquals("2 minutos 10 segundos", text(dialog, R.id.puntuacion));
        assertEquals("2 minutos 10 segundos", text(dialog, R.id.rec_score_20));
        assertEquals(operaciones.getString(R.string.ninguno), text(dialog, R.id.rec_score_100));
        assertEquals(130, open(1).bestTime20);

        Drill.close(dialog);
        assertEquals(View.VISIBLE, operaciones.actionButton.getVisibility());
        operaciones.actionButton.performClick();
        assertEquals(0, operaciones.index);
        assertEquals(View.VISIBLE, operaciones.gameLayout.getVisibility());
        assertTrue(operaciones.noButton.isEnabled());
    }

    @Test
    public void theFlagIsTrueExactlyWhenTheShownResultIsRight() {
        Set<String> operators = new HashSet<>();
        for (StringBooleanPair pair : open(5).questions) {
            // Reads parts 0, 1, 2 and 4 as left operand, operator, right operand and shown result;
            // part 3 is skipped. Fewer than five parts throws.
            String[] parts = pair.text.split(" ");
            int left = Integer.parseInt(parts[0]);
            int right = Integer.parseInt(parts[2]);
            int result = switch (parts[1]) {
                case "+" -> left + right;
                case "-" -> left - right;
                case "*" -> left * right;
                // Java integer division truncates toward zero, and a right operand of 0 would
                // throw ArithmeticException.
                default -> left / right;
            };
            operators.add(parts[1]);
            assertEquals(pair.text, result == Integer.parseInt(parts[4]), pair.value);
        }
        // The questions from a count of 5 must include all four operators, or the test fails.
        assertEquals(Set.of("+", "-", "*", "/"), operators);
    }

    @Test
    public void eachSoundIsReleased() {
        // Operaciones supplies its answer helper and its mediaPlayer field.
        Drill.releasesEachSound(Operaciones.class, OperacionesTest::answer, operaciones -> operaciones.mediaPlayer);
    }
}
