/*
 * The intent picks the category and question count. The shared preferences supply the unlocks,
 * image folder and statistics, and QuestionBuilder supplies each question's row. showQuestion
 * draws the current row; onClick scores the tapped button, advances the index, and either draws
 * the next row or calls endOfQuiz. endOfQuiz adds this run to the saved totals and shows a dialog
 * that only leads back to MainActivity.
 */
package com.solvonex.simplequiz.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solvonex.simplequiz.MainActivity;
import com.solvonex.simplequiz.R;

/**
 * Photo quiz: QUIZ_CATEGORY 0 to 3 are the bought categories, 999 the free quiz (the first 69
 * planes). Each question shows a plane photo and four choices; column 4 is the right one.
 */
public class SimplifiedQuiz extends Activity implements View.OnClickListener {
    QuestionBuilder questionBuilder;
    SharedPreferences sp;
    ImageView image1;
    /**
     * Buttons are in column order 0 to 3, so button x shows answer column x.
     */
    Button[] answerButtons;
    int questionTotal;
    int correct = 0;
    int wrong = 0;
    /**
     * Zero-based index of the row on screen, which is also the count of questions answered so far.
     */
    int question = 0;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simplified_quiz);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        int category = getIntent().getIntExtra("QUIZ_CATEGORY", 999);
        questionTotal = getIntent().getIntExtra("NUMBER_OF_QUESTIONS", 10);
        // The free quiz is passed on as category 5, not 999; a bought category goes through
        // unchanged.
        questionBuilder = new QuestionBuilder(sp.getBoolean("IMAGES_2", false), category == 999 ? 5 : category,
                sp.getBoolean("WIDEBODY_CATEGORY_UNLOCKED", false),
                sp.getBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", false),
                sp.getBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", false), this);
        image1 = (ImageView) findViewById(R.id.quiz_image);
        answerButtons = new Button[]{(Button) findViewById(R.id.quiz_answer1), (Button) findViewById(R.id.quiz_answer2),
                (Button) findViewById(R.id.quiz_answer3), (Button) findViewById(R.id.quiz_answer4)};
        for (Button b : answerButtons) {
            b.setOnClickListener(this);
        }
        startTime = SystemClock.elapsedRealtime();
        showQuestion();
    }

    private void showQuestion() {
        // Column 5 is the plane number: with OBB_PATH "/data/obb" and plane 12, the file read is
        // "/data/obb/plane12large.jpg".
        image1.setImageBitmap(BitmapFactory.decodeFile(sp.getString("OBB_PATH", "") + "/plane"
                + questionBuilder.getQuestionAnswers(question, 5) + "large.jpg"));
        for (int x = 0; x < 4; x++) {
            answerButtons[x].setText(questionBuilder.getQuestionAnswers(question, x));
        }
    }

    @Override
    public void onClick(View v) {
        // An answer is right when the tapped button's text equals column 4 of the current row.
        boolean right = ((Button) v).getText().toString().equals(questionBuilder.getQuestionAnswers(question, 4).toString());
        // Per-plane tallies: a right answer on plane 12 adds one to "timesCorrect12", and commit
        // writes it before the next question appears.
        String key = (right ? "timesCorrect" : "timesWrong") + questionBuilder.getQuestionAnswers(question, 5);
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
        if (right) {
            correct++;
        } else {
            wrong++;
        }
        // The snackbar is on by default; setting RESULT_CHECK to false turns it off.
        if (sp.getBoolean("RESULT_CHECK", true)) {
            Snackbar.make(v, right ? "The previous answer was correct." : "The previous answer was incorrect.",
                    Snackbar.LENGTH_SHORT).show();
        }
        question++;
        if (question < questionTotal) {
            showQuestion();
        } else {
            endOfQuiz();
        }
    }

    private void endOfQuiz() {
        // Integer percentage, rounded down: 2 right out of 3 gives 66.
        int score = correct * 100 / questionTotal;
        // SECONDS grows by the whole seconds since onCreate, measured with elapsedRealtime so a
        // change of the device clock does not skew it.
        sp.edit().putInt("CORRECT_ANSWERS", sp.getInt("CORRECT_ANSWERS", 0) + correct)
                .putInt("INCORRECT_ANSWERS", sp.getInt("INCORRECT_ANSWERS", 0) + wrong)
                .putInt("GAMES", sp.getInt("GAMES", 0) + 1)
                .putInt("SCORE_SUM", sp.getInt("SCORE_SUM", 0) + score)
                .putInt("SECONDS", sp.getInt("SECONDS", 0) + (int) ((SystemClock.elapsedRealtime() - startTime) / 1000))
                .commit();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so Quit is the only way out of it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Results");
        alertDialogBuilder.setMessage("Your score was: " + score + "%");
        alertDialogBuilder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                SimplifiedQuiz.this.finish();
                startActivity(new Intent(SimplifiedQuiz.this, MainActivity.class));
            }
        });
        alertDialogBuilder.create().show();
    }
}
