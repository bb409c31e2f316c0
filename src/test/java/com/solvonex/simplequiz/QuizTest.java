/*
 * Robolectric tests that play whole quizzes through their screens and check the score dialog, the
 * statistics kept in the default shared preferences and the Settings toggle for per-answer
 * results. A QuestionBuilder serves as a lookup table. plane() reads which photo is shown, and
 * that number minus one is the row whose name or maker picks a right or wrong button. play()
 * answers question by question, and resultAndQuit() reads the final dialog and leaves, which has
 * to return to MainActivity. Preferences persist across the quizzes within one test, so totals
 * build up.
 */
package com.solvonex.simplequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvonex.simplequiz.quiz.AirbusOrBoeing;
import com.solvonex.simplequiz.quiz.FreeQuizSetup;
import com.solvonex.simplequiz.quiz.QuestionBuilder;
import com.solvonex.simplequiz.quiz.SimplifiedQuiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class QuizTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Rows are 0-based while plane numbers start at 1, so every lookup passes the plane number
     * minus one.
     */
    final QuestionBuilder table = new QuestionBuilder(true, 0, false, false, false, context);

    /** The plane number N of the photo a quiz shows (…/plane<N>large.jpg). */
    private int plane(Activity quiz, int imageId) {
        // Reads the file path the shown bitmap was decoded from, as recorded by Robolectric's
        // shadow bitmap.
        String path = shadowOf(((BitmapDrawable) ((ImageView) quiz.findViewById(imageId)).getDrawable()).getBitmap()).getCreatedFromPath();
        // Takes the digits between "/plane" (6 characters) and "large": for …/plane79large.jpg the
        // substring is "79", giving 79.
        return Integer.parseInt(path.substring(path.lastIndexOf("/plane") + 6, path.indexOf("large")));
    }

    /** Plays a SimplifiedQuiz to its end, right for the first {@code right} questions; returns the planes asked. */
    private int[] play(SimplifiedQuiz quiz, int questions, int right, boolean snackbars) {
        int[] planes = new int[questions];
        for (int q = 0; q < questions; q++) {
            planes[q] = plane(quiz, R.id.quiz_image);
            String answer = table.returnPlaneNames(planes[q] - 1);
            for (int id : new int[]{R.id.quiz_answer1, R.id.quiz_answer2, R.id.quiz_answer3, R.id.quiz_answer4}) {
                Button b = (Button) quiz.findViewById(id);
                // The < binds tighter than ==, so this reads equals(answer) == (q < right). For
                // the first right questions it clicks the button with the correct name, and after
                // that the first button whose text differs from it. With right = 7, questions 0–6
                // are answered correctly and 7–9 wrongly.
                if (b.getText().toString().equals(answer) == q < right) {
                    // Advancing the clock 3 s before each click is what makes ten answers add
                    // about 30 s to SECONDS.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                    b.performClick();
                    break;
                }
            }
            // The looper is idled so the click's posted work, the next question and any Snackbar,
            // has run before the next lookup.
            shadowOf(Looper.getMainLooper()).idle();
            TextView snackbar = (TextView) quiz.findViewById(android.support.design.R.id.snackbar_text);
            if (snackbars) {
                assertEquals(q < right ? "The previous answer was correct." : "The previous answer was incorrect.",
                        snackbar.getText().toString());
            } else {
                // With results turned off, no view with the Snackbar text id exists in the
                // activity.
                assertNull(snackbar);
            }
        }
        return planes;
    }

    private String resultAndQuit(Activity quiz) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The negative button leaves the quiz; the looper is idled so the finish and the launch
        // have happened before they are checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        return message;
    }

    @Test
    public void freeQuizOfTenWithAndWithoutResultCheck() {
        FreeQuizSetup setup = Robolectric.buildActivity(FreeQuizSetup.class).setup().get();
        setup.findViewById(R.id.QuestionsButton10).performClick();
        Intent intent = shadowOf(setup).getNextStartedActivity();
        assertEquals(SimplifiedQuiz.class.getName(), intent.getComponent().getClassName());

        SimplifiedQuiz quiz = Robolectric.buildActivity(SimplifiedQuiz.class, intent).setup().get();
        int[] planes = play(quiz, 10, 7, true);
        assertEquals("Your score was: 70%", resultAndQuit(quiz));
        // The right and wrong counts match play(quiz, 10, 7, true); GAMES counts finished quizzes
        // and SCORE_SUM adds each percentage.
        assertEquals(7, sp.getInt("CORRECT_ANSWERS", 0));
        assertEquals(3, sp.getInt("INCORRECT_ANSWERS", 0));
        assertEquals(1, sp.getInt("GAMES", 0));
        assertEquals(70, sp.getInt("SCORE_SUM", 0));
        // 3 s per answer, plus the Snackbar animations the looper plays.
        assertTrue(sp.getInt("SECONDS", 0) >= 30 && sp.getInt("SECONDS", 0) < 35);
        for (int q = 0; q < 10; q++) {
            assertTrue("free quiz asks only the first 69 planes", planes[q] >= 1 && planes[q] <= 69);
            // Per-plane counters are keyed by plane number, for example timesCorrect12 for plane
            // 12.
            assertTrue(sp.getInt((q < 7 ? "timesCorrect" : "timesWrong") + planes[q], 0) > 0);
        }

        // The Settings checkbox turns the after-each-answer result off; the quiz then shows none.
        ActivityController<Settings> settingsScreen = Robolectric.buildActivity(Settings.class).setup();
        Settings settings = settingsScreen.get();
        CheckBox check = (CheckBox) settings.findViewById(R.id.results_checkBox);
        assertTrue(check.isChecked());
        check.performClick();
        assertFalse(sp.getBoolean("RESULT_CHECK", true));
        assertEquals("Current setting is: don't show results after each question.",
                ((TextView) settings.findViewById(R.id.results_setting_text)).getText().toString());
        // A pause such as pressing home starts nothing; leaving the screen returns to the main screen.
        settingsScreen.pause();
        assertNull(shadowOf(settings).getNextStartedActivity());
        settingsScreen.resume();
        // finish() followed by pause() is how leaving the screen is modelled, and that is when
        // MainActivity is started; the plain pause just before started nothing.
        settings.finish();
        settingsScreen.pause();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // This uses the same intent as before, but RESULT_CHECK is now stored as false, so this
        // quiz shows no Snackbars.
        quiz = Robolectric.buildActivity(SimplifiedQuiz.class, intent).setup().get();
        play(quiz, 10, 10, false);
        assertEquals("Your score was: 100%", resultAndQuit(quiz));
        assertEquals(2, sp.getInt("GAMES", 0));
        // The totals build on the first game: 70 + 100 = 170 and 7 + 10 = 17.
        assertEquals(170, sp.getInt("SCORE_SUM", 0));
        assertEquals(17, sp.getInt("CORRECT_ANSWERS", 0));
    }

    @Test
    public void categoryQuizAsksOnlyItsPlanes() {
        // Both flags are stored before MainActivity is built: one skips the wizard and the other
        // lets the regional entry start its quiz.
        sp.edit().putBoolean("SHOW_SETUP_WIZARD", false).putBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_category_regional).performClick();
        SimplifiedQuiz quiz = Robolectric.buildActivity(SimplifiedQuiz.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // QuestionBuilder's regional rows (0-based) + 1.
        List<Integer> regional = Arrays.asList(53, 4, 6, 55, 65, 70, 71, 86, 87, 88, 89, 90, 91, 92, 113, 117, 144,
                148, 163, 164, 171, 182, 189, 191, 194, 252, 304);
        for (int plane : play(quiz, 10, 5, true)) {
            assertTrue(regional.contains(plane));
        }
        assertEquals("Your score was: 50%", resultAndQuit(quiz));

        // The narrowbody category holds none of the widebody rows.
        QuestionBuilder narrow = new QuestionBuilder(true, 3, false, false, true, context);
        List<Integer> widebodies = Arrays.asList(19, 26, 30, 33, 34, 37, 38, 129);
        try {
            // The loop has no bound; it walks rows until the table throws
            // ArrayIndexOutOfBoundsException past its last row, which the catch below treats as
            // the end.
            for (int x = 0; ; x++) {
                // Column 5 of each row is parsed as a plane number and must not be one of the
                // widebody planes.
                assertFalse(widebodies.contains(Integer.parseInt(narrow.getQuestionAnswers(x, 5).toString())));
            }
        } catch (ArrayIndexOutOfBoundsException endOfTable) {
        }
    }

    @Test
    public void airbusOrBoeingQuizToItsScore() {
        Intent intent = new Intent(context, AirbusOrBoeing.class).putExtra("questions", 10).putExtra("OBB_PATH", "/obb");
        AirbusOrBoeing quiz = Robolectric.buildActivity(AirbusOrBoeing.class, intent).setup().get();
        for (int q = 0; q < 10; q++) {
            // Column 6 of the row holds the maker, which is compared with "airbus" to choose the
            // button.
            String maker = table.getAnswerChoice(plane(quiz, R.id.imageView2) - 1, 6).toString();
            // Right for all but the first question.
            boolean airbus = maker.equals("airbus") == (q > 0);
            quiz.findViewById(airbus ? R.id.AirbusButton : R.id.BoeingButton).performClick();
        }
        assertEquals("Your score was: 90%", resultAndQuit(quiz));
        // Planes 79 (777-300ER) and 118 (747-400) are Boeings.
        assertEquals("boeing", table.getAnswerChoice(78, 6));
        assertEquals("boeing", table.getAnswerChoice(117, 6));
    }

    @Test
    public void statisticsWithDataAndReset() {
        // The stored totals give the averages below by integer division over 5 games: 32/5 = 6,
        // 18/5 = 3, 320/5 = 64; 2 minutes plus 127 seconds is 247 s, shown as 4:07.
        sp.edit().putBoolean("IMAGES_2", true).putInt("CORRECT_ANSWERS", 32).putInt("INCORRECT_ANSWERS", 18)
                .putInt("GAMES", 5).putInt("SCORE_SUM", 320).putInt("MIN", 2).putInt("SECONDS", 127)
                .putInt("timesCorrect9", 3).putInt("timesCorrect12", 1).putInt("timesWrong3", 2).commit();
        statistics stats = Robolectric.buildActivity(statistics.class).setup().get();
        assertEquals("Average number of correct answers: 6", text(stats, R.id.average_correct_text));
        assertEquals("Average number of wrong answers: 3", text(stats, R.id.average_wrong_text));
        assertEquals("Average score: 64%", text(stats, R.id.average_score_text));
        assertEquals("Total Time Played: 4:07", text(stats, R.id.total_time_text));
        assertEquals("Total games played: 5", text(stats, R.id.total_games_text));
        // Plane 9 has the highest timesCorrect count (3, against 1 for plane 12), so its name is
        // shown; plane 3 is the only plane with wrong answers.
        assertEquals("The plane you get correct the most is: MD-88", text(stats, R.id.mostCorrect));
        assertEquals("The plane you get wrong the most is: Cessna Citation Sovereign", text(stats, R.id.mostWrong));
        // Laid out, the numbers are on screen beside the ad banner.
        assertTrue(stats.findViewById(R.id.average_score_text).getGlobalVisibleRect(new Rect()));

        stats.findViewById(R.id.Resetbutton).performClick();
        // Reset removes the keys rather than zeroing them, and the screen is refreshed at once
        // with an empty count.
        assertFalse(sp.contains("GAMES"));
        assertFalse(sp.contains("SECONDS"));
        assertFalse(sp.contains("timesCorrect9"));
        assertEquals("Total games played: ", text(stats, R.id.total_games_text));
    }

    @Test
    public void statisticsWithoutDataOnAFreshInstall() {
        statistics stats = Robolectric.buildActivity(statistics.class).setup().get();
        assertEquals("No data to display, play some games and come back!", text(stats, R.id.total_games_text));
        assertEquals(View.INVISIBLE, stats.findViewById(R.id.Resetbutton).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
