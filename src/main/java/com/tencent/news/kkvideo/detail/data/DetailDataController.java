/*
 * Defines what a detail data controller exposes beyond DetailPager paging: a possibly null list
 * handler, the loaded detail model and a destroy hook.
 */
package com.tencent.news.kkvideo.detail.data;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.detail.DetailPager;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;

public interface DetailDataController extends DetailPager {
    @Nullable
    VideoListCallback getHandler();

    KkVideoDetailItemModel getDetailModel();

    void onDestroy();
}
