/*
 * Page operations the presenter needs from its host: read, set and reload the current url.
 */
package com.tencent.news.topic.topic.welfare;

public interface WelfareView {
    String getUrl();

    void reload();

    void setUrl(String str);
}
