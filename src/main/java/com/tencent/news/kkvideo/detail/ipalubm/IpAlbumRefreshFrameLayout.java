/*
 * A pull-to-refresh RecyclerView frame that implements the IP album view by forwarding playback,
 * loading and click calls to one IpAlbumAdapter. The constructor fixes that adapter, or creates a
 * default IpAlbumVideoListAdapter for the channel, and attaches it to the RecyclerView only when
 * it is also a RecyclerView.Adapter. setController gives the controller to the adapter and makes
 * retry reload the album data. Data arrives through refresh(List), which switches the frame's
 * showing status: 3 while loading, 0 with content, 1 when empty, 2 on error. It can also
 * optionally stop touches from reaching children while a fling is settling.
 */
package com.tencent.news.kkvideo.detail.ipalubm;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinUtil;

import java.util.List;

import rx.functions.Action0;

public class IpAlbumRefreshFrameLayout extends BaseRecyclerFrameLayout implements IpAlbumView {

    @Nullable
    private IpAlbumAdapter mAdapter;
    /**
     * Passed to the default adapter at construction and to loadAlbum whenever setChannel runs.
     */
    @NonNull
    private String mChannel;
    /**
     * False by default, so touches pass through normally until
     * isInterceptTouchEventWhenScrolling(true) is called.
     */
    private boolean mIntercept;

    public IpAlbumRefreshFrameLayout(Context context, @NonNull String channel, boolean isAutoPlay) {
        this(context, channel, isAutoPlay, true);
    }

    public IpAlbumRefreshFrameLayout(Context context, @NonNull String channel, boolean isAutoPlay, boolean isPullRefreshEnable) {
        this(context, channel, isAutoPlay, isPullRefreshEnable, null);
    }

    public IpAlbumRefreshFrameLayout(Context context, @NonNull String channel, boolean isAutoPlay, boolean isPullRefreshEnable, @Nullable IpAlbumAdapter adapter) {
        super(context, false, isPullRefreshEnable);
        // The channel must be assigned before setAdapter, because the default adapter is
        // constructed with mChannel and would otherwise receive null.
        mChannel = channel;
        setAdapter(adapter, isAutoPlay);
        SkinUtil.setViewBackgroundRes(this, ResDrawables.frameBackground);
    }

    @Override
    public void init() {
        super.init();
        // The footer stays hidden until showAllLoadFooter runs after data has been shown.
        pullRefreshRecyclerView.setFootVisibility(false);
    }

    @Override
    public void isLoading() {
        setShowingStatus(3);
    }

    public void refresh() {
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }

    @Override
    public void refresh(List<Item> dataList) {
        if (mAdapter == null) {
            return;
        }

        if (mAdapter instanceof IpAlbumVideoListAdapter) {
            // Only a null list shows the empty page; an empty non-null list still takes the
            // content path, with status 0 and the footer visible.
            if (dataList == null) {
                showEmptyPage();
            } else {
                IpAlbumVideoListAdapter adapter = ((IpAlbumVideoListAdapter) mAdapter);
                adapter.addListAndPrepare(dataList).notifyDataChanged();
                setShowingStatus(0);
                showAllLoadFooter();
            }
        }
    }

    @Override
    public void playNext(boolean isFull) {
        if (mAdapter != null) {
            mAdapter.playNext(isFull);
        }
    }

    @Override
    public void resetCurrentPosition() {
        if (mAdapter != null) {
            mAdapter.resetCurrentPosition();
        }
    }

    @Override
    public void addHeadView(View headView) {
        pullRefreshRecyclerView.addHeaderView(headView);
    }

    public void isInterceptTouchEventWhenScrolling(boolean isIntercept) {
        mIntercept = isIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        RecyclerView recyclerView = pullRefreshRecyclerView;
        if (recyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // Only SCROLL_STATE_SETTLING counts, so a drag in progress never triggers interception;
        // returning true keeps child views from receiving the event.
        boolean isScrolling = recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
        if (mIntercept && isScrolling) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setChannel(String channel) {
        mChannel = channel;
        if (mAdapter != null) {
            // Setting the channel also asks the adapter to load the album for that channel.
            mAdapter.loadAlbum(mChannel);
        }
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        if (mAdapter == null) {
            return;
        }

        // Other adapter types ignore the auto-play flag.
        if (mAdapter instanceof IpAlbumVideoListAdapter) {
            ((IpAlbumVideoListAdapter) mAdapter).setAutoPlay(isAutoPlay);
        }
    }

    @Override
    public IpAlbumAdapter getAdapter() {
        return mAdapter == null ? null : mAdapter;
    }

    public void setAdapter(@Nullable IpAlbumAdapter adapter, boolean isAutoPlay) {
        // The constructor always leaves an adapter here, so a public call made after construction
        // changes nothing, and its isAutoPlay is ignored too.
        if (mAdapter != null) {
            return;
        }
        mAdapter = adapter == null ? new IpAlbumVideoListAdapter(mChannel, new ListFrameworkAdapter()) : adapter;
        setIsAutoPlay(isAutoPlay);

        // An adapter that is not a RecyclerView.Adapter still receives forwarded calls, but it is
        // never attached to the list.
        if (mAdapter instanceof RecyclerView.Adapter) {
            pullRefreshRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
        }
    }

    @Override
    public void setController(IpAlbumController controller) {
        IpAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setController(controller);

        // The retry action captures this controller; when it is null, the adapter still receives
        // null and retry does nothing.
        onRetry(new Action0() {
            @Override
            public void call() {
                if (controller == null) {
                    return;
                }
                controller.loadAlbumData();
            }
        });
    }

    @Override
    public void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler itemClickHandler) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(itemClickHandler);
        }
    }

    public void showAllLoadFooter() {
        // Called after data is displayed; it enables and shows the footer that init hid.
        pullRefreshRecyclerView.setHasFooter(true);
        pullRefreshRecyclerView.setFootVisibility(true);
        pullRefreshRecyclerView.setFootViewAddMore(false, false, false);
    }

    @Override
    public void showEmptyPage() {
        setShowingStatus(1);
    }

    @Override
    public void showErrorPage() {
        setShowingStatus(2);
    }

    @Override
    public void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = pullRefreshRecyclerView.getLayoutManager();
        // With any other layout manager this call does nothing; offset 0 puts the item at the top
        // edge.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void smoothScrollToPositionFromTop(int position, int offset, int extra) {
        pullRefreshRecyclerView.smoothScrollToPositionFromTop(position, offset, extra);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // 不做处理
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The background is set again after the base theme update, so a skin change also refreshes
        // the background set in the constructor.
        SkinUtil.setViewBackgroundRes(this, ResDrawables.frameBackground);
    }
}
