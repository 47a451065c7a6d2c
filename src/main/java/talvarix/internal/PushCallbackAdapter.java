/*
 * Result callback for replies that dispatchGiftCallback submits through environment.submitDefault;
 * its onResult only forwards to a registered patch redirector, so without one the reply's outcome
 * is dropped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PushCallbackAdapter implements ResultCallback2 {
   public PushCallbackAdapter(SharkClient client) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39069, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, client);
      }
   }

   @Override
   public final void onResult(int cmdId, int code, int extra, JceStruct response) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39069, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, Integer.valueOf(cmdId), Integer.valueOf(code), Integer.valueOf(extra), response);
      }
   }
}
