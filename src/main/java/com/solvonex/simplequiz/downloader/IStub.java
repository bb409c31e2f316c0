package com.solvonex.simplequiz.downloader;

import android.content.Context;
import android.os.Messenger;

/**
 * Ties a client Messenger to a service connection through a Context.
 */
public abstract interface IStub
{
  public abstract void connect(Context context);

  public abstract void disconnect(Context context);

  public abstract Messenger getMessenger();
}
