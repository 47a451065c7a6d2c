/*
 * Declares a key-value map config bound to the WuWei key in @WuWeiKey, flagged for batch loading
 * and marked with @SaveConfig. All map parsing and lookup comes from WuWeiPlatformKVMapConfig. The
 * constructor adds only an optional redirector call under id 25694.
 */
package com.tencent.news.config.wuwei;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@WuWeiKey(batchLoad = true, value = "wuwei_ww_content_click_interface_2_beacon_mapping")
@SaveConfig
public class BeaconMappingConfig extends WuWeiPlatformKVMapConfig {
    private static final long serialVersionUID = -4536382033227054050L;

    public BeaconMappingConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25694, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
