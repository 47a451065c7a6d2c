/*
 * Describes the search box shown in the hot detail title bar: its EditText and root view, a back
 * click handler, and setters for channel, item, refresh action and search text.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.view.View;
import android.widget.EditText;

import com.tencent.news.model.pojo.Item;

import rx.functions.Action0;

public interface SearchBoxView {

    /** 搜索框 */
    EditText getSearchBox();

    /**
     * 获取内容View
     */
    View getView();

    void setBackBtnClickListener(View.OnClickListener onClickListener);

    /**
     * 设置频道相关信息
     */
    void setChannel(String channel);

    void setItem(Item item);

    /**
     * 设置刷新Action
     */
    void setRefreshAction(Action0 action);

    /**
     * 设置搜索文本
     */
    void setSearchText(String searchText);

}
