package app.listeners;

import com.example.agilidadmental.Cantidad;
import com.example.agilidadmental.Colores;
import com.example.agilidadmental.Inicio;
import com.example.agilidadmental.Memoria;
import com.example.agilidadmental.Operaciones;
import com.example.agilidadmental.OtrasApps;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialization callback shared by several screens. Index picks the screen class whose static
 * value is read.
 */
public final class AdInitCompleteListener implements OnInitializationCompleteListener {
    public final int index;

    public AdInitCompleteListener(int index) {
        this.index = index;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
        // 0 is Cantidad, 1 Colores, 2 Inicio, 3 Memoria, 4 Operaciones, and any other value
        // OtrasApps. The status argument is never inspected.
        switch (index) {
            case 0 -> {
                int i = Cantidad.defaultValue;
            }
            case 1 -> {
                int i = Colores.defaultValue;
            }
            case 2 -> {
                int i = Inicio.defaultValue;
            }
            case 3 -> {
                int i = Memoria.DEFAULT_VALUE;
            }
            case 4 -> {
                int i = Operaciones.DEFAULT_VALUE;
            }
            default -> {
                int i = OtrasApps.defaultValue;
            }
        }
    }
}
