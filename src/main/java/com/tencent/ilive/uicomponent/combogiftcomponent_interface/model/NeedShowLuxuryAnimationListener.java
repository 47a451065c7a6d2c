package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

/**
 * Told when a combo reaches a count that plays a luxury effect.
 */
public interface NeedShowLuxuryAnimationListener {
    void needShowLuxuryAnimationListener(ComboGiftData comboGiftData);
}
