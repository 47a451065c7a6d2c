/*
 * Delivers a finished request's result to the callback stored in its PacketInfo, as a queued task
 * that SendTask.notifyCallback builds for packets whose flag mode is neither 8 nor 16. The gift
 * callback takes precedence; otherwise a BaseEventCallback gets the sequence number and raw body,
 * and any other push callback gets the decoded response body. Any exception a callback throws is
 * swallowed so the worker keeps running.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CallbackTask extends CountedTask {
   public final SharkClient.PacketInfo packetInfo;
   public final Integer code;
   public final int status;
   public final Integer extra;

   public CallbackTask(SharkClient.SendTask sendTask, String name, long startTime, SharkClient.PacketInfo packetInfo, Integer code, int status, Integer extra) {
      super(name);
      this.packetInfo = packetInfo;
      this.code = code;
      this.status = status;
      this.extra = extra;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39079, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, sendTask, name, Long.valueOf(startTime), packetInfo, code, Integer.valueOf(status), extra);
      }
   }

   @Override
   public final void doWork() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39079, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this);
         return;
      }
      try {
         System.nanoTime();
         // Only one callback is called per packet; when both are set, the push callback is never
         // called.
         if (this.packetInfo.giftCallback != null) {
            this.packetInfo.giftCallback.onResult(this.packetInfo.serviceId, this.packetInfo.uin, this.packetInfo.seqNo, this.code, this.status, this.extra, this.packetInfo.rawBody);
         } else if (this.packetInfo.pushCallback != null) {
            if (this.packetInfo.pushCallback instanceof BaseEventCallback) {
               ((BaseEventCallback) this.packetInfo.pushCallback).onResult(this.packetInfo.seqNo, this.code, this.status, this.extra, this.packetInfo.rawBody);
            } else {
               this.packetInfo.pushCallback.onResult(this.code, this.status, this.extra, this.packetInfo.responseBody);
            }
         }

         System.nanoTime();
      } catch (Throwable e) {
      }
   }
}
