/*
 * Static, stateless helpers with no required call order. getExpansionAPKFileName builds the obb
 * file name from a main/patch flag, a version code and the package name. Both doesFileExist and
 * APKExpansionSupport look up that name in getObbDir(). The other methods turn download states and
 * raw byte and time counts into fixed US-locale text for the download screen.
 */
package com.solvonex.simplequiz.downloader;

import android.content.Context;

import com.solvonex.simplequiz.R;

import java.io.File;
import java.util.Locale;

/**
 * Names and checks of the expansion file in the app's obb folder, and the texts the download screen shows.
 */
public class Helpers {

    /**
     * Example: mainFile true, versionCode 3 and package com.solvonex.simplequiz give
     * "main.3.com.solvonex.simplequiz.obb"; mainFile false gives the "patch." prefix instead.
     */
    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    /**
     * Only an exact length match counts as present. A file of any other size returns false and is
     * removed when deleteFileOnMismatch is set. A missing file returns false and nothing is
     * deleted.
     */
    public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
        File file = new File(c.getObbDir(), fileName);
        if (file.exists()) {
            if (file.length() == fileSize) {
                return true;
            }
            if (deleteFileOnMismatch) {
                file.delete();
            }
        }
        return false;
    }

    /**
     * Maps each of the fourteen IDownloaderClient states to its string resource; any other value,
     * such as 0, falls to state_unknown.
     */
    public static int getDownloaderStringResourceIDFromState(int state) {
        switch (state) {
            case IDownloaderClient.STATE_IDLE:
                return R.string.state_idle;
            case IDownloaderClient.STATE_FETCHING_URL:
                return R.string.state_fetching_url;
            case IDownloaderClient.STATE_CONNECTING:
                return R.string.state_connecting;
            case IDownloaderClient.STATE_DOWNLOADING:
                return R.string.state_downloading;
            case IDownloaderClient.STATE_COMPLETED:
                return R.string.state_completed;
            case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                return R.string.state_paused_by_request;
            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
                return R.string.state_paused_wifi_disabled;
            case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
                return R.string.state_paused_need_cellular;
            case IDownloaderClient.STATE_PAUSED_ROAMING:
                return R.string.state_paused_roaming;
            case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
                return R.string.state_paused_sdcard_unavailable;
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                return R.string.state_failed_unlicensed;
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
                return R.string.state_failed_fetching_url;
            case IDownloaderClient.STATE_FAILED_CANCELED:
                return R.string.state_failed_canceled;
            case IDownloaderClient.STATE_FAILED:
                return R.string.state_failed;
            default:
                return R.string.state_unknown;
        }
    }

    /** Bytes per millisecond as kilobytes per second, e.g. 2.048f gives "2.00". */
    public static String getSpeedString(float bytesPerMillisecond) {
        // Multiplying by 1000 gives bytes per second, and dividing by 1024 gives kilobytes.
        return String.format(Locale.US, "%.2f", bytesPerMillisecond * 1000 / 1024);
    }

    /** Milliseconds as "m:ss", or "h:mm" from an hour up. */
    public static String getTimeRemaining(long durationInMilliseconds) {
        // Integer division drops the leftover milliseconds, so 125999 ms shows as "2:05".
        long seconds = durationInMilliseconds / 1000;
        if (seconds >= 3600) {
            // From an hour up the seconds are dropped: 3725000 ms is 3725 s, which gives 1 hour
            // and 62 % 60 = 2 minutes, shown as "1:02".
            return String.format(Locale.US, "%d:%02d", seconds / 3600, seconds / 60 % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** e.g. "1.50MB / 3.00MB". */
    public static String getDownloadProgressString(long overallProgress, long overallTotal) {
        // 1048576 is 1024 × 1024 bytes, so 1572864 bytes shows as "1.50".
        return String.format(Locale.US, "%.2fMB / %.2fMB", overallProgress / 1048576f, overallTotal / 1048576f);
    }
}
