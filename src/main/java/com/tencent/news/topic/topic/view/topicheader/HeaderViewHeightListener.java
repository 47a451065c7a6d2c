/*
 * Single callback for being told that a header view's height changed.
 */
package com.tencent.news.topic.topic.view.topicheader;

public interface HeaderViewHeightListener {
    void onHeaderViewHeightChanged();
}
