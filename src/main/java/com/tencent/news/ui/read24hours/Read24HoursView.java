/*
 * Declares the view operations a hotspot list screen provides: list data, header, footer state,
 * the loading, error, empty and list states, refresh completion, and access to its activity,
 * adapter, video logic and channel.
 */
package com.tencent.news.ui.read24hours;

import android.app.Activity;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.read24hours.Read24HoursNetData;
import com.tencent.news.video.playlogic.PlayLogicHost;

import java.util.List;

public interface Read24HoursView {

    void setAdapterData(List<Item> data);

    void showManualMessage();

    void updateHeader(Read24HoursNetData data);

    void setFooterNoMore();

    void setFooterHaveMore();

    /**
     * Takes a flag, so the same call both shows and hides the error state.
     */
    void showError(boolean show);

    void showEmpty();

    void showLoading();

    void showLily();

    void showList();

    void onRefreshComplete();

    void toastNetError();

    Activity getActivity();

    NewsListView getAdapter();

    PlayLogicHost getVideoLogic();

    String getChannel();

}
