/*
 * Declares a batch-loaded key-value map config for the novel common WuWei key, marked with
 * @SaveConfig. It also lists two map keys in @InitStageMapKeys for the config framework to act on.
 * All map behaviour is inherited from WuWeiPlatformKVMapConfig, and the constructor only makes an
 * optional redirector call under id 25695.
 */
package com.tencent.news.config.wuwei;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig;
import com.tencent.news.utils.config.annotation.InitStageMapKeys;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@WuWeiKey(batchLoad = true, value = "wuwei_ww_app_novel_common_config")
@InitStageMapKeys({"channelGuideLastReadStart", "channelGuideLastReadEnd"})
@SaveConfig
public class NovelCommonConfig extends WuWeiPlatformKVMapConfig {
    private static final long serialVersionUID = 3458943057502263688L;

    public NovelCommonConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25695, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
