/*
 * Callback that a detail data controller reports to. It supplies the current item, its id and its
 * scheme-from value for building requests, and it receives loaded, inserted and refreshed items
 * and errors.
 */
package com.tencent.news.kkvideo.detail.data;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;

public interface VideoDetailCallback {
    Item getCurrentItem2();

    String getItemId();

    String getSchemeFrom();

    void onDataLoaded(ArrayList<Item> items, @Nullable DetailRequestParams detailRequestParams, boolean isLoadMore, boolean hasMore);

    void onError(int errorCode, String errorMessage);

    void onItemsInserted(ArrayList<Item> items, int position);

    void onItemsLoaded(ArrayList<Item> items);

    void onRefreshed(ArrayList<Item> items, boolean hasMore, String message);
}
