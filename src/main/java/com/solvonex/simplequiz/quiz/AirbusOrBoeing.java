/*
 * Runs a two-choice quiz in which each question shows a plane photo and the player taps Airbus or
 * Boeing. onCreate reads the question count and image folder from the launching Intent, loads the
 * first image through QuestionBuilder and wires both buttons. Each tap advances the progress bar
 * and scores the answer, then either loads the next image through nextQuestionCorrect or
 * nextQuestionWrong or, on the last question, calls endOfQuiz. The counters correct, wrong and
 * question are shared by these methods, and endOfQuiz reports a percentage, may increment Play
 * Games achievements and returns to MainActivity.
 */
package com.solvonex.simplequiz.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.solvonex.simplequiz.MainActivity;
import com.solvonex.simplequiz.R;

public class AirbusOrBoeing extends Activity{
    GoogleApiClient mGoogleApiClient;
    ConstraintLayout premQuizLayout;
    QuestionBuilder questionBuilder;
    Snackbar snackbar;
    ProgressBar progressBar;
    ImageView image1;
    String obbPath;
    Button airbusButton;
    Button boeingButton;
    Context context;
    int questionTotal;
    int correct = 0;
    int wrong = 0;
    int question = 0;
    int progressIncrement = 0;
    /**
     * Points per answer for both the progress bar and the score, chosen in onCreate so that a full
     * 10- or 25-question quiz sums to 100.
     */
    int multiplier;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premquiz);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        if (mGoogleApiClient.isConnected()) {
            Log.d("SAM","QuizButtons, API client is connected. good");
        }
        else
        {
            Log.d("SAM","Quiz Buttons, API client is not connected, attempting reconnect");
            mGoogleApiClient.reconnect();
        }
        context = this;
        airbusButton = (Button) findViewById(R.id.AirbusButton);
        boeingButton = (Button) findViewById(R.id.BoeingButton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar4);
        image1 = (ImageView) findViewById(R.id.imageView2);
        // The launching Intent must carry the int "questions" and String "OBB_PATH" extras,
        // because getExtras() returns null when none were supplied.
        questionTotal = getIntent().getExtras().getInt("questions");
        obbPath = getIntent().getExtras().getString("OBB_PATH");
        Log.d("SAM" , " " + questionTotal);

        premQuizLayout = (ConstraintLayout) findViewById(R.id.premQuiz);
        questionBuilder = new QuestionBuilder(true,4,false,true,false,this);
        // The file name is built from column 5 of the current question, as obbPath + "/plane" +
        // value + "large.jpg". decodeFile returns null when the file can't be decoded, so the
        // image must exist before setDensity runs.
        Bitmap bmImg = BitmapFactory.decodeFile(obbPath + "/plane" + questionBuilder.getQuestionAnswers(question,5).toString() + "large.jpg");
        bmImg.setDensity(DisplayMetrics.DENSITY_HIGH);
        image1.setImageBitmap(bmImg);

        // 25 questions times 4 and 10 questions times 10 both reach 100; every other count also
        // gets 10.
        if (questionTotal == 25)
        {
            multiplier = 4;

        }
        else
        {
            multiplier = 10;
        }

        airbusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar advances before scoring, so after the last tap of a 25-question quiz it
                // reads 25 * 4 = 100.
                progressIncrement = progressIncrement + multiplier;

                progressBar.setProgress(progressIncrement);
                // question is 0-based; a click on index questionTotal - 1 is scored, then ends the quiz.
                if (question < questionTotal - 1) {
                    // Column 6 holds the expected answer, compared case-sensitively against the
                    // literal "airbus".
                    if (questionBuilder.getQuestionAnswers(question, 6).equals("airbus")) {
                        nextQuestionCorrect();

                    } else {
                        nextQuestionWrong();
                    }
                }  else {
                    // The last question is scored inline instead of through nextQuestionCorrect,
                    // which would advance question and try to load an image past the end.
                    if (questionBuilder.getQuestionAnswers(question, 6).equals("airbus")) correct++;
                    endOfQuiz();
                }
            }
        });

        boeingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressIncrement = progressIncrement + multiplier;

                progressBar.setProgress(progressIncrement);
                // Mirrors the Airbus listener, with "boeing" as the matching answer.
                if (question < questionTotal - 1) {
                    if (questionBuilder.getQuestionAnswers(question, 6).equals("boeing")) {
                        nextQuestionCorrect();

                    } else {
                        nextQuestionWrong();
                    }
                } else {
                    if (questionBuilder.getQuestionAnswers(question, 6).equals("boeing")) correct++;
                    endOfQuiz();
                }
            }
        });

        
    }

    private void endOfQuiz() {
        // Achievements are incremented only when the Play Games client reports a connection;
        // otherwise the quiz ends without them.
        if (mGoogleApiClient.isConnected()) {
            Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_widebody_category), 30);
            Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_narrowbody_and_regional_jets_categories), 10);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set dialog message
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Results");
        // The score counts only correct answers: for example, 20 correct out of 25 gives 20 * 4 =
        // 80%.
        alertDialogBuilder.setMessage("Your score was: " + correct * multiplier + "%");
        // Because the dialog is not cancelable, this Quit button is the only way out; it finishes
        // this activity and starts MainActivity.
        alertDialogBuilder.setNegativeButton("Quit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                        AirbusOrBoeing.this.finish();
                        Intent intent = new Intent(AirbusOrBoeing.this, MainActivity.class);
                        startActivity(intent);

                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // The message was already built, so resetting the counters here does not change the score
        // shown.
        wrong = 0;
        correct = 0;
    }

    private void nextQuestionCorrect() {
        // The Snackbar feedback appears only on API 21 and above, while scoring happens on every
        // version.
        if (Build.VERSION.SDK_INT >= 21) {
            snackbar = Snackbar.make(premQuizLayout, "The previous answer was correct.", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        correct++;

        // question is incremented before loading, so the image shown belongs to the next question.
        question++;
        Bitmap bmImg = BitmapFactory.decodeFile(obbPath + "/plane" + questionBuilder.getQuestionAnswers(question,5).toString() + "large.jpg");
        bmImg.setDensity(DisplayMetrics.DENSITY_HIGH);
        image1.setImageBitmap(bmImg);
    }

    private void nextQuestionWrong() {
        if (Build.VERSION.SDK_INT >= 21) {
            snackbar = Snackbar.make(premQuizLayout, "The previous answer was incorrect.", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        // wrong is counted, but the score in endOfQuiz is computed from correct alone.
        wrong++;

        question++;
        Bitmap bmImg = BitmapFactory.decodeFile(obbPath + "/plane" + questionBuilder.getQuestionAnswers(question,5).toString() + "large.jpg");
        bmImg.setDensity(DisplayMetrics.DENSITY_HIGH);
        image1.setImageBitmap(bmImg);
    }

    @Override
    protected void onDestroy() {
        // Closes the Play Games connection opened in onCreate.
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }
}
