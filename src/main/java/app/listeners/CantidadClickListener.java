/*
 * Starts the Juego activity for the category held by the Cantidad screen, with a "Cantidad" extra
 * from 1 to 5 chosen by the listener's index, and then finishes Cantidad.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.agilidadmental.Cantidad;
import com.example.agilidadmental.Juego;

public final class CantidadClickListener implements View.OnClickListener {
    public final int index;
    public final Cantidad cantidad;

    public CantidadClickListener(Cantidad cantidad, int index) {
        this.index = index;
        this.cantidad = cantidad;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0 to 3 put index + 1, so index 2 sends Cantidad 3. Any other index, negative
        // ones included, takes the default branch and sends 5.
        switch (index) {
            case 0:
                Intent cantidad1 = new Intent(cantidad, Juego.class);
                // The category is read from the Cantidad activity at click time, not when the
                // listener is built.
                cantidad1.putExtra("Categoria", cantidad.category);
                cantidad1.putExtra("Cantidad", 1);
                cantidad.startActivity(cantidad1);
                // Finishing Cantidad takes it off the back stack, so pressing back in Juego does
                // not return to the count picker.
                cantidad.finish();
                break;
            case 1:
                Intent cantidad2 = new Intent(cantidad, Juego.class);
                cantidad2.putExtra("Categoria", cantidad.category);
                cantidad2.putExtra("Cantidad", 2);
                cantidad.startActivity(cantidad2);
                cantidad.finish();
                break;
            case 2:
                Intent cantidad3 = new Intent(cantidad, Juego.class);
                cantidad3.putExtra("Categoria", cantidad.category);
                cantidad3.putExtra("Cantidad", 3);
                cantidad.startActivity(cantidad3);
                cantidad.finish();
                break;
            case 3:
                Intent cantidad4 = new Intent(cantidad, Juego.class);
                cantidad4.putExtra("Categoria", cantidad.category);
                cantidad4.putExtra("Cantidad", 4);
                cantidad.startActivity(cantidad4);
                cantidad.finish();
                break;
            default:
                Intent cantidad5 = new Intent(cantidad, Juego.class);
                cantidad5.putExtra("Categoria", cantidad.category);
                cantidad5.putExtra("Cantidad", 5);
                cantidad.startActivity(cantidad5);
                cantidad.finish();
                break;
        }
    }
}
