/*
 * Ad type that hands AdBarrageView items to a listener and takes start, pause, resume and stop
 * calls.
 */
package com.tencent.ads.v2.normalad;

import com.tencent.ads.v2.normalad.barrage.AdBarrageListener;

public interface BarrageAd extends NormalAd {

    void setAdBarrageListener(AdBarrageListener listener);

    void start();

    void pause();

    void resume();

    void stop();
}
