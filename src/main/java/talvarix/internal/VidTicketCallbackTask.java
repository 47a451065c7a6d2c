/*
 * Runs the one-shot ticket listeners that ActionTask took from SharkClient.vidTicketListeners;
 * each receives only the result code.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public final class VidTicketCallbackTask extends CountedTask {
   public final List listeners;
   public final int code;

   public VidTicketCallbackTask(SharkClient client, String name, List listeners, int code, String message) {
      super(name);
      this.listeners = listeners;
      this.code = code;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39068, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, client, name, listeners, Integer.valueOf(code), message);
      }
   }

   @Override
   public final void doWork() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39068, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this);
         return;
      }
      // Same order and error behavior as the other listener tasks: list order, with no catch
      // around each call.
      for (IntCallback callback : (List<IntCallback>) this.listeners) {
         callback.onInt(this.code);
      }
   }
}
