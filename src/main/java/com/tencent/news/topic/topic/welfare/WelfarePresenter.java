/*
 * Presenter contract for the welfare tab: load the topic's url and refresh on demand.
 */
package com.tencent.news.topic.topic.welfare;

public interface WelfarePresenter {
    void loadUrl();

    void refresh();
}
