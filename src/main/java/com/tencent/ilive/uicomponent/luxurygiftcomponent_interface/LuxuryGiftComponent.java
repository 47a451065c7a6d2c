package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftData;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnPresentLuxuryGiftOverListener;

/**
 * The luxury gift animation over the room.
 */
public interface LuxuryGiftComponent extends UIOuter {

    void init(LuxuryGiftAdapter adapter);

    void setOnPresentLuxuryOverListener(OnPresentLuxuryGiftOverListener listener);

    void displayLuxuryGift(LuxuryGiftData data);

    void cancelAnimation();

    void hideLuxuryAnimationView();
}
