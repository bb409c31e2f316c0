/*
 * Builds the client's proxy for the download service: each IDownloaderService call becomes one
 * Message whose what is a request code below and whose Bundle carries the arguments, sent to the
 * service's Messenger.
 */
package com.solvonex.simplequiz.downloader;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The client's side of the service: an IDownloaderService whose calls are messages to the service's Messenger.
 */
public class DownloaderServiceMarshaller {
    /**
     * Request codes matched by the switch in DownloaderService's handler; changing one means
     * changing both.
     */
    public static final int MSG_REQUEST_ABORT_DOWNLOAD = 1;
    public static final int MSG_REQUEST_PAUSE_DOWNLOAD = 2;
    public static final int MSG_SET_DOWNLOAD_FLAGS = 3;
    public static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 4;
    public static final int MSG_REQUEST_DOWNLOAD_STATE = 5;
    public static final int MSG_REQUEST_CLIENT_UPDATE = 6;

    /**
     * Bundle keys the same handler reads for the flags and the client Messenger.
     */
    public static final String PARAMS_FLAGS = "flags";
    public static final String PARAM_MESSENGER = "messenger";

    public static IDownloaderService CreateProxy(final Messenger msg) {
        return new IDownloaderService() {
            // A failed send is only logged, so callers get no error when the service is gone.
            private void send(int method, Bundle params) {
                Message m = Message.obtain(null, method);
                m.setData(params);
                try {
                    msg.send(m);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public void requestAbortDownload() {
                send(MSG_REQUEST_ABORT_DOWNLOAD, new Bundle());
            }

            public void requestPauseDownload() {
                send(MSG_REQUEST_PAUSE_DOWNLOAD, new Bundle());
            }

            public void setDownloadFlags(int flags) {
                Bundle params = new Bundle();
                params.putInt(PARAMS_FLAGS, flags);
                send(MSG_SET_DOWNLOAD_FLAGS, params);
            }

            public void requestContinueDownload() {
                send(MSG_REQUEST_CONTINUE_DOWNLOAD, new Bundle());
            }

            public void requestDownloadStatus() {
                send(MSG_REQUEST_DOWNLOAD_STATE, new Bundle());
            }

            // Registers clientMessenger as the service's single client; the service answers with
            // its current state and any last progress.
            public void onClientUpdated(Messenger clientMessenger) {
                Bundle params = new Bundle();
                params.putParcelable(PARAM_MESSENGER, clientMessenger);
                send(MSG_REQUEST_CLIENT_UPDATE, params);
            }
        };
    }
}
