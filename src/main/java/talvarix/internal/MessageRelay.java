/*
 * Receives result strings from the JS bridge and passes each one on to the bridge host on the
 * bridge's main handler. Strings are dropped when the bridge has no host or the string is empty.
 * Otherwise each string is wrapped in a PostedMessageTask, which reaches the host through this
 * relay's bridge field.
 */
package talvarix.internal;

import android.os.Handler;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Relays received messages to the bridge host through the bridge's main handler.
 */
public final class MessageRelay implements JsBridge.ResultCallback {

    public final JsApiBridge bridge;

    public MessageRelay(JsApiBridge host) {
        this.bridge = host;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38764, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, host);
        }
    }

    @Override
    public void onResult(String encoded) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38764, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, encoded);
            return;
        }
        // The host is checked when the string arrives, and PostedMessageTask reads it again when
        // it runs.
        if (JsApiBridge.getHost(bridge) != null && !TextUtils.isEmpty(encoded)) {
            Handler mainHandler = JsApiBridge.getMainHandler(bridge);
            // Posting moves the host call off the caller's thread and onto the thread behind the
            // main handler, in the order the strings arrive.
            Runnable job = new PostedMessageTask(this, encoded);
            mainHandler.post(job);
        }
    }
}
