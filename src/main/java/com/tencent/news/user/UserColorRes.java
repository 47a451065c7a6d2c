package com.tencent.news.user;

/**
 * Color resource id constants; the ids only hold for the build they came from.
 */
public final class UserColorRes {
    public static final int userColorId01 = 2131755271;
    public static final int userColorId02 = 2131755272;
    public static final int userColorId03 = 2131755273;
    public static final int userColorId04 = 2131755624;
    public static final int userColorId05 = 2131755628;
    public static final int userColorId06 = 2131755629;
    public static final int userColorId07 = 2131755632;
    public static final int userColorId08 = 2131755634;
    public static final int userColorId09 = 2131755635;
    public static final int userColorId10 = 2131755637;
    public static final int userColorId11 = 2131755642;
    public static final int userColorId12 = 2131755643;
    public static final int userColorId13 = 2131755675;
    public static final int userColorId14 = 2131755676;
    public static final int userColorId15 = 2131755715;
    public static final int userColorId16 = 2131756335;

    // biz-user-share: the login page's guide word before buying (pay/service/ArticlePayService).
    public static final int loginFrom = R.string.vip_pay_login_guide;
    // biz-user-share: mine/TortComplaintActivity's title.
    public static final int tortComplaintTitle = R.string.tort_complaint_title;
    // biz-user-share: mine/MineTopLevelChannelFragment's header tip (history, or messages for "mine_social").
    public static final int historyTip = R.string.mine_history_tip;
    public static final int messageTip = R.string.mine_message_tip;
    // biz-user-share: GuestCommonFragment's empty page title and its empty messages for the article and video tabs.
    public static final int defaultEmptyIcon = R.string.guest_default_empty_tip;
    public static final int selfEmptyTips = R.string.guest_empty_self_tips;
    public static final int articleEmptyTips = R.string.guest_empty_article_tips;
    public static final int videoEmptyTips = R.string.guest_empty_video_tips;
    /** topic/pubweibo/BasePubActivity and PubTextWeiboActivity: the login prompt before publishing. */
    public static final int loginGuardColor = R.string.pub_weibo_login_tip;
    public static final int pubLoginTip = R.string.pub_weibo_login_tip;
}
