/*
 * A bound and started Service that runs the expansion download. onStartCommand runs a licence
 * check; on allow, downloadFiles reads the file's URL, name and size from the licence answer and
 * starts a worker thread. Clients talk to it through mServiceMessenger, whose main-thread handler
 * sets the pause, abort and flag fields that the worker reads in mayContinue under the service's
 * monitor. Each state and progress report is cached and sent to the registered client Messenger,
 * so a client that registers later is brought up to date.
 */
package com.solvonex.simplequiz.downloader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.solvonex.simplequiz.licensing.LicenseChecker;
import com.solvonex.simplequiz.licensing.LicenseCheckerCallback;
import com.solvonex.simplequiz.licensing.Policy;
import com.solvonex.simplequiz.licensing.ResponseData;
import com.solvonex.simplequiz.licensing.StrictPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the licence, then downloads the expansion file named in the licence answer into the obb folder
 * on a worker thread, and reports states and progress to the bound client.
 */
public abstract class DownloaderService extends Service {

    /** The app's Base64 licensing public key. */
    public abstract String getPublicKey();

    /** The app's receiver that restarts an interrupted download on its alarm. */
    public abstract String getAlarmReceiverClassName();

    /**
     * Written on the main thread and read by the worker in send, hence volatile; null until a
     * client registers, and messages sent meanwhile are dropped.
     */
    private volatile Messenger mClient;
    private volatile int mState = IDownloaderClient.STATE_IDLE;
    /**
     * Last progress Bundle, replayed to a newly registered client.
     */
    private volatile Bundle mProgress;
    /**
     * mFlags, mPaused and mAborted are guarded by the service's monitor, which mayContinue waits
     * on.
     */
    private int mFlags;
    private boolean mPaused;
    private boolean mAborted;
    /**
     * Set by the policy override from the licence answer; allow reads its extra field.
     */
    private ResponseData mLicenseAnswer;

