/*
 * Runs one background thread with its own Looper and shares that Looper with callers. start spawns
 * the thread and blocks until the thread publishes its Looper through a BlockingItem. looper()
 * starts the thread on first use and falls back to the main Looper. stop quits the loop and joins
 * the thread.
 */
package com.tencent.ads.legonative.utils;

import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;

public class Daemon {

  private static volatile boolean shouldStop;
  private static Thread thread;
  private static Looper looper;

  public static Looper looper() {
    if (looper == null) {
      start();
    }
    return looper == null ? Looper.getMainLooper() : looper;
  }

  public static synchronized void start() {
    if (thread == null) {

      final BlockingItem<Looper> looperItem = new BlockingItem<Looper>();

      thread = ThreadEx.newNamedThread(new Runnable() {

        @Override
        public void run() {

          Looper.prepare();
          Looper looper = Looper.myLooper();
          looperItem.put(looper);

          // Looper.loop returns when the looper quits, and restarting after an exception keeps the
          // thread looping until stop sets shouldStop.
          while (!shouldStop) {
            try {
              Looper.loop();
            } catch (Exception e) {
            }
          }
        }
      }, "AdDaemon");

      shouldStop = false;
      thread.start();
      // Interruptions while waiting are remembered and re-applied after the Looper arrives, so
      // start does not return before looper is set.
      boolean interrupted = false;
      while (looper == null) {
        try {
          looper = looperItem.take();
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static synchronized void stop() {
    shouldStop = true;

    if (thread != null && looper != null) {
      looper.quit();
      try {
        thread.join();
      } catch (Exception e) {
      }
      thread = null;
      looper = null;
    }
  }
}
