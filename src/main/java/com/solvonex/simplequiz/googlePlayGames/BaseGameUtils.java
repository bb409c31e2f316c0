package com.solvonex.simplequiz.googlePlayGames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Helpers for the Play Games sign-in flow: resolving a failed connection and reporting a failed
 * resolution.
 */
public class BaseGameUtils {

    /**
     * Starts the result's resolution for requestCode and returns true. Without a resolution, shows
     * an error dialog with fallbackErrorMessage and returns false. If the resolution can't be
     * started, tries to connect again and returns false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
                                                   ConnectionResult result, int requestCode,
                                                   String fallbackErrorMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution intent was cancelled before it started.
                client.connect();
                return false;
            }
        } else {
            Log.d("BaseGameUtils", "No resolution for " + result);
            showErrorDialog(activity, fallbackErrorMessage);
            return false;
        }
    }

    /**
     * Shows errorDescriptionResId after the resolution activity for requestCode came back with
     * actualResponseCode instead of RESULT_OK.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int actualResponseCode,
                                               int errorDescriptionResId) {
        Log.d("BaseGameUtils", "Request " + requestCode + " came back with " + actualResponseCode);
        showErrorDialog(activity, activity.getString(errorDescriptionResId));
    }

    private static void showErrorDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }
}
