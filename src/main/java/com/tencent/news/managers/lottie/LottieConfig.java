/*
 * Supplies the Lottie extension with a new LottieHttpFetcher for network loads and skins each
 * animation view through SkinHelper.
 */
package com.tencent.news.managers.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.e;
import com.tencent.news.skin.SkinHelper;

public class LottieConfig implements e.b {
    @Override
    public com.airbnb.lottie.ext.network.NetworkProcessor obtainHttpInterface() {
        return new LottieHttpFetcher();
    }

    @Override
    public void applySkin(LottieAnimationView lottieAnimationView) {
        SkinHelper.applyLottieSkin(lottieAnimationView);
    }
}
