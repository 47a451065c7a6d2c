/*
 * Hands out the Looper of one shared background thread, starting a new thread on the first request
 * or when the previous one has died. The check and the restart run under a static lock that the
 * static initializer creates.
 */
package talvarix.internal;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

/**
 * Owns one lazily started HandlerThread named "talvarix_core" and hands out its Looper.
 */
public final class CoreLooperHolder {
  public static HandlerThread thread;
  public static Object lock;
  public static Looper getLooper() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38517, (short) 1);
    if (redirector != null) {
      return (Looper) redirector.redirect((short) 1);
    }
    synchronized (lock) {
      try {
        if (thread == null || !thread.isAlive()) {
          thread = ThreadEx.newHandlerThread("talvarix_core");
          thread.start();
        }
      } catch (Throwable e) {}
      // If creating or starting failed, the thread here is null, unstarted or dead, and null is
      // returned. Otherwise HandlerThread.getLooper waits until the new thread's looper is ready.
      return thread == null ? null : thread.getLooper();
    }
  }

  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38517, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
    } else {
      lock = new Object();
    }
  }
}
