/*
 * Removes every WebView cookie when run on the bridge's behalf. On API level 9 and above it
 * creates the CookieSyncManager, removes all cookies through CookieManager and then syncs. Success
 * sends no callback; only a thrown error is reported back to the JS side. A registered patch
 * redirector replaces the whole run.
 */
package talvarix.internal;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Clears all WebView cookies.
 */
public final class CookieClearTask implements Runnable {

    public final JsApiBridge bridge;
    public final String actionName;
    public final String sessionId;
    public final int callbackId;

    public CookieClearTask(JsApiBridge bridge, String actionName, String sessionId, int callbackId) {
        this.bridge = bridge;
        this.actionName = actionName;
        this.sessionId = sessionId;
        this.callbackId = callbackId;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38773, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, bridge, actionName, sessionId, Integer.valueOf(callbackId));
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38773, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            if (PhoneInfoUtil.getBuildVersion() >= Build.VERSION_CODES.GINGERBREAD) {
                // The sync manager is created with the bridge's context before use, so the later
                // getInstance().sync() call has an instance to return.
                CookieSyncManager.createInstance(JsApiBridge.getContext(bridge));
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Throwable e) {
            JsApiBridge.forwardError(bridge, sessionId, callbackId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }
}
