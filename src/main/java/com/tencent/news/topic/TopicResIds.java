package com.tencent.news.topic;

public final class TopicResIds {
    /**
     * Single fixed resource id; it must match the generated id of the same build.
     */
    public static final int TOPIC_RES_1 = 2131755389;
    /** TopicDetailTopWeiBo: the front tag picture shown until (or instead of) the label's day/night picture. */
    public static final int defaultFrontTagImage = R.drawable.topic_front_tag_default;
    /** topic/topic/TopicActivity: tips, loading margins before the header is measured, list bottom margins. */
    public static final int fakeTopicTip = R.string.topic_fake_tip;
    public static final int topicDeletedTip = R.string.topic_deleted_tip;
    public static final int loadingMarginTopDefault = R.dimen.topic_loading_margin_top_default;
    public static final int loadingMarginTopWithRank = R.dimen.topic_loading_margin_top_with_rank;
    public static final int loadingMarginTopSearchStyle = R.dimen.topic_loading_margin_top_search_style;
    public static final int bottomMarginWithPub = R.dimen.topic_bottom_margin_with_pub;
    public static final int bottomMarginWithoutPub = R.dimen.topic_bottom_margin_without_pub;
}
