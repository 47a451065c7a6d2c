package com.tencent.news.vip;

/**
 * Module item types of the VIP cell that a detail page adds below a paid article
 * (ui/view/NewsDetailExtraView); each is the layout of the cell's holder.
 */
public final class VipModuleItemType {

    // An article of a paid column the reader has not bought (NewsDetailUnpaidColumnListItem).
    public static final int columnVipStyle = VipLayoutIds.unpaidColumn;

    // A CP VIP article the reader can read, or the CP's own article: the CP's previous/next
    // articles and member article count (NewsDetailArticleCpVipCell).
    public static final int cpVipDefaultStyle = VipLayoutIds.articleCpVipCell;

    // A CP VIP article the reader has no access to: the pay entry (VipPayItemHolder).
    public static final int cpVipBuyStyle = VipLayoutIds.vipPay;
}
