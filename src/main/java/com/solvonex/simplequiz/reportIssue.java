/*
 * Gathers device details into the body of a mailto intent: model, screen size in pixels, a density
 * bucket, the Android version, the Play Services status and the IMAGES_2 preference. If no app can
 * handle the intent, a toast says so.
 */
package com.solvonex.simplequiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Opens a mail client with a prefilled support message holding device details. It is started
 * straight from onCreate, sets no layout of its own and finishes at once.
 */
public class reportIssue extends Activity
{
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Width and height are the default display's size in pixels, as reported for the current
        // orientation.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        float density = getResources().getDisplayMetrics().density;
        String DENSITY;

        // The float density is compared exactly against the standard bucket values. For example,
        // 1.5 gives "hdpi", while a device at 2.625 matches none and gives "unknown".
        if(density == 0.75)
            DENSITY = "ldpi";
        else if(density == 1)
            DENSITY = "mdpi";
        else if(density == 1.5)
            DENSITY = "hdpi";
        else if(density == 2)
            DENSITY = "xhdpi";
        else if(density == 3)
            DENSITY = "xxhdpi";
        else if(density == 4)
            DENSITY = "xxxhdpi";
        else
            DENSITY = "unknown";

        String playServicesAvailable = "";
        int services_available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        /* SERVICES ARE AVAILABLE 0, ALSO CAN EQUAL ERROR CODE 9 */
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // IMAGES_2 defaults to false and is reported on the PREM line, for example "PREM: true".
        boolean images = sp.getBoolean("IMAGES_2", false);
        // Any status other than 0 or 9 leaves playServicesAvailable empty, so the mail line ends
        // with nothing after the colon.
        switch(services_available) {
            case 0:
                playServicesAvailable = "yes";
                break;
            case 9:
                playServicesAvailable = "no";
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:quiz.support@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Name that plane quiz support");
        intent.putExtra(Intent.EXTRA_TEXT, "(Please describe the issue you are experiencing here as specifically as possible, and include a screen shot if appropriate)" + "\n\n" +
                "---Device info---" + "\nDevice: " + android.os.Build.MODEL + "\nResolution: " + width + "x" + height + "\nDensity: " + DENSITY + "\nAndroid version: " +
                Build.VERSION.RELEASE +  "\nApp version: 7" + "\nPlay Services Available: " + playServicesAvailable + "\nPlay services version: " + GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE +
                "\nPREM: " + images);
        // startActivity throws ActivityNotFoundException when no app handles mailto. In that case
        // a toast replaces the mail screen, and the activity still finishes just below.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No mail app was found to send the report.", Toast.LENGTH_LONG).show();
        }
        finish();
    }

}
