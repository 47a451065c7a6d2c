/*
 * Holds the layout resource id for a combo-gift row item.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftLayouts {
    public static final int layoutId = R.layout.layout_cgr_item;
}
