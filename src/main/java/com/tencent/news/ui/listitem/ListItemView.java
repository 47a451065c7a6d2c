/*
 * The contract for a view that renders one Item in a list. Callers supply page status, the item
 * with its channel and position, an action host, list callbacks, a view holder and behavior
 * listeners. The view returns its root View and reports whether it is attached, exposed and
 * selected. No call order is defined here.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.model.pojo.Item;

import java.util.List;

/**
 * 列表item的视图接口。
 */
public interface ListItemView {

    /**
     * 绑定ListPage状态
     */
    void bindPageStatus(ListPage listPage);

    /**
     * Item数据
     */
    void setItemData(Item item, String channel, int position);

    /**
     * 获取item view
     */
    View getItemView();

    void setItemActionHandler(ListItemHost actionHandler);

    boolean isAttached();

    void setListCallback(ListItemHolder listItemHolder);

    void setListContext(BaseViewHolder baseViewHolder);

    void addBehaviors(List<BehaviorListener> behaviors);

    boolean isExposed();

    void setBehaviors(List<BehaviorListener> behaviors);

    boolean isSelected();
}
