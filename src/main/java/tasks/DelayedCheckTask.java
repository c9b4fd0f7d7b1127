/*
 * Posted with a delay by the splash screen and by each drill after an answer. index picks both the
 * cast applied to target and the view involved. Indexes 1 to 3 repaint that view's background to
 * R.color.background, ending the right or wrong flash. Every other index runs the splash's network
 * check and repaints nothing.
 */
package tasks;

import android.widget.TextView;

import com.example.agilidadmental.Colores;
import com.example.agilidadmental.Memoria;
import com.example.agilidadmental.Operaciones;
import com.example.agilidadmental.R;
import com.example.agilidadmental.SplashScreens;

import compat.BaseActivity;
import compat.ColorCompat;

/**
 * Runs after a delay. For 1 Colores, 2 Memoria and 3 Operaciones it clears the right or wrong
 * flash from the question text. Any other index is the splash screen's delayed start. The target
 * must be the activity matching index, or the cast throws ClassCastException.
 */
public final class DelayedCheckTask implements Runnable {
    public final BaseActivity target;
    public final int index;

    public DelayedCheckTask(BaseActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        TextView flashed;
        // For example, index 2 casts to Memoria and clears numberText. Index 4 from the splash
        // takes the default branch, calls checkNetwork and returns before the recolour.
        switch (index) {
            case 1 -> flashed = ((Colores) target).questionText;
            case 2 -> flashed = ((Memoria) target).numberText;
            case 3 -> flashed = ((Operaciones) target).questionText;
            default -> {
                ((SplashScreens) target).checkNetwork();
                return;
            }
        }
        // The colour is resolved with the target as context. The drill tests compare it with
        // getColor(R.color.background) after waiting 100 to 200 ms.
        flashed.setBackgroundColor(ColorCompat.getColor(target, R.color.background));
    }
}
