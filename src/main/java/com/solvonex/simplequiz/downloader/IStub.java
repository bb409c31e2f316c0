/*
 * Declares a stub that connects and disconnects through a Context and exposes a Messenger.
 */
package com.solvonex.simplequiz.downloader;

import android.content.Context;
import android.os.Messenger;

public interface IStub
{
  void connect(Context context);

  void disconnect(Context context);

  Messenger getMessenger();
}
