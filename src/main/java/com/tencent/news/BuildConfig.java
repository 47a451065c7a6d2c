package com.tencent.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BuildConfig {public BuildConfig(){IPatchRedirector $pr=PatchRedirectCenter.getRedirector((int) 14367,(short) 1);if( $pr != null){$pr.redirect((short) 1, this);}else{}}

/** Is this a debug build? */
  public static final boolean DEBUG = false;

  /** Is unit test? */
  public static final boolean UNIT_TEST = false;

  /**
   * Is automation test?.
   */
  public static final boolean AUTO_TEST = false;

  /**
   * Is automation performance test?.
   */
  public static final boolean AUTO_PERF_TEST = false;

  /**
   * Get package name of the built artifact (aar).
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.news";

  /**
   * 打包的渠道
   */
  public static final String FLAVOR = "lite_";

  public static final int VERSION_CODE = 7566;

  public static final String VERSION_NAME = "7.5.66";

  public static final String BUILD_TYPE = "release";

  public static final String BUILD_NO = "16857";

  public static final long BUILD_TIMESTAMP = 1791944815845l;

  public static final boolean PATCH_VERSION = false;

  public static final String AUDIO_LIB_VERSION = "1.0.49.newslite";

  public static final boolean QN_PERFORMANCE = false;

  public static final boolean QN_TRACE = false;

  /**
   * 灰度版本类型
   */
  public static final boolean GREY_RELEASE_VERSION = false;

  public static final boolean LEAKCANARY_ENABLE = false;

  public static final boolean LOCAL_DEBUG_BUILD = false;

  /**
   * 是否是rdm版本
   */
  public static final boolean IS_RDM = false;

  public static final boolean LOG_REPLAY = false;
}
