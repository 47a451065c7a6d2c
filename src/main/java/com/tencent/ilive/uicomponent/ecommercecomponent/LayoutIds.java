/*
 * Holds the layout resource ids that the entry and goods-bubble ViewStubs inflate.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent;

public final class LayoutIds {

    public static final int entryLayoutId;
    public static final int bubbleLayoutId;

    static {
        entryLayoutId = 2131495540;
        bubbleLayoutId = 2131495783;
    }
}
