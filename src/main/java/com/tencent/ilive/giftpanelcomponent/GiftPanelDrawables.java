package com.tencent.ilive.giftpanelcomponent;

/**
 * Drawables of the gift panel's widgets. giftIcon is a bitmap: RoundColorProgressView casts it to
 * BitmapDrawable and uses it as its mask.
 */
public final class GiftPanelDrawables {
    public static final int giftIcon = R.drawable.gift_panel_gift_icon;
}
