package com.tencent.ilive.giftpanelcomponent;

/**
 * Layouts of the gift panel's dialogs.
 */
public final class GiftPanelLayouts {
    public static final int backpackDetailDialog = R.layout.gift_backpack_detail_dialog;
}
