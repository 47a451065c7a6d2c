/*
 * Wraps a pull-to-refresh recycler in a frame layout and exposes it to list presenters as a
 * ListPageView. Each constructor records the total screen height, reads divider flags from style
 * attributes and then calls init, which sets up the layout manager hook, the shared divider, the
 * default tips text, an event handler and a sticky RxBus subscription. The on... listener setters
 * hand their callbacks to that handler. Load results go through onDataLoadOk and onDataLoadEmpty,
 * which choose a display state, close the header and set the footer through setBottomStatus, and
 * setBottomStatus in turn notifies the LoadListener. onMeasure caps oversized heights at the
 * screen height.
 */
package com.tencent.news.framework.list.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.list.trace.ChannelTrace;
import com.tencent.news.framework.list.view.ViewHelper;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.ListResIds;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.PullHeadView;
import com.tencent.news.ui.view.PullHeader.PullTipsHelper;
import com.tencent.news.ui.view.PullHeader.RssGirlTipsHelper;
import com.tencent.news.ui.view.RssGirlView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.ScreenSizeUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action4;
import rx.functions.Func1;

public class BaseRecyclerFrameLayout extends PullRefreshRecyclerFrameLayout implements ListPageView {

    /**
     * Stays null when the useCommonDivider attribute is false, because initItemDecoration returns
     * before creating it, so readers of getBaseRecyclerItemDecoration must handle null.
     */
    public ListDividerDecoration mBaseRecyclerItemDecoration;

    /**
     * 是否需要限制最大测量高度？
     */
    public boolean limitMeasureHeightInWindow = RDConfig.getSwitch("limitMeasureHeightInWindow", true);

    /**
     * 第一项是否添加分割线
     */
    private boolean dividerForFirstOne = false;

    /**
     * 最后一项是否添加分割线
     */
    private boolean dividerForLastOne = false;

    /**
     * 是否使用公用分割线
     */
    private boolean mUseCommonDivider = true;

    /**
     * Optional callback, null by default. setBottomStatus calls onLoadMore when the footer can
     * load more or retry, and onLoadFinished otherwise.
     */
    private LoadListener mLoadListener;
    /**
     * Created on the first getPullTipsHelper call. Until then, setTopStatusHold falls back to a
     * plain refresh-complete.
     */
    private RssGirlTipsHelper mTipsHelper;
    /**
     * Image passed to showState when a refresh brings no new data; setDefaultEmptyImageId replaces
     * it.
     */
    private int mDefaultEmptyId = NewsListLayouts.defaultEmptyImage;
    // 屏幕总高度（含状态栏）
    private int mTotalScreenHeight;
    /**
     * Created in init, which every constructor calls; each on... setter stores its callback here.
     */
    private BaseListEventHandler mListEventHandler;

    public interface LoadListener {
        void onLoadMore();

        void onLoadFinished();
    }

    /**
     * Attributes are read before init because initItemDecoration depends on the divider flags they
     * set.
     */
    public BaseRecyclerFrameLayout(Context context) {
        super(context);
        mTotalScreenHeight = calculateTotalScreenHeight();
        readStyleParameters(context, null);
        init();
    }

    public BaseRecyclerFrameLayout(Context context, boolean enablePullDown, boolean enablePullUp) {
        super(context, enablePullDown, enablePullUp);
        mTotalScreenHeight = calculateTotalScreenHeight();
        readStyleParameters(context, null);
        init();
    }

