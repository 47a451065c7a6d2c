/*
 * Extends the abstract pull-to-refresh RecyclerView with a PullHeadView header, a load-more footer
 * (a LoadAndRetryBar, or a PullLoadAndRetryBar when pull-up is enabled) and an optional
 * collapsible search header run by a ScrollHeightController. Height changes from the header, the
 * pull-up footer and the search box are all reported to the inherited mOnScrollListener as
 * onScrolled(this, 0, 0). List scroll deltas, idle states and state changes are forwarded to
 * ListAttachListener.Default and to an optional SceneHandler. The inherited mSearchBoxHeight field
 * tracks the search box through onStateChanged, onHeightReset, addSearchHeader and
 * collapseSearchHeader. Each method and listener callback first asks PatchRedirectCenter for a
 * redirector, and when one is returned it hands the call over instead of running its own body.
 */
package com.tencent.news.ui.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.perf.frame.api.SceneHandler;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IFooter;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IHeader;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IPullFooter;
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.mainchannel.event.ChannelRefreshNotice;
import com.tencent.news.ui.search.ScrollHeightController;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.PullHeadView;
import com.tencent.news.ui.view.PullLoadAndRetryBar;
import com.tencent.news.ui.view.RssGirlView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

/**
 * The header and the search box are both given this view as their state listener (initHeader,
 * addSearchHeader), so their callbacks arrive in the listener overrides below that update
 * mSearchBoxHeight or the search box height.
 */
