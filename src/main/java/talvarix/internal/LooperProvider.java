/*
 * Declares a task scheduler bound to a Looper. It creates Handlers, exposes its Looper, and
 * accepts named Runnables for immediate, front-of-queue, timed or delayed posting, each reporting
 * acceptance as a boolean.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface LooperProvider {
   Handler createHandler(Looper looper);

   Looper getLooper();

   boolean post(Runnable task, String name);

   boolean postAtFront(Runnable task, String name);

   boolean postAtTime(Runnable task, String name);

   boolean postDelayed(Runnable task, String name);

   /**
    * Holder for one scheduled task. Its fields keep Java defaults (null or 0) unless a redirector
    * fills them.
    */
   final class TaskConfig2 {
      public String tag;
      public long executeAtMillis;
      public int priority;
      public Runnable task;
      public int what;

      public TaskConfig2() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38640, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this);
         }
      }
   }
}
