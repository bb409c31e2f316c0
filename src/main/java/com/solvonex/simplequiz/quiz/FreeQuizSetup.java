/*
 * Shows a blurred-background screen with two buttons that each start SimplifiedQuiz, passing
 * QUIZ_CATEGORY 999 and a NUMBER_OF_QUESTIONS of 10 or 25. The blur is applied through BlurBehind
 * right after the layout is set, then the question choices are made visible. The two listeners
 * differ only in the count they pass.
 */
package com.solvonex.simplequiz.quiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.faradaj.blurbehind.BlurBehind;
import com.solvonex.simplequiz.R;

public class FreeQuizSetup extends Activity {
    LinearLayout questionSelection;
    Button questionsButton10;
    Button questionsButton25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_locked);
        // BlurBehind draws a blurred background with a white filter color onto this activity.
        BlurBehind.getInstance()
                .withAlpha(1000)
                .withFilterColor(Color.parseColor("#ffffff"))
                .setBackground(this);
        questionSelection = (LinearLayout) findViewById(R.id.QuestionSelection);
        // Made visible explicitly here, whatever visibility the setup_locked layout gives it.
        questionSelection.setVisibility(LinearLayout.VISIBLE);
        questionsButton10 = (Button) findViewById(R.id.QuestionsButton10);
        questionsButton25 = (Button) findViewById(R.id.QuestionsButton25);



        questionsButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(FreeQuizSetup.this, SimplifiedQuiz.class);
                // Both buttons send the same category, so only NUMBER_OF_QUESTIONS tells the
                // launched quiz which length was chosen.
                i.putExtra("QUIZ_CATEGORY", 999);
                i.putExtra("NUMBER_OF_QUESTIONS", 10);
                startActivity(i);
            }
        });
        questionsButton25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d("SAM_123","b25***********");
                Intent i = new Intent(FreeQuizSetup.this, SimplifiedQuiz.class);
                i.putExtra("QUIZ_CATEGORY", 999);
                i.putExtra("NUMBER_OF_QUESTIONS", 25);
                startActivity(i);
            }
        });
    }
}
