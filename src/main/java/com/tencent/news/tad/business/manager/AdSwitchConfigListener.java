/*
 * Router-exposed callback that receives an AdSwitchConfig each time onSwitchConfigUpdated is
 * invoked.
 */
package com.tencent.news.tad.business.manager;

import com.tencent.news.model.pojo.AdSwitchConfig;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdSwitchConfigListener {

    void onSwitchConfigUpdated(AdSwitchConfig adSwitchConfig);
}
