/*
 * Core rich media ad view contract, plus access to the ad's ticker info.
 */
package com.tencent.ads.plugin;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ams.adcore.plugin.AdCoreRichMediaAdView;

public interface RichMediaAdView extends AdCoreRichMediaAdView {
    AdTickerInfo getTickerInfo();
}
