/*
 * Runs a timed true-or-false arithmetic drill: startGame builds a list of random addition,
 * subtraction, multiplication and division equations, about half of them with a wrong result, and
 * the player judges each one. onCreate loads the five stored best scores, reads the game length
 * from the intent, binds the three buttons and calls startGame, which also starts the chronometer.
 * checkAnswer compares one answer with the current question's flag and gives colour and sound
 * feedback. It then either advances index or, after the last question, computes the penalised
 * score, saves a new best and shows the results dialog. questions, index and correctCount are
 * shared between these two methods and are reset by each startGame call.
 */
package com.example.agilidadmental;

import insets.InsetsListener;

import tasks.DelayedCheckTask;

import compat.ColorCompat;

import viewcompat.ViewCompatListeners;

import app.listeners.AdInitCompleteListener;
import app.listeners.DialogClickListener;
import app.listeners.StringBooleanPair;
import app.listeners.OperacionesClickListener;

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
import java.util.Random;

public class Operaciones extends BaseActivity {

    /**
     * Best penalised scores in seconds per game length, stored under keys ending in Op, so this
     * drill keeps records apart from the memory drill's Me keys.
     */
    public long bestTime20, bestTime40, bestTime60, bestTime80, bestTime100;
    public String bestLabel20 = "", bestLabel40 = "", bestLabel60 = "", bestLabel80 = "", bestLabel100 = "";

    public TextView questionText, progressText;
    public LinearLayout gameLayout;

    /**
     * index is the question on screen, correctCount counts right answers for the penalty, and
     * totalQuestions is Cantidad times 20.
     */
    public int index, correctCount, totalQuestions;

    /**
     * Each pair holds the equation text to show and whether that equation is true.
     */
    public ArrayList<StringBooleanPair> questions;

    public AdView adView;
    public final Random random = new Random();

    public Chronometer timer;

    public SharedPreferences.Editor prefsEditor;
    public MediaPlayer mediaPlayer;

