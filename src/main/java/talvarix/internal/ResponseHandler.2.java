package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Ack timeout for one SendTask: the message's what is the sequence number and obj is a SeqHolder
 * with the command id. It fires when no response arrived within timeoutMs and completes the packet
 * with -11050000.
 */
public final class ResponseHandler extends Handler {
   public final SharkClient.SendTask sendTask;

   public ResponseHandler(SharkClient.SendTask sendTask, Looper looper, SharkClient client) {
      super(looper);
      this.sendTask = sendTask;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39076, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, sendTask, looper, client);
      }
   }

   @Override
   public final void handleMessage(Message message) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39076, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, message);
         return;
      }
      SharkClient.SendTask.SeqHolder holder = (SharkClient.SendTask.SeqHolder) message.obj;
      SharkClient.SendTask.finishRequest(this.sendTask, holder.seq, message.what, -11050000);
   }
}
