package com.tencent.news.biz.weibo.api;

/**
 * Weibo module id reference for style
 * */
public final class WeiboStyleIds {
    /**
     * These are theme ids for the style parameter of dialogs, progress bars and views. Each alias
     * holds the generated R.style value.
     */
    public static final int styleA = R.style.decor_mask_style;
    public static final int styleA1 = R.style.Smiley_Style_Red_Yellow;
    /**
     * The style with a dimmed background and the one without are separate aliases. Pick one
     * according to whether the backdrop should darken.
     */
    public static final int styleB = R.style.progress_dialog_no_title_dim;
    public static final int styleB1 = R.style.Smiley_Style_Emotion;
    public static final int styleC = R.style.progress_dialog_no_title_no_dim;
    public static final int styleC1 = R.style.Smiley_Style_Dark_Color;
    public static final int styleD = R.style.compose_detail_right_icon_text_themed;
    public static final int styleE = R.style.compose_detail_right_icon_image_themed;
    public static final int styleF = R.style.GendingRoundProgressBar;
    public static final int styleG = R.style.TipActionGroup;
    public static final int styleH = R.style.small_big_image_dialog_style;
    public static final int styleI = R.style.SmallImageDialogStyle;
    public static final int styleJ = R.style.cj_header_pull_to_refresh;
    public static final int styleK = R.style.sliding_detail_loading_auxiliary_pull_up_against;
    public static final int styleL = R.style.topic_loading_pull_up_against;
    public static final int styleM = R.style.bubble_dialog_layout;
    public static final int styleN = R.style.selection_menu_btn;
    public static final int styleO = R.style.selection_menu_Line;
    public static final int styleP = R.style.selection_menu_menu;
    public static final int styleQ = R.style.GoodNewYear;
    public static final int styleR = R.style.highlight_scroll_view_toast;
    public static final int styleS = R.style.PackUpPageViewToast;
    /** WeiboVideoViewHolder's delete button (DeleteButtonListener): the question of its confirm dialog. */
    public static final int deleteConfirmMessage = R.string.topic_weibo_delete_confirm;
    /** WeiboVideoViewHolder: the toast when a failed video weibo's file is gone, and the resend dialog's message (%s: the size in MB). */
    public static final int resendUnavailableTip = R.string.topic_weibo_resend_unavailable;
    public static final int resendSizeMessage = R.string.topic_weibo_resend_size;
    /** WeiboUserTopView's delete dialogs: the @-me title and message, and the weibo / video weibo / comment questions. */
    public static final int at_me_delete_title = R.string.weibo_at_me_delete_title;
    public static final int at_me_delete_message = R.string.weibo_at_me_delete_message;
    public static final int delete_weibo_message = R.string.weibo_delete_weibo_message;
    public static final int delete_video_weibo_message = R.string.weibo_delete_video_weibo_message;
    public static final int delete_comment_message = R.string.weibo_delete_comment_message;
    /** WeiboItemUtils.resendWeibo: the toast when a failed weibo's draft can no longer be sent. */
    public static final int resendFailed = R.string.weibo_resend_failed;
    /** RankingViewHolder: the hint under the rank, for an item now on the list and for one that was. */
    public static final int rankHintAtRank = R.string.weibo_rank_hint_at_rank;
    public static final int rankHintDefault = R.string.weibo_rank_hint_default;
    /** weibo3: WeiboSendStateView's tip while the weibo is under review. */
    public static final int weiboAuditingTips = R.string.text_in_review;
    /** topic/pubweibo/BasePubActivity and PubTextWeiboActivity: the publish page's location texts and tips. */
    public static final int locationDisallowedText = R.string.pub_weibo_location_disallowed;
    public static final int locationDefaultText = R.string.pub_weibo_location_default;
    public static final int locationEmptyTip = R.string.pub_weibo_location_empty_tip;
    public static final int topicLimitTip = R.string.pub_weibo_topic_limit_tip;
    public static final int eventOnlyTip = R.string.pub_weibo_event_only_tip;
    public static final int topicOnlyTip = R.string.pub_weibo_topic_only_tip;
    public static final int photoSectionTitle = R.string.pub_weibo_photo_section_title;
    public static final int duplicateContentTip = R.string.pub_weibo_duplicate_content_tip;
    public static final int videoTitleEmptyTip = R.string.pub_weibo_video_title_empty_tip;
    public static final int textLimitTip = R.string.pub_weibo_text_limit_tip;
    public static final int contentInvalidTip = R.string.pub_weibo_content_invalid_tip;
    public static final int videoSizeConfirmMessage = R.string.pub_weibo_video_size_confirm;
}
