package com.tencent.news.biz.weibo;

/**
 * Weibo module id reference for drawable style
 * */
public final class WeiboDrawableIds {
    /**
     * Each alias holds the generated drawable id. Point the alias at a different resource here and
     * every user of the alias follows without any change of its own.
     */
    public static final int drawableIdOne = R.drawable.icon_normal_default_night;
    public static final int drawableIdTwo = R.drawable.icon_normal_gradually_default_night;
    public static final int drawableIdThree = R.drawable.rolling_bar_chatting1;
    public static final int drawableIdFour = R.drawable.rolling_bar_chatting2;
    public static final int drawableIdFive = R.drawable.du_guess_progress_frame;
    public static final int drawableIdSix = R.drawable.du_guess_progress_bg;
    public static final int drawableIdSeven = R.drawable.news_list_tag_hot_touched;
    /** weibo: RankingViewHolder's rank strip background. */
    public static final int rankBackground = R.drawable.weibo_rank_background;
    /** weibo3: LocationLayout's location mark. */
    public static final int locationIcon = R.drawable.weibo_location_icon;
    /** topic/pubweibo/PubTextWeiboActivity: the chosen topic's background and its clear button. */
    public static final int topicSelectedBg = R.drawable.pub_weibo_topic_selected_bg;
    public static final int clearTopicIcon = R.drawable.pub_weibo_clear_topic_icon;
    public static final int clearTopicBg = R.drawable.pub_weibo_clear_topic_bg;
}
