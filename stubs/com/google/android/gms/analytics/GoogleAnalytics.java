// Stand-in for Google Analytics (not served by any registry): nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public void newTracker(int configResId) {
    }

    public void reportActivityStart(Activity activity) {
    }
}
