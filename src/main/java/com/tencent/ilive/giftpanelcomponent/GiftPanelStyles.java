package com.tencent.ilive.giftpanelcomponent;

/**
 * Styles of the gift panel's dialogs.
 */
public final class GiftPanelStyles {
    public static final int dialogAnimation = R.style.livegiftpanelcomponent_GiftDialogAnimation;
}
