package com.tencent.news.vip;

/**
 * Layouts of the paid-rights views.
 */
public final class VipLayoutIds {

    // pay/PayViewHolder: one row of the product list (ui/view/ChooseItemAdapter's row layout).
    public static final int productItem = R.layout.vip_product_item;
}
