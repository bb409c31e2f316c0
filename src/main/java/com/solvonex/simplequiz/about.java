/*
 * Shows a non-cancelable information dialog over the activity_main layout. When the user taps
 * Dismiss, the activity finishes and MainActivity starts. Because the dialog cannot be cancelled,
 * Dismiss is the only way out of this screen.
 */
package com.solvonex.simplequiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;

public class about extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // placeholder tracker id
        analytics.newTracker(0);
        analytics.reportActivityStart(this);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Version 7");
        alertDialogBuilder.setMessage("This is Version 7 of Name that plane quiz!. All pictures used in this app were taken by me in either Daytona Beach, Florida; Newark, New Jersey; Atlanta, Georgia; Hawaii, or in Washington D.C. If you have your own pictures that you would like to submit you may email them to: quiz.support@mail.example. Also, if you have any comments or suggestions about this app please again email me.");
        alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // finish only marks the activity to close once this callback returns, so the
                // startActivity call after it still runs.
                finish();
                Intent intent = new Intent(about.this,MainActivity.class);
                startActivity(intent);

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
}
