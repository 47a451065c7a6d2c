/*
 * Common base for the ad interfaces here; extends PlayerAd and adds nothing.
 */
package com.tencent.ads.v2.normalad;

import com.tencent.ads.v2.PlayerAd;

public interface NormalAd extends PlayerAd {

}
