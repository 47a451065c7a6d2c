/*
 * Int constants for the topic module: eight fixed literal values followed by drawable references
 * taken from the generated R class.
 */
package com.tencent.news.topic;

public final class TopicAttrs {
    /**
     * These literals are constant variables that javac copies into every class that uses them, so
     * a changed value only takes effect once those classes are recompiled. Nothing ties them to R.
     */
    public static final int TOPIC_ATTR_1 = 2130904429;
    public static final int TOPIC_ATTR_2 = 2130904501;
    public static final int TOPIC_ATTR_3 = 2130903446;
    public static final int TOPIC_ATTR_4 = 2130903449;
    public static final int TOPIC_ATTR_5 = 2130903483;
    public static final int TOPIC_ATTR_6 = 2130904989;
    public static final int TOPIC_ATTR_7 = 2130904990;
    public static final int TOPIC_ATTR_8 = 2130903957;
    public static final int ORIGINAL_LINK_ICON = R.drawable.original_link_icon;
    /** TopicIconHolder's topic icons: active, normal and alternate. */
    public static final int TOPIC_ICON_ACTIVE = R.drawable.topic_icon_active;
    public static final int TOPIC_ICON = R.drawable.topic_icon;
    public static final int TOPIC_ICON_ALT = R.drawable.topic_icon_alt;
    /** topic/topic/TopicActivity: the video publish button's background, on a video topic and on others. */
    public static final int videoTopicPubButtonBg = R.drawable.topic_video_pub_button_bg;
    public static final int topicPubButtonBg = R.drawable.topic_pub_button_bg;
}
