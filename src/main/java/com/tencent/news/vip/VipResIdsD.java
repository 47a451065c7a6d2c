/*
 * Collects fixed integer literals and named string entries as public static final int fields for
 * other classes to read by name. The literals are compile-time constants copied into their
 * readers. Each later field takes the value of the entry named on its right, grouped by use.
 */
package com.tencent.news.vip;

public final class VipResIdsD {

    /**
     * Literal suffixes don't follow value order: vipResIdD_1 is 2131757023, vipResIdD_2 jumps to
     * 2131757403 and vipResIdD_3 falls back to 2131757040.
     */
    public static final int vipResIdD_1 = 2131757023;
    public static final int vipResIdD_2 = 2131757403;
    public static final int vipResIdD_3 = 2131757040;
    public static final int vipResIdD_4 = 2131757467;
    public static final int vipResIdD_5 = 2131757041;
    public static final int vipResIdD_6 = 2131757466;
    public static final int vipResIdD_7 = 2131757043;
    public static final int vipResIdD_8 = 2131757536;
    public static final int vipResIdD_9 = 2131757044;
    public static final int vipResIdD_10 = 2131757468;
    public static final int vipResIdD_11 = 2131757045;
    public static final int vipResIdD_12 = 2131757540;
    public static final int vipResIdD_13 = 2131757047;
    public static final int vipResIdD_14 = 2131757543;
    public static final int vipResIdD_15 = 2131757048;
    public static final int vipResIdD_16 = 2131757542;
    public static final int vipResIdD_17 = 2131757061;
    public static final int vipResIdD_18 = 2131757062;
    public static final int vipResIdD_19 = 2131757547;
    public static final int vipResIdD_20 = 2131757064;
    public static final int vipResIdD_21 = 2131757065;
    public static final int vipResIdD_22 = 2131757066;
    public static final int vipResIdD_23 = 2131757067;
    public static final int vipResIdD_24 = 2131757082;
    public static final int vipResIdD_25 = 2131757537;
    public static final int vipResIdD_26 = 2131757084;
    public static final int vipResIdD_27 = 2131757085;
    public static final int vipResIdD_28 = 2131757401;
    /**
     * The run ends at vipResIdD_29. Values reach at most 2131757547 (vipResIdD_19), still under
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int vipResIdD_29 = 2131757402;

    // biz-user-share: the body of the rights payment dialog shown for an unfinished payment (pay/dialog/RightsPayDialogHelper).
    public static final int rights_pay_content = R.string.rights_pay_content;
    // biz-user-share: pay/CpInfoViewHolder's vip description line.
    public static final int vipDescFormat = R.string.vip_desc_format;
    // list-framework: VipPayItemHolder's pay entrance text, with the average daily price or without
    public static final int news_detail_vip_pay_text_with_price = R.string.news_detail_vip_pay_text_with_price;
    /**
     * Both pay-text fields alias string entries of the same name, so either name locates its
     * entry.
     */
    public static final int news_detail_vip_pay_text = R.string.news_detail_vip_pay_text;
    // list-framework: NewsDetailArticleCpVipCell's previous/next article labels and the CP's article count
    public static final int nextArticle = R.string.vip_next_article;
    /**
     * The names here drop the vip_ prefix of their entry; for example, noNextArticle copies
     * vip_no_next_article.
     */
    public static final int noNextArticle = R.string.vip_no_next_article;
    public static final int nextArticleEmptyTitle = R.string.vip_next_article_empty_title;
    public static final int prevArticle = R.string.vip_prev_article;
    public static final int noPrevArticle = R.string.vip_no_prev_article;
    public static final int prevArticleEmptyTitle = R.string.vip_prev_article_empty_title;
    public static final int cpArticleCountFormat = R.string.vip_cp_article_count_format;
    /** column/helper/ColumnRechargeHelper's toasts after a coin recharge. */
    public static final int rechargeFailTip = R.string.vip_recharge_fail_tip;
    /**
     * The recharge tips follow the same prefix-dropped naming: rechargeSuccessTip copies
     * vip_recharge_success_tip.
     */
    public static final int rechargeSuccessTip = R.string.vip_recharge_success_tip;
    /** column/holder/CoinBalanceBarHolder: the pay dialog's title. */
    public static final int column_pay_title = com.tencent.news.R.string.column_pay_title;
}
