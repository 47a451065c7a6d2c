package com.tencent.news.qnrebirth.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * All posts go to a single handler bound to the main looper.
 */
public class MainThreadHelper {

  /**
   * Created at class load; Looper.getMainLooper() is available in any thread of an app process.
   */
  public static Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * 当前线程是否是主线程
   *
   * @return true 是 false 否
   */
  public static boolean isCurrentThreadMain() {
    return isMainThread(Thread.currentThread());
  }

  /**
   * 是否是主线程
   *
   * @param thread 线程 {@link Thread}
   * @return true 是 false 否
   */
  public static boolean isMainThread(Thread thread) {
    return thread == Looper.getMainLooper().getThread();
  }

  /**
   * 在主线程中执行
   *
   * @param runnable {@link Runnable}
   */
  public static void runOnMainThread(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // On the main thread the runnable runs synchronously, before this method returns; on other
    // threads it is queued.
    if (isCurrentThreadMain()) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
  }


  /**
   * 在主线程中延时执行
   *
   * @param runnable   {@link Runnable}
   * @param delayMills 延时多少毫秒
   */
  public static void postDelayed(Runnable runnable, int delayMills) {
    if (runnable == null) {
      return;
    }
    // delayMills is an int, so the longest delay is about 24.8 days (Integer.MAX_VALUE ms).
    mainHandler.postDelayed(runnable, delayMills);
  }

  /**
   * 移除
   *
   * @param runnable {@link Runnable}
   */
  public static void removeCallbacks(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // Removes every pending post of this same Runnable instance. A different instance with equal
    // behaviour is not removed.
    mainHandler.removeCallbacks(runnable);
  }
}
