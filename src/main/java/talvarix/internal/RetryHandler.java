/*
 * Main-looper Handler that delivers bundles queued by BundleDispatcher and retries failed
 * deliveries. A what=1 message carries the bundle in obj and the attempts already made in arg2; a
 * zero result from ServiceBridge.sendRequest ends the chain, otherwise the bundle is requeued 300
 * ms later with the count raised by one.
 */
package talvarix.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 发送请求失败时延迟重发
 */
public final class RetryHandler extends Handler
{
    /**
     * Used to reach the dispatcher's handler for requeueing, which BundleDispatcher's constructor
     * sets to this handler.
     */
    public final BundleDispatcher dispatcher;

    public RetryHandler(BundleDispatcher bundleDispatcher, Looper looper) {
        super(looper);
        this.dispatcher = bundleDispatcher;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38930, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, bundleDispatcher, looper);
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38930, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
        } else if (message.what == 1) {
            // Trace: the first attempt arrives with arg2 0, so i is 1; a message with arg2 7 gives
            // i 8 and stops, so at most eight attempts are made, seven of them after a delay.
            int i = message.arg2 + 1;
            Bundle bundle = (Bundle) message.obj;
            int sendRequest = ServiceLocator2.get(ServiceBridge.class).sendRequest(1, 2, bundle, new Bundle());
            //成功
            if (sendRequest == 0) {
                return;
            }
            //失败,但是发送次数已经大于7次了
            if (i > 7) {
                return;
            }
            //失败,发送次数未超过7次,300ms 后重发
            Message obtainMessage = BundleDispatcher.getHandler(this.dispatcher).obtainMessage(1, 0, i, bundle);
            BundleDispatcher.getHandler(this.dispatcher).sendMessageDelayed(obtainMessage, 300L);
        }
    }
}
