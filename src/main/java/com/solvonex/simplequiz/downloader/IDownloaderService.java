package com.solvonex.simplequiz.downloader;

import android.os.Messenger;

/**
 * Commands a client sends to the download service: pause, continue, abort, status and flags.
 */
public abstract interface IDownloaderService
{
  /**
   * Bit for setDownloadFlags that allows downloading over cellular networks.
   */
  public static final int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

  public abstract void onClientUpdated(Messenger messenger);

  public abstract void requestAbortDownload();

  public abstract void requestContinueDownload();

  public abstract void requestDownloadStatus();

  public abstract void requestPauseDownload();

  public abstract void setDownloadFlags(int flags);
}
