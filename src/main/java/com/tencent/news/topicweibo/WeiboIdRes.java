/*
 * Holds two int ids assigned once in the static initializer, so callers read them at runtime.
 */
package com.tencent.news.topicweibo;

public final class WeiboIdRes {
    static {
        weiboTopicIconId = 2131232091;
        weiboTopicIconActiveId = 2131232092;
    }

    public static final int weiboTopicIconId;
    public static final int weiboTopicIconActiveId;
}
