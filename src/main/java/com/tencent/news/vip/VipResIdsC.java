package com.tencent.news.vip;

/**
 * Compile-time constants inlined by callers, so a changed value reaches them only after they are
 * recompiled. Values interleave two runs and are not sorted by suffix.
 */
public final class VipResIdsC {

    /**
     * No value repeats within this class, so each one can stand as a distinct switch case.
     */
    public static final int vipResIdC_1 = 2131495527;
    public static final int vipResIdC_2 = 2131496191;
    public static final int vipResIdC_3 = 2131495528;
    public static final int vipResIdC_4 = 2131496311;
    public static final int vipResIdC_5 = 2131495552;
    public static final int vipResIdC_6 = 2131496192;
    public static final int vipResIdC_7 = 2131495556;
    public static final int vipResIdC_8 = 2131496423;
    public static final int vipResIdC_9 = 2131495557;
    public static final int vipResIdC_10 = 2131496322;
    public static final int vipResIdC_11 = 2131495567;
    public static final int vipResIdC_12 = 2131496538;
    public static final int vipResIdC_13 = 2131495570;
    /**
     * This value breaks the alternating pattern of the earlier entries; the suffix gives no
     * ordering.
     */
    public static final int vipResIdC_14 = 2131495778;
    public static final int vipResIdC_15 = 2131496539;
    public static final int vipResIdC_16 = 2131495791;
    public static final int vipResIdC_17 = 2131495890;
    public static final int vipResIdC_18 = 2131495892;
    public static final int vipResIdC_19 = 2131496040;
    public static final int vipResIdC_20 = 2131496049;
    public static final int vipResIdC_21 = 2131496117;
    public static final int vipResIdC_22 = 2131496139;
    public static final int vipResIdC_23 = 2131496424;
    public static final int vipResIdC_24 = 2131496180;
    public static final int vipResIdC_25 = 2131496188;
    public static final int vipResIdC_26 = 2131496189;
    public static final int vipResIdC_27 = 2131496190;

    // ui-view: the plain rights reminder card (ui/view/RightsReminderBaseView) and its grid item.
    public static final int rightsReminderLayout = R.layout.rights_reminder_layout;
    public static final int rightsReminderItemResId = R.layout.rights_reminder_item;
    // ui-view: ui/view/RightsReminderPortraitHorizontalView's landscape card and its grid item.
    public static final int portraitHorizontalLayout = R.layout.rights_reminder_portrait_horizontal_layout;
    public static final int portraitHorizontalItemResId = R.layout.rights_reminder_portrait_horizontal_item;

    // biz-user-share: kkvideo/videotab/VideoCareRightsReminderHorizontalView's full-screen layout.
    public static final int video_care_rights_reminder_horizontal_layout = R.layout.video_care_rights_reminder_horizontal_layout;

    // ui-view: the paid-column rights view (ui/view/CpVipViewV2).
    public static final int cp_vip_view_v2 = R.layout.cp_vip_view_v2;

    // ui/listitem/type/NewsDetailArticleCpVipCell's and VipPayItemHolder's layouts.
    public static final int cpVipCellLayout = R.layout.news_detail_article_cp_vip_cell;
    public static final int vipPayItemLayout = R.layout.vip_pay_item;
    public static final int cpVipMemberExpireTipLayout = R.layout.cp_vip_member_expire_tip;
    // list-framework: the detail's pay panel row (ArticleItemModel reports it as its own element) and
    // NewsDetailCpVipCellV2's row, whose root is the CpVipViewV2
    public static final int payPanelViewType = vipPayItemLayout;
    public static final int news_detail_cp_vip_cell_v2 = R.layout.news_detail_cp_vip_cell_v2;
    // list-framework: NewsDetailColumnUnpaidView's content (the column card and its pay entrance)
    public static final int layout_news_detail_column_unpaid = R.layout.layout_news_detail_column_unpaid;
    /** ui/view/CpVipView: the creator membership card. */
    public static final int cpVipLayout = R.layout.cp_vip_layout;
    /** column/helper/FullScreenLoadingDialog: the full-screen loading layer. */
    public static final int fullScreenLoadingLayout = R.layout.full_screen_loading_layout;
    /** column/ui/ColumnPayCoinsChooseView's content and ColumnCoinAdapter's item. */
    public static final int coinsChooseLayout = com.tencent.news.R.layout.column_pay_coins_choose;
    public static final int coinItemLayout = com.tencent.news.R.layout.column_coin_item;
}
