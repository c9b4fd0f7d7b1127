/*
 * Implements the window-insets callback that each screen registers on its root view. The stored
 * index never changes the result: every screen gets the same system-bar padding.
 */
package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads a screen's root view by the system bars, so that its content stays clear of them. Index
 * names the screen: 7 Cantidad, 8 Colores, 9 Inicio, 10 Juego, 11 Memoria, 12 Operaciones,
 * 13 OtrasApps and 14 SplashScreens.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int index;

    public InsetsListener(int index) {
        this.index = index;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
        // Overwrites any padding the layout set on the root. The insets are returned as received,
        // not consumed, so child views still get them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return windowInsets;
    }
}
