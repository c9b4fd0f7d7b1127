/*
 * Sends a click on a Colores view to the screen by index. Index 0 checks the answer with true, 1
 * checks it with false, and any other index starts the game.
 */
package app.listeners;

import android.view.View;

import com.example.agilidadmental.Colores;

public final class ColoresClickListener implements View.OnClickListener {
    public final int index;
    public final Colores colores;

    public ColoresClickListener(Colores colores, int index) {
        this.index = index;
        this.colores = colores;
    }

    @Override
    public void onClick(View v) {
        // Arrow cases do not fall through, so each click makes exactly one call.
        switch (index) {
            case 0 -> {
                colores.checkAnswer(true);
            }
            case 1 -> {
                colores.checkAnswer(false);
            }
            default -> {
                colores.startGame();
            }
        }
    }
}
