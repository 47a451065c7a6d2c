/*
 * Holds two dimension resource ids for the gift panel, each assigned once in the static block.
 */
package com.tencent.ilive.giftpanelcomponent;

public final class GiftPanelDimenIds {

    public static final int giftPanelDimenId1;
    public static final int giftPanelDimenId2;

    static {
        giftPanelDimenId1 = 2131821383;
        giftPanelDimenId2 = 2131821582;
    }
}
