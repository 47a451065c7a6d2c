/*
 * Holds three layout resource ids for the gift panel, each assigned once by the static block at
 * class initialization.
 */
package com.tencent.ilive.giftpanelcomponent;

public final class GiftPanelLayoutIds {

    public static final int giftPanelLayoutId1;
    public static final int giftPanelLayoutId2;
    public static final int giftPanelLayoutId3;

    static {
        giftPanelLayoutId1 = 2130906077;
        giftPanelLayoutId2 = 2130906271;
        giftPanelLayoutId3 = 2130906625;
    }
}
