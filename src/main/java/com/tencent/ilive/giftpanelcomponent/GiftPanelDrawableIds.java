/*
 * Holds four drawable resource ids for the gift panel as blank finals, which the static
 * initializer assigns exactly once when the class is initialized.
 */
package com.tencent.ilive.giftpanelcomponent;

public final class GiftPanelDrawableIds {

    public static final int giftPanelDrawableId1;
    public static final int giftPanelDrawableId2;
    public static final int giftPanelDrawableId3;
    public static final int giftPanelDrawableId4;

    static {
        giftPanelDrawableId1 = 2131232913;
        giftPanelDrawableId2 = 2131232921;
        giftPanelDrawableId3 = 2131232944;
        giftPanelDrawableId4 = 2131232956;
    }
}
