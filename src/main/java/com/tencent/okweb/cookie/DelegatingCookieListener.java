/*
 * Forwards each cookie change to a replaceable delegate, and does nothing while the delegate is
 * null.
 */
package com.tencent.okweb.cookie;

import androidx.annotation.NonNull;

public class DelegatingCookieListener implements CookieListener {
  public CookieListener delegate;

  public DelegatingCookieListener(@NonNull CookieListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onCookieChanged(String domain) {
    // Reads the public field once, so the null check and the call use the same reference.
    CookieListener delegate = this.delegate;
    if (delegate != null) {
      delegate.onCookieChanged(domain);
    }
  }
}
