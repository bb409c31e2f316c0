/*
 * On each broadcast it receives, asks DownloaderClientMarshaller to start the SimpleDownloader
 * service if one is needed, and prints the stack trace when that call throws
 * NameNotFoundException.
 */
package com.solvonex.simplequiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solvonex.simplequiz.downloader.DownloaderClientMarshaller;

public class SampleAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DownloaderClientMarshaller
                    .startDownloadServiceIfRequired(context, intent,
                            SimpleDownloader.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