    /**
     * Constructors inflated from XML also apply skin attributes before init runs.
     */
    public BaseRecyclerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTotalScreenHeight = calculateTotalScreenHeight();
        readStyleParameters(context, attrs);
        SkinHelper.applySkinAttrs(this, attrs);
        init();
    }

    public BaseRecyclerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTotalScreenHeight = calculateTotalScreenHeight();
        readStyleParameters(context, attrs);
        SkinHelper.applySkinAttrs(this, attrs);
        init();
    }

    // 计算屏幕总高度，含状态栏
    private int calculateTotalScreenHeight() {
        // onMeasure applies its cap only when this sum is positive.
        return ScreenSizeUtils.getScreenHeight(getContext()) + ScreenUtils.getStatusBarHeight(getContext());
    }

    private void readStyleParameters(Context context, AttributeSet attrs) {
        // Any value not set falls back to the defaults given below: no divider above the first
        // item or below the last item, and the common divider on.
        final TypedArray a = context.obtainStyledAttributes(attrs, ListResIds.recyclerFrameLayoutAttrs);
        try {
            dividerForFirstOne = a.getBoolean(ListResIds.dividerForFirstOne, false);
            dividerForLastOne = a.getBoolean(ListResIds.dividerForLastOne, false);
            mUseCommonDivider = a.getBoolean(ListResIds.useCommonDivider, true);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }
    }

    /**
     * 应用主题到View中
     */
    public void applyTheme() {
        applyFrameLayoutTheme();
    }

    @Override
    public ListPageView bindAdapter(RecyclerView.Adapter adapter) {
        // Only a BaseRecyclerAdapter supplies a channel; any other adapter is bound with an empty
        // channel string.
        String channel = adapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) adapter).getChannel() : "";
        pullRefreshRecyclerView.setAdapter(adapter, channel);
        return this;
    }

    @Override
    public void bindPageStatus(@NonNull ListPage pageStatus) {
        this.mPageStatus = pageStatus;
    }

    @Nullable
    @Override
    public RssGirlView findPullTipsBar() {
        // Returns null when no view with this id exists. A view of another type under this id
        // would make the cast throw.
        return (RssGirlView) this.findViewById(ListResourceIds.pullTipsBar);
    }

    public ListDividerDecoration getBaseRecyclerItemDecoration() {
        return mBaseRecyclerItemDecoration;
    }

    @Override
    public ViewGroup getContentView_2() {
        return pullRefreshRecyclerView;
    }

    @Override
    public PullTipsHelper getPullTipsHelper(RssGirlView rssGirlView, String currentChannelId) {
        // The view and channel from the first call are kept; later calls return the same helper
        // whatever their arguments.
        if (null == mTipsHelper) {
            mTipsHelper = new RssGirlTipsHelper(rssGirlView, pullRefreshRecyclerView, currentChannelId);
        }
        return mTipsHelper;
    }

    @Override
    public AbsPullRefreshRecyclerView getRecyclerView() {
        return pullRefreshRecyclerView;
    }

    @Override
    public BaseRecyclerFrameLayout getRecyclerFrameLayout() {
        return this;
    }

    @Override
    public void inflateOrDisplayErrorLayout() {
        super.inflateOrDisplayErrorLayout();
        // After the parent shows the error layout, the loading view's visibility is set again for
        // the current channel.
        ViewHelper.setViewVisibility(mLoadingAnimView, pullRefreshRecyclerView.getChannel());
    }

    public void init() {
        // The layout manager hook runs before the decoration is added. The handler is built before
        // any listener setter can reach it.
        initLayoutManager();
        initItemDecoration();
        // Default empty text; setEmptyTipsText replaces it.
        setTipsText("暂无数据");
        // The subscription is sticky, so it also receives the last RxEventHub event already
        // posted, if any. It is bound to this view's lifecycle through bindView.
        mListEventHandler = new BaseListEventHandler(pullRefreshRecyclerView, this);
        // 收到该事件时，按当前频道刷新加载视图
        RxBus.getDefault().toObservableWithSticky(RxEventHub.class).compose(RxLifecycleAndroid.bindView(this)).subscribe(
                event -> ViewHelper.setViewVisibility(mLoadingAnimView, pullRefreshRecyclerView.getChannel())
        );
    }

    public void initItemDecoration() {
        // With the common divider off, nothing is created or added.
        if (!mUseCommonDivider) {
            return;
        }
        // Created once and reused on later calls.
        if (mBaseRecyclerItemDecoration == null) {
            mBaseRecyclerItemDecoration = new ListDividerDecoration(getContext());
        }

        // The style flags decide whether a divider is drawn above the first item and below the
        // last item.
        mBaseRecyclerItemDecoration.setTopEnabled(dividerForFirstOne);
        mBaseRecyclerItemDecoration.setBottomEnabled(dividerForLastOne);
        pullRefreshRecyclerView.addItemDecoration(mBaseRecyclerItemDecoration);
    }

    /**
     * Empty hook that init calls first; an override can install a layout manager before the
     * divider is added.
     */
    public void initLayoutManager() {
    }

    public boolean isDividerForFirstOne() {
        return dividerForFirstOne;
    }

    public boolean isDividerForLastOne() {
        return dividerForLastOne;
    }

    public boolean isUseCommonDivider() {
        return mUseCommonDivider;
    }

    @Override
    public ListPageView onBottomRefresh(Func1<Integer, Boolean> bottomRefreshListener) {
        // Like the other on... setters, this stores the callback in the handler and returns this
        // for chaining.
        mListEventHandler.setBottomRefreshListener(bottomRefreshListener);
        return this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputed because a configuration change can change the screen dimensions that
        // onMeasure caps against.
        mTotalScreenHeight = calculateTotalScreenHeight();
    }

    /**
     * Refresh with new data and a non-empty adapter gives state 0 and footer (false, true, true).
     * Refresh with new data but an empty adapter gives state 2. Refresh without new data clears
     * the adapter and shows state 4 with the empty image and texts. Load-more keeps the items,
     * shows state 0, then sets either a retryable footer or the last-page footer.
     */
    public void onDataLoadEmpty(boolean isRefresh, boolean isNewDataAvailable, RecyclerViewAdapterEx adapter, String title, String description, @StringRes int showStateDescRes, @Nullable String footerEmptyText, @Nullable String actionText) {
        // Enabled first; only the loadedAllData branch turns the footer back off.
        setFooterClickable(true);
        if (isRefresh) {
            // The header closes without marking refresh time, unlike the refresh branch of
            // onDataLoadOk.
            setTopStatus(false, false);
            if (isNewDataAvailable) {
                if (adapter.hasData()) {
                    showState(0);
                    setBottomStatus(false, true, true);
                } else {
                    showState(2);
                }
            } else {
                // The adapter is cleared before state 4 so that old items are not left under the
                // empty view.
                adapter.clearData();
                showState(4, showStateDescRes, getDefaultEmptyImageId(), title, description, actionText);
            }
        } else {
            // Example: isNewDataAvailable true leads to setBottomStatus(false, true, true), and
            // canLoadMore true makes it fire onLoadMore.
            showState(0);
            if (isNewDataAvailable) {
                setBottomStatus(false, true, true);
            } else {
                loadedAllData(footerEmptyText);
            }
        }
    }

    private int getDefaultEmptyImageId() {
        return mDefaultEmptyId;
    }

    // 最后一页的文案展示逻辑
    private void loadedAllData(@Nullable String footerEmptyText) {
        // Null or empty text leaves the current complete tips unchanged.
        if (!TextUtils.isEmpty(footerEmptyText)) {
            setShortCompleteTips(footerEmptyText);
        }
        // With all three flags false, setBottomStatus reports onLoadFinished; the footer then
        // stops taking clicks.
        setBottomStatus(false, false, false);
        setFooterClickable(false);
    }

    /**
     * Example: refresh true and hasMore false close the header with refresh time marked, then
     * loadedAllData(emptyText) shows the last-page footer.
     */
    public void onDataLoadOk(boolean refresh, boolean hasMore, @Nullable String emptyText) {
        setFooterClickable(true);
        showState(0);
        if (refresh) {
            setTopStatus(false, true);
        }
        if (hasMore) {
            // add is true with load-more and no retry, so the LoadListener gets onLoadMore.
            setBottomStatus(true, true, false);
        } else {
            loadedAllData(emptyText);
        }
    }

    @Override
    public void onListHide() {
        // Skipped when no loading view exists; onListShow uses the same guard.
        if (mLoadingAnimView != null) {
            mLoadingAnimView.onHide();
        }
    }

    @Override
    public ListPageView onListScroll(Action4<ViewGroup, Integer, Integer, Integer> scrollListener) {
        mListEventHandler.setScrollListener(scrollListener);
        return this;
    }

    @Override
    public ListPageView onListScrollStateChanged(Action2<ViewGroup, Integer> scrollStateListener) {
        mListEventHandler.setScrollStateListener(scrollStateListener);
        return this;
    }

    @Override
    public ListPageView onListScrolled(Action3<ViewGroup, Integer, Integer> scrolledListener) {
        mListEventHandler.setScrolledListener(scrolledListener);
        return this;
    }

    @Override
    public void onListShow() {
        if (mLoadingAnimView != null) {
            mLoadingAnimView.onShow();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 列表高度总数值是否超过容器最大高度太对，容器是否期望限制它的最大高度？
        if (!limitMeasureHeightInWindow) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Only sizes more than 100 px above the total screen height are capped. Example: total
        // 2400 and spec size 2600 exceeds 2500, so 2400 is used; spec size 2450 passes through
        // unchanged.
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // mTotalScreenHeight calculation may fail in some scenarios
        if (mTotalScreenHeight > 0 && h > mTotalScreenHeight + 100) {
            // Only the height size changes; the original mode and the width spec are kept.
            int newSpec = MeasureSpec.makeMeasureSpec(mTotalScreenHeight, mode);
            String msg = "BaseRecyclerFrameLayout 列表测量高度异常，可能导致列表ViewHolder异常提前创建导致卡顿，已修正: "
                    + h + " -> " + mTotalScreenHeight
                    + "（建议检查是否有 RelativeLayout 嵌套 带padding的ViewPager 的情况？）";
            // Logged so that an oversized measure can be traced, with the before and after heights
            // in the message.
            ChannelTrace.INSTANCE.logDebug("Measure", msg);
            super.onMeasure(widthMeasureSpec, newSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public ListPageView onRetry(Action0 retryListener) {
        mListEventHandler.setRetryListener(retryListener);
        return this;
    }

    @Override
    public ListPageView onTopRefresh(Action1<BaseContract.TopRefresh> refreshListener) {
        mListEventHandler.setTopRefreshListener(refreshListener);
        return this;
    }

    public void setBottomCompleteText(String bottomCompleteText) {
        // The footer is enabled first. The text is applied only when the footer is a
        // LoadAndRetryBar; other footers are left unchanged.
        pullRefreshRecyclerView.setEnableFootUp(true);
        View footerView = pullRefreshRecyclerView.getFootView();
        if (footerView instanceof LoadAndRetryBar) {
            ((LoadAndRetryBar) footerView).setCompleteText(bottomCompleteText);
        }
    }

    @Override
    public void setBottomStatus(boolean add, boolean canLoadMore, boolean canRetry) {
        // 非第一次展示，状态置为否
        FooterStateKt.setFooterNeverShow(this.pullRefreshRecyclerView, false);
        pullRefreshRecyclerView.setFootViewAddMore(add, canLoadMore, canRetry);
        pullRefreshRecyclerView.doScrolled();
        // Either flag true gives onLoadMore. Example: (false, false, false) from loadedAllData
        // gives onLoadFinished. The listener is copied to a local before the null check.
        if (canLoadMore || canRetry) {
            LoadListener loadListener = mLoadListener;
            if (null != loadListener) {
                loadListener.onLoadMore();
            }
        } else {
            LoadListener loadListener = mLoadListener;
            if (null != loadListener) {
                loadListener.onLoadFinished();
            }
        }
    }

    public int setDefaultEmptyImageId(int emptyId) {
        // Returns the id just stored, through the assignment expression.
        return mDefaultEmptyId = emptyId;
    }

    @Override
    public void setEmptyTipsText(String tipsText) {
        setTipsText(tipsText);
    }

    public void setFooterClickable(boolean clickable) {
        // Does nothing when no footer view exists.
        View footerView = pullRefreshRecyclerView.getFootView();
        if (footerView != null) {
            footerView.setClickable(clickable);
        }
    }

    @Override
    public void setFooterVisibility(boolean visible) {
        ViewUtils.setVisibleOrGone(pullRefreshRecyclerView.getFootView(), visible);
    }

    public void setLoadListener(LoadListener loadListener) {
        mLoadListener = loadListener;
    }

    @Override
    public void setShowingStatus(int state) {
        // The state code is passed to showState unchanged.
        showState(state);
    }

    public ListPageView setSupportFlowerAndAdGif(boolean isChannelSupportFlower, boolean isSupportAdGif) {
        // Both flags apply only when the recycler is a PullRefreshRecyclerView; otherwise nothing
        // changes, but this is still returned.
        if (pullRefreshRecyclerView instanceof PullRefreshRecyclerView) {
            PullRefreshRecyclerView ptr = (PullRefreshRecyclerView) pullRefreshRecyclerView;
            ptr.setIsChannelSupportFlower(isChannelSupportFlower);
            ptr.setIsSupportAdGif(isSupportAdGif);
        }
        return this;
    }

    @Override
    public void setTopStatus(boolean refreshing, boolean needMarkRefreshTime) {
        // true expands the header immediately. false completes the refresh and marks refresh time
        // only when asked.
        if (refreshing) {
            pullRefreshRecyclerView.expandImmediate();
        } else {
            pullRefreshRecyclerView.onRefreshComplete(needMarkRefreshTime);
        }
    }

    @Override
    public void setTopStatusHold(String complete) {
        // offsetY is the tips height, minus the gap between the recycler top and the tips top,
        // minus the notify height. Example: tips height 120, recycler top 300, tips top 260 and
        // notify height 30 give 120 − 40 − 30 = 50. Without a tips helper or the listener
        // interface, the refresh completes with refresh time marked.
        if (mTipsHelper != null
                && pullRefreshRecyclerView instanceof PullHeadView.HeightNotifyListener) {
            int offsetY = mTipsHelper.getTipsHeight() -
                    (pullRefreshRecyclerView.getTop() - mTipsHelper.getTipsTop()) -
                    ((PullHeadView.HeightNotifyListener) pullRefreshRecyclerView).getNotifyHeight();
            pullRefreshRecyclerView.onRefreshCompleteByHold(complete, offsetY, true);
        } else {
            pullRefreshRecyclerView.onRefreshComplete(true);
        }
    }

    @Override
    public void stopScroll() {
        pullRefreshRecyclerView.stopScroll();
    }

    /**
     * 触发列表滚动回调
     */
    public void triggerListScroll() {
        // Does nothing when the recycler is null.
        if (pullRefreshRecyclerView != null) {
            pullRefreshRecyclerView.triggerScroll();
        }
    }

}
