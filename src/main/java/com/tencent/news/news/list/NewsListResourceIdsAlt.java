package com.tencent.news.news.list;

/** Further resource ids used by the news list module. */
public final class NewsListResourceIdsAlt {
    /**
     * The same rules apply here: each value must match the resource table entry and is inlined
     * into callers at compile time. These ids sit in a higher range than those in
     * NewsListResourceIds. Do not move a constant between the two classes without checking its
     * value.
     */
    public static final int altResId01 = 2131755100;
    /**
     * Neighbouring fields are not consecutive. altResId01 is 2131755100 and altResId02 is
     * 2131755608, so no field's value follows from another's.
     */
    public static final int altResId02 = 2131755608;
    public static final int altResId03 = 2131756552;
    public static final int altResId04 = 2131755219;
    public static final int altResId05 = 2131755687;
    public static final int altResId06 = 2131755262;
    public static final int altResId07 = 2131755627;
    public static final int altResId08 = 2131755364;
    public static final int altResId09 = 2131755746;
    public static final int altResId10 = 2131755390;
    public static final int altResId11 = 2131755688;
    public static final int altResId12 = 2131755391;
    public static final int altResId13 = 2131755961;
    public static final int altResId14 = 2131755392;
    public static final int altResId15 = 2131757485;
    public static final int altResId16 = 2131755513;
    public static final int altResId17 = 2131755962;
    public static final int altResId18 = 2131755521;
    public static final int altResId19 = 2131756231;
    public static final int altResId20 = 2131755553;
    public static final int altResId21 = 2131756230;
    public static final int altResId22 = 2131755559;
    public static final int altResId23 = 2131756270;
    public static final int altResId24 = 2131755593;
    public static final int altResId25 = 2131756240;
    public static final int altResId26 = 2131755598;
    public static final int altResId27 = 2131756460;
    public static final int altResId28 = 2131755600;
    public static final int altResId29 = 2131756484;
    public static final int altResId30 = 2131755601;
    public static final int altResId31 = 2131755928;
    public static final int altResId32 = 2131755602;
    public static final int altResId33 = 2131755604;
    public static final int altResId34 = 2131755606;
    public static final int altResId35 = 2131755607;
    public static final int altResId36 = 2131756485;
    public static final int altResId37 = 2131756463;
    public static final int altResId38 = 2131756518;

    // list-ui helper: the pull-up footer's prompts (ui/view/PullLoadAndRetryBar), values in values/list-ui.xml.
    public static final int pullStateText = R.string.pullStateText;
    public static final int releaseStateText = R.string.releaseStateText;
    // names: a guest focus button's followed / follow / mutual-follow texts (focus/view/GuestFocusBtn).
    public static final int FOCUS_TEXT = R.string.textview_following;
    public static final int UNFOCUS_TEXT = R.string.attention_text;
    public static final int INTER_FOCUS_TEXT = R.string.inter_focus_text;

    // ui: ListVoteView's state text of the right answer
    public static final int voteCorrectOption = R.string.vote_correct_option;
    public static final int voteListTitle = R.string.vote_list_title;
    public static final int voteEndedText = R.string.vote_ended_text;
    public static final int showResultText = R.string.vote_show_result_text;
    public static final int showOptionsText = R.string.vote_show_options_text;
    /** ui-listitem: ModuleHeaderItem's "more" link. */
    public static final int module_header_more = R.string.module_header_more;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int footerTipsText = R.string.comment_footer_tips_text;
    public static final int foot_short_text = R.string.comment_foot_short_text;
    /** list: TagHeaderItem's label on a followed tag module: the plain text, and the prefix put before its subtitle. */
    public static final int tagHeaderDefaultText = R.string.tag_header_default_text;
    public static final int tagHeaderTextPrefix = R.string.tag_header_text_prefix;
    /** ui-listitem: ModuleMarqueeItem's "more" text and its rolling "updated N minutes ago" line. */
    public static final int baidu_hot_more_text = R.string.baidu_hot_more_text;
    public static final int update_num = R.string.update_num;
    /** SpecialCollapseHeaderView's order toggle label: the default order and the reversed one. */
    public static final int collapse_label_default = R.string.special_collapse_label_default;
    public static final int collapse_label_reversed = R.string.special_collapse_label_reversed;
    // ui-listitem: the login prompt before approving an answer (ui/listitem/QaApproveHelper), value in values/ui-listitem.xml.
    public static final int follow_action_login_for_operation = R.string.follow_action_login_for_operation;
    // ui-listitem: HotRankLabelProvider's rank label, value in values/ui-listitem.xml.
    public static final int hotRankText = R.string.hotRankText;
    // tag-topic: the home-team category list's empty-state text, value in values/tag-topic.xml.
    public static final int categoryEmptyText = R.string.category_empty_text;
    // topic3: VoteSubmitItem's button texts
    public static final int votedLabel = R.string.vote_voted_label;
    public static final int expiredLabel = R.string.vote_expired_label;
    public static final int submitLabel = R.string.vote_submit_label;
    /** ui/view/SubChannelChooseLoadingView: the empty state's text before one is set. */
    public static final int defaultEmptyText = R.string.sub_channel_choose_empty_text;
}
