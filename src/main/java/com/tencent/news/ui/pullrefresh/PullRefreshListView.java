/*
 * A pull-to-refresh list that builds its own pull header and load-more footer, can host a
 * collapsible search header, and passes touch and scroll hooks to pluggable handlers. The search
 * header's height is tracked in mSearchBoxHeight, which addSearchHeader, onStateChanged,
 * onHeightReset and collapseSearchHeader keep up to date, while the pull header feeds its height
 * to the search box through onHeightNotify. setAdapter wraps an adapter whose innermost wrapped
 * adapter is an ItemInserter in an AnimateAdditionAdapter, and insert only works after such a
 * setAdapter call. layoutChildren and dispatchDraw catch certain exceptions so a bad layout or
 * draw pass is reported instead of crashing the list.
 */
package com.tencent.news.ui.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.tencent.news.kkvideo.widget.animaddlistview.AnimateAdditionAdapter;
import com.tencent.news.kkvideo.widget.animaddlistview.ItemInserter;
import com.tencent.news.kkvideo.widget.animaddlistview.WrapperAdapter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IFooter;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IHeader;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IPullFooter;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ExceptionReporter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.serivces.ListModeApi;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.search.ScrollHeightController;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.PullHeadView;
import com.tencent.news.ui.view.PullLoadAndRetryBar;
import com.tencent.news.ui.view.RssGirlView;
import com.tencent.news.ui.view.Scrollable;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Properties;

/**
 * 带下拉刷新,上拉更多的ListView
 */
