/*
 * When a dialog button is clicked, shows the next or action button of the screen picked by the
 * index, or finishes the splash screen. The button that was pressed (which) is ignored.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.example.agilidadmental.Colores;
import com.example.agilidadmental.Memoria;
import com.example.agilidadmental.Operaciones;
import com.example.agilidadmental.SplashScreens;

import compat.BaseActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity target;
    public final int index;

    public DialogClickListener(BaseActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The target is cast to the class that the index expects: 0 Colores, 1 Memoria, 2
        // Operaciones and any other value SplashScreens. A target of another class throws
        // ClassCastException.
        switch (index) {
            case 0 -> ((Colores) target).nextButton.setVisibility(View.VISIBLE);
            case 1 -> ((Memoria) target).actionButton.setVisibility(View.VISIBLE);
            case 2 -> ((Operaciones) target).actionButton.setVisibility(View.VISIBLE);
            default -> {
                ((SplashScreens) target).finish();
            }
        }
    }
}
