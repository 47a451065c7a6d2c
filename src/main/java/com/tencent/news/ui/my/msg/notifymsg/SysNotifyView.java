/*
 * View states the presenter drives: loading, empty, error, content, more data and theme.
 */
package com.tencent.news.ui.my.msg.notifymsg;

public interface SysNotifyView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void setPresenter(ListPresenter presenter);

    void showContent();

    void setHasMore(boolean hasMore);

    void applyTheme();
}
