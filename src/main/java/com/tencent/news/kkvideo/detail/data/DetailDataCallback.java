/*
 * Declares callbacks for page-load requests, loaded item lists with request params and local or
 * no-more flags, unshown data, album insertion and appended items; no method uses the type
 * parameter T.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;

public interface DetailDataCallback<T> {
    void onLoadPage(int index, String via);

    void onDataLoaded(ArrayList<Item> list, DetailRequestParams params, boolean isLocal, boolean noMore);

    void onUnshowDataLoaded(ArrayList<Item> unshowData, boolean hasMore, String name);

    void onAlbumDataInserted(ArrayList<Item> list, int albumShowNum);

    void onItemsAppended(ArrayList<Item> newsList);
}
