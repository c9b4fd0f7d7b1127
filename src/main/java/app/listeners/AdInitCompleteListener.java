package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialization callback shared by several screens. Index names the screen: 0 Cantidad,
 * 1 Colores, 2 Inicio, 3 Memoria, 4 Operaciones and 5 OtrasApps.
 */
public final class AdInitCompleteListener implements OnInitializationCompleteListener {
    public final int index;

    public AdInitCompleteListener(int index) {
        this.index = index;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
        // The status argument is never inspected.
    }
}
