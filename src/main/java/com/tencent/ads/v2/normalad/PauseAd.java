package com.tencent.ads.v2.normalad;

import android.graphics.Bitmap;

public interface PauseAd extends NormalAd {

    /**
     * Supplies a frame of the player to the pause ad.
     */
    void setPlayerCapture(Bitmap playerCapture);
    
}