public class PullRefreshRecyclerView extends AbsPullRefreshRecyclerView
        implements PullHeadView.StateListener, PullHeadView.HeightNotifyListener, ScrollHeightController.StateListener {
    private static final String TAG = "PullRefreshRecyclerView";
    /**
     * Stays true until the first dispatchDraw has run. dispatchDraw uses it to send onHide once
     * instead of onShow, and getIsFirstDrawFinish returns its inverse.
     */
    private boolean isFirstDispatchDraw;
    /**
     * When true, onScrollStateChanged forwards every state to
     * ListAttachListener.onListScrollStateChanged. It starts false and is set through
     * dispatchScrollIdle. The separate idle notification is sent whatever this holds.
     */
    private boolean mDispatchScrollIdle;
    /**
     * Gates forwarding of onScrolled deltas to ListAttachListener. It starts true and is toggled
     * by dispatchScrolled4ViewHolder.
     */
    private boolean mDispatchScrolled;
    /**
     * Background chosen through setDefaultBgRes. A value of 0 means unset, and getDefaultBgRes
     * then falls back to AttrRes2.attrGroup13.
     */
    @ColorRes
    @DrawableRes
    private int mDefaultBgRes;
    /**
     * Optional hook that runs after the base class has filled in each accessibility event for this
     * view.
     */
    public Action1<AccessibilityEvent> mAccessibilityEventCallback;
    /**
     * Scroll state supplied from outside the list. Any nonzero value overrides the list's own
     * state in getScrollState.
     */
    public int containerScrollState;

    /**
     * Optional collapsible search header. While it is null, most search-related methods below do
     * nothing or return false or 0.
     */
    private ScrollHeightController mSearchBox;
    /**
     * Decides whether a LoadAndRetryBar footer shows its base completion state. It is set to true
     * in the constructor and pushed to the footer by updateCompleteType.
     */
    private boolean mShowBaseComplete;

    /**
     * Notified with onShow from doCallbackOnPullMove and with onDismissEnd from
     * doCallbackOnPullUp.
     */
    private RssGirlView.ShowCallback mCallback;

    /**
     * Told onHide after the first drawn frame and onShow after each later frame.
     */
    private ItemActionListener mOnDispatchDrawListener;
    /**
     * Told onStart when the list scroll state becomes idle, and onEvent(state) on every other
     * state change.
     */
    public SceneHandler mScrollStateListener;
    /**
     * Optional touch hook consulted by both doOnInterceptTouchEvent and doOnDispatchTouchEvent.
     */
    public TouchInterceptor mTouchEventHandler;

    @Override
    public int getDefaultFooterType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 16);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 16, (Object) this)).intValue();
        }
        // Without a redirector the footer type default is the fixed value -1.
        return -1;
    }

    @Override
    public int getScrollState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        int scrollState = this.containerScrollState;
        if (scrollState != 0) {
            return scrollState;
        }
        return super.getScrollState();
    }

    /**
     * Pushes mShowBaseComplete to the current footer. Footers that are not a LoadAndRetryBar are
     * left unchanged. Called after initFooter builds a footer and whenever setShowBaseComplete
     * changes the flag.
     */
    private void updateCompleteType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this);
            return;
        }
        View view = this.mFooterView;
        if (view instanceof LoadAndRetryBar) {
            ((LoadAndRetryBar) view).setShowBaseComplete(this.mShowBaseComplete);
        }
    }

    /**
     * Chains to the two-argument constructor with null attributes before it consults its own
     * redirector, so the three-argument constructor has already run by then.
     */
    public PullRefreshRecyclerView(Context context) {
        this(context, (AttributeSet) null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    @Override
    public LoadAndRetryBar getFootView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 45);
        if (iPatchRedirector != null) {
            return (LoadAndRetryBar) iPatchRedirector.redirect((short) 45, (Object) this);
        }
        return (LoadAndRetryBar) this.mFooterView;
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    /**
     * super runs first, then the defaults below are set. The base-complete state is shown, there
     * is no scroll-state listener and no container state, the background is unset, scroll deltas
     * are forwarded, idle states are not forwarded and the first draw is still pending.
     */
    public PullRefreshRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mShowBaseComplete = true;
        this.mScrollStateListener = null;
        this.containerScrollState = 0;
        this.mDefaultBgRes = 0;
        this.mDispatchScrolled = true;
        this.mDispatchScrollIdle = false;
        this.isFirstDispatchDraw = true;
    }

    @Override
    public void setFooterType(int footerType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 25);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 25, (Object) this, footerType);
        } else {
            this.mFooterType = footerType;
        }
    }

    @Override
    public void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, (Object) this, (Object) context);
            return;
        }
        super.init(context);
        this.defaultHeadHeight = PullHeadView.DEFAULT_UPDATE_HEIGHT_PX;
        ViewUtils.setOverScrollModeIfSupported(this, 2);
        setAutoLoadMoreLogic(new ListAutoLoadMoreOptimizationLogic());
    }

    @Override
    public void initHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
        } else if (this.mHeaderView == null) {
            // mHeaderImpl points at the same object, so settings forwarded through IHeader
            // (flower, ad gif, animation flags) reach this header.
            this.mHeaderView = new PullHeadView(this.mContext);
            ((PullHeadView) this.mHeaderView).setStateListener(this);
            this.mHeaderImpl = (IHeader) this.mHeaderView;
            ((PullHeadView) this.mHeaderView).setOnHeightChangeListener(new PullHeadView.HeightChangeListener() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27856, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, PullRefreshRecyclerView.this);
                    }
                }

                @Override
                public void onHeightChanged(int height) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27856, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this, height);
                        return;
                    }
                    // Header height changes are passed to the scroll listener as a zero-delta
                    // onScrolled call.
                    if (PullRefreshRecyclerView.this.mOnScrollListener != null) {
                        PullRefreshRecyclerView.this.mOnScrollListener.onScrolled(PullRefreshRecyclerView.this, 0, 0);
                    }
                    // The height is then broadcast to list attach listeners. When getChannel
                    // returns non-null it is also published on RxBus as a ChannelRefreshNotice; an
                    // empty channel string still counts as non-null.
                    ListAttachListener.Default.onHeaderHeightChanged(PullRefreshRecyclerView.this, PullRefreshRecyclerView.this.getChannel(), height);
                    if (PullRefreshRecyclerView.this.getChannel() != null) {
                        RxBus.getDefault().publish(new ChannelRefreshNotice(height, PullRefreshRecyclerView.this.getChannel()));
                    }
                }

                @Override
                public void onHeightFinished(int height) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27856, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, (Object) this, height);
                    }
                }
            });
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 44);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 44, (Object) this, (Object) canvas);
            return;
        }
        // Exceptions from drawing the children are logged and swallowed, so the draw listener
        // below is still notified and the first-draw flag is still cleared even when the frame
        // failed.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            AppEnv.getLogger().e(TAG, "dispatchDraw", e);
        }
        // The first draw after construction calls onHide once and returns, so onShow is never
        // sent for that first frame; later draws call onShow every time (as PullRefreshListView).
        if (this.isFirstDispatchDraw) {
            this.isFirstDispatchDraw = false;
            ItemActionListener listener = this.mOnDispatchDrawListener;
            if (listener != null) {
                listener.onHide();
                return;
            }
            return;
        }
        ItemActionListener listener = this.mOnDispatchDrawListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void initFooter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this);
            return;
        }
        if (!this.mEnableFootUp) {
            this.mFooterView = createLoadAndRetryBar();
            this.mFooterImpl = (IFooter) this.mFooterView;
        } else {
            this.mFooterView = new PullLoadAndRetryBar(this.mContext, this.mFooterType);
            this.mFooterImpl = (IPullFooter) this.mFooterView;
        }
        // Runs after the footer exists, so mShowBaseComplete reaches the new instance.
        updateCompleteType();
        // Only the pull-up footer reports height changes. Like the header, each change goes on to
        // the scroll listener as onScrolled(this, 0, 0).
        if (this.mFooterView instanceof PullLoadAndRetryBar) {
            ((PullLoadAndRetryBar) this.mFooterView).setOnHeightChangeListener(new PullLoadAndRetryBar.HeightChangeListener() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27857, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, PullRefreshRecyclerView.this);
                    }
                }

                @Override
                public void onHeightChanged(int height) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27857, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this, height);
                        return;
                    }
                    if (PullRefreshRecyclerView.this.mOnScrollListener != null) {
                        PullRefreshRecyclerView.this.mOnScrollListener.onScrolled(PullRefreshRecyclerView.this, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public int getPrimaryFooterHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 15);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 15, (Object) this)).intValue();
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.resId247);
    }

    /**
     * Stores the flag and applies it at once to the current footer. A footer built later also
     * picks it up, because initFooter calls updateCompleteType.
     */
    public void setShowBaseComplete(boolean showBaseComplete) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this, showBaseComplete);
            return;
        }
        this.mShowBaseComplete = showBaseComplete;
        updateCompleteType();
    }

    @Override
    public void setHasHeader(boolean hasHeader) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, hasHeader);
            return;
        }
        super.setHasHeader(hasHeader);
        if (!hasHeader) {
            View view = this.mHeaderView;
            if (view != null) {
                removeHeaderView(view);
                this.mHeaderView = null;
            }
        }
        if (hasHeader && this.mHeaderView == null) {
            initHeader();
            addHeaderView(this.mHeaderView);
        }
    }

    @Deprecated
    public void setFootViewBgColor(@ColorRes int color, @ColorRes int nightColor) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, new Object[]{this, Integer.valueOf(color), Integer.valueOf(nightColor)});
            return;
        }
        View view = this.mFooterView;
        if (view instanceof LoadAndRetryBar) {
            ((LoadAndRetryBar) view).setBackgroundColor(color, nightColor);
        }
    }

    /**
     * Resets the footer background to a skin attribute resource through SkinHelper.
     */
    public void clearFootViewBg() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 22);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 22, (Object) this);
        } else {
            SkinHelper.setViewBackgroundRes(this.mFooterView, AttrRes2.attrGroup9);
        }
    }

    /**
     * Writes the inherited load-more flag directly. A click on a footer installed by
     * changeFooterView also clears it.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, canLoadMore);
        } else {
            this.isCanLoadMore = canLoadMore;
        }
    }

    /**
     * Factory that initFooter uses when pull-up is off. It builds the bar with the current
     * mFooterType.
     */
    public LoadAndRetryBar createLoadAndRetryBar() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 26);
        if (iPatchRedirector != null) {
            return (LoadAndRetryBar) iPatchRedirector.redirect((short) 26, (Object) this);
        }
        return new LoadAndRetryBar(this.mContext, this.mFooterType);
    }

    /**
     * Applies getDefaultBgRes through SkinHelper, so an unset background resolves to the default
     * attribute.
     */
    public void applyListBackground() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, (Object) this);
        } else {
            SkinHelper.setViewBackgroundRes(this, getDefaultBgRes());
        }
    }

    @Override
    public void applyPullRefreshViewTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) this);
            return;
        }
        super.applyPullRefreshViewTheme();
        applyListBackground();
        updateListForStop();
    }

    /**
     * Stores the resource and applies it immediately. Passing 0 returns the list to the default
     * attribute.
     */
    public void setDefaultBgRes(@ColorRes @DrawableRes int defaultBgRes) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, (Object) this, defaultBgRes);
            return;
        }
        this.mDefaultBgRes = defaultBgRes;
        applyListBackground();
    }

    public int getDefaultBgRes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 20);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 20, (Object) this)).intValue();
        }
        int defaultBgRes = this.mDefaultBgRes;
        if (defaultBgRes != 0) {
            return defaultBgRes;
        }
        return AttrRes2.attrGroup13;
    }

    /**
     * Swaps in a footer built by the caller. The old footer is removed, and the new view must
     * implement IFooter because it is cast. It then gets a click handler and is added through
     * tryAddMoreBarView.
     */
    public void changeFooterView(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this, (Object) view);
            return;
        }
        View oldFooterView = this.mFooterView;
        if (oldFooterView != null) {
            removeFooterView(oldFooterView);
        }
        this.mFooterView = view;
        this.mFooterImpl = (IFooter) view;
        view.setOnClickListener(new View.OnClickListener() {

            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27858, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, PullRefreshRecyclerView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27858, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                // EventCollector reports the click before the handling and again after it.
                EventCollector.getInstance().onViewClickedBefore(view);
                // When a footer listener exists, the click passes it one of two codes chosen by
                // hasMoreData: 10 when hasMoreData is true, 12 otherwise. Only a true result
                // switches the footer to its loading bar.
                if (PullRefreshRecyclerView.this.mFootViewListener != null && (PullRefreshRecyclerView.this.hasMoreData ? PullRefreshRecyclerView.this.mFootViewListener.onClickFootView(10) : PullRefreshRecyclerView.this.mFootViewListener.onClickFootView(12))) {
                    PullRefreshRecyclerView.this.mFooterImpl.showLoadingBar();
                }
                // Load-more is turned off on every click, whether or not a listener exists or
                // handled the click.
                PullRefreshRecyclerView.this.isCanLoadMore = false;
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        tryAddMoreBarView(this.mFooterView);
    }

    /**
     * Rebinds every attached child in place without notifying the adapter. A holder found by
     * BaseViewHolder.getViewHolder that has data is rebound from that data. Any other child goes
     * through the adapter's onBindViewHolder at its layout position.
     */
    public void updateListForStop() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 37);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 37, (Object) this);
            return;
        }
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                BaseViewHolder baseViewHolder = BaseViewHolder.getViewHolder(childAt);
                if (baseViewHolder == null || baseViewHolder.getData2() == null) {
                    RecyclerView.ViewHolder childViewHolder = getChildViewHolder(childAt);
                    if (childViewHolder != null) {
                        getAdapter().onBindViewHolder(childViewHolder, childViewHolder.getLayoutPosition());
                    }
                } else {
                    baseViewHolder.onBindContent(baseViewHolder.getData2());
                }
            }
        } catch (Throwable throwable) {
            AppEnv.getLogger().e(TAG, "updateListForStop failed: " + throwable.getMessage());
        }
    }

    @Override
    public boolean doOnInterceptTouchEvent(MotionEvent motionEvent, boolean intercepted) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 29);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 29, new Object[]{this, motionEvent, Boolean.valueOf(intercepted)})).booleanValue();
        }
        TouchInterceptor touchHandler = this.mTouchEventHandler;
        if (touchHandler != null) {
            return touchHandler.handleTouch(motionEvent, intercepted);
        }
        return false;
    }

    @Override
    public boolean doOnDispatchTouchEvent(MotionEvent motionEvent, boolean dispatched) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 30);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 30, new Object[]{this, motionEvent, Boolean.valueOf(dispatched)})).booleanValue();
        }
        TouchInterceptor touchHandler = this.mTouchEventHandler;
        return touchHandler != null && touchHandler.interceptTouch(motionEvent, dispatched);
    }

    @Override
    public boolean isPullLoadAndRetryBar(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 28);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 28, (Object) this, (Object) view)).booleanValue();
        }
        if (view instanceof ViewGroup) {
            return ((ViewGroup) view).getChildAt(0) instanceof PullLoadAndRetryBar;
        }
        return false;
    }

    @Override
    public void removeView(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 27);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 27, (Object) this, (Object) view);
        } else {
            super.removeView(view);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 32);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 32, new Object[]{this, Integer.valueOf(dx), Integer.valueOf(dy)});
            return;
        }
        super.onScrolled(dx, dy);
        if (this.mDispatchScrolled) {
            ListAttachListener.Default.onListScrolled(this, getChannel(), dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 34);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 34, (Object) this, state);
            return;
        }
        super.onScrollStateChanged(state);
        if (state == 0) {
            ListAttachListener.Default.onListScrollIdle(this, getChannel());
        }
        if (this.mDispatchScrollIdle) {
            ListAttachListener.Default.onListScrollStateChanged(this, getChannel(), state);
        }
        SceneHandler listener = this.mScrollStateListener;
        if (listener != null) {
            if (state == 0) {
                listener.onStart();
            } else {
                listener.onEvent(state);
            }
        }
    }

    @Override
    public void setFootVisibility(boolean visible) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 76);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 76, (Object) this, visible);
        } else {
            super.setFootVisibility(isHasFooter() ? visible : false);
        }
    }

    /**
     * Replaces any previous callback. Passing null stops the forwarding in
     * onInitializeAccessibilityEvent.
     */
    public void setAccessibilityEventListener(Action1<AccessibilityEvent> action1) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 77);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 77, (Object) this, (Object) action1);
        } else {
            this.mAccessibilityEventCallback = action1;
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 78);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 78, (Object) this, (Object) event);
            return;
        }
        super.onInitializeAccessibilityEvent(event);
        Action1<AccessibilityEvent> callback = this.mAccessibilityEventCallback;
        if (callback != null) {
            callback.call(event);
        }
    }

    /**
     * Ignored for a null listener, or when the header is not a PullHeadView, as after
     * setHasHeader(false).
     */
    public void setOnChannelPerformFlowerEggListener(PullHeadView.FlowerEggListener flowerEggListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 69);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 69, (Object) this, (Object) flowerEggListener);
        } else if (flowerEggListener != null && (this.mHeaderView instanceof PullHeadView)) {
            ((PullHeadView) this.mHeaderView).setOnChannelPerformFlowerEggListener(flowerEggListener);
        }
    }

    /**
     * Does nothing without a PullHeadView header.
     */
    public void setCurrentChannel(PullHeadView.ChannelInfo channelInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 70);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 70, (Object) this, (Object) channelInfo);
        } else {
            View view = this.mHeaderView;
            if (view instanceof PullHeadView) {
                ((PullHeadView) view).setCurrentChannel(channelInfo);
            }
        }
    }

    @Override
    public void doCallbackOnPullMove() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 61);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 61, (Object) this);
            return;
        }
        RssGirlView.ShowCallback callback = this.mCallback;
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void doCallbackOnPullUp() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 62);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 62, (Object) this);
            return;
        }
        RssGirlView.ShowCallback callback = this.mCallback;
        if (callback != null) {
            callback.onDismissEnd();
        }
    }

    @Override
    public void doExpandImmediate() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 63);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 63, (Object) this);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            searchBox.expand();
        }
    }

    @Override
    public void expandSearchHead() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 65);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 65, (Object) this);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            searchBox.animateExpand();
        }
    }

    public void setCanScrollList(boolean canScroll) {
        // Works only with a LinearLayoutManagerEx. Any other layout manager keeps its own vertical
        // scrolling behaviour.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 68);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 68, (Object) this, canScroll);
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManagerEx) {
            ((LinearLayoutManagerEx) layoutManager).setCanScrollVertically(canScroll);
        }
    }

    /**
     * Passes the flag to the current footer implementation if there is one. A footer built
     * afterwards does not receive it.
     */
    public void setFooterNeverShow(boolean neverShow) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 75);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 75, (Object) this, neverShow);
        } else if (getmFooterImpl() != null) {
            getmFooterImpl().setNeverShow(neverShow);
        }
    }

    @Override
    public void shrinkSearchHead(boolean onlyWhenNotifying) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 64);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 64, (Object) this, onlyWhenNotifying);
        } else if (mSearchBox != null && (!onlyWhenNotifying || needNotify())) {
            mSearchBox.animateCollapse();
        }
    }

    /**
     * Casts the header without a check, so a PullHeadView header must exist when this is called.
     */
    public void enableHeightInterception(PullHeadView.HeightChangeListener heightChangeListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) heightChangeListener);
        } else {
            ((PullHeadView) this.mHeaderView).enableHeightInterception(heightChangeListener);
        }
    }

    /**
     * Does nothing unless the header is a PullHeadView.
     */
    public void setHeaderBgColor(@ColorRes int color) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 73);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 73, (Object) this, color);
        } else if (this.mHeaderView instanceof PullHeadView) {
            ((PullHeadView) this.mHeaderView).setHeaderBgColor(color);
        }
    }

    /**
     * Does nothing unless the header is a PullHeadView.
     */
    public void setUpdateTriggerHeight(int height) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 71);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 71, (Object) this, height);
        } else if (this.mHeaderView instanceof PullHeadView) {
            ((PullHeadView) this.mHeaderView).setUpdateTriggerHeight(height);
        }
    }

    @Override
    public void onHeightReset() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 57);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 57, (Object) this);
        } else {
            mSearchBoxHeight = 0;
        }
    }

    /**
     * Forwarded to the header implementation, and ignored when mHeaderImpl is null. The same holds
     * for the egg-animation, ad-gif and animation setters below.
     */
    public void setIsChannelSupportFlower(boolean supportFlower) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 38);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 38, (Object) this, supportFlower);
            return;
        }
        IHeader header = this.mHeaderImpl;
        if (header != null) {
            header.setIsChannelSupportFlower(supportFlower);
        }
    }

    @Override
    public boolean consumeSettlingTouch() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) this)).booleanValue();
        }
        return RemoteValues.isConsumeSettlingTouch();
    }

    /**
     * Sets the day and night colours, then re-applies the bar theme. Footers that are not a
     * LoadAndRetryBar are untouched.
     */
    public void applyFootViewBgColor(@ColorRes int color, @ColorRes int nightColor) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, new Object[]{this, Integer.valueOf(color), Integer.valueOf(nightColor)});
            return;
        }
        View view = this.mFooterView;
        if (view instanceof LoadAndRetryBar) {
            ((LoadAndRetryBar) view).setBackgroundColor(color, nightColor);
            ((LoadAndRetryBar) this.mFooterView).applyBarTheme();
        }
    }

    public void dispatchScrollIdle(boolean dispatchScrollIdle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 33);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 33, (Object) this, dispatchScrollIdle);
        } else {
            this.mDispatchScrollIdle = dispatchScrollIdle;
        }
    }

    @Override
    public void onStateChanged(boolean expanded) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 58);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 58, (Object) this, expanded);
        } else if (expanded) {
            ScrollHeightController searchBox = this.mSearchBox;
            mSearchBoxHeight = searchBox != null ? searchBox.getCurrentHeight() : 0;
        } else {
            mSearchBoxHeight = 0;
        }
    }

    @Override
    public void setSearchHeaderHeight(int height) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 66);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 66, (Object) this, height);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            searchBox.setCurrentHeight(height);
        }
    }

    @Override
    public void onHeightNotify(int height) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 56);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 56, (Object) this, height);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            searchBox.setCurrentHeight(height);
        }
    }

    /**
     * Replaces the handler used by both touch hooks. Passing null makes both return false.
     */
    public void setListViewTouchEventHandler(TouchInterceptor touchHandler) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 36);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 36, (Object) this, (Object) touchHandler);
        } else {
            this.mTouchEventHandler = touchHandler;
        }
    }

    @Override
    public String getChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        String channel = getAdapter() instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) getAdapter()).getChannel() : "";
        if (StringUtil.isEmpty(channel)) {
            return super.getChannel();
        }
        return channel;
    }

    public void setIsStopEggAnimationForPullHead(boolean stop) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 40);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 40, (Object) this, stop);
            return;
        }
        IHeader header = this.mHeaderImpl;
        if (header != null) {
            header.setIsJustStopEggAnimation(stop);
        }
    }

    public void setIsSupportAdGif(boolean supportAdGif) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 39);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 39, (Object) this, supportAdGif);
            return;
        }
        IHeader header = this.mHeaderImpl;
        if (header != null) {
            header.setIsSupportAdGif(supportAdGif);
        }
    }

    public void setIsStopAnimationForPullHead(boolean stop) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 41);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 41, (Object) this, stop);
            return;
        }
        IHeader header = this.mHeaderImpl;
        if (header != null) {
            header.setIsStopAnimation(stop);
        }
    }

    /**
     * Replaces the listener. dispatchDraw reads it again on every frame.
     */
    public void setOnDispatchDrawListener(ItemActionListener listener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 42);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 42, (Object) this, (Object) listener);
        } else {
            this.mOnDispatchDrawListener = listener;
        }
    }

    /**
     * True once the first dispatchDraw has run, even if drawing threw, because the flag is cleared
     * after the exception is caught.
     */
    public boolean getIsFirstDrawFinish() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 43);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 43, (Object) this)).booleanValue();
        }
        return !this.isFirstDispatchDraw;
    }

    public void dispatchScrolled4ViewHolder(boolean dispatchScrolled) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 31);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 31, (Object) this, dispatchScrolled);
        } else {
            this.mDispatchScrolled = dispatchScrolled;
        }
    }

    public void setmCallback(RssGirlView.ShowCallback callback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 60);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 60, (Object) this, (Object) callback);
        } else {
            this.mCallback = callback;
        }
    }

    /**
     * Exposes the inherited scroll listener, which receives the zero-delta calls for header,
     * footer and search box height changes.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 74);
        if (iPatchRedirector != null) {
            return (RecyclerView.OnScrollListener) iPatchRedirector.redirect((short) 74, (Object) this);
        }
        return this.mOnScrollListener;
    }

    /**
     * Returns false when there is no search box.
     */
    public boolean isSearchHeaderExpanded() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 50);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 50, (Object) this)).booleanValue();
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            return searchBox.isExpanded();
        }
        return false;
    }

    /**
     * Not the complement of isSearchHeaderExpanded: without a search box, both return false.
     */
    @Override
    public boolean searchBoxNotExpanded() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 49);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 49, (Object) this)).booleanValue();
        }
        ScrollHeightController searchBox = this.mSearchBox;
        return searchBox != null && !searchBox.isExpanded();
    }

    /**
     * False when there is no search box. Otherwise it is true unless the box reports collapsed, so
     * a partly open box counts as not shrunk.
     */
    @Override
    public boolean searchBoxNotShrinked() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 48);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 48, (Object) this)).booleanValue();
        }
        ScrollHeightController searchBox = this.mSearchBox;
        return searchBox != null && !searchBox.isCollapsed();
    }

    /**
     * The cast assumes the footer was built while mEnableFootUp was on, that is, a
     * PullLoadAndRetryBar.
     */
    @Override
    public IPullFooter getIPullFooter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 35);
        if (iPatchRedirector != null) {
            return (IPullFooter) iPatchRedirector.redirect((short) 35, (Object) this);
        }
        return (IPullFooter) this.mFooterImpl;
    }

    /**
     * Does nothing unless the header is a PullHeadView.
     */
    public void setAdTopImage(PullHeadView.AdTopImage adTopImage) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 72);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 72, (Object) this, (Object) adTopImage);
        } else if (this.mHeaderView instanceof PullHeadView) {
            ((PullHeadView) this.mHeaderView).setAdTopImage(adTopImage);
        }
    }

    @Override
    public boolean isPullHeadView(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 59);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 59, (Object) this, (Object) view)).booleanValue();
        }
        return view instanceof PullHeadView;
    }

    /**
     * Passing the same controller again skips the swap but still re-registers this view as its
     * state listener. A different controller replaces the old one. null removes the old one and
     * leaves no search box.
     */
    public void addSearchHeader(ScrollHeightController searchBox) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 46);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 46, (Object) this, (Object) searchBox);
            return;
        }
        ScrollHeightController currentSearchBox = this.mSearchBox;
        if (currentSearchBox != searchBox) {
            if (currentSearchBox != null) {
                // The old box is detached from this view, its target view is removed, and it is
                // then collapsed. this.mSearchBox still refers to the old box when collapse runs.
                currentSearchBox.setStateListener(null);
                removeSearchHeader();
                this.mSearchBox.collapse();
            }
            this.mSearchBox = searchBox;
            if (searchBox != null) {
                addHeaderView(searchBox.getTargetView());
                // A new box is counted at its full height at once. For example, a max height of
                // 150 px sets mSearchBoxHeight to 150 before any state callback arrives.
                mSearchBoxHeight = this.mSearchBox.getMaxHeight();
                this.mSearchBox.setScrollListener(new ScrollHeightController.ScrollListener() {

                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27859, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, PullRefreshRecyclerView.this);
                        }
                    }

                    @Override
                    public void onScroll(int height) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27859, (short) 2);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 2, (Object) this, height);
                            return;
                        }
                        // Search box height changes reach the scroll listener as a zero-delta
                        // onScrolled call, the same way as header and footer changes.
                        RecyclerView.OnScrollListener onScrollListener = PullRefreshRecyclerView.this.mOnScrollListener;
                        if (onScrollListener != null) {
                            onScrollListener.onScrolled(PullRefreshRecyclerView.this, 0, 0);
                        }
                    }
                });
            }
        }
        // Runs both when the controller is unchanged and when it has just been replaced.
        ScrollHeightController newSearchBox = this.mSearchBox;
        if (newSearchBox != null) {
            newSearchBox.setStateListener(this);
        }
    }

    /**
     * Expands immediately, the same as doExpandImmediate.
     */
    public void expandSearchHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 47);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 47, (Object) this);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            searchBox.expand();
        }
    }

    public ScrollHeightController getSearchHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 51);
        if (iPatchRedirector != null) {
            return (ScrollHeightController) iPatchRedirector.redirect((short) 51, (Object) this);
        }
        return this.mSearchBox;
    }

    /**
     * Only removes the target view. mSearchBox and its listeners stay in place, so later calls
     * still act on the controller.
     */
    public void removeSearchHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 52);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 52, (Object) this);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            try {
                removeHeaderView(searchBox.getTargetView());
            } catch (Exception ignored) {
                // the header view may not have been added
            }
        }
    }

    /**
     * Clears mSearchBoxHeight before collapsing. Nothing happens when there is no search box.
     */
    public void collapseSearchHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 53);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 53, (Object) this);
            return;
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox == null) {
            return;
        }
        mSearchBoxHeight = 0;
        searchBox.collapse();
    }

    @Override
    public boolean isEnablePrefetch() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 67);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 67, (Object) this)).booleanValue();
        }
        return RemoteValueConfig.isListPreFetchEnabled();
    }

    @Override
    public boolean needNotify() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 54);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 54, (Object) this)).booleanValue();
        }
        ScrollHeightController searchBox = this.mSearchBox;
        return searchBox != null && searchBox.isExpanded() && parentNeedNotify();
    }

    @Override
    public int getNotifyHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27860, (short) 55);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 55, (Object) this)).intValue();
        }
        ScrollHeightController searchBox = this.mSearchBox;
        if (searchBox != null) {
            return searchBox.getCurrentHeight();
        }
        return 0;
    }
}
