/*
 * Gathers fixed integer values and named view entries under one class as public static final int
 * fields, so callers refer to them by field name. The first block holds ninety numbered literals.
 * Each later field copies its value from the field named on its right, and those fields are
 * grouped by use. No method reads or changes these fields, and the class holds no other state.
 */
package com.tencent.news.vip;

public final class VipResIdsB {

    /**
     * Each literal is a constant expression, so Java copies it into the classes that read it. A
     * changed value here takes effect only after those classes are recompiled, and each of these
     * fields can serve as a switch case label.
     */
    public static final int vipResIdB_1 = 2131303313;
    public static final int vipResIdB_2 = 2131303896;
    public static final int vipResIdB_3 = 2131305046;
    public static final int vipResIdB_4 = 2131305204;
    public static final int vipResIdB_5 = 2131305226;
    public static final int vipResIdB_6 = 2131305227;
    public static final int vipResIdB_7 = 2131305228;
    public static final int vipResIdB_8 = 2131305229;
    public static final int vipResIdB_9 = 2131305292;
    public static final int vipResIdB_10 = 2131305304;
    public static final int vipResIdB_11 = 2131305424;
    public static final int vipResIdB_12 = 2131305426;
    public static final int vipResIdB_13 = 2131305427;
    public static final int vipResIdB_14 = 2131305428;
    public static final int vipResIdB_15 = 2131305429;
    public static final int vipResIdB_16 = 2131305431;
    public static final int vipResIdB_17 = 2131305438;
    public static final int vipResIdB_18 = 2131305439;
    public static final int vipResIdB_19 = 2131305440;
    public static final int vipResIdB_20 = 2131305441;
    public static final int vipResIdB_21 = 2131305442;
    public static final int vipResIdB_22 = 2131305443;
    public static final int vipResIdB_23 = 2131305444;
    /**
     * The numeric suffix follows declaration order, not value order: vipResIdB_23 is 2131305444,
     * vipResIdB_24 drops to 2131303314 and vipResIdB_25 is back at 2131305445. Code must not
     * assume the fields rise with their suffix.
     */
    public static final int vipResIdB_24 = 2131303314;
    public static final int vipResIdB_25 = 2131305445;
    public static final int vipResIdB_26 = 2131303899;
    public static final int vipResIdB_27 = 2131305446;
    public static final int vipResIdB_28 = 2131305480;
    public static final int vipResIdB_29 = 2131305482;
    public static final int vipResIdB_30 = 2131305483;
    public static final int vipResIdB_31 = 2131305485;
    public static final int vipResIdB_32 = 2131305486;
    public static final int vipResIdB_33 = 2131305487;
    public static final int vipResIdB_34 = 2131305804;
    public static final int vipResIdB_35 = 2131305807;
    public static final int vipResIdB_36 = 2131305822;
    public static final int vipResIdB_37 = 2131305823;
    public static final int vipResIdB_38 = 2131305836;
    public static final int vipResIdB_39 = 2131305841;
    public static final int vipResIdB_40 = 2131305842;
    public static final int vipResIdB_41 = 2131305843;
    public static final int vipResIdB_42 = 2131305845;
    public static final int vipResIdB_43 = 2131305855;
    public static final int vipResIdB_44 = 2131305857;
    public static final int vipResIdB_45 = 2131305858;
    public static final int vipResIdB_46 = 2131305859;
    public static final int vipResIdB_47 = 2131303555;
    public static final int vipResIdB_48 = 2131305860;
    public static final int vipResIdB_49 = 2131305862;
    public static final int vipResIdB_50 = 2131303897;
    public static final int vipResIdB_51 = 2131305863;
    public static final int vipResIdB_52 = 2131305864;
    /**
     * Values are not grouped by size either: vipResIdB_53, 2131301372, sits below vipResIdB_1,
     * 2131303313, though it is declared fifty-two fields later.
     */
    public static final int vipResIdB_53 = 2131301372;
    public static final int vipResIdB_54 = 2131306219;
    public static final int vipResIdB_55 = 2131306220;
    public static final int vipResIdB_56 = 2131306393;
    public static final int vipResIdB_57 = 2131306505;
    public static final int vipResIdB_58 = 2131306507;
    public static final int vipResIdB_59 = 2131306508;
    public static final int vipResIdB_60 = 2131303556;
    public static final int vipResIdB_61 = 2131303991;
    public static final int vipResIdB_62 = 2131303557;
    public static final int vipResIdB_63 = 2131303990;
    public static final int vipResIdB_64 = 2131303558;
    public static final int vipResIdB_65 = 2131304012;
    public static final int vipResIdB_66 = 2131303559;
    public static final int vipResIdB_67 = 2131304015;
    public static final int vipResIdB_68 = 2131303560;
    public static final int vipResIdB_69 = 2131304013;
    public static final int vipResIdB_70 = 2131303565;
    public static final int vipResIdB_71 = 2131304091;
    public static final int vipResIdB_72 = 2131303567;
    public static final int vipResIdB_73 = 2131304016;
    public static final int vipResIdB_74 = 2131303850;
    public static final int vipResIdB_75 = 2131304369;
    public static final int vipResIdB_76 = 2131303851;
    public static final int vipResIdB_77 = 2131304092;
    public static final int vipResIdB_78 = 2131303859;
    public static final int vipResIdB_79 = 2131304370;
    public static final int vipResIdB_80 = 2131303860;
    public static final int vipResIdB_81 = 2131304670;
    public static final int vipResIdB_82 = 2131303866;
    public static final int vipResIdB_83 = 2131304007;
    public static final int vipResIdB_84 = 2131303883;
    public static final int vipResIdB_85 = 2131303885;
    public static final int vipResIdB_86 = 2131303894;
    public static final int vipResIdB_87 = 2131303895;
    public static final int vipResIdB_88 = 2131304718;
    public static final int vipResIdB_89 = 2131304430;
    /**
     * Every literal stays below Integer.MAX_VALUE, 2147483647, so each is a legal positive int.
     * For example, vipResIdB_90, 2131304970, is about 16.2 million under that bound.
     */
    public static final int vipResIdB_90 = 2131304970;

