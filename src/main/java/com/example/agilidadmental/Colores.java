/*
 * Runs a colour-word game: each card pairs two colour names, and the player answers whether they
 * match. onCreate loads the colour names, the five stored best times, the round length and the
 * views, then calls startGame, which builds the cards and starts the chronometer. Each answer goes
 * through checkAnswer. It scores the answer, plays a sound, and either moves to the next card or
 * ends the round. At the end it adds a time penalty for mistakes, stores a new best for that round
 * length, and shows a dialog with all best times. The methods share questions, currentIndex,
 * correctCount, questionCount and the bestTime fields, so startGame must run only after onCreate
 * has filled them.
 */
package com.example.agilidadmental;

import tasks.DelayedCheckTask;

import compat.ColorCompat;

import insets.InsetsListener;

import viewcompat.ViewCompatListeners;

import app.listeners.AdInitCompleteListener;
import app.listeners.ColorCard;
import app.listeners.ColoresClickListener;
import app.listeners.DialogClickListener;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Colores extends BaseActivity {

    // Models
    public ArrayList<ColorCard> questions;
    public ArrayList<String> colorNames;

    // Variables
    public String best20Text = "", best40Text = "", best60Text = "", best80Text = "", best100Text = "";
    /**
     * Best times are whole seconds, one per round length. 6000 is the value read when no time is
     * stored yet, and it is shown as "---".
     */
    public long bestTime20, bestTime40, bestTime60, bestTime80, bestTime100;
    /**
     * currentIndex points at the card on screen. questionCount is the round length, and
     * correctCount counts right answers so far.
     */
    public int currentIndex, questionCount, correctCount;
    /**
     * Created once in onCreate and reused for every round's apply().
     */
    public SharedPreferences.Editor prefsEditor;

    public final Random random = new Random();
    public MediaPlayer mediaPlayer;

    // UI Components
    public Chronometer chronometer;
    public TextView questionText, progressText;
    public Button sameButton, differentButton, nextButton;
    public LinearLayout buttonsLayout;
    public AdView adView;

    // Game Logic
    public final void startGame() {
        // Resets every per-round value and the answer controls, so a fresh round can start in the
        // same activity.
        buttonsLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        sameButton.setEnabled(true);
        differentButton.setEnabled(true);

        questions = new ArrayList<>();
        currentIndex = 0;
        correctCount = 0;

        for (int i = 0; i < questionCount; i++) {
            int size = colorNames.size();
            int firstIndex = random.nextInt(size);
            int secondIndex;
            // About half the cards are drawn as matching pairs.
            boolean areEqual = random.nextBoolean();

            if (areEqual) {
                secondIndex = firstIndex;
            } else {
                // Redraws until the second name differs. This needs at least two colour names or
                // it never ends; nine are loaded.
                do {
                    secondIndex = random.nextInt(size);
                } while (secondIndex == firstIndex);
            }

            questions.add(new ColorCard(colorNames.get(firstIndex), colorNames.get(secondIndex), areEqual));
        }

        // UI Update
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        progressText.setText((currentIndex + 1) + " / " + questionCount);
        questionText.setText(questions.get(currentIndex).text);
        colorQuestionText();
    }

    // Question Logic
    public final void checkAnswer(boolean answer) {
        // A right answer is one where the card's matches flag equals the button pressed: true for
        // the "same" button, false for "different".
        if (questions.get(currentIndex).matches == answer) {
            questionText.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.correct));

            // Stop and release the earlier sound so that quick answers do not overlap.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            try {
                // MediaPlayer.create returns null if it fails, and start() then throws. The catch
                // keeps a failed sound from stopping the game.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
                mediaPlayer.start();
            } catch (Exception ignored) {
            }

            correctCount++;
        } else {
            questionText.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.incorrect));

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            try {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.error);
                mediaPlayer.start();
            } catch (Exception ignored) {
            }
        }

        // Schedules a DelayedCheckTask on a Handler for the current thread's looper, 100 ms from
        // now, no matter which branch below runs.
        new Handler().postDelayed(new DelayedCheckTask(this, 1), 100);

        // On the last card the round ends. Otherwise the else branch moves to the next card.
        if (currentIndex == questions.size() - 1) {
            sameButton.setEnabled(false);
            differentButton.setEnabled(false);
            questionText.setText(getString(R.string.completado));
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.black));
            buttonsLayout.setVisibility(View.GONE);
            chronometer.stop();

            // Integer division drops any fraction, so 12.9 s counts as 12.
            long timeInSeconds = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_best_times, null);
            TextView currentTime = dialogView.findViewById(R.id.old_time);
            TextView timeDifference = dialogView.findViewById(R.id.time_difference);
            TextView newTime = dialogView.findViewById(R.id.new_time);

            TextView best20View = dialogView.findViewById(R.id.best_20_time);
            TextView best40View = dialogView.findViewById(R.id.best_40_time);
            TextView best60View = dialogView.findViewById(R.id.best_60_time);
            TextView best80View = dialogView.findViewById(R.id.best_80_time);
            TextView best100View = dialogView.findViewById(R.id.best_100_time);

            // Splits seconds into minutes and remainder. For example, 125 s gives 2 minutes and 5
            // seconds.
            currentTime.setText(((int) (timeInSeconds / 60)) + " " + getString(R.string.minutos) + (timeInSeconds % 60) + " " + getString(R.string.segundos));

            // Each wrong answer adds 5 seconds. For example, a 20-card round with 17 right and 70
            // s elapsed gives a penalty of 15 and a total of 85, shown as 1 minute 25 seconds.
            int penalty = 5 * (questionCount - correctCount);
            long totalTime = timeInSeconds + penalty;

            newTime.setText(totalTime + " " + getString(R.string.segundos));
            newTime.setText(((int) (totalTime / 60)) + " " + getString(R.string.minutos) + (totalTime % 60) + " " + getString(R.string.segundos));

            int incorrectCount = questionCount - correctCount;
            timeDifference.setText(incorrectCount + " " + getString(R.string.errores));

            // Only lengths of 20, 40, 60, 80 and 100 have a record slot, each under its own
            // "Intento<N>Co" key. A strictly lower total is needed, so a tie keeps the old record.
            // The in-memory field is updated too, so the texts below show the new best at once.
            switch (questionCount) {
                case 20 -> {
                    if (totalTime < bestTime20) {
                        prefsEditor.putLong("Intento20Co", totalTime);
                        bestTime20 = totalTime;
                    }
                }
                case 40 -> {
                    if (totalTime < bestTime40) {
                        prefsEditor.putLong("Intento40Co", totalTime);
                        bestTime40 = totalTime;
                    }
                }
                case 60 -> {
                    if (totalTime < bestTime60) {
                        prefsEditor.putLong("Intento60Co", totalTime);
                        bestTime60 = totalTime;
                    }
                }
                case 80 -> {
                    if (totalTime < bestTime80) {
                        prefsEditor.putLong("Intento80Co", totalTime);
                        bestTime80 = totalTime;
                    }
                }
                case 100 -> {
                    if (totalTime < bestTime100) {
                        prefsEditor.putLong("Intento100Co", totalTime);
                        bestTime100 = totalTime;
                    }
                }
            }

            // apply() writes the edits in the background. With no new record it has nothing to
            // write.
            prefsEditor.apply();

            // The five texts are rebuilt from the in-memory fields, which hold any record just
            // set.
            if (bestTime20 == 6000L)
                best20Text = "---";
            else
                best20Text = ((int) (bestTime20 / 60)) + " " + getString(R.string.minutos) + (bestTime20 % 60) + " " + getString(R.string.segundos);

            if (bestTime40 == 6000L)
                best40Text = "---";
            else
                best40Text = ((int) (bestTime40 / 60)) + " " + getString(R.string.minutos) + (bestTime40 % 60) + " " + getString(R.string.segundos);

            if (bestTime60 == 6000L)
                best60Text = "---";
            else
                best60Text = ((int) (bestTime60 / 60)) + " " + getString(R.string.minutos) + (bestTime60 % 60) + " " + getString(R.string.segundos);

            if (bestTime80 == 6000L)
                best80Text = "---";
            else
                best80Text = ((int) (bestTime80 / 60)) + " " + getString(R.string.minutos) + (bestTime80 % 60) + " " + getString(R.string.segundos);

            if (bestTime100 == 6000L)
                best100Text = "---";
            else
                best100Text = ((int) (bestTime100 / 60)) + " " + getString(R.string.minutos) + (bestTime100 % 60) + " " + getString(R.string.segundos);

            best20View.setText(best20Text);
            best40View.setText(best40Text);
            best60View.setText(best60Text);
            best80View.setText(best80Text);
            best100View.setText(best100Text);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.completado));
            builder.setCancelable(true);
            // The dialog's negative button gets a DialogClickListener with this activity and code
            // 0. The dialog can also be dismissed by cancelling.
            builder.setNegativeButton(getString(R.string.aceptar), new DialogClickListener(this, 0));
            builder.setView(dialogView);
            builder.show();
        } else {
            currentIndex++;
            // The progress text is 1-based, so index 0 shows "1 / N".
            questionText.setText(questions.get(currentIndex).text);
            progressText.setText((currentIndex + 1) + " / " + questionCount);

            colorQuestionText();
        }
    }

    // Colours the current card's text.
    public final void colorQuestionText() {
        // Compares the card's colour with the same localized names loaded in onCreate, so those
        // lists must stay in step. Red reuses the "incorrect" colour resource and orange the
        // "correct" one. Any name that matches none falls back to green.
        String color = questions.get(currentIndex).color;
        if (color.equals(getString(R.string.azul))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.blue));
        } else if (color.equals(getString(R.string.amarillo))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.yellow));
        } else if (color.equals(getString(R.string.rojo))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.incorrect));
        } else if (color.equals(getString(R.string.verde))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.green));
        } else if (color.equals(getString(R.string.naranja))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.correct));
        } else if (color.equals(getString(R.string.rosa))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.pink));
        } else if (color.equals(getString(R.string.celeste))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.sky_blue));
        } else if (color.equals(getString(R.string.marron))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.brown));
        } else if (color.equals(getString(R.string.negro))) {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.black));
        } else {
            questionText.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.green));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_juego_colores);

        final View viewById = findViewById(R.id.main);

        InsetsListener insetsListener = new InsetsListener(8);

        ViewCompatListeners.setOnApplyWindowInsetsListener(viewById, insetsListener);

        // Initializes ads with an AdInitCompleteListener built from code 1, then loads the banner.
        MobileAds.initialize(this, new AdInitCompleteListener(1));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        if (mediaPlayer != null) mediaPlayer.stop();
        // Names come from string resources, so cards use the device language. The order matches
        // the checks in colorQuestionText.
        colorNames = new ArrayList<>(Arrays.asList(getString(R.string.azul), getString(R.string.amarillo), getString(R.string.rojo), getString(R.string.verde), getString(R.string.naranja), getString(R.string.rosa), getString(R.string.celeste), getString(R.string.marron), getString(R.string.negro)));

        // Records are stored in the app's default shared preferences. A key that is missing reads
        // as 6000.
        SharedPreferences bestTimes = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = bestTimes.edit();

        bestTime20 = bestTimes.getLong("Intento20Co", 6000L);
        bestTime40 = bestTimes.getLong("Intento40Co", 6000L);
        bestTime60 = bestTimes.getLong("Intento60Co", 6000L);
        bestTime80 = bestTimes.getLong("Intento80Co", 6000L);
        bestTime100 = bestTimes.getLong("Intento100Co", 6000L);

        // The "Cantidad" extra is a multiplier of 20: 1 gives 20 cards and 5 gives 100. It
        // defaults to 1, but getExtras() must still be non-null.
        questionCount = getIntent().getExtras().getInt("Cantidad", 1) * 20;

        sameButton = findViewById(R.id.sameButton);
        differentButton = findViewById(R.id.differentButton);
        differentButton.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.incorrect));
        nextButton = findViewById(R.id.nextButton);
        nextButton.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.button_background));
        questionText = findViewById(R.id.color_name_text1);
        progressText = findViewById(R.id.progressText);
        chronometer = findViewById(R.id.old_time);
        buttonsLayout = findViewById(R.id.buttonsLayout);

        // The listener codes are 0 for "same", 1 for "different" and 2 for "next".
        sameButton.setOnClickListener(new ColoresClickListener(this, 0));
        differentButton.setOnClickListener(new ColoresClickListener(this, 1));
        nextButton.setOnClickListener(new ColoresClickListener(this, 2));

        // Runs last, because it needs colorNames, questionCount and every view set above.
        startGame();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the last player created by checkAnswer, if any.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
