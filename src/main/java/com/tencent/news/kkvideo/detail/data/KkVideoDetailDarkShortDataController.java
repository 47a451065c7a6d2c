/*
 * Loads the short-video detail list in relate mode. The first page comes from the detail command,
 * and later pages come from the more-news command built from pageIndex and the stored
 * detailModel's pageContext. isValidResponse accepts only a non-empty list, and only then replaces
 * detailModel. getHandler lazily builds a VideoListCallback through a VideoListCallbackFactory
 * service and gives it live access to itemList. Scroll events this controller receives are
 * forwarded to that callback.
 */
package com.tencent.news.kkvideo.detail.data;

import androidx.annotation.Nullable;

import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class KkVideoDetailDarkShortDataController extends KkBaseDetailDataController implements AbsPullRefreshRecyclerView.OnScrollPositionListener {

    @Nullable
    public VideoListCallback exitAnimListener;

    public KkVideoDetailDarkShortDataController(final VideoDetailCallback viewCallback, String channelName) {
        super(viewCallback, channelName);
        isRelateMode = true;
    }

    @Override
    public CacheHttpRequest createRequest() {
        // Like the album request apart from the value 2 in place of 3, and it also needs
        // detailModel from an earlier accepted response.
        return VideoCommandBuilder.getVideoNewsMoreCommand(viewCallback.getCurrentItem2(), viewCallback.getItemId(),
                pageIndex, 1, 1, 0, 2, "", "",
                detailModel.getKkVideoDetailInfo().pageContext, channel);
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        return VideoCommandBuilder.getKkVideoDetailCommand(viewCallback.getCurrentItem2(), viewCallback.getItemId(), channel);
    }

    @Nullable
    @Override
    public VideoListCallback getHandler() {
        return getDataSource();
    }

    @Nullable
    public final VideoListCallback getDataSource() {
        // If no callback is obtained the field stays null, so the next call tries again.
        if (exitAnimListener == null) {
            exitAnimListener = Services.getMayNull(VideoListCallbackFactory.class, this::createDataSource);
        }
        return exitAnimListener;
    }

    private VideoListCallback createDataSource(VideoListCallbackFactory failure) {
        // The factory gets a method reference rather than the list itself, so it reads itemList
        // each time and sees items added later.
        return failure.createCallback(viewCallback, this::getDataList, getCurrentItem(), getChannel(),
                viewCallback.getSchemeFrom());
    }

    private List getDataList() {
        return itemList;
    }

    @Override
    public Item convertItem(Item item) {
        // Unlike the album controllers there is no null check on item; recType 2 gives 3, recType
        // 1 gives 2 and any other value gives 1.
        if (item.getPlayVideoInfo() != null) {
            if (item.getRecType() == 2) {
                item.getPlayVideoInfo().adVideoType = 3;
            } else if (item.getRecType() == 1) {
                item.getPlayVideoInfo().adVideoType = 2;
            } else {
                item.getPlayVideoInfo().adVideoType = 1;
            }
        }
        return item;
    }

    @Override
    public boolean isValidResponse(boolean fromcache, Object data) {
        KkVideoDetailItemModel retData = (KkVideoDetailItemModel) data;
        // A null model, null list or empty list is rejected before the model is stored, so
        // detailModel keeps the last accepted response; only network failures report an error.
        if (retData == null || retData.getNewslist() == null || retData.getNewslist().size() == 0) {
            if (!fromcache) {
                onDataError("KkVideoDetailDarkShortDataController", data);
            }
            return false;
        }
        this.detailModel = retData;
        return true;
    }

    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel model) {
        return convertNewsList(model);
    }

    @Override
    public void loadFirstScreen() {
        super.loadFirstScreen();
        reportVideoDetail();
    }

    public void reportVideoDetail() {
        if (viewCallback != null && viewCallback.getCurrentItem2() != null && viewCallback.getCurrentItem2().isVideoDetail()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(RecyclerViewEx recyclerView, int newState) {
        // Uses the field directly, so scroll events reach the callback only after getHandler or
        // getDataSource has created it.
        ScrollListenerNotifier.notifyScrollListener(exitAnimListener, listener -> {
            return dispatchScrollState(recyclerView, newState, listener);
        });
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin-typed lambda passed to
     * ScrollListenerNotifier.
     */
    public static Unit dispatchScrollState(RecyclerViewEx recyclerView, int newState, final AbsPullRefreshRecyclerView.OnScrollPositionListener it) {
        it.onScrollStateChanged(recyclerView, newState);
        return Unit.INSTANCE;
    }

    @Override
    public void onScroll(RecyclerViewEx recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards the visible range unchanged, with the same rule as scroll state: nothing
        // reaches the callback until it has been created.
        ScrollListenerNotifier.notifyScrollListener(exitAnimListener, listener -> {
            return dispatchScroll(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount, listener);
        });
    }

    public static Unit dispatchScroll(RecyclerViewEx recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, final AbsPullRefreshRecyclerView.OnScrollPositionListener it) {
        it.onScroll(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
        return Unit.INSTANCE;
    }
}
