/*
 * Hands one string to the current host of the relay's bridge when it runs on the bridge's main
 * handler, where MessageRelay posts it. A registered patch redirector replaces the delivery.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Delivers a message to the bridge host; runs on the bridge's main handler.
 */
public final class PostedMessageTask implements Runnable {

    public final MessageRelay relay;
    public final String message;

    public PostedMessageTask(MessageRelay relay, String text) {
        this.relay = relay;
        this.message = text;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38763, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, relay, text);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38763, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The host is looked up at run time, not when the task was created.
        JsApiBridge
                .getHost(relay.bridge)
                .onString(message);
    }
}
