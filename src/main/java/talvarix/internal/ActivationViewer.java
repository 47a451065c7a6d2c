/*
 * Supplies the web view used for activation, whose load target comes from
 * KingCardUrlHelper.buildCurrentUrl(true); loading then follows WebViewBase's startLoad path.
 * Every method first asks PatchRedirectCenter for a redirector under class id 38790, and when one
 * exists the call is handed to it and the local body is skipped.
 */
package talvarix.internal;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKcActivationViewer;

public final class ActivationViewer extends WebViewBase implements IKcActivationViewer {

    public ActivationViewer(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public final String getTargetUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38790, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Any Throwable from building the URL is logged and becomes null, and a null URL makes
        // WebViewBase post nothing to load.
        try {
            return KingCardUrlHelper.buildCurrentUrl(true);
        } catch (Throwable tr) {
            Log.e("ActivationViewer", "getTargetUrl failed", tr);
        }
        return null;
    }

    @Override
    public final WebView getWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38790, (short) 3);
        if (redirector != null) {
            return (WebView) redirector.redirect((short) 3, this);
        }
        return this;
    }
}
