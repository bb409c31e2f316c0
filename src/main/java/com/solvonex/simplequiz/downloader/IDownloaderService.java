/*
 * Declares what a download service accepts: pause, continue, abort and status requests, a client
 * Messenger, and flag bits.
 */
package com.solvonex.simplequiz.downloader;

import android.os.Messenger;

public interface IDownloaderService
{
  int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

  void onClientUpdated(Messenger messenger);

  void requestAbortDownload();

  void requestContinueDownload();

  void requestDownloadStatus();

  void requestPauseDownload();

  void setDownloadFlags(int flags);
}
