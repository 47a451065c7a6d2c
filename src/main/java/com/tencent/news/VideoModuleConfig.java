/*
 * Binds the WuWei key "wuwei_ww_app_video_module_config" to the inherited key-value map config and
 * adds no fields of its own.
 */
package com.tencent.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

/**
 * WuWei 平台中视频模块的配置
 */
@WuWeiKey("wuwei_ww_app_video_module_config")
public class VideoModuleConfig extends WuWeiPlatformKVMapConfig {public VideoModuleConfig(){IPatchRedirector $pr=PatchRedirectCenter.getRedirector((int) 16175,(short) 1);if( $pr != null){$pr.redirect((short) 1, this);}else{}}


  /**
   * A fixed value keeps serialized forms compatible when class members change.
   */
  private static final long serialVersionUID = 4295234464063430083L;
}
