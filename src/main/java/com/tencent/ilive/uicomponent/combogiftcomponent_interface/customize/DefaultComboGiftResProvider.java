package com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * The combo gift banner's colours when a host sets none of its own: white sender and gift names.
 * Hosts override the colours they want to change.
 */
public class DefaultComboGiftResProvider implements ComboGiftResProvider {

    @Override
    @ColorInt
    public int getSenderNameColor() {
        return Color.WHITE;
    }

    @Override
    @ColorInt
    public int getGiftNameColor() {
        return Color.WHITE;
    }
}
