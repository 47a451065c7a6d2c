package dualsim.common;

import android.webkit.WebView;

/**
 * A web view that shows the king card activation page.
 */
public interface IKcActivationViewer {
    String getTargetUrl();

    WebView getWebView();
}
