/*
 * Receives the outcome of a reply that dispatchGiftCallback submits through
 * environment.submitBytes. Both onResult overloads only forward to a registered patch redirector
 * and otherwise do nothing, so the reply's result is discarded.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class GiftCallbackAdapter extends BaseEventCallback {
   public GiftCallbackAdapter(SharkClient client) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39070, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, client);
      }
   }

   @Override
   public final void onResult(int seqNo, int cmdId, int code, int extra, byte[] data) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39070, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, Integer.valueOf(seqNo), Integer.valueOf(cmdId), Integer.valueOf(code),
               Integer.valueOf(extra), data);
      }
   }

   /**
    * This is the decoded-struct form from ResultCallback2; like the byte form, it has no effect
    * without a redirector.
    */
   @Override
   public final void onResult(int cmdId, int code, int extra, JceStruct response) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39070, (short) 3);
      if (redirector != null) {
         redirector.redirect((short) 3, this, Integer.valueOf(cmdId), Integer.valueOf(code), Integer.valueOf(extra), response);
      }
   }
}
