package com.tencent.ads.v2.videoad;

/**
 * 前贴片广告.
 */
public interface PrerollAd extends VideoAd {

}
