/*
 * Pull-refresh list frame for a video collection. The controller does the data work, and the
 * NewsListView adapter shows the items. Retry and footer clicks go to the controller. The loaded,
 * update, first-item and error methods then give item lists to the adapter, refresh it, and switch
 * the frame's shown state. Call setAdapter and setController before data arrives. Every data
 * method returns without effect while the adapter is null.
 */
package com.tencent.news.kkvideo.detail.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PlayStatus;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 视频合集的view
 */
public class VideoCollectionView extends PullRefreshRecyclerFrameLayout {

    /**
     * Public so callers can reach the adapter directly; every data method checks it for null
     * first.
     */
    public NewsListView mListAdapter;
    public VideoCollectionController mController;

    public VideoCollectionView(Context context) {
        super(context);
        init();
    }

    public VideoCollectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public VideoCollectionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * Called from each constructor. It styles the footer and background with the same theme
     * attribute, then registers the click listeners.
     */
    private void init() {
        pullRefreshRecyclerView.setFooterType(1);
        if (pullRefreshRecyclerView.getmFooterImpl() != null) {
            pullRefreshRecyclerView.getmFooterImpl().setBackgroundColor(AttrRes2.attrGroup13, AttrRes2.attrGroup13);
        }
        ((PullRefreshRecyclerView)pullRefreshRecyclerView).setDefaultBgRes(AttrRes2.attrGroup13);
        applyFrameLayoutTheme();
        setTransparentBg();
        initListener();
    }

    private void initListener() {
        setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry acts only when the controller says it is needed. It switches to state 3,
                // the state showLoadingState uses, before the load starts.
                if (mController.needsRetry()) {
                    showState(3);
                    mController.loadData();
                }
            }
        });

        pullRefreshRecyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int code) {
                // Clicks are ignored while a load is running, so loadMore calls cannot overlap;
                // false is returned when there is no controller or it is busy.
                if (mController != null && !mController.isLoading()) {
                    return mController.loadMore();
                }
                return false;
            }
        });
    }

    public void applyTheme() {
        applyFrameLayoutTheme();
    }

    public AbsPullRefreshRecyclerView getPullRefreshListView() {
        return pullRefreshRecyclerView;
    }

    public void showLoadingState() {
        showState(3);
    }

    /**
     * Ends the pull refresh and sets the footer's second flag to !isLastPage, so a last page
     * passes false.
     */
    public void loadedData(List<Item> items, boolean isLastPage) {
        if (mListAdapter == null) return;
        mListAdapter.addListAndPrepare(items);
        mListAdapter.refreshFrom(-1);
        pullRefreshRecyclerView.onRefreshComplete(true);
        pullRefreshRecyclerView.setFootViewAddMore(true, !isLastPage, false);
        showState(0);
    }

    /**
     * With items already listed, an offline failure only shows a toast. With an empty list it
     * shows full state 2, but only when offline. Either way the footer is made visible again and
     * marked as having no more to load.
     */
    public void showErrorView() {
        if (mListAdapter != null && mListAdapter.getDataCount() > 0){
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showIfEnabled(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.noNetworkTip));
            }
        }else {
            if (!NetStatusHelper.isConnected()) {
                showState(2);
            }
        }
        if (pullRefreshRecyclerView != null) {
            if (pullRefreshRecyclerView.getmFooterImpl() != null) {
                pullRefreshRecyclerView.getmFooterImpl().setNeverShow(false);
            }
            pullRefreshRecyclerView.setFootViewAddMore(true, false, false);
            if (mController != null) {
                // Tells the controller an error is shown, which feeds its needsRetry answer for
                // the retry button.
                mController.setErrorShown(true);
            }
            if (mListAdapter != null) {
                mListAdapter.refreshFrom(-1);
            }
        }
    }

    public void updateData(List<Item> items) {
        if (mListAdapter == null) return;
        mListAdapter.addListAndPrepare(items);
        mListAdapter.refreshFrom(-1);
    }

    /**
     * Puts a fresh item in place of the first item, but only when both are the same video.
     * Relation, match info and play status are copied from the old item, so playback state carries
     * over. Returns null when there is no adapter, the list is empty, or the videos differ.
     */
    public Item updateFirstItem(Item item) {
        if (mListAdapter == null) return null;
        List<Item> existItems = mListAdapter.copyItems();
        if (CollectionUtils.isEmpty(existItems)) {
            return null;
        }
        Item existItem = existItems.get(0);
        if (!VideoItemUtils.isSameVideoItem(item, existItem)) {
            return null;
        }
        existItems.remove(0);
        item.setTl_video_relate(existItem.getTl_video_relate());
        item.setMatch_info(existItem.getMatch_info());
        item.setPlayStatus(existItem.getPlayStatus());
        item.setPicShowType(123);
        //合集类型
        ListContextInfoBinder.setContextType2("detailVideoAlbum", item);
        // The config is cleared here, as in setFirstItem.
        if (item.getListItemConfig() != null) {
            item.getListItemConfig().clear();
        }
        if (existItems.isEmpty()) {
            existItems.add(item);
        } else {
            existItems.add(0, item);
        }
        mListAdapter.addListAndPrepare(existItems);
        mListAdapter.refreshFrom(-1);
        return item;
    }

    /**
     * Gives the adapter a one-item list, or an empty list for null. The item gets a new PlayStatus
     * marked as playing and playable.
     */
    public void setFirstItem(Item item) {
        if (mListAdapter == null) return;
        List<Item> items = new ArrayList<>();
        if (item != null) {
            items.add(item);
            item.setPlayStatus(new PlayStatus());
            item.getPlayStatus().setPlaying(true);
            item.getPlayStatus().setCanPlay(true);
            if (item.getListItemConfig() != null) {
                item.getListItemConfig().clear();
            }
        }
        mListAdapter.addListAndPrepare(items);
        mListAdapter.refreshFrom(-1);
    }

    public void setAdapter(NewsListView adapter) {
        mListAdapter = adapter;
        pullRefreshRecyclerView.setAdapter(mListAdapter);
    }

    public void setController(VideoCollectionController controller) {
        mController = controller;
    }
}
