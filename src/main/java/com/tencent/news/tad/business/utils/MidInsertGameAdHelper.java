/*
 * Router-exposed contract for game ads inserted into news detail lists. It refreshes data, tells
 * whether an id belongs to a game ad, opens a game, reports report-info events and list exposure,
 * and is told about dislikes together with the list they happened in.
 */
package com.tencent.news.tad.business.utils;

import android.content.Context;

import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailMidInsertGameAdReportInfo;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.qnrouter.annotation.Api;

import java.util.List;

@Api
public interface MidInsertGameAdHelper {
    void refreshData();

    boolean isGameAd(String id);

    void openGame(Context context, String item, boolean flag);

    void reportGameAd(NewsDetailMidInsertGameAdReportInfo info);

    /**
     * Gets the list adapter together with the first visible item and the whole visible list.
     */
    void reportExposure(ListDebugAdapter adapter, Item firstVisibleItem, List<Item> visibleItems);

    /**
     * Tells the helper that the user disliked the item shown in the given list.
     */
    void onDislike(Item item, PullRefreshRecyclerView recyclerView);
}
