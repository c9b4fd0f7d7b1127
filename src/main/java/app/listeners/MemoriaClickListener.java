/*
 * Sends a click on a Memoria view to the screen by index. Index 0 checks the answer with true, 1
 * checks it with false, and any other index starts the game.
 */
package app.listeners;

import android.view.View;

import com.example.agilidadmental.Memoria;

public final class MemoriaClickListener implements View.OnClickListener {
    public final int index;
    public final Memoria memoria;

    public MemoriaClickListener(Memoria memoria, int index) {
        this.index = index;
        this.memoria = memoria;
    }

    @Override
    public void onClick(View view) {
        // Arrow cases do not fall through, so each click makes exactly one call.
        switch (index) {
            case 0 -> {
                memoria.checkAnswer(true);
            }
            case 1 -> {
                memoria.checkAnswer(false);
            }
            default -> {
                memoria.startGame();
            }
        }
    }
}
