/*
 * A callback contract with no state of its own. The service hands over its Messenger through
 * onServiceConnected, then reports one of the fourteen state codes below and its progress updates.
 */
package com.solvonex.simplequiz.downloader;

import android.os.Messenger;

/**
 * What the download service reports to its client: the connection, the download state and progress.
 */
public interface IDownloaderClient {
    /**
     * Codes run from 1 to 14 with no gaps, and Helpers maps each one to a text.
     */
    int STATE_IDLE = 1;
    int STATE_FETCHING_URL = 2;
    int STATE_CONNECTING = 3;
    int STATE_DOWNLOADING = 4;
    int STATE_COMPLETED = 5;
    int STATE_PAUSED_BY_REQUEST = 6;
    int STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION = 7;
    int STATE_PAUSED_NEED_CELLULAR_PERMISSION = 8;
    int STATE_PAUSED_ROAMING = 9;
    int STATE_PAUSED_SDCARD_UNAVAILABLE = 10;
    int STATE_FAILED_UNLICENSED = 11;
    int STATE_FAILED_FETCHING_URL = 12;
    int STATE_FAILED_CANCELED = 13;
    int STATE_FAILED = 14;

    void onServiceConnected(Messenger m);

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
