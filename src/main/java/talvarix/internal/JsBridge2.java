/*
 * Callbacks a WebView host implements for page messages and URL interception.
 */
package talvarix.internal;

import android.webkit.WebView;

public interface JsBridge2 {
  void onMessage(String hostname, String message);
  boolean shouldInterceptUrl(WebView view, String url);
}
