package com.tencent.news.topic;

public final class TopicResIds {
    /**
     * Single fixed resource id; it must match the generated id of the same build.
     */
    public static final int TOPIC_RES_1 = 2131755389;
}
