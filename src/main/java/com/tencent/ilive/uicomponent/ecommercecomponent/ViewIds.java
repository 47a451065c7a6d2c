/*
 * Holds view id constants used by findViewById: the first is looked up in the inflated entry view
 * and the rest in the inflated goods bubble. Each value is set once in the static block.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent;

public final class ViewIds {
    public static final int entryNumberId;
    public static final int imageContainerId;
    public static final int goodsNameId;
    public static final int goodsImageId;
    public static final int originalPriceId;
    public static final int priceId;
    public static final int tipLayoutId;
    public static final int tipCountId;
    public static final int tipTextId;

    static {
        entryNumberId = 2131303934;
        imageContainerId = 2131304312;
        goodsNameId = 2131304431;
        goodsImageId = 2131304432;
        originalPriceId = 2131304433;
        priceId = 2131304434;
        tipLayoutId = 2131304449;
        tipCountId = 2131304450;
        tipTextId = 2131305147;
    }
}
