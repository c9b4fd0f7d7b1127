/*
 * Handles the home screen buttons by index. Indexes 0 to 2 open Cantidad with the category
 * "Operaciones", "Colores" or "Memoria". Index 3 opens OtrasApps, and any other index opens a Play
 * Store listing. Inicio is never finished, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.agilidadmental.Cantidad;
import com.example.agilidadmental.Inicio;
import com.example.agilidadmental.OtrasApps;

public final class InicioClickListener implements View.OnClickListener {
    public final int index;
    public final Inicio inicio;

    public InicioClickListener(Inicio inicio, int index) {
        this.index = index;
        this.inicio = inicio;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            // Each category branch differs only in the "Categoria" string, which must match the
            // names the later screens use.
            case 0:
                Intent operaciones = new Intent(inicio, Cantidad.class);
                operaciones.putExtra("Categoria", "Operaciones");
                inicio.startActivity(operaciones);
                break;
            case 1:
                Intent colores = new Intent(inicio, Cantidad.class);
                colores.putExtra("Categoria", "Colores");
                inicio.startActivity(colores);
                break;
            case 2:
                Intent memoria = new Intent(inicio, Cantidad.class);
                memoria.putExtra("Categoria", "Memoria");
                inicio.startActivity(memoria);
                break;
            case 3:
                Intent otrasApps = new Intent(inicio, OtrasApps.class);
                inicio.startActivity(otrasApps);
                break;
            default:
                // ACTION_VIEW on an https URI lets the system choose a handler; if none exists,
                // startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.supertriki");
                Intent otherApps = new Intent(Intent.ACTION_VIEW, uri);
                inicio.startActivity(otherApps);
                break;
        }
    }
}
