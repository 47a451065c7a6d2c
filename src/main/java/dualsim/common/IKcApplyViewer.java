package dualsim.common;

import android.webkit.WebView;

/**
 * A web view that shows the king card apply page.
 */
public interface IKcApplyViewer {
    String getTargetUrl();

    WebView getWebView();
}
