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
    // list-framework: the detail's free-content row (NewsListItemFreeContentViewHolder)
    public static final int freeContent = R.layout.news_detail_free_content_item;
    // list-framework: NewsDetailCpVipCellV2's row
    public static final int cpVipCellV2 = VipResIdsC.news_detail_cp_vip_cell_v2;
}
