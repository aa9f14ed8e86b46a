/*
 * Installs an asynchronous logging policy that writes rolling files to a "log" folder under the
 * app's files directory. alpha also echoes to the console, while release drops the console and
 * raises the level to INFO.
 */
package com.syravel.welifeshop;

import android.content.Context;

import java.io.File;

import moon.android.io.FileManager;
import moon.android.util.logging.AsyncLoggingPolicy;
import moon.android.util.logging.AutoBackupFileAppender;
import moon.android.util.logging.ConsoleAppender;
import moon.android.util.logging.Level;
import moon.android.util.logging.Logger;

public class LoggerInit {

  public static void alpha(Context context) {
    File logDir = new File(context.getFilesDir(), "log");
    FileManager.ensureDirectoryExists(logDir);
    Logger.debug("LoggerInit", "Log dir:" + logDir.getAbsolutePath());
    // 1024 * 1024 * 10L evaluates to 10,485,760, and the L suffix keeps the multiplication in long
    // arithmetic.
    AutoBackupFileAppender fileAppender =
        new AutoBackupFileAppender(logDir, "welife", 1024 * 1024 * 10L, 10);
    AsyncLoggingPolicy policy = new AsyncLoggingPolicy(new ConsoleAppender(), fileAppender);
    Logger.setLoggingPolicy(policy);
  }

  public static void release(Context context) {
    File logDir = new File(context.getFilesDir(), "log");
    FileManager.ensureDirectoryExists(logDir);
    Logger.setLevel(Level.INFO);
    AutoBackupFileAppender fileAppender =
        new AutoBackupFileAppender(logDir, "welife", 1024 * 1024 * 5L, 5);
    // Passing null in place of a console appender leaves file output as the only destination in
    // this configuration.
    AsyncLoggingPolicy policy = new AsyncLoggingPolicy(null, fileAppender);
    Logger.setLoggingPolicy(policy);
  }
}
