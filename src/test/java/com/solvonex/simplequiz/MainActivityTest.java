/*
 * Robolectric tests of the main menu. They check how a first run hands over to the setup wizard
 * and how each menu entry opens the store or its quiz, depending on unlock flags in the default
 * shared preferences. They also check that an expansion file found in the obb folder is unpacked
 * when the app starts. The helpers store the preference that skips the wizard, build the activity
 * fully and read back the intent a click queued.
 */
package com.solvonex.simplequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.solvonex.simplequiz.gallery.FirstTab;
import com.solvonex.simplequiz.quiz.AirbusOrBoeing;
import com.solvonex.simplequiz.quiz.ResMapGenerator;
import com.solvonex.simplequiz.quiz.SimplifiedQuiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test method.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

    private MainActivity mainScreen() {
        // commit() rather than apply() writes the flag before the activity reads it during
        // creation; without the flag the activity starts the wizard and finishes, as the first
        // test shows.
        sp.edit().putBoolean("SHOW_SETUP_WIZARD", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null when it started none; each call removes
        // that intent from the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsWizardLaterRunsTheMainScreen() {
        // Only create() is called here: with no flag stored, the activity launches the wizard and
        // finishes during creation.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(first.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        MainActivity later = mainScreen();
        assertFalse(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
        assertEquals(statistics.class.getName(), click(later, R.id.main_statistics).getComponent().getClassName());
        later.findViewById(R.id.main_aircraft_info).performClick();
        // The fragment arrives through a transaction posted to the main looper, so the looper is
        // idled before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(later.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FirstTab);
    }

    @Test
    public void lockedEntriesOpenTheStoreUnlockedOnesTheirScreen() {
        MainActivity activity = mainScreen();
        assertEquals(store.class.getName(), click(activity, R.id.main_airbus_boeing).getComponent().getClassName());
        assertEquals(store.class.getName(), click(activity, R.id.main_category_widebody).getComponent().getClassName());

        // The flags change after the activity exists, so the assertions below show that each click
        // reads the preferences afresh; OBB_PATH is passed on to the quiz as an extra.
        sp.edit().putBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", true).putString("OBB_PATH", "/obb").commit();
        Intent quiz = click(activity, R.id.main_airbus_boeing);
        assertEquals(AirbusOrBoeing.class.getName(), quiz.getComponent().getClassName());
        assertEquals(10, quiz.getIntExtra("questions", 0));
        assertEquals("/obb", quiz.getStringExtra("OBB_PATH"));
        assertEquals(store.class.getName(), click(activity, R.id.main_category_all).getComponent().getClassName());

        // IMAGES_2 ("all images and categories") unlocks every category.
        sp.edit().putBoolean("IMAGES_2", true).commit();
        Intent category = click(activity, R.id.main_category_widebody);
        assertEquals(SimplifiedQuiz.class.getName(), category.getComponent().getClassName());
        // Widebody is category 1, and the quiz is started with 10 questions.
        assertEquals(1, category.getIntExtra("QUIZ_CATEGORY", -1));
        assertEquals(10, category.getIntExtra("NUMBER_OF_QUESTIONS", 0));
    }

    @Test
    public void presentExpansionFileIsUnpackedIntoObbPath() throws Exception {
        // Nothing has been unpacked yet, so OBB_PATH is still empty before the activity starts.
        assertEquals("", sp.getString("OBB_PATH", ""));
        ShadowEnvironment.addExternalDir("sdcard"); // getObbDir() is null without shared storage
        context.getObbDir().mkdirs();
        // The file has to be in place before mainScreen() creates the activity, which then unpacks
        // it and records the target folder under OBB_PATH.
        Files.copy(new File("stubs/main.61.com.solvonex.simplequiz.obb").toPath(),
                new File(context.getObbDir(), "main.61.com.solvonex.simplequiz.obb").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        mainScreen();
        String obbPath = sp.getString("OBB_PATH", "");
        assertTrue(new File(obbPath, "plane1large.jpg").isFile());
        assertTrue(new File(obbPath, "plane70_lock.jpg").isFile());
        // The expansion file's entries are indexed by plane number; a number it lacks gives -1.
        ResMapGenerator entries = new ResMapGenerator(context);
        assertTrue(entries.getIndex(304) >= 0);
        assertEquals(-1, entries.getIndex(305));
    }
}
