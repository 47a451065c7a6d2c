package com.tencent.ads.v2.normalad.barrage;

/**
 * Receives each barrage view once it is built.
 */
public interface AdBarrageListener {
    void onAdBarrageReceive(AdBarrageView adView);
}
