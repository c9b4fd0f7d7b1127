/*
 * Sends a click on an Operaciones view to the screen by index. Index 0 checks the answer with
 * true, 1 checks it with false, and any other index starts the game.
 */
package app.listeners;

import android.view.View;

import com.example.agilidadmental.Operaciones;

public final class OperacionesClickListener implements View.OnClickListener {
    public final Operaciones operaciones;
    public final int index;
    public OperacionesClickListener(Operaciones operaciones, int index) {
        this.index = index;
        this.operaciones = operaciones;
    }

    @Override
    public void onClick(View view) {
        // Arrow cases do not fall through, so each click makes exactly one call.
        switch (index) {
            case 0 -> {
                operaciones.checkAnswer(true);
            }
            case 1 -> {
                operaciones.checkAnswer(false);
            }
            default -> {
                operaciones.startGame();
            }
        }
    }
}
