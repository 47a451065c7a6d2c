/*
 * Single callback for an action on a view, carrying its Item plus section and data positions.
 */
package com.tencent.news.special.api.interfaces;

import android.view.View;

import com.tencent.news.model.pojo.Item;

/**
 * 外部传递事件接口
 */
public interface SpecialItemActionListener {

    void onItemAction(View view, Item item, int sectionIndex, int dataIndex);
}
