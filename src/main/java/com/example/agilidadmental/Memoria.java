/*
 * Runs a timed memory drill: a base number is shown, and for each new number the player says
 * whether it is greater than or equal to the one before it. onCreate loads the stored best scores,
 * reads the game length from the intent, binds the three buttons and calls startGame, which draws
 * the random sequence and starts the chronometer. checkAnswer handles one answer by colouring the
 * number, playing a sound, counting hits and advancing index. After the last number it stops the
 * timer, computes the penalised score, saves a new best and shows the results dialog. sequence,
 * index and correctCount are shared state that startGame must set before any answer arrives.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import tasks.DelayedCheckTask;

import compat.ColorCompat;

import viewcompat.ViewCompatListeners;

import app.listeners.AdInitCompleteListener;
import app.listeners.DialogClickListener;
import app.listeners.MemoriaClickListener;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import compat.BaseActivity;

import java.util.Random;

public class Memoria extends BaseActivity {

    /**
     * Best penalised scores in seconds for the 20, 40, 60, 80 and 100 step games, read in onCreate
     * and lowered in checkAnswer when a run beats them.
     */
    public long bestTime20, bestTime40, bestTime60, bestTime80, bestTime100;
    public String bestLabel20 = "", bestLabel40 = "", bestLabel60 = "", bestLabel80 = "", bestLabel100 = "";

    public TextView promptText, numberText;
    public LinearLayout gameLayout;

    /**
     * Holds totalSteps + 1 numbers; index is the number now shown, and sequence[index - 1] is the
     * one it is compared with.
     */
    public int[] sequence;
    /**
     * correctCount drives the 5 second penalty; totalSteps is the number of answers a game needs.
     */
    public int index, correctCount, totalSteps;

    public AdView adView;
    public final Random random = new Random();

    public Chronometer timer;

    /**
     * Created once in onCreate and reused, so each finished game queues at most one record here
     * and applies it.
     */
    public SharedPreferences.Editor prefsEditor;
    public MediaPlayer mediaPlayer;

    public Button yesButton, noButton, actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_memoria);
        ViewCompatListeners.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(11));

        MobileAds.initialize(this, new AdInitCompleteListener(3));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // 6000 marks a level without a stored record
        prefsEditor = preferences.edit();
        bestTime20 = preferences.getLong("Intento20Me", 6000L);
        bestTime40 = preferences.getLong("Intento40Me", 6000L);
        bestTime60 = preferences.getLong("Intento60Me", 6000L);
        bestTime80 = preferences.getLong("Intento80Me", 6000L);
        bestTime100 = preferences.getLong("Intento100Me", 6000L);

        // Cantidad values 1 to 5 give the lengths that have stored records, and with no Cantidad
        // extra the game has 20 steps; the intent must still carry an extras bundle, since
        // getExtras() is used directly.
        totalSteps = getIntent().getExtras().getInt("Cantidad", 1) * 20;
        yesButton = findViewById(R.id.buttonSi);
        noButton = findViewById(R.id.buttonNo);
        actionButton = findViewById(R.id.buttonEmpezar);
        actionButton.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.boton1bkg));
        numberText = findViewById(R.id.textoPreguntaYOperacion);
    	promptText = findViewById(R.id.textoTarea);
        noButton.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.fail));
        timer = findViewById(R.id.tiempo);
        gameLayout = findViewById(R.id.juego);

        yesButton.setOnClickListener(new MemoriaClickListener(this, 0));
        noButton.setOnClickListener(new MemoriaClickListener(this, 1));
        actionButton.setOnClickListener(new MemoriaClickListener(this, 2));

        startGame();
    }

    /**
     * Resets the run: draws a new sequence, zeros index and correctCount, restarts the chronometer
     * and shows the first base and number.
     */
    public final void startGame(){
        gameLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        yesButton.setEnabled(true);
        noButton.setEnabled(true);

        // One more number than steps, because sequence[0] is only the first base and is never
        // answered; 20 steps use 21 numbers.
        sequence = new int[totalSteps + 1];
        index = 0;
        correctCount = 0;

        for (int i = 0; i < totalSteps + 1; i++)
        {
            // Values run from 1 to 99 and may repeat, and a repeated value counts as greater or
            // equal.
            sequence[i] = random.nextInt(99) + 1;
        }

        // The base is set to now so elapsed time starts at zero; checkAnswer later measures from
        // this same base.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        promptText.setText(getString(R.string.num_base) + " " + sequence[index]);

        // index becomes 1 before any answer, so checkAnswer can always read sequence[index - 1].
        index++;
        numberText.setText(String.valueOf(sequence[index]));
    }

    /**
     * true claims the shown number is greater than or equal to the previous one, false claims it
     * is smaller. With previous 57 and shown 57, true is correct; with previous 57 and shown 12,
     * false is correct.
     */
    public final void checkAnswer(boolean answer) {
        boolean isCorrect = sequence[index] >= sequence[index - 1] && answer
                || sequence[index] < sequence[index - 1] && !answer;

        if (isCorrect) {
            numberText.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.green));
            // The previous sound is stopped and released first so quick answers do not overlap.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Any failure to create or start the sound is swallowed, so audio feedback never stops
            // the game.
            try {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ok);
                mediaPlayer.start();
            } catch (Exception e) {}

            correctCount++;
        } else {
            numberText.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.fail));
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            try {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fail);
                mediaPlayer.start();
            } catch (Exception e) {}
        }

        // A DelayedCheckTask runs 200 ms later on the current thread's looper; it is posted after
        // every answer, including the last.
        new Handler().postDelayed(new DelayedCheckTask(this, 2), 200L);

        // index equals sequence.length - 1, that is totalSteps, only once the last number has been
        // answered.
        if (index == sequence.length - 1) {
            yesButton.setEnabled(false);
            noButton.setEnabled(false);
            numberText.setText(getString(R.string.finalizado));
            gameLayout.setVisibility(View.GONE);
            timer.stop();

            final long timeInSeconds = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
            View view = getLayoutInflater().inflate(R.layout.dialog_resultados, null);
            TextView time = view.findViewById(R.id.tiempo);
            TextView errors = view.findViewById(R.id.errores);
            TextView score = view.findViewById(R.id.puntuacion);
            TextView best20 = view.findViewById(R.id.rec_score_20);
            TextView best40 = view.findViewById(R.id.rec_score_40);
            TextView best60 = view.findViewById(R.id.rec_score_60);
            TextView best80 = view.findViewById(R.id.rec_score_80);
            TextView best100 = view.findViewById(R.id.rec_score_100);

            // Minutes, then leftover seconds; 95 seconds become 1 and 35.
            time.setText(timeInSeconds / 60 + " " + getString(R.string.minutos) + timeInSeconds % 60 + " " + getString(R.string.tiempo));

            // each wrong answer adds a 5 second penalty
            final long finalScore = timeInSeconds + 5 * (totalSteps - correctCount);

            // For example 95 seconds with 3 of 20 wrong gives 95 + 15 = 110, shown as 1 and 50.
            score.setText(finalScore + " " + getString(R.string.tiempo));
            score.setText(finalScore / 60 + " " + getString(R.string.minutos) + finalScore % 60 + " " + getString(R.string.tiempo));
            errors.setText(totalSteps - correctCount + " " + getString(R.string.incorrectas));

            // Only these five lengths have record keys, so any other totalSteps saves nothing. A
            // score must be strictly lower to replace a record; a tie keeps the old one.
            switch (totalSteps) {
                case 20 -> {
                    if (finalScore < bestTime20) {
                        prefsEditor.putLong("Intento20Me", finalScore);
                        bestTime20 = finalScore;
                    }
                }
                case 40 -> {
                    if (finalScore < bestTime40) {
                        prefsEditor.putLong("Intento40Me", finalScore);
                        bestTime40 = finalScore;
                    }
                }
                case 60 -> {
                    if (finalScore < bestTime60) {
                        prefsEditor.putLong("Intento60Me", finalScore);
                        bestTime60 = finalScore;
                    }
                }
                case 80 -> {
                    if (finalScore < bestTime80) {
                        prefsEditor.putLong("Intento80Me", finalScore);
                        bestTime80 = finalScore;
                    }
                }
                case 100 -> {
                    if (finalScore < bestTime100) {
                        prefsEditor.putLong("Intento100Me", finalScore);
                        bestTime100 = finalScore;
                    }
                }
            }
            // apply writes the queued record asynchronously; the bestTime field is already
            // updated, so the labels below show the new record at once.
            prefsEditor.apply();

            // The sentinel is shown as a placeholder rather than formatted as 100 minutes.
            if (bestTime20 == 6000L) {
                bestLabel20 = "---";
            } else {
                bestLabel20 = bestTime20 / 60 + " " + getString(R.string.minutos) + bestTime20 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime40 == 6000L) {
                bestLabel40 = "---";
            } else {
                bestLabel40 = bestTime40 / 60 + " " + getString(R.string.minutos) + bestTime40 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime60 == 6000L) {
                bestLabel60 = "---";
            } else {
                bestLabel60 = bestTime60 / 60 + " " + getString(R.string.minutos) + bestTime60 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime80 == 6000L) {
                bestLabel80 = "---";
            } else {
                bestLabel80 = bestTime80 / 60 + " " + getString(R.string.minutos) + bestTime80 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime100 == 6000L) {
                bestLabel100 = "---";
            } else {
                bestLabel100 = bestTime100 / 60 + " " + getString(R.string.minutos) + bestTime100 % 60 + " " + getString(R.string.tiempo);
            }

            best20.setText(bestLabel20);
            best40.setText(bestLabel40);
            best60.setText(bestLabel60);
            best80.setText(bestLabel80);
            best100.setText(bestLabel100);

            // Cancelable dialog holding the results view; its close button goes to a
            // DialogClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.finalizado));
            builder.setCancelable(true);
            builder.setNegativeButton(
                    getString(R.string.cerrar),
                    new DialogClickListener(this, 1)
            );
            builder.setView(view);
            builder.show();
        } else {
            // Shows the 1-based position of the number about to appear: after the first answer
            // index is 1, so it reads 2 / 20, then index moves to 2.
            promptText.setText(index + 1 + " / " + totalSteps);

            index++;
            numberText.setText(String.valueOf(sequence[index]));
        }
    }

    @Override
    public final void onDestroy() {
        // The ad view and the last sound player are released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
