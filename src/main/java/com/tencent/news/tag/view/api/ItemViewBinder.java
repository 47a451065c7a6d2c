package com.tencent.news.tag.view.api;

import android.view.View;

import com.tencent.news.model.pojo.Item;

/**
 * Item的View绑定操作
 */
public interface ItemViewBinder {
    /**
     * 绑定Item的View
     *
     * @param item         Item的数据
     * @param constantBean 要绑定的View
     */
    void bindItemView(Item item, View constantBean);
}
