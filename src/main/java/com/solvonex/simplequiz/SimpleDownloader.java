package com.solvonex.simplequiz;

import com.solvonex.simplequiz.downloader.DownloaderService;

/**
 * The app's download service for its expansion file.
 */
public class SimpleDownloader extends DownloaderService {
    // The app's licensing public key from the Play Console belongs here; none is made, so no check passes.
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    @Override
    public String getPublicKey() {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return SampleAlarmReceiver.class.getName();
    }
}
