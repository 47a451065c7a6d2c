/*
 * Expires packets that SendTask.doWork finds past their age limit: doWork posts message 1 with
 * arg1 as the sequence number and arg2 as the command id, and this handler closes the pending
 * request with code -10000017.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TimeoutHandler extends Handler {
   public final SharkClient.SendTask sendTask;

   public TimeoutHandler(SharkClient.SendTask sendTask, Looper looper, SharkClient client) {
      super(looper);
      this.sendTask = sendTask;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39077, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, sendTask, looper, client);
      }
   }

   @Override
   public final void handleMessage(Message message) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39077, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, message);
         return;
      }
      if (message.what == 1) {
         int seqNo = message.arg1;
         // finishRequest takes the command id before the sequence number, hence arg2 then arg1; it
         // does nothing if the sequence is no longer pending, for example when a response arrived
         // first.
         SharkClient.SendTask.finishRequest(this.sendTask, message.arg2, seqNo, -10000017);
      }
   }
}
