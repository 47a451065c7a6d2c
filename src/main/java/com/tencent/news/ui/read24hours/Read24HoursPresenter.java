/*
 * Declares the lifecycle, refresh, visibility, inserted-content-id, item-exposure and URL
 * callbacks that a hotspot list presenter receives.
 */
package com.tencent.news.ui.read24hours;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;

public interface Read24HoursPresenter {
    void onCreate();

    void onDestory();

    void onRefresh();

    void onVisibilityChanged(boolean isVisibleToUser);

    void onInsertContentId(String contentId);

    void onItemExposed(Item item);

    void onItemUrl(@NonNull String url);

}
