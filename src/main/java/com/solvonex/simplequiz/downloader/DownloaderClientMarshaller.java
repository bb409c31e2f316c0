/*
 * Client-side helpers for the expansion download: startDownloadServiceIfRequired decides from the
 * file on disk whether the download service must run, and CreateStub builds the receiving end that
 * turns the service's messages into IDownloaderClient calls. The stub binds to the service, hands
 * the client the service's Messenger on connection, and exposes its own Messenger for the client
 * to register with the service.
 */
package com.solvonex.simplequiz.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.solvonex.simplequiz.R;

/**
 * The service's side of the client: starts the download service when the expansion file is missing, and
 * makes the stub whose Messenger hands the service's messages to an IDownloaderClient.
 */
public class DownloaderClientMarshaller {
    /**
     * Message codes the service sends; they must match the what values DownloaderService passes to
     * send.
     */
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    public static final int MSG_ONDOWNLOADPROGRESS = 11;

    /**
     * Bundle keys shared with DownloaderService's sendState and sendProgress.
     */
    public static final String PARAM_NEW_STATE = "newState";
    public static final String PARAM_TOTAL = "total";
    public static final String PARAM_PROGRESS = "progress";
    public static final String PARAM_TIME_REMAINING = "timeRemaining";
    public static final String PARAM_SPEED = "speed";

    /**
     * Return values of startDownloadServiceIfRequired: 0 when the file is already there, 1 when
     * the service was started.
     */
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;

    /** The notification's PendingIntent is not used: this service shows no notification. */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
                                                     Class<?> serviceClass) throws NameNotFoundException {
        return startIfRequired(context, serviceClass);
    }

    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
                                                     Class<?> serviceClass) throws NameNotFoundException {
        return startIfRequired(context, serviceClass);
    }

    /**
     * Checks for the main expansion file named for the app's version code against the size in the
     * string resource; if it is not found, starts the service. NameNotFoundException comes from
     * looking up the app's own package.
     */
    private static int startIfRequired(Context context, Class<?> serviceClass) throws NameNotFoundException {
        // The expansion file's version is the app's version code.
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        if (Helpers.doesFileExist(context, Helpers.getExpansionAPKFileName(context, true, versionCode),
                Long.valueOf(context.getString(R.string.apk_expansion_file_size_in_bytes)), false)) {
            return NO_DOWNLOAD_REQUIRED;
        }
        context.startService(new Intent(context, serviceClass));
        return LVL_CHECK_REQUIRED;
    }

    public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
        return new IStub() {
            // The Handler is on the main looper, so every client callback runs on the main thread;
            // message codes other than the two below are ignored.
            final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    switch (msg.what) {
                        case MSG_ONDOWNLOADSTATE_CHANGED:
                            client.onDownloadStateChanged(data.getInt(PARAM_NEW_STATE));
                            break;
                        case MSG_ONDOWNLOADPROGRESS:
                            // Rebuilds the progress report from the four Bundle values the service
                            // filled in sendProgress.
                            client.onDownloadProgress(new DownloadProgressInfo(data.getLong(PARAM_TOTAL),
                                    data.getLong(PARAM_PROGRESS), data.getLong(PARAM_TIME_REMAINING),
                                    data.getFloat(PARAM_SPEED)));
                            break;
                    }
                }
            });

            final ServiceConnection mConnection = new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // The client receives the service's Messenger, from which
                    // DownloaderServiceMarshaller.CreateProxy can build a proxy.
                    client.onServiceConnected(new Messenger(service));
                }

                // Disconnection is not passed on to the client.
                public void onServiceDisconnected(ComponentName className) {
                }
            };

            public void connect(Context c) {
                // BIND_AUTO_CREATE creates the service if needed, but binding starts no download;
                // only onStartCommand does.
                c.bindService(new Intent(c, serviceClass), mConnection, Context.BIND_AUTO_CREATE);
            }

            public void disconnect(Context c) {
                // Must follow a connect on the same stub, since it unbinds this stub's connection.
                c.unbindService(mConnection);
            }

            public Messenger getMessenger() {
                return mMessenger;
            }
        };
    }
}
