/*
 * Callbacks the presenter uses to drive the list screen: whole-screen states, replacing or
 * appending items, and footer more or no-more markers.
 */
package com.tencent.news.ui.cp.weibo;

import com.tencent.news.model.pojo.Item;

import java.util.List;

public interface CpWeiBoView {
    void showError();

    void showEmpty();

    void addAdapterData(List<Item> dataList);

    void showLoading();

    void showList();

    void showManualMessage();

    void setFooterNoMore();

    void setFooterHaveMore();

    void setAdapterData(List<Item> items);

    void requestData();
}
