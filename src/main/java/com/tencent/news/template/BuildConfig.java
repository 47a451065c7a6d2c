package com.tencent.news.template;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.news.template";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lite_";

  public BuildConfig() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21251, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