    // ui-view: ChooseItemAdapter's item views (values/ui-view.xml)
    public static final int chooseItemRoot = R.id.chooseItemRoot;
    /**
     * From here on every field copies the field named on its right instead of holding a literal.
     * It is a compile-time constant only if that right-hand field is one. Otherwise it is set when
     * VipResIdsB is first initialized and can't be used as a switch case label.
     */
    public static final int chooseItemName = R.id.chooseItemName;
    public static final int chooseItemPrice = R.id.chooseItemPrice;
    public static final int chooseItemTag = R.id.chooseItemTag;
    public static final int chooseItemPriceDesc = R.id.chooseItemPriceDesc;
    public static final int chooseItemCancelDesc = R.id.chooseItemCancelDesc;
    public static final int chooseItemCheck = R.id.chooseItemCheck;
    public static final int chooseItemOriginalPrice = R.id.chooseItemOriginalPrice;
    public static final int chooseItemDiscount = R.id.chooseItemDiscount;
    // ui-view: NewDetailReminderItemAdapter / CpVipGoodsReminderItemAdapter item views (values/ui-view.xml)
    public static final int reminderIcon = R.id.reminderIcon;
    /**
     * The reminder pair shares names with the entries it copies, so searching either name finds
     * both sides.
     */
    public static final int reminderDesc = R.id.reminderDesc;
    // biz-user-share: pay/RightsPayViewHolder's pay area, agreement box, pay button and bottom space,
    // pay/CpInfoViewHolder's author row and its rights reminder row (the rights reminder pay dialog).
    public static final int rightsPayContainer = R.id.rightsPayContainer;
    /**
     * This group keeps the exact right-hand names, including the singular "right" in
     * rightReminderSpaceBottomView.
     */
    public static final int rightsPayCheckBox = R.id.rightsPayCheckBox;
    public static final int rightsReminderPayContainer = R.id.rightsReminderPayContainer;
    public static final int rightReminderSpaceBottomView = R.id.rightReminderSpaceBottomView;
    public static final int cpInfoContainer = R.id.cpInfoContainer;
    public static final int cpRightsReminderInfoLayout = R.id.cpRightsReminderInfoLayout;

