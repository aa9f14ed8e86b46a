package com.syravel.welifeshop;

import android.content.Context;
import android.util.Log;

import moon.android.util.logging.Logger;

/**
 * Writes an uncaught exception to the log before the default handler ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static final String LOG_TAG = "CrashHandler";
  private static final CrashHandler sInstance = new CrashHandler();

  private Thread.UncaughtExceptionHandler mDefaultHandler;

  public static CrashHandler getInstance() {
    return sInstance;
  }

  private CrashHandler() {
  }

  /**
   * Once per process is enough; a second call keeps the handler that came before this one.
   */
  public void init(Context context) {
    if (Thread.getDefaultUncaughtExceptionHandler() != this) {
      mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(this);
    }
  }

  @Override public void uncaughtException(Thread thread, Throwable ex) {
    Logger.fatal(LOG_TAG, "Uncaught exception in %s: %s", thread.getName(), Log.getStackTraceString(ex));
    if (mDefaultHandler != null) {
      mDefaultHandler.uncaughtException(thread, ex);
    }
  }
}
