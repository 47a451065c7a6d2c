/*
 * Lifecycle and state hooks that every page component implements. The error overlay, progress bar
 * and title bar each react differently to the same calls.
 */
package com.tencent.okweb.framework.component;

import com.tencent.okweb.framework.core.client.BaseWebClient;

public interface PageComponent {
  void hide();

  void hideOverlay(boolean z);

  void onDestroy();

  void onResume();

  void onUrlChanged(String str);

  void setClient(BaseWebClient baseWebClient);

  void showError(String str, String str2, boolean z);

  void showMessage(String str);
}
