/*
 * Runs the one-shot guid listeners that ActionTask took from SharkClient.guidListeners, passing
 * each the result code and the guid string from the broadcast.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public final class GuidCallbackTask extends CountedTask {
   public final List listeners;
   public final int code;
   public final String message;

   public GuidCallbackTask(SharkClient client, String name, List listeners, int code, String message) {
      super(name);
      this.listeners = listeners;
      this.code = code;
      this.message = message;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39066, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, client, name, listeners, Integer.valueOf(code), message);
      }
   }

   @Override
   public final void doWork() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39066, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this);
         return;
      }
      // Listeners run in list order on this task's thread; an exception from one stops the rest,
      // since nothing here catches it.
      for (ResultCallback callback : (List<ResultCallback>) this.listeners) {
         callback.onResult(this.code, this.message);
      }
   }
}
