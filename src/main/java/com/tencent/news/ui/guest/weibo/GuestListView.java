/*
 * Operations a presenter drives on a guest-page list: replacing or appending items, setting the
 * footer's more or no-more state, and switching among list, loading, error, empty and message
 * views.
 */
package com.tencent.news.ui.guest.weibo;

import com.tencent.news.model.pojo.Item;

import java.util.List;

/**
 * 主页 列表 view
 */
public interface GuestListView {

    void setAdapterData(List<Item> data);

    void addAdapterData(List<Item> data);

    void setFooterNoMore();

    void setFooterHaveMore();

    void showList();

    void showLoading();

    void showError();

    void showEmpty();

    void showManualMessage();

    void requestData();
}
