package com.tencent.news.videoupload;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BuildConfig {

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "lite_";
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.news.videoupload";

  public static final boolean DEBUG = false;

  public BuildConfig() {
    // Hot-patch hook: a registered patch may take over this constructor.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32260, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
