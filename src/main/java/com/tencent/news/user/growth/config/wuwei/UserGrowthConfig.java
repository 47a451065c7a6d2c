/*
 * Declares a key-value config class for the key given in @WuWeiKey, with batchLoad set and
 * @SaveConfig applied. Its behaviour is inherited from WuWeiPlatformKVMapConfig, because the class
 * adds only a constructor.
 */
package com.tencent.news.user.growth.config.wuwei;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_user_growth_config", batchLoad = true)
public class UserGrowthConfig extends WuWeiPlatformKVMapConfig {
    private static final long serialVersionUID = 8940822756589025897L;

    /**
     * The superclass constructor has already run when the redirector check happens.
     */
    public UserGrowthConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34291, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
