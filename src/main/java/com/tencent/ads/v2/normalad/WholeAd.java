package com.tencent.ads.v2.normalad;

/**
 * Full-screen ad; it adds nothing beyond NormalAd.
 */
public interface WholeAd extends NormalAd {
    
}
