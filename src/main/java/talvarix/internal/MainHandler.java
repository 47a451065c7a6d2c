/*
 * Delivers request results on the main looper for packets whose flag mode is 8;
 * SendTask.notifyCallback posts message 11 to the instance held in SharkClient.handler, and other
 * message codes are ignored.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class MainHandler extends Handler {
   public MainHandler(SharkClient client, Looper looper) {
      super(looper);
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39065, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, client, looper);
      }
   }

   @Override
   public final void handleMessage(Message message) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39065, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, message);
         return;
      }
      if (message.what == 11) {
         try {
            // message.obj is Object[]{packet, cmdId, normalized result, extra}, in that order, and
            // the casts below depend on it. Callback precedence matches CallbackTask: the gift
            // callback first, then a BaseEventCallback with raw bytes, then a plain push callback
            // with the decoded body. Exceptions are swallowed so the main looper keeps running.
            Object[] args = (Object[]) message.obj;
            SharkClient.PacketInfo packet = (SharkClient.PacketInfo) args[0];
            if (packet.giftCallback != null) {
               packet.giftCallback.onResult(packet.serviceId, packet.uin, packet.seqNo, (Integer) args[1], (Integer) args[2], (Integer) args[3], packet.rawBody);
            } else if (packet.pushCallback != null) {
               if (packet.pushCallback instanceof BaseEventCallback) {
                  ((BaseEventCallback) packet.pushCallback).onResult(packet.seqNo, (Integer) args[1], (Integer) args[2], (Integer) args[3], packet.rawBody);
               } else {
                  packet.pushCallback.onResult((Integer) args[1], (Integer) args[2], (Integer) args[3], packet.responseBody);
               }
            }
         } catch (Throwable e) {
         }
      }
   }
}
