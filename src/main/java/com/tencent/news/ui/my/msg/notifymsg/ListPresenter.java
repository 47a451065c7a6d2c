/*
 * Contract for a list presenter that refreshes, pages and loads content.
 */
package com.tencent.news.ui.my.msg.notifymsg;

public interface ListPresenter {
    //刷新
    void refresh();
    //更多
    void loadMore();
    //加载内容
    void loadData();
}
