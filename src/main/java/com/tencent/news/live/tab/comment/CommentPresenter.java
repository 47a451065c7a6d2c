/*
 * Contract for the comment tab presenter: it receives the tab host and danmu channel, binds to a
 * view and is started by onCreate.
 */
package com.tencent.news.live.tab.comment;

import com.tencent.news.live.danmu.api.DanmuData;
import com.tencent.news.live.danmu.api.DanmuTarget;
import com.tencent.news.live.tab.LiveTabHost;

public interface CommentPresenter {
    void onCreate();

    void setTabCallback(LiveTabHost callback);

    void setDanmuChannel(DanmuTarget<DanmuData<Object>> channel);

    void attachView(CommentView2 commentView);
}
