package com.tencent.news.topic;

public final class TopicResIds {
    /**
     * Single fixed resource id; it must match the generated id of the same build.
     */
    public static final int TOPIC_RES_1 = 2131755389;
    /** TopicDetailTopWeiBo: the front tag picture shown until (or instead of) the label's day/night picture. */
    public static final int defaultFrontTagImage = R.drawable.topic_front_tag_default;
}