public class PullRefreshListView extends AbsPullRefreshListView implements
        PullHeadView.StateListener, PullHeadView.HeightNotifyListener, ScrollHeightController.StateListener {

    private static final String TAG = "PullRefreshListView";

    /**
     * Called with onShow while the header is pulled and onDismissEnd when it is released; when
     * null, neither event is passed on.
     */
    private RssGirlView.ShowCallback mCallback;

    /**
     * Set to true by every constructor and cleared by the first dispatchDraw, so the draw listener
     * gets onHide once and onShow on every later draw.
     */
    private boolean isFirstDispatchDraw;
    private ItemActionListener mOnDispatchDrawListener;

    /*下面是动画插入相关的*/
    private AnimateAdditionAdapter<Object> mAnimateAdditionAdapter;

    /**
     * When null, both touch hooks return false and the base class handles the event alone.
     */
    public TouchInterceptor mTouchEventHandler;
    public Scrollable mComputeScrollHandler;

    // 搜索头部相关
    private ScrollHeightController mSearchBox;

    public PullRefreshListView(Context context) {
        super(context);
        isFirstDispatchDraw = true;
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isFirstDispatchDraw = true;
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isFirstDispatchDraw = true;
    }

    /**
     * All three exception types caught in layoutChildren are RuntimeExceptions, so in debug mode
     * they are always rethrown. Otherwise the wrapped adapter's name is added to the report, and
     * then the exception is reported.
     */
    private void layoutChildrenExceptionCustomReport(Exception e) {
        if (AppUtil.isDebugMode() && e instanceof RuntimeException) {
            throw (RuntimeException)e;
        } else {

            try {
                Properties extraProperties = new PropertiesSafeWrapper();
                if (getAdapter() != null && getAdapter() instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter)getAdapter();
                    ListAdapter wrappedAdapter = headerViewListAdapter.getWrappedAdapter();
                    if (wrappedAdapter != null) {
                        extraProperties.put("adapter_name", wrappedAdapter.toString());
                        // ListView throws IllegalStateException when the adapter data changed
                        // without a notification, so notifying the wrapped adapter lets the next
                        // layout pass resync with it.
                        if (e instanceof IllegalStateException && wrappedAdapter instanceof BaseAdapter) {
                            ((BaseAdapter) wrappedAdapter).notifyDataSetChanged();
                        }
                    }
                }

                ExceptionReporter.reportException(e, extraProperties);
            } catch (Exception e1) {
                SLog.e(e1);
            }

        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mDefaultHeadHeight = PullHeadView.DEFAULT_UPDATE_HEIGHT_PX;
        // Whether the list loads more items on its own when it reaches the end comes from the
        // ListModeApi service.
        isAutoLoading = Services.call(ListModeApi.class).isIfAutoLoadMore();
        // 关闭OverScroll
        ViewUtils.setOverScrollModeIfSupported(this, View.OVER_SCROLL_NEVER);
    }

    public LoadAndRetryBar createLoadAndRetryBar() {
        return new LoadAndRetryBar(mContext, mFooterType);
    }

    @Override
    public void initFooter() {
        // With pull-up disabled, the footer comes from createLoadAndRetryBar, which subclasses can
        // override; with pull-up enabled, a PullLoadAndRetryBar is used.
        if (!mEnableFootUp) {
            mFooterView = createLoadAndRetryBar();
            mFooterImpl = (IFooter)mFooterView;
        } else {
            mFooterView = new PullLoadAndRetryBar(mContext, mFooterType);
            mFooterImpl = (IPullFooter)mFooterView;
        }
    }

    @Override
    public void initHeader() {
        // Registering this list as both state and height listener is what routes onStateChanged,
        // onHeightNotify and onHeightReset from the pull header.
        mHeaderView = new PullHeadView(mContext);
        ((PullHeadView)mHeaderView).setStateListener(this);
        ((PullHeadView)mHeaderView).setHeightNotifyListener(this);
        mHeaderImpl = (IHeader)mHeaderView;
    }

    @Override
    public boolean isPullLoadAndRetryBar(View view) {
        return view instanceof PullLoadAndRetryBar;
    }

    @Override
    public boolean isPullHeadView(View footView) {
        return footView instanceof PullHeadView;
    }

    @Override
    public int getDefaultFooterType() {
        // -1 is passed to the footer constructors through mFooterType when no other type is set.
        return -1;
    }

    @Override
    public int getPrimaryFooterHeight() {
        return AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(com.tencent.news.res.R.dimen.pull_load_retry_view_height_new_self);
    }

    @Override
    public void applyPullRefreshViewTheme() {
        super.applyPullRefreshViewTheme();
        // mHasBackground selects between two skin background attributes for the whole list.
        if (mHasBackground) {
            SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup13);
        } else {
            SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16);
        }

        // When the theme update reports a change, the visible rows are bound again so they take
        // the new theme without a full reload.
        if (ThemeSettingsHelper.updateViewTheme(this, -1)) {
            updateListForStop();
        }
    }

    public void clearFootViewBg() {
        SkinHelper.setViewBackgroundRes(mFooterView, AttrRes2.attrGroup9);
    }

    /**
     * The tracked height is reset to 0 before the header collapses at once, with no animation;
     * without a search header this does nothing.
     */
    public void collapseSearchHeader() {
        if (mSearchBox == null) {
            return;
        }

        mSearchBoxHeight = 0;
        mSearchBox.collapse();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The extra scroll handler runs after the base class's scroll step, on every computeScroll
        // pass.
        if (mComputeScrollHandler != null) mComputeScrollHandler.computeScroll();
    }

    @Override
    public void doCallbackOnPullMove() {
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    @Override
    public void doCallbackOnPullUp() {
        if (mCallback != null) {
            mCallback.onDismissEnd();
        }
    }

    @Override
    public void doExpandImmediate() {
        if (mSearchBox != null) {
            mSearchBox.expand();
        }
    }

    @Override
    public boolean doOnDispatchTouchEvent(MotionEvent event, boolean reallyDispatch) {
        // The event is consumed only when an interceptor is set and it claims the event; otherwise
        // normal dispatch continues.
        if (mTouchEventHandler != null && mTouchEventHandler.interceptTouch(event, reallyDispatch)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean doOnInterceptTouchEvent(MotionEvent ev, boolean reallyDispatch) {
        if (mTouchEventHandler != null) {
            return mTouchEventHandler.handleTouch(ev, reallyDispatch);
        } else {
            return false;
        }
    }

    @Override
    public void expandSearchHead() {
        if (mSearchBox != null) {
            mSearchBox.animateExpand();
        }
    }

    public void expandSearchHeader() {
        if (mSearchBox != null) {
            mSearchBox.expand();
        }
    }

    public LoadAndRetryBar getFootView() {
        return (LoadAndRetryBar)mFooterView;
    }

    @Override
    public IPullFooter getIPullFooter() {
        return (IPullFooter)mFooterImpl;
    }

    @Override
    public int getNotifyHeight() {
        // Reports 0 when no search header is attached.
        return mSearchBox != null ? mSearchBox.getCurrentHeight() : 0;
    }

    public ScrollHeightController getSearchHeader() {
        return mSearchBox;
    }

    /**
     * In release builds a layout pass that throws one of these three types is abandoned and
     * reported rather than crashing; any other exception still propagates.
     */
    @Override
    public void layoutChildren() {

        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            layoutChildrenExceptionCustomReport(e);
        } catch (IndexOutOfBoundsException e) {
            layoutChildrenExceptionCustomReport(e);
        } catch (ClassCastException e) {
            layoutChildrenExceptionCustomReport(e);
        }
    }

    @Override
    public boolean needNotify() {

        // Notification needs both an expanded search header and the base class's own condition
        // from parentNeedNotify.
        if (mSearchBox != null && mSearchBox.isExpanded()
                && parentNeedNotify()) {
            return true;
        }
        return false;
    }

    @Override
    public void onHeightNotify(int height) {
        // The pull header's height is copied into the search box so both show the same height.
        if (mSearchBox != null) {
            mSearchBox.setCurrentHeight(height);
        }
    }

    @Override
    public void onHeightReset() {
        mSearchBoxHeight = 0;
    }

    @Override
    public void onStateChanged(boolean expand) {
        // On expand, the search box's current height is recorded; on collapse, or with no search
        // box, the height is 0.
        if (expand) {
            mSearchBoxHeight = mSearchBox != null ? mSearchBox.getCurrentHeight() : 0;
        } else {
            mSearchBoxHeight = 0;
        }
    }

    /**
     * Any exception from removeHeaderView is dropped; mSearchBox still points to the header
     * afterwards.
     */
    public void removeSearchHeader() {
        if (mSearchBox != null) {
            try {
                removeHeaderView(mSearchBox.getTargetView());
            } catch (Exception e) {
            }
        }
    }

    public void restoreFoorViewBg() {
        SkinHelper.setViewBackgroundRes(mFooterView, NewsListLayouts.LAYOUT_9);
    }

    public void setComputeScrollHandler(Scrollable handler) {
        mComputeScrollHandler = handler;
    }

    public void setListViewTouchEventHandler(TouchInterceptor handler) {
        mTouchEventHandler = handler;
    }

    public void setOnDispatchDrawListener(ItemActionListener listener) {
        mOnDispatchDrawListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        super.setOnScrollListener(l);
    }

    @Override
    public void setSearchHeaderHeight(int height) {
        if (mSearchBox != null) {
            mSearchBox.setCurrentHeight(height);
        }
    }

    public void setmCallback(RssGirlView.ShowCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean searchBoxNotExpanded() {
        return mSearchBox != null && !mSearchBox.isExpanded();
    }

    @Override
    public boolean searchBoxNotShrinked() {
        return mSearchBox != null && !mSearchBox.isCollapsed();
    }

    public boolean isSearchHeaderExpanded() {
        if (mSearchBox != null) {
            return mSearchBox.isExpanded();
        }
        return false;
    }

    /**
     * Passing a different header detaches the old one (listener cleared, view removed, collapsed)
     * and adds the new view as a non-selectable list header. mSearchBoxHeight then starts at the
     * new header's maximum height. Passing null removes the old header and leaves none, and
     * passing the same header only registers the listener again.
     */
    public void addSearchHeader(ScrollHeightController headerView) {
        if (mSearchBox != headerView) {
            // 新老Header View不相等，先移除
            if (mSearchBox != null) {
                mSearchBox.setStateListener(null);
                removeSearchHeader();
                mSearchBox.collapse();
            }

            // 新的Header View做相关处理
            mSearchBox = headerView;
            if (mSearchBox != null) {
                addHeaderView(mSearchBox.getTargetView(), null, false);
                mSearchBoxHeight = mSearchBox.getMaxHeight();
            }
        }

        // 设置回调
        if (mSearchBox != null) {
            mSearchBox.setStateListener(this);
        }
    }

    @Override
    public void shrinkSearchHead(boolean animation) {
        if (mSearchBox != null) {
            if (!animation || needNotify())
                mSearchBox.animateCollapse();
        }
    }

    /**
     * Scans the visible positions for the first Item whose id equals the given item's id and binds
     * that row again in place, passing the existing child as the convertView. It stops after the
     * first match and does nothing if the id is null or no row matches.
     */
    public void updateItem(Item item) {
        int i = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        while (i <= last) {
            Object obj = getItemAtPosition(i);
            if (obj == null || !(obj instanceof Item) || item.getId() == null ||
                    !item.getId().equals(((Item) obj).getId())) {
                i++;
            } else {
                // Child views are indexed from the first visible position: with the first visible
                // position at 10 and a match at 12, the child at index 2 is bound again.
                getAdapter().getView(i, getChildAt(i - getFirstVisiblePosition()), this);
                return;

            }
        }

    }

    /**
     * Binds every visible row again through the adapter, reusing each current child view; an
     * exception part way through is logged and the remaining rows are skipped.
     */
    public void updateListForStop() {
        try {
            int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();

            for (int i = first; i <= last; i++) {
                View view = getChildAt(i - getFirstVisiblePosition());
                getAdapter().getView(i, view, this);
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "updateListForStop failed: " + e.getMessage());
        }
    }

    /**
     * The WrapperAdapter chain is unwrapped only to find the innermost adapter. The
     * AnimateAdditionAdapter wraps the outer adapter, keeping its other wrappers, and is attached
     * to this list before it is set.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof BaseAdapter) {
            BaseAdapter baseAdapter = (BaseAdapter) adapter;
            BaseAdapter current = baseAdapter;

            // 逐层解开包装，找到最内层的 adapter
            while (current instanceof WrapperAdapter) {
                current = ((WrapperAdapter) current).getWrappedAdapter();
            }

            if (current instanceof ItemInserter) {
                mAnimateAdditionAdapter = new AnimateAdditionAdapter<>(baseAdapter);
                mAnimateAdditionAdapter.attachTo(this);
                adapter = mAnimateAdditionAdapter;
            }
        }

        super.setAdapter(adapter);
    }

    public void insert(int position, Object item) {
        // insert requires the animated wrapper that setAdapter installs; without it the call fails
        // at once.
        if (mAnimateAdditionAdapter == null) {
            throw new IllegalStateException("Adapter should implement Insertable!");
        }

        // The item is placed at the given position first, then the change notification lets the
        // list lay it out.
        mAnimateAdditionAdapter.insertItem(position, item);
        mAnimateAdditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A drawing failure is only logged, so the draw listener below is still notified for this
        // frame.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "dispatchDraw", e);
        }

        // 首次绘制与之后的绘制分别通知监听者
        if (isFirstDispatchDraw) {
            isFirstDispatchDraw = false;
            if (mOnDispatchDrawListener != null) mOnDispatchDrawListener.onHide();
        } else {
            if (mOnDispatchDrawListener != null) mOnDispatchDrawListener.onShow();
        }
    }
}
