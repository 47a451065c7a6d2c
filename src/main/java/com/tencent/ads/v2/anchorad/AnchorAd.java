package com.tencent.ads.v2.anchorad;

import com.tencent.ads.v2.PlayerAd;

/**
 * 锚点广告
 */
public interface AnchorAd extends PlayerAd {
}
