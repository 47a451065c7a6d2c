/*
 * Supplies the web view whose load target is SdkEnv.getKcUrl(), and relies on WebViewBase for
 * threading and loading. Each method hands its call to a PatchRedirectCenter redirector under
 * class id 38793 when one is registered.
 */
package talvarix.internal;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKcApplyViewer;

public final class ApplyViewer extends WebViewBase implements IKcApplyViewer {
    public ApplyViewer(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38793, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public final String getTargetUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38793, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Any Throwable is dropped silently and yields null, so startLoad then loads nothing.
        try {
            String url = SdkEnv.getKcUrl();
            return url;
        } catch (Throwable tr) {
        }
        return null;
    }

    @Override
    public final WebView getWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38793, (short) 3);
        if (redirector != null) {
            return (WebView) redirector.redirect((short) 3, this);
        }
        // The view returns itself as the WebView the interface exposes.
        return this;
    }
}