    public Button yesButton, noButton, actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Same setup order as the memory drill: layout first, then the insets listener on
        // R.id.main, which must exist in this layout.
        setContentView(R.layout.activity_operaciones);
        ViewCompatListeners.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(12));

        MobileAds.initialize(this, new AdInitCompleteListener(4));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // 6000 marks a level without a stored record
        prefsEditor = preferences.edit();
        bestTime20 = preferences.getLong("Intento20Op", 6000L);
        bestTime40 = preferences.getLong("Intento40Op", 6000L);
        bestTime60 = preferences.getLong("Intento60Op", 6000L);
        bestTime80 = preferences.getLong("Intento80Op", 6000L);
        bestTime100 = preferences.getLong("Intento100Op", 6000L);

        // Cantidad 1 to 5 gives the 20 to 100 question games that have records; with no Cantidad
        // extra there are 20 questions, but the extras bundle itself must be present.
        totalQuestions = getIntent().getExtras().getInt("Cantidad", 1) * 20;
        yesButton = findViewById(R.id.buttonVerdadero);
        noButton = findViewById(R.id.buttonFalso);
        questionText = findViewById(R.id.textoPreguntaYOperacion);
        progressText = findViewById(R.id.textoTarea);
        actionButton = findViewById(R.id.buttonEmpezar);
        actionButton.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.boton1bkg));
        timer = findViewById(R.id.tiempo);
        gameLayout = findViewById(R.id.juego);

        yesButton.setOnClickListener(new OperacionesClickListener(this, 0));
        noButton.setOnClickListener(new OperacionesClickListener(this, 1));
        actionButton.setOnClickListener(new OperacionesClickListener(this, 2));

        // The game starts at once; startGame hides actionButton and enables the answer buttons.
        startGame();
    }

    /**
     * Builds a fresh question list so a restart never keeps old questions, zeros the counters and
     * restarts the chronometer before showing the first question.
     */
    public final void startGame(){
        gameLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        yesButton.setEnabled(true);
        noButton.setEnabled(true);

        questions = new ArrayList<>();
        index = 0;
        correctCount = 0;

        // The first coin picks addition or subtraction against multiplication or division, and a
        // second coin picks within the pair, so each operation has a one in four chance per
        // question.
        for (int i = 0; i < totalQuestions; i++)
        {
            if (random.nextBoolean())
            {
                if (random.nextBoolean())
                {
                    // Operands run from 1 to 49, so a true sum lies between 2 and 98.
                    int left = random.nextInt(49) + 1;
                    int right = random.nextInt(49) + 1;
                    int result = left + right;

                    // when set, the shown result is deliberately off by 1 to 4
                    boolean altered = random.nextBoolean();
                    if (altered)
                    {
                        if (random.nextBoolean()) {
                            // The shift is 1 to 4 and never 0, so an altered result always differs
                            // from the true one and a false flag is always accurate.
                            result += random.nextInt(4) + 1;
                        } else {
                            result -= random.nextInt(4) + 1;
                        }
                    }
                    // The flag is !altered: 12 + 30 = 42 is stored as true, while the same sum
                    // shifted by 3 shows 12 + 30 = 45 and is stored as false.
                    questions.add(
                            new StringBooleanPair(
                                    (left + " + " + right + " = " + result),
                                    !altered
                            )
                    );
                } else {
                    int left = random.nextInt(49) + 1;
                    int right = random.nextInt(49) + 1;

                    // Both operands are redrawn until left is at least right, so the true
                    // difference is never negative; equal operands give 0.
                    while (left < right)
                    {
                        left = random.nextInt(49) + 1;
                        right = random.nextInt(49) + 1;
                    }

                    int result = left - right;
                    // Altering happens after the check, so a shown result can still be negative,
                    // as in 3 - 3 = -2.
                    boolean altered = random.nextBoolean();

                    if (altered)
                    {
                        if (random.nextBoolean()) {
                            result += random.nextInt(4) + 1;
                        } else {
                            result -= random.nextInt(4) + 1;
                        }
                    }
                    questions.add(
                            new StringBooleanPair(
                                    (left + " - " + right + " = " + result),
                                    !altered
                            )
                    );
                }
            } else if (random.nextBoolean())
            {
                // Operands run from 1 to 11, so true products lie between 1 and 121.
                int left = random.nextInt(11) + 1;
                int right = random.nextInt(11) + 1;
                int result = left * right;

                boolean altered = random.nextBoolean();
                if (altered)
                {
                    if (random.nextBoolean()) {
                        result += random.nextInt(4) + 1;
                    } else {
                        result -= random.nextInt(4) + 1;
                    }
                }
                questions.add(
                        new StringBooleanPair(
                                (left + " * " + right + " = " + result),
                                !altered
                        )
                );
            } else {
                int left = random.nextInt(49) + 1;
                int right = random.nextInt(49) + 1;

                // Redraws until left is at least right and an exact multiple of it; right is at
                // least 1, so the modulo never divides by zero. A draw with right 1 always passes,
                // and 48 / 6 is accepted with quotient 8.
                while (left < right || left % right != 0)
                {
                    left = random.nextInt(49) + 1;
                    right = random.nextInt(49) + 1;
                }

                // Integer division is exact here because of the loop above, so an unaltered
                // quotient is a true answer.
                int result = left / right;
                boolean altered = random.nextBoolean();

                if (altered)
                {
                    if (random.nextBoolean()) {
                        result += random.nextInt(4) + 1;
                    } else {
                        result -= random.nextInt(4) + 1;
                    }
                }
                questions.add(
                        new StringBooleanPair(
                                (left + " / " + right + " = " + result),
                                !altered
                        )
                );
            }
        }

        // The chronometer base is set after the list is built, so building time is not counted;
        // checkAnswer measures from the same base.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        // index is 0 here, so the first progress text reads 1 / totalQuestions.
        progressText.setText(index + 1 + " / " + totalQuestions);

        questionText.setText(questions.get(index).text);
    }

    /**
     * An answer is right when it matches the question's flag, so true must mean the player says
     * the equation holds. For 12 + 30 = 45, stored as false, answering false is right and
     * answering true is wrong.
     */
    public final void checkAnswer(boolean answer)
    {
        boolean isCorrect = questions.get(index).value == answer;

        if (isCorrect)
        {
            questionText.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.green));
            // The previous sound is stopped and released first so quick answers do not overlap.
            if (mediaPlayer != null)
            {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Any failure to create or start the sound is swallowed, so audio feedback never stops
            // the game.
            try
            {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ok);
                mediaPlayer.start();
            }
            catch (Exception e) {}

            correctCount++;
        }
        else
        {
            questionText.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.fail));
            if (mediaPlayer != null)
            {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            try
            {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fail);
                mediaPlayer.start();
            }
            catch (Exception e) {}
        }

        // A DelayedCheckTask runs 200 ms later on the current thread's looper; it is posted after
        // every answer, including the last.
        new Handler().postDelayed(new DelayedCheckTask(this,3), 200L);

        // The list always holds totalQuestions entries, so this is true only after the last one
        // has been answered.
        if (index == questions.size() - 1)
        {
            yesButton.setEnabled(false);
            noButton.setEnabled(false);
            questionText.setText(getString(R.string.finalizado));
            gameLayout.setVisibility(View.GONE);
            timer.stop();

            // Whole seconds since the chronometer base, with the remainder truncated.
            final long timeInSeconds = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
            View view = getLayoutInflater().inflate(R.layout.dialog_resultados, null);
            TextView time = view.findViewById(R.id.tiempo);
            TextView errors = view.findViewById(R.id.errores);
            TextView score = view.findViewById(R.id.puntuacion);
            TextView record20 = view.findViewById(R.id.rec_score_20);
            TextView record40 = view.findViewById(R.id.rec_score_40);
            TextView record60 = view.findViewById(R.id.rec_score_60);
            TextView record80 = view.findViewById(R.id.rec_score_80);
            TextView record100 = view.findViewById(R.id.rec_score_100);

            // Minutes, then leftover seconds; 130 seconds become 2 and 10.
            time.setText(timeInSeconds / 60 + " " + getString(R.string.minutos) + timeInSeconds % 60 + " " + getString(R.string.tiempo));

            // each wrong answer adds a 5 second penalty
            final long finalScore = timeInSeconds + 5 * (totalQuestions - correctCount);

            // For example 130 seconds with 4 of 40 wrong gives 130 + 20 = 150, shown as 2 and 30.
            score.setText(finalScore + " " + getString(R.string.tiempo));
            score.setText(finalScore / 60 + " " + getString(R.string.minutos) + finalScore % 60 + " " + getString(R.string.tiempo));
            errors.setText(totalQuestions - correctCount + " " + getString(R.string.incorrectas));

            // Only these five lengths have record keys; any other totalQuestions saves nothing. A
            // score must be strictly lower than the stored best, so a tie keeps the old record.
            switch (totalQuestions) {
                case 20 -> {
                    if (finalScore < bestTime20) {
                        prefsEditor.putLong("Intento20Op", finalScore);
                        bestTime20 = finalScore;
                    }
                }
                case 40 -> {
                    if (finalScore < bestTime40) {
                        prefsEditor.putLong("Intento40Op", finalScore);
                        bestTime40 = finalScore;
                    }
                }
                case 60 -> {
                    if (finalScore < bestTime60) {
                        prefsEditor.putLong("Intento60Op", finalScore);
                        bestTime60 = finalScore;
                    }
                }
                case 80 -> {
                    if (finalScore < bestTime80) {
                        prefsEditor.putLong("Intento80Op", finalScore);
                        bestTime80 = finalScore;
                    }
                }
                case 100 -> {
                    if (finalScore < bestTime100) {
                        prefsEditor.putLong("Intento100Op", finalScore);
                        bestTime100 = finalScore;
                    }
                }
            }
            // apply writes the queued record asynchronously; the bestTime field is already
            // updated, so the labels below show the new record at once.
            prefsEditor.apply();

            // The sentinel is shown as the ninguno string instead of being formatted as 100
            // minutes.
            if (bestTime20 == 6000L)
            {
                bestLabel20 = getString(R.string.ninguno);
            }
            else
            {

                bestLabel20 = bestTime20 / 60 + " " + getString(R.string.minutos) + bestTime20 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime40 == 6000L)
            {
                bestLabel40 = getString(R.string.ninguno);
            }
            else
            {

                bestLabel40 = bestTime40 / 60 + " " + getString(R.string.minutos) + bestTime40 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime60 == 6000L)
            {
                bestLabel60 = getString(R.string.ninguno);
            }
            else
            {

                bestLabel60 = bestTime60 / 60 + " " + getString(R.string.minutos) + bestTime60 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime80 == 6000L)
            {
                bestLabel80 = getString(R.string.ninguno);
            }
            else
            {

                bestLabel80 = bestTime80 / 60 + " " + getString(R.string.minutos) + bestTime80 % 60 + " " + getString(R.string.tiempo);
            }

            if (bestTime100 == 6000L)
            {
                bestLabel100 = getString(R.string.ninguno);
            }
            else
            {

                bestLabel100 = bestTime100 / 60 + " " + getString(R.string.minutos) + bestTime100 % 60 + " " + getString(R.string.tiempo);
            }

            record20.setText(bestLabel20);
            record40.setText(bestLabel40);
            record60.setText(bestLabel60);
            record80.setText(bestLabel80);
            record100.setText(bestLabel100);

            // Cancelable dialog holding the results view; its close button goes to a
            // DialogClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.finalizado));
            builder.setCancelable(true);
            builder.setNegativeButton(
                    getResources().getString(R.string.cerrar),
                    new DialogClickListener(this, 2)
            );
            builder.setView(view);
            builder.show();
        }
        else
        {
            // index advances before the text updates, so the progress shows the 1-based position
            // of the new question; index 4 reads 5 / 20.
            index++;
            questionText.setText(questions.get(index).text);
            progressText.setText(index + 1 + " / " + totalQuestions);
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