    // ui-view: the paid-column rights view (ui/view/CpVipViewV2) and its backgrounds and replay button.
    public static final int top_bg = R.id.top_bg;
    /**
     * These seven fields match their right-hand names one for one, in snake case rather than the
     * camel case of the groups around them.
     */
    public static final int top_line = R.id.top_line;
    public static final int middle_bg = R.id.middle_bg;
    public static final int bottom_bg = R.id.bottom_bg;
    public static final int bottom_line = R.id.bottom_line;
    public static final int retry_icon = R.id.retry_icon;
    public static final int retry_text = R.id.retry_text;

    // ui/listitem/type/NewsDetailArticleCpVipCell (layout news_detail_article_cp_vip_cell): the
    // previous/next article rows of the CP and its member article count.
    public static final int relatedArticlesLayout = R.id.vip_relate_articles_layout;
    /**
     * Many fields from here on differ from the entry they copy; for example, prevArticleLayout
     * reads vip_prev_article_layout, and relatedArticlesLayout reads vip_relate_articles_layout. A
     * search for the field name alone won't find the entry, so look up the right-hand name before
     * renaming either side.
     */
    public static final int prevArticleLayout = R.id.vip_prev_article_layout;
    public static final int prevArticleLabel = R.id.vip_prev_article_label;
    public static final int prevArticleTitle = R.id.vip_prev_article_title;
    public static final int prevArticleArrow = R.id.vip_prev_article_arrow;
    public static final int nextArticleLayout = R.id.vip_next_article_layout;
    public static final int nextArticleLabel = R.id.vip_next_article_label;
    public static final int nextArticleTitle = R.id.vip_next_article_title;
    public static final int nextArticleArrow = R.id.vip_next_article_arrow;
    public static final int cpContentsLayout = R.id.vip_cp_contents_layout;
    public static final int cpPortrait = R.id.vip_cp_portrait;
    public static final int cpArticleCount = R.id.vip_cp_article_count;

    // ui/listitem/type/VipPayItemHolder (layout vip_pay_item): the rights portrait and the pay entry.
    public static final int portraitContainer = R.id.vip_pay_portrait_container;
    /**
     * The names in this group diverge most: tipRootView copies cp_vip_member_expire_tip_root and
     * payPriceText copies vip_pay_price_text. The three bottom fields keep their entry words, only
     * in camel case.
     */
    public static final int rightsPortraitView = R.id.vip_rights_portrait_view;
    public static final int payPriceText = R.id.vip_pay_price_text;
    public static final int bottomCpTitle = R.id.bottom_cp_title;
    public static final int bottomCpSubtitle = R.id.bottom_cp_subtitle;
    public static final int bottomSubtitleLayout = R.id.bottom_subtitle_layout;
    public static final int tipRootView = R.id.cp_vip_member_expire_tip_root;
    /** ui/view/CpVipView: the renew button. */
    public static final int renewal = R.id.cp_vip_renewal;
    /** column/holder/CoinBalanceBarHolder and RightsPrivacyTipBarHolder's views (column_pay_dialog). */
    public static final int recharge_amount_row = R.id.column_recharge_amount_row;
    /**
     * This group keeps snake case but drops the column_ prefix, so balance_text here copies
     * column_balance_text.
     */
    public static final int recharge_amount_text = R.id.column_recharge_amount_text;
    public static final int balance_text = R.id.column_balance_text;
    public static final int balance_detail = R.id.column_balance_detail;
    public static final int privacy_tip_bar = R.id.column_privacy_tip_bar;
    public static final int privacy_check_box = R.id.column_privacy_check_box;
    public static final int privacy_agreement_text = R.id.column_privacy_agreement_text;
    public static final int confirm_button_text = R.id.column_confirm_button_text;
    /** column/ui/ColumnPayCoinsChooseView's grid and ColumnCoinAdapter's item views. */
    public static final int coinsRecyclerView = R.id.column_coins_recycler_view;
    /**
     * The Id suffix on these names is absent from the entries they copy: coinsTextId reads
     * column_coin_count_text and priceTextId reads column_coin_price_text.
     */
    public static final int coinsTextId = R.id.column_coin_count_text;
    public static final int priceTextId = R.id.column_coin_price_text;
    public static final int presentTextId = R.id.column_coin_present_text;
    public static final int shortageTextId = R.id.column_coin_shortage_text;
    public static final int backgroundViewId = R.id.column_coin_background;
    /**
     * Reading any of these copied fields, unlike reading a constant literal, can trigger
     * VipResIdsB's static initialization first.
     */
    public static final int iconViewId = R.id.column_coin_icon;
}
