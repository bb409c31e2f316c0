/*
 * Launcher screen that either hands over to WelcomeActivity or lays out the main menu and unpacks
 * the expansion photos once. The three parallel arrays are indexed together: onClick finds the
 * tapped button's index x in BUTTONS, then reads SCREENS[x] for the target and FLAGS[x] for a
 * purchase flag. Indexes without a screen open a fragment over the content, and entries whose flag
 * is unset lead to the store.
 */
package com.solvonex.simplequiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.solvonex.simplequiz.gallery.FirstTab;
import com.solvonex.simplequiz.gallery.SimpleGallery;
import com.solvonex.simplequiz.gallery.SmoothFullScreenGallery;
import com.solvonex.simplequiz.quiz.AirbusOrBoeing;
import com.solvonex.simplequiz.quiz.FreeQuizSetup;
import com.solvonex.simplequiz.quiz.SimplifiedQuiz;
import com.solvonex.simplequiz.zipfile.APKExpansionSupport;
import com.solvonex.simplequiz.zipfile.ZipResourceFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher. Shows the setup wizard until it has been finished once, then the main screen
 * with one button per entry. A bought entry whose flag is not set opens the store instead.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    // One row per entry: button, screen (null for the two fragments), purchase flag (null if free).
    // Entries 2 to 5 are the quiz categories 0 to 3.
    static final int[] BUTTONS = {R.id.main_free_quiz, R.id.main_airbus_boeing, R.id.main_category_all,
            R.id.main_category_widebody, R.id.main_category_regional, R.id.main_category_narrowbody,
            R.id.main_gallery, R.id.main_full_gallery, R.id.main_aircraft_info, R.id.main_photo_upload,
            R.id.main_statistics, R.id.main_store, R.id.main_settings, R.id.main_about, R.id.main_report_issue};
    /**
     * Must keep the same length and order as BUTTONS; indexes 8 and 9 are null and handled as
     * fragments in onClick.
     */
    static final Class[] SCREENS = {FreeQuizSetup.class, AirbusOrBoeing.class, SimplifiedQuiz.class,
            SimplifiedQuiz.class, SimplifiedQuiz.class, SimplifiedQuiz.class, SimpleGallery.class,
            SmoothFullScreenGallery.class, null, null, statistics.class, store.class, Settings.class,
            about.class, reportIssue.class};
    /**
     * Shorter than BUTTONS: only indexes 0 to 5 have an entry, and onClick treats every later
     * index as free.
     */
    static final String[] FLAGS = {null, "AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", "IMAGES_2",
            "WIDEBODY_CATEGORY_UNLOCKED", "NARROW_REGIONAL_CATEGORY_UNLOCKED", "NARROW_REGIONAL_CATEGORY_UNLOCKED"};
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The wizard shows while the preference is missing or true; finish removes this activity
        // so Back does not return to it.
        if (sp.getBoolean("SHOW_SETUP_WIZARD", true)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            // Every button shares this listener, so onClick tells them apart by view id.
            findViewById(id).setOnClickListener(this);
        }
        // The downloader only ever stores an empty OBB_PATH, so the photos are unpacked here once,
        // when the main expansion file is there (opening it throws otherwise).
        if (sp.getString("OBB_PATH", "").isEmpty()) {
            try {
                // Opens the main expansion file of the version in the string resource, with patch
                // version 0.
                ZipResourceFile zip = APKExpansionSupport.getAPKExpansionZipFile(this,
                        Integer.valueOf(getString(R.string.apk_expansion_version)), 0);
                File dir = new File(getFilesDir(), "obb");
                // Each entry is written under its own name directly inside files/obb, replacing
                // any file of that name.
                dir.mkdirs();
                byte[] buffer = new byte[8192];
                for (ZipResourceFile.ZipEntryRO entry : zip.getAllEntries()) {
                    InputStream in = zip.getInputStream(entry.mFileName);
                    OutputStream out = new FileOutputStream(new File(dir, entry.mFileName));
                    // Copies in 8 KB chunks until read yields no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                }
                // commit writes synchronously; with OBB_PATH set, later launches skip the
                // unpacking, while an IOException leaves it empty so the next launch tries again.
                sp.edit().putString("OBB_PATH", dir.getPath()).commit();
            } catch (IOException e) {
                Log.d("QUIZAPP", "Could not unpack the expansion file", e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Linear search for the tapped id; only the buttons registered in onCreate reach here and
        // all are in BUTTONS, so x stays in range.
        int x = 0;
        while (BUTTONS[x] != v.getId()) {
            x++;
        }
        if (SCREENS[x] == null) {
            // Index 8 opens FirstTab and index 9 FileUploading over the whole content view; the
            // back stack entry lets Back return to the menu.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, x == 8 ? new FirstTab() : new FileUploading())
                    .addToBackStack(null).commit();
            return;
        }
        Intent i = new Intent(this, SCREENS[x]);
        // Goes to the store when the entry has a flag, that flag is unset and IMAGES_2 is unset
        // too. Example: x = 3 with WIDEBODY_CATEGORY_UNLOCKED false and IMAGES_2 false opens
        // store; with IMAGES_2 true it opens SimplifiedQuiz with category 1.
        if (x < FLAGS.length && FLAGS[x] != null && !sp.getBoolean(FLAGS[x], false) && !sp.getBoolean("IMAGES_2", false)) {
            i = new Intent(this, store.class);
        } else if (x == 1) {
            // AirbusOrBoeing gets ten questions and the stored photo path, which may be empty.
            i.putExtra("questions", 10).putExtra("OBB_PATH", sp.getString("OBB_PATH", ""));
        } else if (x >= 2 && x <= 5) {
            // Each category quiz gets ten questions; for example x = 5 passes QUIZ_CATEGORY 3.
            i.putExtra("QUIZ_CATEGORY", x - 2).putExtra("NUMBER_OF_QUESTIONS", 10);
        }
        startActivity(i);
    }
}
