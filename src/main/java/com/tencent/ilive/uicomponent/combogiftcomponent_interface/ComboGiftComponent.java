package com.tencent.ilive.uicomponent.combogiftcomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.GiftOverData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.NeedShowLuxuryAnimationListener;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnPresentOverGiftListener;

/**
 * The combo gift banner component as the room modules see it.
 */
public interface ComboGiftComponent extends UIOuter {

    void init(ComboGIftAdapter adapter);

    void displayComboGift(ComboGiftData comboGiftData);

    void handleOverGift(GiftOverData giftOverData);

    void hideGiftComponent();

    void setNeedShowLuxuryAnimationListener(NeedShowLuxuryAnimationListener listener);

    void removeNeedShowLuxuryAnimationListener(NeedShowLuxuryAnimationListener listener);

    void setOnPresentOverGiftListener(OnPresentOverGiftListener listener);

    void removeOnPresentOverGiftListener(OnPresentOverGiftListener listener);
}
