package com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize;

import androidx.annotation.ColorInt;

/**
 * Colours a host can set for the combo gift banner. 0 keeps the layout's colour.
 */
public interface ComboGiftResProvider {

    @ColorInt
    int getSenderNameColor();

    @ColorInt
    int getGiftNameColor();
}
