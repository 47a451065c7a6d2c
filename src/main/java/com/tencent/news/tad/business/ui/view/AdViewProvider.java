/*
 * Router-exposed factory whose single method returns an AdViewCallback for a context. The callback
 * is the whole surface a host drives: it sets listeners, binds lifecycle, manager and detail,
 * wires recycler views, feeds list data (full set, incremental update or append), and forwards
 * scroll and current-item changes, pause, reset and release. AdViewPayload is an empty marker type
 * that setCallback, setAdListener and AdViewHelper.applyState all take.
 */
package com.tencent.news.tad.business.ui.view;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.core.tads.model.IKmmAdFeedsItem;
import com.tencent.news.framework.list.ListContainer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.business.manager.AdFeedsHelper;
import com.tencent.news.tad.common.data.IAdvert;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 资讯广告视图接口
 */
@Api
public interface AdViewProvider {

    /**
     * The host reaches every other operation through the callback returned here.
     */
    AdViewCallback create(Context context);

    /**
     * Both setCallback and setAdListener take the same AdViewPayload type and are marked as
     * accepting null.
     */
    interface AdViewCallback {

                 /**  广告监听载体 */
        void setCallback(@Nullable AdViewPayload callback);

                 /**  广告监听器 */
        void setAdListener(@Nullable AdViewPayload callback);

        /** 是否有广告 */
        boolean hasAd();

        /** 宿主生命周期绑定 */
        void bindLifecycle(String tag, LifecycleProvider<ActivityEvent> lifecycle);

        /** 订阅广告实体 */
        void subscribeAdvert(Action1<IAdvert> callback);

        /** 广告管理器接入 */
        void bindManager(AdFeedsHelper manager);

                 /**  显隐 */
        void setVisible(boolean visible);

        /** 重置广告状态 */
        void onReset();

        void onPause();

        /** 绑定广告关联视图 */
        void attachRecyclerViews(RecyclerView first, RecyclerView second, RecyclerView third);

        /**
         * Takes a reference view first and then the list view, the same parameter order that
         * bindRecyclerPair uses.
         */
        void attachRecyclerPair(RecyclerView refView, RecyclerView recyclerView);

        void bindRecyclerPair(RecyclerView refView, RecyclerView recyclerView);

                 /**  广告宿主 */
        void bindDetail(SimpleNewsDetail detail, Item channelItem);

        /** 定位广告接入 */
        @Nullable
        IKmmAdFeedsItem findAdItem(Action1<IKmmAdFeedsItem> action);

        /** 滚动监听接入 */
        void onScroll(int x, int y);

                 /**  当前条目变化 */
        void onItemChanged(Item item, boolean scroll);

        /** 释放 */
        void release();

                 /**  刷新数据 */
        void refresh();

        /** 全量设置数据 */
        void setData(List<Item> newDataList, ListContainer listView);

        /** 增量数据 */
        void updateData(List<Item> newDataList);

        /** 追加数据 */
        void appendData(List<Item> newDataList);


                 /**  标签 */
        interface AdViewPayload {
        }
    }
}