    private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloaderServiceMarshaller.MSG_REQUEST_ABORT_DOWNLOAD:
                    // notifyAll wakes a worker blocked in mayContinue so it sees the abort and
                    // stops.
                    synchronized (DownloaderService.this) {
                        mAborted = true;
                        DownloaderService.this.notifyAll();
                    }
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                    // No notify is needed: the worker calls mayContinue before writing each chunk
                    // and blocks there.
                    synchronized (DownloaderService.this) {
                        mPaused = true;
                    }
                    sendState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
                    break;
                case DownloaderServiceMarshaller.MSG_SET_DOWNLOAD_FLAGS:
                    synchronized (DownloaderService.this) {
                        // Only stored; a worker blocked for cellular permission reads the new
                        // flags when next woken by continue or abort.
                        mFlags = msg.getData().getInt(DownloaderServiceMarshaller.PARAMS_FLAGS);
                    }
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                    // Sent before the worker wakes, so it cannot follow the worker's completed state.
                    sendState(IDownloaderClient.STATE_DOWNLOADING);
                    synchronized (DownloaderService.this) {
                        mPaused = false;
                        DownloaderService.this.notifyAll();
                    }
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_DOWNLOAD_STATE:
                    sendState(mState);
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                    // Replaces any earlier client; the new one then gets the current state and,
                    // once bytes have arrived, the last progress.
                    mClient = msg.getData().getParcelable(DownloaderServiceMarshaller.PARAM_MESSENGER);
                    sendState(mState);
                    if (mProgress != null) {
                        send(DownloaderClientMarshaller.MSG_ONDOWNLOADPROGRESS, mProgress);
                    }
                    break;
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives clients the request Messenger only.
        return mServiceMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command runs a new licence check.
        sendState(IDownloaderClient.STATE_FETCHING_URL);
        // StrictPolicy decides; the answer's extras are kept for the download.
        Policy policy = new StrictPolicy() {
            @Override
            public void processServerResponse(int response, ResponseData rawData) {
                // Stored before passing on, because allow dereferences mLicenseAnswer and so
                // depends on this override having run.
                mLicenseAnswer = rawData;
                super.processServerResponse(response, rawData);
            }
        };
        new LicenseChecker(this, policy, getPublicKey()).checkAccess(new LicenseCheckerCallback() {
            public void allow(int reason) {
                downloadFiles(mLicenseAnswer.extra);
            }

            public void dontAllow(int reason) {
                // NOT_LICENSED gives the unlicensed state; any other denial reason is reported as
                // a failure to fetch the URL.
                sendState(reason == Policy.NOT_LICENSED ? IDownloaderClient.STATE_FAILED_UNLICENSED
                        : IDownloaderClient.STATE_FAILED_FETCHING_URL);
            }

            public void applicationError(int errorCode) {
                sendState(IDownloaderClient.STATE_FAILED_FETCHING_URL);
            }
        });
        // The system does not restart the service by itself after killing it.
        return START_NOT_STICKY;
    }

    /**
     * The allowed path: downloads the main expansion file that the licence answer's extras name
     * (FILE_URL1, FILE_NAME1, FILE_SIZE1, URL-encoded as a query).
     */
    void downloadFiles(String extras) {
        // The leading ? makes Uri read extras as a query string, so getQueryParameter splits on &
        // and decodes values. Example: FILE_NAME1=main.obb&FILE_SIZE1=1024 gives name main.obb and
        // size 1024.
        Uri answer = Uri.parse("?" + extras);
        final String url = answer.getQueryParameter("FILE_URL1");
        final String name = answer.getQueryParameter("FILE_NAME1");
        // FILE_SIZE1 must be present and numeric, or parseLong throws on the main thread before
        // any download starts.
        final long size = Long.parseLong(answer.getQueryParameter("FILE_SIZE1"));
        // Runs on its own thread because mayContinue blocks in wait until the main-thread handler
        // delivers continue or abort; waiting on the main thread would leave those messages
        // undelivered.
        new Thread() {
            @Override
            public void run() {
                download(url, name, size);
            }
        }.start();
    }

    private void download(String url, String name, long size) {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The network type is read once and used for every mayContinue check of this download.
        boolean mobile = network != null && network.getType() == ConnectivityManager.TYPE_MOBILE;
        File file = new File(getObbDir(), name);
        // Data goes to the .tmp file first; only a download of exactly size bytes is renamed to
        // name.
        File temp = new File(getObbDir(), name + ".tmp");
        try {
            // Checked before connecting, so a pause, abort or missing cellular permission takes
            // effect before the connection opens.
            if (!mayContinue(mobile)) {
                return;
            }
            sendState(IDownloaderClient.STATE_CONNECTING);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            getObbDir().mkdirs();
            OutputStream out = new FileOutputStream(temp);
            sendState(IDownloaderClient.STATE_DOWNLOADING);
            long start = SystemClock.elapsedRealtime();
            long done = 0;
            byte[] buffer = new byte[16384];
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // Checked per chunk: an abort deletes the partial temp file and ends the
                    // download, a pause blocks here until continue.
                    if (!mayContinue(mobile)) {
                        temp.delete();
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Bytes per millisecond, with elapsed time floored at 1 ms to avoid dividing
                    // by zero. Example: 2,000,000 bytes after 1,000 ms gives 2,000 bytes/ms; with
                    // size 10,000,000 the remaining time is 8,000,000 / 2,000 = 4,000 ms.
                    float speed = (float) done / Math.max(1, SystemClock.elapsedRealtime() - start);
                    sendProgress(size, done, (long) ((size - done) / speed), speed);
                }
            } finally {
                // Runs on every exit from the copy loop, including abort, so the file and
                // connection are released.
                out.close();
                connection.disconnect();
            }
            // A short stream goes to the retry below like a network error; a stream longer than
            // size fails without retry because done == size is false, as does a failed renameTo.
            if (done < size) {
                throw new IOException("Connection closed after " + done + " of " + size + " bytes");
            }
            sendState(done == size && temp.renameTo(file) ? IDownloaderClient.STATE_COMPLETED
                    : IDownloaderClient.STATE_FAILED);
        } catch (IOException e) {
            // Also reached for file write errors and the short-stream check; request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent, so AlarmManager.set replaces an
            // earlier pending alarm instead of adding another.
            e.printStackTrace();
            // A network error: the alarm receiver tries again in a minute.
            Intent alarm = new Intent().setClassName(this, getAlarmReceiverClassName());
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 60000, PendingIntent.getBroadcast(this, 0, alarm,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            sendState(IDownloaderClient.STATE_FAILED);
        }
    }

    /**
     * Blocks while paused by request, or on a mobile network without FLAGS_DOWNLOAD_OVER_CELLULAR;
     * false (and the cancelled state) once the download is aborted.
     */
    private synchronized boolean mayContinue(boolean mobile) {
        // Waits while not aborted and either paused or on mobile without the cellular flag.
        // Example: mobile true, mFlags 0, not paused sends the need-cellular state and waits;
        // after continue wakes it, the loop checks again and waits again unless the flag has been
        // set.
        while (!mAborted && (mPaused || mobile && (mFlags & IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR) == 0)) {
            if (!mPaused) {
                sendState(IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION);
            }
            try {
                // wait releases the monitor, letting the handler change the fields and call
                // notifyAll.
                wait();
            } catch (InterruptedException e) {
                // An interrupt counts as an abort.
                mAborted = true;
            }
        }
        // mAborted is never reset, so once aborted every later call also returns false.
        if (mAborted) {
            sendState(IDownloaderClient.STATE_FAILED_CANCELED);
        }
        return !mAborted;
    }

    private void sendProgress(long total, long progress, long timeRemaining, float speed) {
        Bundle params = new Bundle();
        params.putLong(DownloaderClientMarshaller.PARAM_TOTAL, total);
        params.putLong(DownloaderClientMarshaller.PARAM_PROGRESS, progress);
        params.putLong(DownloaderClientMarshaller.PARAM_TIME_REMAINING, timeRemaining);
        params.putFloat(DownloaderClientMarshaller.PARAM_SPEED, speed);
        // Cached before sending so a client that registers later gets the latest report.
        mProgress = params;
        send(DownloaderClientMarshaller.MSG_ONDOWNLOADPROGRESS, params);
    }

    private void sendState(int state) {
        // Cached so MSG_REQUEST_DOWNLOAD_STATE and a new client can be answered with it.
        mState = state;
        Bundle params = new Bundle();
        params.putInt(DownloaderClientMarshaller.PARAM_NEW_STATE, state);
        send(DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, params);
    }

    private void send(int what, Bundle params) {
        // Read once into a local so the null check and the send use the same Messenger even if the
        // handler replaces mClient meanwhile.
        Messenger client = mClient;
        if (client != null) {
            Message m = Message.obtain(null, what);
            m.setData(params);
            try {
                // A RemoteException from a client that has gone is only logged; the download
                // carries on.
                client.send(m);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
