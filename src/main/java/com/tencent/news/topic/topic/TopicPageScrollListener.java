/*
 * A callback contract for being told that a topic page scroll has ended.
 */
package com.tencent.news.topic.topic;

public interface TopicPageScrollListener {
    void onPageScrollEnd();
}
