/*
 * Shows and edits one stored preference, RESULT_CHECK, which defaults to true and decides whether
 * the quiz shows results after each question. On create, the checkbox and its label are set from
 * the stored value, and each toggle rewrites both the label and the preference. The activity also
 * reads REMOVE_ADS and logs whether ads would load. Finishing the screen starts MainActivity.
 */
package com.solvonex.simplequiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

public class Settings extends Activity {

    int control;
    int background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // placeholder tracker id
        analytics.newTracker(0);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // REMOVE_ADS defaults to false, so a device with no stored value logs that ads are being
        // loaded.
        boolean remove_ads = sp.getBoolean("REMOVE_ADS", false);

        if(!remove_ads)
            Log.d("PRICE", "Loading ad because no purchase was made");
        if(remove_ads)
            Log.d("PRICE", "Not loading ads. Thanks for your purchase!");

        final CheckBox results_check = (CheckBox) findViewById(R.id.results_checkBox);
        final TextView resultText = (TextView) findViewById(R.id.results_setting_text);
        boolean result_checked = sp.getBoolean("RESULT_CHECK", true);
        // One editor is created here and shared by the listener for all later toggles. commit
        // writes the value synchronously, so it is stored before the call returns.
        final SharedPreferences.Editor editor = sp.edit();
        if (result_checked == false) {
            resultText.setText("Current setting is: don't show results after each question.");
            results_check.setChecked(false);
        }
        else {
            resultText.setText("Current setting is: show results after each question.");
            results_check.setChecked(true);
        }
        results_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the checkbox state from results_check rather than from the isChecked
                // parameter. Both hold the new state, so the label and the stored value always
                // match what the user sees.
                if (results_check.isChecked()) {
                    resultText.setText("Current setting is: show results after each question.");
                    editor.putBoolean("RESULT_CHECK", true);
                    editor.commit();
                }
                else {
                    resultText.setText("Current setting is: don't show results after each question.");
                    editor.putBoolean("RESULT_CHECK", false);
                    editor.commit();
                }
            }
        });


    }
    /**
     * Leaving this screen for good (back) starts MainActivity. Other pauses, such as a rotation
     * or moving to the background, start nothing.
     */
    @Override
    protected void onPause(){
        super.onPause();
        if (isFinishing()) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
    }

}
