/*
 * Runs a ten-second countdown for a Juego round, writing the whole seconds left into the status
 * text. At five seconds it restarts the countdown audio. When the time is up it starts
 * juego.nextIntent with the round's quantity and finishes Juego.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.example.agilidadmental.Juego;
import com.example.agilidadmental.R;

public final class JuegoCountDownTimer extends CountDownTimer {
    public final Juego juego;

    public JuegoCountDownTimer(Juego juego) {
        // The total is 10000 ms with a tick every 1000 ms.
        super(10000, 1000);
        this.juego = juego;
    }

    @Override
    public void onFinish() {
        juego.nextIntent.putExtra("Cantidad", juego.quantity);
        juego.startActivity(juego.nextIntent);
        juego.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 5999 ms left is shown as 5.
        long secondsLeft = millisUntilFinished / 1000;
        juego.statusText.setText(secondsLeft + "");
        if (secondsLeft == 0) {
            juego.statusText.setText(juego.getResources().getString(R.string.fin_juego));
        }
        // The check is for exactly 5, so the audio starts only on the tick whose floored value is
        // 5.
        if (secondsLeft == 5) {
            //Cancelamos el audio si está en Play.
            if (juego.mediaPlayer != null) {
                juego.mediaPlayer.stop();
            }
            //Creamos el objeto MediaPlayer con el audio respectivo y lo reproducimos.
            try {
                // If MediaPlayer.create returns null, start throws; the empty catch swallows that
                // and the countdown goes on in silence.
                juego.mediaPlayer = MediaPlayer.create(juego.getApplicationContext(), R.raw.cuenta_atras);
                juego.mediaPlayer.start();
            } catch (Exception ignored) {

            }
        }
    }
}
