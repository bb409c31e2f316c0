/*
 * Robolectric tests that reach the about and report-issue screens the way a user does, by clicking
 * their entries on MainActivity. They then check the dialog, mail intent and toast those screens
 * produce. Both tests share the entry helper and the test application's default preferences.
 */
package com.solvonex.simplequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutAndReportTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

    // Clicks a main screen entry and starts the screen it asked for.
    private Intent entry(int id) {
        // Committed synchronously so the value is in place when MainActivity is built on the next
        // line.
        sp.edit().putBoolean("SHOW_SETUP_WIZARD", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        // The intent the click started is used to build the target screen, so it carries whatever
        // MainActivity put in it.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionDialogAndDismissReturnsToMain() {
        about screen = Robolectric.buildActivity(about.class, entry(R.id.main_about)).setup().get();
        assertNotNull(screen.findViewById(R.id.main_about));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 7", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work queued by the button click finish before the
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void reportIssueMailsDeviceDetails() {
        // Setting IMAGES_2 to true is what the report's last line shows as "PREM: true".
        sp.edit().putBoolean("IMAGES_2", true).commit();
        reportIssue screen = Robolectric.buildActivity(reportIssue.class, entry(R.id.main_report_issue)).setup().get();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:quiz.support@mail.example", mail.getDataString());
        assertEquals("Name that plane quiz support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Width and height come from the same display the screen reads, so the expected text
        // follows the emulated size; the xxhdpi qualifier fixes the density line.
        int width = screen.getWindowManager().getDefaultDisplay().getWidth();
        int height = screen.getWindowManager().getDefaultDisplay().getHeight();
        // Play services are not on this machine: neither "yes" (0) nor "no" (9) is reported.
        assertTrue(text, text.endsWith("---Device info---\nDevice: " + Build.MODEL + "\nResolution: " + width + "x" + height
                + "\nDensity: xxhdpi\nAndroid version: " + Build.VERSION.RELEASE + "\nApp version: 7"
                + "\nPlay Services Available: \nPlay services version: "
                + com.google.android.gms.common.GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE + "\nPREM: true"));

        // With no mail app to take the message, the user is told so instead of the app crashing.
        Intent again = entry(R.id.main_report_issue);
        // With checkActivities on, Robolectric throws when no activity can handle a started
        // intent, so starting the mail intent fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.buildActivity(reportIssue.class, again).setup();
        assertEquals("No mail app was found to send the report.", ShadowToast.getTextOfLatestToast());
    }
}
