package com.tencent.news.vip;

/**
 * Layouts of the paid-rights views.
 */
public final class VipLayoutIds {

    // pay/PayViewHolder: one row of the product list (ui/view/ChooseItemAdapter's row layout).
    public static final int productItem = R.layout.vip_product_item;

    // The VIP cells a detail page adds below the article (their view types are these layouts;
    // framework/list/NewsDetailListItemRegister creates their holders by them).
    public static final int articleCpVipCell = VipResIdsC.cpVipCellLayout;
    public static final int vipPay = VipResIdsC.vipPayItemLayout;
    // ui/listitem/type/NewsDetailUnpaidColumnListItem's layout.
    public static final int unpaidColumn = VipResIdsC.vipResIdC_23;
}
