/*
 * Read and replace access to a list: getData and setData work on the raw list of D, while the
 * other methods expose counts, positions and items of type V.
 */
package com.tencent.news.list.framework;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * list的数据接口
 * 提供当前list的数量、数据及当前位置等信息
 */

public interface ListDataSource<D, V> {

    /**
     * 列表的数据集合
     *
     * @return 可能为null
     */
    @Nullable
    List<? extends D> getData();

    V getCurrentItem();

    @Nullable
    V getItem(int position);

    int getCurrentPosition();

    int getCount();

    void setData(@Nullable List<? extends D> data);
}
