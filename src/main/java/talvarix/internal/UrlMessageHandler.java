/*
 * Loads URLs into its owning WebViewBase on the looper it was built with; WebViewBase posts target
 * URLs here on the main looper. Calls defer to a PatchRedirectCenter redirector under class id
 * 38794 when one exists.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class UrlMessageHandler extends Handler {
    private final WebViewBase owner;

    public UrlMessageHandler(WebViewBase obj, Looper looper) {
        super(looper);
        owner = obj;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38794, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, obj, looper);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38794, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        // Every message is treated as a load request whatever its what code. A non-String obj
        // fails the cast and is only printed.
        try {
            String url = (String) message.obj;
            owner.loadUrl(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
