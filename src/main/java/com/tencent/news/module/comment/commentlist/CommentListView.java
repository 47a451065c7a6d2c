/*
 * Hosts a pull-to-refresh recycler list of comment groups, where each row holds a Comment[] array,
 * and passes most decisions to a CommentListController while mirroring list updates to an optional
 * CommentView2. The constructor creates the presenter, initView inflates the layout and builds the
 * adapter, initListener wires clicks and scrolling, and initCommentListView binds one page's item
 * and channel. Data arrives through the adapterInitDataList overloads and adapterAddMoreDataList;
 * when the remote flag is on, data that arrives while paused is held and applied on resume. An
 * empty list shows a "sofa" header view, and scrolling drives an advert-visibility check and the
 * title bar text.
 */
package com.tencent.news.module.comment.commentlist;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.comment.Guide;
import com.tencent.news.comment.api.CommentNavigator;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.constant.CommentTypes;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.event.CommentEventSentinel;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.CommentOptions;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.viewpool.ViewDetachHelper;
import com.tencent.news.module.webdetails.CommentView2;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.toolbar.ActionBarDataProvider;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends RelativeLayout implements CommentListView2 {
    /**
     * Static and shared by every instance; each constructor call reloads it from resources, and
     * checkNetStatus toasts it when the network is down.
     */
    private static String netErrorTips;
    public int commentListType;
    /**
     * Guards the one-time adapter wiring in setFirstPageCommentUI; initView resets it to false so
     * a re-inflated view wires the adapter again.
     */
    private boolean hasSetFirstPageCommentUI;
    public LinearLayout commentSofaContent;
    public AsyncImageView commentSofaImage;
    public TextView commentSofaTxt;
    public CommentListAdapter mCommentListAdapter;
    public ViewGroup mCommentSofaFrameLayout;
    public TextView mCommentSofaTitle;
    public PullRefreshRecyclerFrameLayout mFramelayout;
    public Context mContext;
    private CommentView2 mDetailBottomCommentListManager;
    public ActionBarDataProvider mToolBarManager;
    public CommentListController mPresenter;
    public View mListPlaceholderHeader;
    public PullRefreshRecyclerView mListView;
    private WebDetailParams mPageParams;
    /**
     * Holds the latest list that adapterInitDataList received while the view was paused with
     * delayed refresh enabled; each newer list replaces the older one, and onResume applies it and
     * clears the field.
     */
    private List<Comment[]> mPendingRefreshData;
    private View mSofaLonelyView;
    /**
     * Last value passed to showState; it starts at 3 so getShowState matches the state that
     * initView shows.
     */
    private int mShowState;
    private AbsPullRefreshRecyclerView.OnScrollPositionListener mScrollListener;
    public View.OnClickListener mOnClickRetryButtonListener;
    private RxBus mRxBus;
    public ThemeSettingsHelper themeSettingsHelper;
    private Guide mGuide;
    private NamedPriorityTask adRateTask;
    /**
     * The first visible position and visible count from the previous scroll callback; they let
     * repeated identical callbacks be skipped and are read when adRateTask finally runs.
     */
    private int lastFirstVisibleItem;
    private int lastVisibleItemCount;
    /**
     * Cleared by onPause and set by onResume and release; adapterInitDataList checks it to decide
     * whether to defer data.
     */
    private boolean mActivityVisible = true;
    /**
     * One-shot switch: enableListenDispatchDraw arms it, and the next dispatchDraw posts a sticky
     * sentinel event and disarms it.
     */
    private boolean mEnableListenDispatchDraw = false;
    /**
     * Bottom padding in dp, applied only while pushBarIsShow is true; resetPaddingBottom sets both
     * back and removes all padding.
     */
    private int paddingBottom = 0;
    private boolean pushBarIsShow = false;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The presenter is created before mPresenter is read, and createCommentHelper runs only if
     * mPresenter has been filled through setPresenter by then. mListView is assigned later in
     * onListViewCreate.
     */
    public CommentListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.commentListType = 0;
        this.hasSetFirstPageCommentUI = false;
        this.mToolBarManager = null;
        this.mPendingRefreshData = null;
        this.mShowState = 3;
        // Retry from the error state only acts on article comment pages: it toasts the network tip
        // when offline and then requests data again.
        this.mOnClickRetryButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View viewArg) {
                EventCollector.getInstance().onViewClickedBefore(viewArg);
                if (CommentActionHelper.isArticleCommentPage(CommentListView.this.commentListType)) {
                    CommentListView.this.checkNetStatus();
                    CommentListView.this.onRetryData();
                }
                EventCollector.getInstance().onViewClicked(viewArg);
            }
        };
        // Reads the scroll fields when it runs, not when it is posted, so bursts of scroll events
        // are handled using the latest visible range.
        this.adRateTask = new NamedPriorityTask("CommentListView#mListView#onScroll#adRateTask") {
            @Override
            public void run() {
                CommentListView commentListView = CommentListView.this;
                commentListView.doAdRateTask(commentListView.lastFirstVisibleItem, CommentListView.this.lastVisibleItemCount);
            }
        };
        netErrorTips = getResources().getString(ResourceIdTable.networkErrorTip);
        this.mContext = context;
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // createCommentListPresenter and forceNoHeader are overridable hooks, so a subclass can
        // supply its own presenter and header policy before any view exists.
        CommentListPresenter commentPresenter = createCommentListPresenter();
        commentPresenter.setForceNoHeader(forceNoHeader());
        new FirstFrameScrollMonitor(BizScene.CommentList, this.mListView);
        CommentListController commentListController = this.mPresenter;
        if (commentListController != null) {
            commentListController.createCommentHelper(this.mContext, this.commentListType, getCommentPageType());
        }
    }

    /**
     * Subclass hook passed to the presenter at construction; this class never forces the header
     * off.
     */
    public boolean forceNoHeader() {
        return false;
    }

    /**
     * Page type string passed to createCommentHelper in the constructor; subclasses override it to
     * identify their own page.
     */
    public String getCommentPageType() {
        return "commentlist";
    }

    /**
     * Builds the default presenter with a new request manager; override it to change how comments
     * are loaded.
     */
    public CommentListPresenter createCommentListPresenter() {
        return new CommentListPresenter(this, new CommentRequestManager());
    }

    /**
     * Works only while the presenter reports isDataReady() as false and the list and adapter
     * exist. An empty adapter, or a first visible row that is still a header, restores the default
     * title through handleTitleResume. Otherwise the row's section title is sent to the title bar.
     */
    private void doRefreshTitleBarTask(int i) {
        if (this.mPresenter == null || this.mPresenter.isDataReady() || this.mListView == null || this.mCommentListAdapter == null) {
            return;
        }
        int dataCount = this.mCommentListAdapter.getDataCount();
        if (dataCount <= 0) {
            handleTitleResume();
        } else if (i >= this.mListView.getHeaderViewsCount()) {
            int headerViewsCount = i - this.mListView.getHeaderViewsCount();
            // Converts the list position to a data index. For example, with 2 headers and first
            // visible position 5 the index is 3; an index outside 0..dataCount-1 gives no group.
            Comment[] commentArr = (headerViewsCount < 0 || headerViewsCount >= dataCount) ? null : this.mCommentListAdapter.getCommentsAt(headerViewsCount);
            // The last comment of a group is the one that decides the section title; a group with
            // no data leaves comment null, and then nothing is sent.
            Comment comment = commentArr != null ? commentArr[commentArr.length - 1] : null;
            // A topped comment leaves the current title unchanged.
            if (this.mPresenter.isCommentTop(comment)) {
                return;
            }
            if (comment != null) {
                String replyContent = this.mPresenter.getSectionTitleText(comment);
                CommentSectionTitleItem sectionTitle = this.mPresenter.getSectionTitle(comment.getCommentType());
                if (replyContent == null || sectionTitle == null) {
                    return;
                }
                String font_color = sectionTitle.getFont_color();
                // An empty or missing font colour from the section title falls back to a colour
                // picked by comment type.
                if ("".equals(font_color) || font_color == null) {
                    font_color = findDefaultFontColor(comment);
                }
                this.mPresenter.sendTitleMessage(replyContent, "", font_color, findDefaultImage(comment));
            }
        } else {
            handleTitleResume();
        }
    }

    /**
     * Returns ARGB colour strings: opaque black for a null comment, "#ff4ea1cd" for comment types
     * 0 and 5, and an empty string for any other type.
     */
    private String findDefaultFontColor(Comment comment) {
        if (comment == null) {
            return "#ff000000";
        }
        switch (comment.getCommentType()) {
            case 0:
            case 5:
                return "#ff4ea1cd";
            default:
                return "";
        }
    }

    /**
     * Returns CommentListLayouts.defaultImage for any comment, null included, because the switch
     * has no cases that change i.
     */
    private int findDefaultImage(Comment comment) {
        if (comment == null) {
            return CommentListLayouts.defaultImage;
        }
        int i = CommentListLayouts.defaultImage;
        switch (comment.getCommentType()) {
        }
        return i;
    }

    /**
     * Lets CommentListService2 attach the comment bar to the current list; it runs on resume after
     * a delay and on every new scroll position.
     */
    private void checkAdVideoAutoPlay() {
        Services.call(CommentListService2.class).attachCommentBar(this.mListView);
    }

    /**
     * Marks the view hidden so adapterInitDataList starts deferring data, and detaches the list
     * from list-lifecycle listeners under the current channel id.
     */
    public void onPause() {
        this.mActivityVisible = false;
        ListAttachListener.Default.detachList(this.mListView, getChannelId());
    }

    public void onResume() {
        this.mActivityVisible = true;
        // Applies data deferred during the pause as a full replace, passing true as the second
        // argument, then drops it so it is applied only once.
        if (RemoteValueConfig.isCommentListDelayRefreshEnabled() && this.mPendingRefreshData != null) {
            adapterInitDataList(this.mPendingRefreshData, true);
            this.mPendingRefreshData = null;
        }
        ListAttachListener.Default.attachList(this.mListView, getChannelId());
        // The advert-bar check waits 500 ms after resume rather than running at once.
        AppUtil.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                CommentListView.this.checkAdVideoAutoPlay();
            }
        }, 500L);
    }

    /**
     * Clears the adapter unless the presenter says comments are empty; with no presenter the
     * adapter is always cleared.
     */
    public void initAdapterData() {
        if (!(this.mPresenter != null && this.mPresenter.isCommentEmpty()) && this.mCommentListAdapter != null) {
            this.mCommentListAdapter.removeAllData(true);
        }
    }

    /**
     * Each call rebinds the view to a new page. It drops any old sofa header and adapter data
     * first, then pushes the reply comment, item and channel to the presenter, and finally resets
     * padding.
     */
    public void initCommentListView(@NonNull WebDetailParams webDetailParams) {
        this.mPageParams = webDetailParams;
        Item item = webDetailParams.getItem();
        String source = webDetailParams.getSource();
        String articleKey = webDetailParams.getArticleKey();
        removeSomeView();
        initAdapterData();
        // Without an item, a placeholder Item is built from the article key so that later calls
        // still have an item id to work with.
        if (item == null) {
            item = new Item();
            item.setId(articleKey);
            item.setSchemaViaItemId(true);
        }
        setQaComment(webDetailParams.getComment());
        setmItem(item);
        setChannelId(source);
        setVisibility(0);
        initOnce();
        initCommentViewHeader();
    }

    public CommentActionHelper getCommentListHelper() {
        if (this.mPresenter != null) {
            return this.mPresenter.getCommentPresenter();
        }
        return null;
    }

    public void initCommentViewHeader() {
        resetPaddingBottom();
    }

    /**
     * Must run after initView, because every call here dereferences mListView. Long clicks always
     * return true, so they are consumed after the presenter has handled them.
     */
    @Override
    public void initListener() {
        this.mListView.setOnRefreshListener(this::listViewOnRefresh);
        this.mListView.setOnClickFootViewListener(this::onListViewClickFooterView);
        this.mListView.setOnItemClickListener(this::onListViewItemClick);
        this.mListView.setOnItemLongClickListener((view, i) -> {
            onListViewItemLongClick(view, i);
            return true;
        });
        reInitListener();
        // Scroll positions are handled only while the presenter reports isDataReady() false; an
        // external mScrollListener gets the same calls afterwards.
        this.mListView.setOnScrollPositionListener(new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            @Override
            public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
                CommentListController commentListController = CommentListView.this.mPresenter;
                if (commentListController == null || commentListController.isDataReady()) {
                    return;
                }
                // Ignores callbacks whose first visible position and count match the previous one,
                // so the advert check is not queued again for an unchanged range.
                if (CommentListView.this.lastFirstVisibleItem == i && CommentListView.this.lastVisibleItemCount == i2) {
                    return;
                }
                CommentListView.this.lastFirstVisibleItem = i;
                CommentListView.this.lastVisibleItemCount = i2;
                TaskDispatcher.postToUiPool(CommentListView.this.adRateTask);
                if (CommentListView.this.mScrollListener != null) {
                    CommentListView.this.mScrollListener.onScroll(recyclerViewEx, i, i2, i3);
                }
                CommentListView.this.checkAdVideoAutoPlay();
            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {
                if (CommentListView.this.mScrollListener != null) {
                    CommentListView.this.mScrollListener.onScrollStateChanged(recyclerViewEx, i);
                }
            }
        });
        this.mListView.setRecyclerListener(viewHolder -> {
        });
    }

    /**
     * Resets the push-bar flag and the stored dp value, and removes all padding from the view.
     */
    private void resetPaddingBottom() {
        this.pushBarIsShow = false;
        this.paddingBottom = 0;
        setPadding(0, 0, 0, 0);
    }

    /**
     * Decides whether the presenter's empty view should show from which rows are visible. i is the
     * first visible list position and i2 the number of visible rows. An empty adapter hides the
     * empty view; otherwise the loop looks for groups whose first comment's uin marks one of four
     * advert kinds.
     */
    private void doAdRateTask(int i, int i2) {
        boolean z = true;
        if (this.mPresenter == null || this.mPresenter.isDataReady() || this.mListView == null || this.mCommentListAdapter == null || !this.mListView.isFocused()) {
            return;
        }
        if (this.mCommentListAdapter.getDataCount() == 0) {
            this.mPresenter.setEmptyViewVisible(false);
            return;
        }
        List<Comment[]> commentArrays = this.mCommentListAdapter.getCommentArrays();
        if (commentArrays == null || commentArrays.size() <= 0) {
            return;
        }
        // Map the visible list positions to data indices, leaving out header views.
        int headerViewsCount2;
        int headerViewsCount3;
        // Example with 2 headers: first visible 5 and count 4 give data indices 3..6. First
        // visible 1 and count 4 give (4 - 2) + 1 - 1 = 2, so indices 0..2, which matches positions
        // 2..4.
        if (i >= this.mListView.getHeaderViewsCount()) {
            headerViewsCount2 = i - this.mListView.getHeaderViewsCount();
            headerViewsCount3 = (i2 + headerViewsCount2) - 1;
        } else {
            headerViewsCount3 = ((i2 - this.mListView.getHeaderViewsCount()) + i) - 1;
            headerViewsCount2 = 0;
        }
        // The end index is clamped both to the adapter count and to the array list size, so get()
        // stays in range when the two disagree.
        if (headerViewsCount3 > this.mCommentListAdapter.getDataCount() - 1) {
            headerViewsCount3 = this.mCommentListAdapter.getDataCount() - 1;
        }
        boolean z2 = false;
        if (headerViewsCount3 >= commentArrays.size()) {
            headerViewsCount3 = commentArrays.size() - 1;
        }
        // z ends true if an advert row was found. It also stays true when the loop breaks on an
        // advert while comments are unavailable, which shows the empty view. Only a range with no
        // advert rows leads to setEmptyViewVisible(false).
        while (true) {
            if (headerViewsCount2 > headerViewsCount3) {
                z = z2;
                break;
            }
            String uin = commentArrays.get(headerViewsCount2) != null && commentArrays.get(headerViewsCount2).length > 0 ? commentArrays.get(headerViewsCount2)[0].getUin() : null;
            if (commentArrays.get(headerViewsCount2) != null && commentArrays.get(headerViewsCount2).length > 0 && ("advert_large".equals(uin) || "advert_video".equals(uin) || "advert_vertical_video".equals(uin) || "advert_image".equals(uin))) {
                if (!this.mPresenter.isCommentAvailable()) {
                    this.mPresenter.setEmptyViewVisible(true);
                    break;
                }
                z2 = true;
            }
            headerViewsCount2++;
        }
        if (!z) {
            this.mPresenter.setEmptyViewVisible(z);
        }
    }

    public void init() {
        if (this.mPresenter != null) {
            this.mPresenter.init();
        }
    }

    public void initOnce() {
        if (this.mPresenter != null) {
            this.mPresenter.onPageStop();
        }
    }

    /**
     * The presenter's refreshCommentList runs before the view is detached from the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (this.mPresenter != null) {
            this.mPresenter.refreshCommentList();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inflation must come before the adapter is created, because createCommentListAdapter passes
     * mListView, which onListViewCreate sets. The initial state is 3, the same default as
     * mShowState.
     */
    @Override
    public void initView() {
        LayoutInflater.from(this.mContext).inflate(getLayoutId(), this, true);
        this.mFramelayout = (PullRefreshRecyclerFrameLayout) findViewById(ResIds.frameLayoutId);
        this.mFramelayout.setTipsText(getResources().getString(NewsListResourceIdsAlt.footerTipsText));
        onListViewCreate((PullRefreshRecyclerView) this.mFramelayout.getPullRefreshRecyclerView());
        this.hasSetFirstPageCommentUI = false;
        showState(3);
        this.mCommentListAdapter = createCommentListAdapter();
        if (this.mListView != null) {
            this.mListView.setAdapter(this.mCommentListAdapter);
        }
        // Binds the adapter to the presenter's current item and channel; getChannelId falls back
        // to "" with no presenter.
        if (this.mPresenter != null) {
            Item currentItem = this.mPresenter.getCurrentItem();
            this.mCommentListAdapter.bindItem(currentItem, getChannelId());
        }
    }

    public int getLayoutId() {
        return CommentListStrings.layoutId;
    }

    /**
     * Subclass hook that receives the recycler found in the inflated layout; it stores it and
     * applies the default skin background.
     */
    public void onListViewCreate(PullRefreshRecyclerView pullRefreshRecyclerView) {
        this.mListView = pullRefreshRecyclerView;
        if (this.mListView != null) {
            SkinHelper.setViewBackgroundRes(this.mListView, SkinBackgroundHelper.getDefaultBgColor());
        }
    }

    /**
     * Appends a page to this list and forwards the same page to the bottom comment view when one
     * is attached.
     */
    public void adapterAddMoreDataList(List<Comment[]> list) {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.appendComments(list);
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.updateCommentList(list);
        }
    }

    @Override
    public void adapterInitDataList(List<Comment[]> list) {
        adapterInitDataList(list, false);
    }

    /**
     * While paused with delayed refresh enabled, the list is only stored and the adapter is not
     * touched; onResume applies the latest stored list with z = true. Otherwise the adapter and
     * the bottom comment view are both replaced, and the bottom view gets the guide first.
     */
    @Override
    public void adapterInitDataList(List<Comment[]> list, boolean z) {
        if (RemoteValueConfig.isCommentListDelayRefreshEnabled() && !this.mActivityVisible) {
            this.mPendingRefreshData = list;
            return;
        }
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.replaceComments(list, z);
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.setGuide(this.mGuide);
            this.mDetailBottomCommentListManager.adapterInitDataList(list, z);
        }
    }

    @Override
    public void adapterInitDataList(List<Comment[]> list, boolean z, Comment comment) {
        adapterInitDataList(list, z);
        if (comment != null && list != null) {
            int position = getPosition(comment.getReplyId());
            if (this.mDetailBottomCommentListManager != null) {
                this.mDetailBottomCommentListManager.scrollToPosition(position);
            }
            scrollToPosition(position);
        }
    }

    /**
     * Turns a data index into a list position by adding the header count. For example, with 2
     * headers index 3 becomes 5, while 0 or a negative index becomes 2, the first data row.
     */
    private void scrollToPosition(int i) {
        if (i > 0) {
            i += getListViewHeaderViewsCount();
        } else {
            i = getListViewHeaderViewsCount();
        }
        setListViewSelection(i);
    }

    /**
     * Returns the matching group's data index; 0 when the id is empty or not
     * found.
     */
    public int getPosition(String str) {
        // Linear scan over the adapter's groups. Since a miss also returns 0, callers cannot tell
        // a miss apart from a match on the first group.
        if (this.mCommentListAdapter == null || TextUtils.isEmpty(str)) {
            return 0;
        }
        int dataCount = this.mCommentListAdapter.getDataCount();
        for (int i = 0; i < dataCount; i++) {
            CommentListAdapter commentListAdapter = this.mCommentListAdapter;
            CommentGroup commentItem = commentListAdapter.toCommentItem((ListItemHolder) commentListAdapter.getItem(i));
            if (commentItem != null && str.equals(commentItem.getReplyId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the group at data index i. When its first comment has the id "_collapse_comments",
     * the first collapsed group is returned instead. Any exception, such as a bad index or an
     * empty group, gives an empty array.
     */
    public Comment[] getComments(int i) {
        if (this.mCommentListAdapter != null) {
            try {
                Comment[] comments = this.mCommentListAdapter.getCommentsAt(i);
                return "_collapse_comments".equals(comments[0].getCommentID())
                        ? comments[0].getCollapsedComments().get(0) : comments;
            } catch (Exception e) {
                return new Comment[0];
            }
        }
        return new Comment[0];
    }

    /**
     * The order matters: hand the adverts to the presenter, drop the empty-comment sofa header,
     * rebuild the comment data from the presenter's list, and then show the loading state.
     */
    public void refreshKMMAdvert(List<? extends IAdvert> list) {
        if (this.mPresenter != null) {
            this.mPresenter.showAdvertList(list);
        }
        refreshAdvertForEmptyComment();
        if (this.mPresenter != null) {
            this.mPresenter.updateCommentData(this.mPresenter.getDataList(), false, true);
        }
        refreshDataList();
    }

    public void setCommentAdList(List<? extends IAdvert> list) {
        if (this.mPresenter != null) {
            this.mPresenter.showAdvertList(list);
        }
    }

    /**
     * Only when the sofa header was actually removed is the field cleared and the footer switched
     * to lonely mode.
     */
    public void refreshAdvertForEmptyComment() {
        if (this.mSofaLonelyView != null && removeHeaderView(this.mSofaLonelyView)) {
            this.mSofaLonelyView = null;
            setFootViewLonely(true);
        }
    }

    public void refreshDataList() {
        if (this.mPresenter != null) {
            this.mPresenter.showLoadingState();
        }
    }

    /**
     * Resets data and listening state but keeps the view hierarchy; releaseListView is the
     * matching call for headers and footers. mActivityVisible goes back to true so later data is
     * not deferred.
     */
    public void release() {
        if (this.mPresenter != null) {
            this.mPresenter.release();
        }
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.resetComments();
        }
        this.mEnableListenDispatchDraw = false;
        this.mRxBus = null;
        this.mActivityVisible = true;
        this.mPendingRefreshData = null;
    }

    /**
     * Detaches pooled header and footer views and resets their layout params before the list drops
     * its footer and placeholder header. The bottom comment view is forgotten, so later updates no
     * longer reach it.
     */
    @Override
    public void releaseListView() {
        releaseCommentSofaFrameLayout();
        if (this.mListView != null) {
            releaseHeaderOrFooterViews();
            this.mListView.setFootViewAddMore(true, false, false);
            this.mListView.setFootVisibility(false);
            this.mListView.clearFootView();
            removeHeaderView(this.mListPlaceholderHeader);
        }
        resetPaddingBottom();
        this.mDetailBottomCommentListManager = null;
    }

    private void releaseHeaderOrFooterViews() {
        detachView(this.mListView.getFootView());
        detachView(this.mSofaLonelyView);
        detachView(this.mListPlaceholderHeader);
    }

    private void detachView(View view) {
        if (view != null) {
            ViewDetachHelper.detachView(view);
            CommentHelper.resetLayoutParams(view);
        }
    }

    /**
     * Returns the sofa container to wrap-content height (-2 is
     * ViewGroup.LayoutParams.WRAP_CONTENT) after other code may have fixed its height.
     */
    private void releaseCommentSofaFrameLayout() {
        ViewGroup.LayoutParams layoutParams;
        if (this.mCommentSofaFrameLayout != null && (layoutParams = this.mCommentSofaFrameLayout.getLayoutParams()) != null) {
            layoutParams.height = -2;
        }
    }

    public void closePopCommentWindow() {
        if (this.mPresenter != null) {
            this.mPresenter.closeCommentWindow();
        }
    }

    /**
     * Unlike notifyDataSetChanged below, this also tells the bottom comment view to show its empty
     * state.
     */
    public void commentListAdapterDataSetChanged() {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.notifyDataSetChanged();
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.showEmpty();
        }
    }

    public void notifyDataSetChanged() {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.notifyDataSetChanged();
        }
    }

    public void filterReport() {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.filterReport();
        }
    }

    public void forbid() {
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.refreshComments();
        }
    }

    @Override
    public void clearListViewFootView() {
        if (this.mListView != null) {
            this.mListView.clearFootView();
        }
    }

    @Override
    public void doRefreshTitleBarTask() {
        if (this.mListView != null) {
            doRefreshTitleBarTask(this.mListView.getFirstVisiblePosition());
        }
    }

    @Override
    public void enableListenDispatchDraw(RxBus rxBus) {
        this.mEnableListenDispatchDraw = true;
        this.mRxBus = rxBus;
    }

    public int getListViewFirstVisiblePosition() {
        if (this.mListView != null) {
            return this.mListView.getFirstVisiblePosition();
        }
        return 0;
    }

    public int getListViewHeaderViewsCount() {
        if (this.mListView != null) {
            return this.mListView.getHeaderViewsCount();
        }
        return 0;
    }

    public int getListViewLastVisiblePosition() {
        if (this.mListView != null) {
            return this.mListView.getLastVisiblePosition();
        }
        return 0;
    }

    @Override
    public void setListViewFootViewAddMore(boolean z, boolean z2, boolean z3) {
        if (this.mListView != null) {
            this.mListView.setFootViewAddMore(z, z2, z3);
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.setListViewFootViewAddMore(z, z2, z3);
        }
    }

    @Override
    public void setListViewFootVisibility(boolean z) {
        if (this.mListView != null) {
            this.mListView.setFootVisibility(z);
        }
    }

    @Override
    public void setFootViewShortText(int i) {
        if (this.mListView != null && this.mListView.getmFooterImpl() != null && this.mListView.getmFooterImpl().getShortText() != null) {
            this.mListView.getmFooterImpl().getShortText().setText(i);
        }
    }

    @Override
    public void setListViewSelection(int i) {
        if (this.mListView != null) {
            this.mListView.setSelectionFromTop(i, 0);
        }
    }

    @Override
    public void listViewDoAdRateTask() {
        if (this.mListView != null) {
            // The visible count is last - first + 1; for example, positions 3..8 give 6 rows.
            doAdRateTask(this.mListView.getFirstVisiblePosition(), (this.mListView.getLastVisiblePosition() - this.mListView.getFirstVisiblePosition()) + 1);
        }
    }

    public void listViewOnRefresh() {
        if (this.mPresenter != null) {
            this.mPresenter.isReplyMode();
        }
    }

    /**
     * Returns true only when it handled the tap. A footer code of 12 is left unhandled, and on
     * article comment pages the presenter reloads data.
     */
    public boolean onListViewClickFooterView(int i) {
        if (12 == i) {
            return false;
        }
        if (CommentActionHelper.isArticleCommentPage(this.commentListType)) {
            if (this.mPresenter != null) {
                this.mPresenter.refreshData();
            }
            return true;
        }
        return false;
    }

    /**
     * News rows open their channel page unless the comment service wants comments shown for that
     * item. Comment rows register their group with the presenter and then call onCommentLongClick.
     * A failure to read the group is logged and stops the click.
     */
    public void onListViewItemClick(View view, int i) {
        ListItemHolder listItemHolder = (ListItemHolder) this.mCommentListAdapter.getItem(i);
        if (listItemHolder instanceof NewsListItem) {
            Item item = ((NewsListItem) listItemHolder).getItem();
            if (!Services.call(CommentListService2.class).shouldShowComments(this.mContext, item)) {
                RouterFacade.requestForItemChannel(getContext(), item, getChannelId()).start();
            }
        } else if (listItemHolder instanceof CommentDataHolder) {
            if (this.mPresenter == null) {
                return;
            }
            // getCommentsAt can throw for a row with no comment group; the exception is caught so
            // one bad row cannot break item clicks.
            try {
                Comment[] commentsAt = this.mCommentListAdapter.getCommentsAt(i);
                this.mPresenter.addCommentGroup(commentsAt);
            } catch (Exception e) {
                SLog.logException(e);
                return;
            }
            this.mPresenter.onCommentLongClick(i, view);
        }
    }

    /**
     * Same group registration as a click, followed by onReplyClick; a failure is logged and the
     * reply step is skipped.
     */
    public void onListViewItemLongClick(View view, int i) {
        if (this.mPresenter == null) {
            return;
        }
        try {
            Comment[] commentsAt = this.mCommentListAdapter.getCommentsAt(i);
            this.mPresenter.addCommentGroup(commentsAt);
        } catch (Exception e) {
            SLog.logException(e);
            return;
        }
        this.mPresenter.onReplyClick(i, view);
    }

    @Override
    public void onListViewRefreshComplete(boolean z) {
        if (this.mListView != null) {
            this.mListView.onRefreshComplete(z);
        }
    }

    /**
     * Requests data again and switches the frame back to state 3, the same state that initView
     * starts with.
     */
    private void onRetryData() {
        if (this.mPresenter != null) {
            this.mPresenter.requestCommentData();
        }
        showState(3);
    }

    public void recycle() {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.recycleImages();
        }
    }

    @Override
    public void reInitListener() {
        if (this.mFramelayout != null) {
            this.mFramelayout.setRetryButtonClickedListener(this.mOnClickRetryButtonListener);
        }
    }

    public void releasePopWin() {
        if (this.mPresenter != null) {
            this.mPresenter.dismissPopup();
        }
    }

    @Override
    public void removeSofaLonelyView() {
        // mSofaLonelyView is cleared only when the list really removed it; removeSomeView below
        // removes it but keeps the reference for reuse.
        if (this.mListView != null && removeHeaderView(this.mSofaLonelyView)) {
            this.mSofaLonelyView = null;
        }
    }

    public void removeSomeView() {
        if (this.mListView != null && this.mSofaLonelyView != null) {
            removeHeaderView(this.mSofaLonelyView);
        }
    }

    @Override
    public void setAdapterItemInflater(boolean z) {
    }

    @Override
    public void setAdapterItem(Item item) {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.bindItem(item, getChannelId());
        }
    }

    public void setAdapterSofaLonely(boolean z) {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.setSofaLonely(z);
        }
    }

    public void setAdapterUidAndUin(String str, String str2) {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.setUidAndUin(str, str2);
        }
    }

    @Override
    public boolean adapterIsNotNull() {
        return this.mCommentListAdapter != null;
    }

    /**
     * Empty ids return at once. The update waits on the calling thread's message queue until it is
     * idle, and returning false from queueIdle runs it once and then unregisters it. The adapter
     * and bottom view are read when the handler runs, so a release in between is seen.
     */
    public void adapterRefreshCommentReplyCount(final String str, final String str2, final int i) {
        if (this.mCommentListAdapter == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (CommentListView.this.mCommentListAdapter != null) {
                    CommentListView.this.mCommentListAdapter.updateReplyNum(str, str2, i);
                }
                if (CommentListView.this.mDetailBottomCommentListManager != null) {
                    CommentListView.this.mDetailBottomCommentListManager.onReplyComment(str, str2, i);
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public CommentListAdapter getAdapter() {
        return this.mCommentListAdapter;
    }

    @Override
    public int getAdapterDataCount() {
        if (this.mCommentListAdapter != null) {
            return this.mCommentListAdapter.getDataCount();
        }
        return 0;
    }

    /**
     * Never returns null: with no adapter a new empty list is returned; getAdapterWrapperDataList
     * below does the same.
     */
    @Override
    public List<Comment[]> getAdapterDataList() {
        if (this.mCommentListAdapter != null) {
            return this.mCommentListAdapter.getCommentArrays();
        }
        return new ArrayList<>();
    }

    @Override
    public List<CommentGroup> getAdapterWrapperDataList() {
        if (this.mCommentListAdapter != null) {
            return this.mCommentListAdapter.getAllCommentItems();
        }
        return new ArrayList<>();
    }

    public String getChannelId() {
        if (this.mPresenter != null) {
            return this.mPresenter.getChannelId();
        }
        return "";
    }

    @Override
    public int getCommentListType() {
        return this.commentListType;
    }

    @Override
    public Context getInputContext() {
        return this.mContext;
    }

    public PullRefreshRecyclerFrameLayout getListFrameLayout() {
        return this.mFramelayout;
    }

    @Override
    public PullRefreshRecyclerView getmListView() {
        return this.mListView;
    }

    public List<Comment[]> getDataList() {
        if (this.mPresenter != null) {
            return this.mPresenter.getDataList();
        }
        return null;
    }

    public CommentListener getPublishManagerCallback() {
        if (this.mPresenter != null) {
            return this.mPresenter.getCommentAdapter();
        }
        return null;
    }

    public boolean handleAd() {
        if (this.mPresenter != null) {
            return this.mPresenter.isAdapterEmpty();
        }
        return false;
    }

    @Override
    public boolean needLocationInfo() {
        return false;
    }

    public void handleListViewSingleClick(boolean z) {
        if (this.mPresenter != null) {
            this.mPresenter.showReplyWriteState(z);
        }
    }

    public void handleTitleResume() {
        if (this.mPresenter != null) {
            this.mPresenter.onPageStart();
        }
    }

    public boolean isOffline() {
        if (this.mPresenter != null) {
            return this.mPresenter.isOffline();
        }
        return false;
    }

    /**
     * Expects initView to have created the adapter. The last comment of the matched group is
     * marked as down-voted with the new count and the user's cache key only if its reply id equals
     * str, but the row is refreshed and mirrored in every case once the group has comments.
     */
    @Override
    public void onDownComment(String str, String str2) {
        CommentGroup findCommentItem = this.mCommentListAdapter.findCommentItem(str);
        if (findCommentItem == null) {
            return;
        }
        Comment[] comments = findCommentItem.getComments();
        if (comments != null && comments.length > 0) {
            if (str.equals(comments[comments.length - 1].getReplyId())) {
                comments[comments.length - 1].setHadDown(true);
                comments[comments.length - 1].setPokeCount(str2);
                comments[comments.length - 1].setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            }
            this.mCommentListAdapter.refreshItem(findCommentItem);
            if (this.mDetailBottomCommentListManager != null) {
                this.mDetailBottomCommentListManager.onDownComment(str, str2);
            }
        }
    }

    public void onUpCancel(String str, String str2, String str3) {
    }

    @Override
    public void onUpComment(String str, String str2) {
        // Unlike onDownComment, there is no reply-id check: the last comment of whatever group
        // findCommentItem returns gets the agree state.
        CommentGroup findCommentItem = this.mCommentListAdapter.findCommentItem(str);
        if (findCommentItem == null) {
            return;
        }
        Comment[] comments = findCommentItem.getComments();
        if (comments != null && comments.length > 0) {
            comments[comments.length - 1].setHadUp(true);
            comments[comments.length - 1].setAgreeCount(str2);
            comments[comments.length - 1].setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            this.mCommentListAdapter.refreshItem(findCommentItem);
            if (this.mDetailBottomCommentListManager != null) {
                this.mDetailBottomCommentListManager.onUpComment(str, str2);
            }
        }
    }

    @Override
    public void onThumbDownComment(String str, boolean z) {
        CommentGroup findCommentItem = this.mCommentListAdapter.findCommentItem(str);
        if (findCommentItem == null) {
            return;
        }
        Comment[] comments = findCommentItem.getComments();
        // A group with no comments is neither changed nor refreshed; a matching last comment with
        // no options object is refreshed without change.
        if (comments != null && comments.length != 0) {
            if (str.equals(comments[comments.length - 1].getReplyId())) {
                CommentOptions options = comments[comments.length - 1].getOptions();
                if (options != null) {
                    options.is_dislike = z;
                }
            }
            this.mCommentListAdapter.refreshItem(findCommentItem);
            if (this.mDetailBottomCommentListManager != null) {
                this.mDetailBottomCommentListManager.onThumbDownComment(str, z);
            }
        }
    }

    public void popWritingCommentWindow() {
        if (this.mPresenter != null) {
            this.mPresenter.popWritingCommentWindow();
        }
    }

    /**
     * Needs mListView to be set, since the adapter is built around it; the operator handler is
     * attached straight after construction.
     */
    public CommentListAdapter createCommentListAdapter(String str, int i) {
        CommentListAdapter commentListAdapter = new CommentListAdapter(this.mContext, this.mListView, str, i);
        commentListAdapter.setHandler(createCommentOperatorHandler(commentListAdapter));
        return commentListAdapter;
    }

    public CommentListAdapter createCommentListAdapter() {
        return createCommentListAdapter("", 0);
    }

    /**
     * The handler comes from CommentListService2 through Services.getMayNull, built with this
     * view's context, the adapter and the current channel id.
     */
    public CommentItemInfo createCommentOperatorHandler(CommentListAdapter commentListAdapter) {
        return Services.getMayNull(CommentListService2.class,
                commentListService2 -> commentListService2.createCommentHolder(getContext(), commentListAdapter, getChannelId()));
    }

    @Override
    public void reSetOperationHandler() {
        if (this.mCommentListAdapter != null) {
            this.mCommentListAdapter.setHandler(createCommentOperatorHandler(this.mCommentListAdapter));
        }
    }

    public void refreshComment() {
        if (this.mPresenter != null) {
            this.mPresenter.isReplyMode();
        }
        showState(3);
    }

    public int refreshCommentNum() {
        if (this.mPresenter != null) {
            return this.mPresenter.getCommentPosition();
        }
        return 0;
    }

    public void delCommentLocal() {
        if (this.mPresenter != null) {
            this.mPresenter.delCommentLocal();
        }
    }

    public void setCommentListType(int i) {
        this.commentListType = i;
    }

    public void setClickedItemData(int i, Comment[] commentArr, View view) {
        if (this.mPresenter != null) {
            this.mPresenter.onCommentGroupClick(i, commentArr, view);
        }
    }

    public void setClickedReplyItemData(int i, Comment comment, View view) {
        if (this.mPresenter != null) {
            this.mPresenter.setClickedReplyItemData(i, comment, view);
        }
    }

    public void setCommentListHelper(CommentActionHelper commentActionHelper) {
        if (this.mPresenter != null) {
            this.mPresenter.setCommentPresenter(commentActionHelper);
        }
    }

    public void setDetail(SimpleNewsDetail simpleNewsDetail) {
        if (simpleNewsDetail != null && simpleNewsDetail.getCard() != null && !TextUtils.isEmpty(simpleNewsDetail.getCard().getNick())) {
            setRssChannelListItem(simpleNewsDetail.getCard());
        }
    }

    /**
     * Attaching the bottom comment view immediately shows the current item's comments there. Its
     * retry button always checks the network and reloads, with no page-type check.
     */
    public void setDetailContentCommentListManager(CommentView2 commentView2) {
        this.mDetailBottomCommentListManager = commentView2;
        if (this.mDetailBottomCommentListManager != null && getmItem() != null) {
            this.mDetailBottomCommentListManager.showItemComment(getmItem(), getChannelId());
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewArg) {
                    EventCollector.getInstance().onViewClickedBefore(viewArg);
                    CommentListView.this.checkNetStatus();
                    CommentListView.this.onRetryData();
                    EventCollector.getInstance().onViewClicked(viewArg);
                }
            });
        }
    }

    /**
     * Runs only while the presenter reports isDataReady() false. On first use after initView, it
     * binds the adapter to the list and gives the adapter this view and the action helper; later
     * calls only refresh the loaded comments.
     */
    public void setFirstPageCommentUI(boolean z) {
        if (this.mPresenter != null && !this.mPresenter.isDataReady()) {
            setSofaLoneLyView();
            if (!this.hasSetFirstPageCommentUI) {
                this.mListView.setAdapter(this.mCommentListAdapter);
                this.mCommentListAdapter.setCommentListView(this);
                this.mCommentListAdapter.setCommentActionHandler(getCommentListHelper());
            }
            if (this.mPresenter != null) {
                this.mPresenter.refreshLoadedComments();
                if (this.mPresenter.isEmptyAndIdle()) {
                    // When the presenter reports empty and idle, the footer shows the shared tips
                    // text.
                    setFootViewShortText(NewsListResourceIdsAlt.footerTipsText);
                }
            }
            this.hasSetFirstPageCommentUI = true;
            if (this.mDetailBottomCommentListManager != null) {
                this.mDetailBottomCommentListManager.setFirstPageCommentUI();
            }
        }
    }

    /**
     * Only a true value has an effect, and only with a presenter: it hides the list footer and
     * puts the adapter in sofa-lonely mode.
     */
    @Override
    public void setFootViewLonely(boolean z) {
        if (this.mPresenter != null) {
            if (z) {
                setListViewFootVisibility(false);
                setAdapterSofaLonely(true);
            }
        }
    }

    /**
     * Shows the forbidden-comments state: frame state 0, the sofa header centred with the forbid
     * image and no text, and the adapter rebound with no footer.
     */
    public void setForbidView() {
        showState(0);
        setSofaLoneLyView();
        fixForbidViewPaddingTop();
        BackgroundImageUtils.setDefaultImage(this.mContext, this.commentSofaImage, CommentListLayouts.forbidImage);
        ViewUtils.setTextValue(this.commentSofaTxt, "");
        this.mListView.setAdapter(this.mCommentListAdapter);
        this.mListView.setHasFooter(false);
        this.mListView.clearFootView();
    }

    /**
     * Centring needs a measured list height, so before the first layout the work is posted to run
     * after the current frame.
     */
    public void setForbidViewWithPost() {
        if (this.mListView.getMeasuredHeight() > 0) {
            setForbidView();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setForbidView();
                }
            });
        }
    }

    /**
     * Centres about 60 dp of content vertically. For example, 800 px of content height at 3x
     * density gives (800 - 180) / 2 = 310 px of top padding, and a negative result becomes 0.
     */
    public void fixForbidViewPaddingTop() {
        int max = Math.max(0, (getListContentHeight() - DimenUtils.dpToPx(60)) / 2);
        ViewUtils.setPaddingByFlags(this.commentSofaContent, 256, max);
    }

    @Override
    public void setGuide(Guide guide) {
        this.mGuide = guide;
    }

    public void setImgUrl(String str) {
        if (this.mPresenter != null) {
            this.mPresenter.onCommentSubmitted(str);
        }
    }

    public void setIsOffline(boolean z) {
        if (this.mPresenter != null) {
            this.mPresenter.setOffline(z);
        }
    }

    public void setIsV8Expand(boolean z) {
        if (this.mPresenter != null) {
            this.mPresenter.setForceExpand(z);
        }
    }

    public void setLocationMapBgClickAble(boolean z) {
        if (this.mPresenter != null) {
            this.mPresenter.setLocationMapBgClickAble(z);
        }
    }

    public void setOnRefreshListener(AbsPullRefreshRecyclerView.OnRefreshListener onRefreshListener) {
        this.mListView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * The listener is installed only while the presenter reports isDataReady() false; with no
     * presenter, or when it reports true, the retry button gets no listener.
     */
    @Override
    public void setOnRetryClickListener(View.OnClickListener onClickListener) {
        boolean z = true;
        if (this.mPresenter != null) {
            z = this.mPresenter.isDataReady();
        }
        if (this.mFramelayout != null) {
            if (z) {
                this.mFramelayout.setRetryButtonClickedListener(null);
            } else {
                this.mFramelayout.setRetryButtonClickedListener(onClickListener);
            }
        }
    }

    public void setOpenFrom(String str) {
        if (this.mPresenter != null) {
            this.mPresenter.onGifSelected(str);
        }
    }

    public void setOperationType(int i) {
        if (this.mPresenter != null) {
            this.mPresenter.onCommentItemClick(i);
        }
    }

    public void setPlaceholderHeader(View view) {
        this.mListPlaceholderHeader = view;
    }

    /**
     * The value is in dp: at 2x density, 20 gives 40 px of bottom padding. Negative values, or
     * calls while the push bar flag is false, change nothing.
     */
    public void setPaddingBottom(int i) {
        if (this.pushBarIsShow && i >= 0) {
            this.paddingBottom = i;
            setPadding(0, 0, 0, DimenUtils.dpToPx(i));
        }
    }

    @Override
    public void setPresenter(CommentListController commentListController) {
        this.mPresenter = commentListController;
    }

    public void setQaComment(Comment comment) {
        if (this.mPresenter != null) {
            this.mPresenter.setReplyComment(comment);
        }
    }

    public void setRssChannelListItem(GuestInfo guestInfo) {
        if (this.mPresenter != null) {
            this.mPresenter.setGuestInfo(guestInfo);
        }
    }

    public void setScrollListener(AbsPullRefreshRecyclerView.OnScrollPositionListener onScrollPositionListener) {
        this.mScrollListener = onScrollPositionListener;
    }

    @Override
    public int getShowState() {
        return this.mShowState;
    }

    public void setShowState(int i) {
        this.mShowState = i;
    }

    /**
     * Any old sofa header is removed first. A new one is added only when there is no presenter or
     * it reports isListScrolling(). The bottom comment view is told to show state 1 in every case.
     */
    @Override
    public void setSofaLoneLyView() {
        if (this.mListView != null && this.mSofaLonelyView != null) {
            removeHeaderView(this.mSofaLonelyView);
        }
        if (this.mPresenter != null ? this.mPresenter.isListScrolling() : true) {
            setSofaLonelyView();
            if (CommentActionHelper.isArticleCommentPage(this.commentListType)) {
                noCommentsOnlyExprListViewFootTheme();
            }
            if (this.mListView != null) {
                // Estimated sofa content height: 66 dp + 2 x sofa padding + 16 dp. For example, at
                // 2x density with 10 px padding that is 132 + 20 + 32 = 184 px, and a 1000 px list
                // gives (1000 - 184) / 2 = 408 px of top padding.
                int dimensionPixelSize = DimenUtils.dpToPx(66) + (getResources().getDimensionPixelSize(CommentListDrawables.sofaPaddingRes) * 2) + DimenUtils.dpToPx(16);
                int updateSofaLoneLyViewTopPadding = updateSofaLoneLyViewTopPadding(dimensionPixelSize);
                if (updateSofaLoneLyViewTopPadding < 0) {
                    updateSofaLoneLyViewTopPadding = 0;
                }
                ViewUtils.setPaddingByFlags(this.commentSofaContent, 256, updateSofaLoneLyViewTopPadding);
                // The header is added after its padding is set, and addHeaderView skips it if the
                // list already holds it.
                addHeaderView(this.mSofaLonelyView);
            }
            if (this.mPresenter != null) {
                this.mPresenter.clearCommentCount();
            }
            ViewUtils.setVisibilityValue(this.mCommentSofaTitle, 8);
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.showState(1);
        }
    }

    public void setTipsText(String str) {
        if (this.mFramelayout != null) {
            this.mFramelayout.setTipsText(str);
        }
    }

    public void setToolManager(ActionBarDataProvider actionBarDataProvider) {
        this.mToolBarManager = actionBarDataProvider;
    }

    public WebDetailParams getPageParams() {
        return this.mPageParams;
    }

    public void setVid(String str) {
        if (this.mPresenter != null) {
            this.mPresenter.setVid(str);
        }
    }

    public void setmHandler(Handler handler) {
        if (this.mPresenter != null) {
            this.mPresenter.bindHandler(handler);
        }
    }

    public void setChannelId(String str) {
        if (this.mPresenter != null) {
            this.mPresenter.setChannelId(str);
        }
    }

    public Item getmItem() {
        if (this.mPresenter != null) {
            return this.mPresenter.getCurrentItem();
        }
        return null;
    }

    public void setmItem(Item item) {
        if (this.mPresenter != null) {
            this.mPresenter.onItemAttached(item);
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.showItemComment(item, getChannelId());
        }
    }

    public CommentListController getPresenter() {
        return this.mPresenter;
    }

    public void getQQNewsCommentThird(String str, String str2, int i) {
        if (this.mPresenter != null) {
            this.mPresenter.getQQNewsCommentThird(str, str2, i);
        }
    }

    public void showNearbyCommentInfo(String str) {
        if (this.mPresenter != null) {
            this.mPresenter.showNearbyCommentInfo(str);
        }
    }

    /**
     * Full-width empty bar for slideshow pages; showState undoes it through
     * resumeFromFullWidthEmptyBar.
     */
    public void showEmptyFooterViewForSlideShow() {
        this.mFramelayout.showState(0);
        this.mListView.setFootViewAddMore(true, false, false);
        this.mListView.getmFooterImpl().showFullWidthEmptyBar(getResources().getString(NewsListResourceIdsAlt.footerTipsText));
    }

    public void showEmptyState(int i, int i2, String str, String str2) {
        if (this.mFramelayout != null) {
            this.mFramelayout.showEmptyState(i, i2, str, str2);
        }
    }

    /**
     * Unlike the one-argument form, this always restores the footer bar and does not inform the
     * bottom comment view.
     */
    public void showState(int i, int i2, int i3) {
        if (this.mFramelayout != null) {
            setShowState(i);
            this.mListView.getmFooterImpl().resumeFromFullWidthEmptyBar();
            this.mFramelayout.showState(i, i2, i3);
        }
    }

    @Override
    public void showState(int i) {
        if (this.mFramelayout != null) {
            setShowState(i);
            // The footer is restored from the full-width empty bar only if a foot view exists, so
            // a state change always leaves the normal footer in place.
            if (this.mListView != null && this.mListView.getFootView() != null) {
                this.mListView.getmFooterImpl().resumeFromFullWidthEmptyBar();
            }
            this.mFramelayout.showState(i);
        }
        if (this.mDetailBottomCommentListManager != null) {
            this.mDetailBottomCommentListManager.showState(i);
        }
    }

    public void upComment() {
        if (this.mPresenter != null) {
            closePopCommentWindow();
            this.mPresenter.upComment();
        }
    }

    public void updateAudioPlayState(String str, String str2, int i, int i2) {
        this.mCommentListAdapter.updateVisibleChildren(str, str2, i, i2);
    }

    public boolean isBlack() {
        return false;
    }

    /**
     * Reloads only when the presenter reports hasComments(), and returns whether a reload
     * happened.
     */
    public boolean retryComment() {
        boolean needRetryData = needRetryData();
        if (needRetryData) {
            onRetryData();
        }
        return needRetryData;
    }

    public boolean needRetryData() {
        return this.mPresenter != null && this.mPresenter.hasComments();
    }

    /**
     * Inflates the sofa layout with no parent and caches its children in fields that the theme,
     * padding and forbid methods use later. The title is visible only when the comment service
     * requires login.
     */
    public View noCommentsOnlyExprListViewFoot() {
        View inflate = LayoutInflater.from(this.mContext).inflate(CommentListStrings.sofaLayoutId, null);
        this.commentSofaContent = (LinearLayout) inflate.findViewById(CommentListIds.sofaContentId);
        this.commentSofaImage = (AsyncImageView) inflate.findViewById(CommentListIds.sofaImageId);
        this.commentSofaTxt = (TextView) inflate.findViewById(CommentListIds.sofaTxtId);
        this.mCommentSofaTitle = (TextView) inflate.findViewById(CommentListIds.sofaTitleId);
        this.mCommentSofaFrameLayout = (ViewGroup) inflate.findViewById(CommentListIds.sofaFrameId);
        ViewUtils.setVisibilityValue(this.mCommentSofaTitle, Services.call(CommentListService2.class).isLoginRequired() ? 0 : 8);
        noCommentsOnlyExprListViewFootTheme();
        return inflate;
    }

    public void noCommentsOnlyExprListViewFootTheme() {
        BackgroundImageUtils.setThemedImage(this.mContext, this.commentSofaImage, CommentListLayouts.sofaImage, Services.call(ShareConfig2.class).getUrl(), Services.call(ShareConfig2.class).getImageUrl(), this.themeSettingsHelper);
        SkinHelper.setTextColorRes(this.commentSofaTxt, AttrRes2.sofaTextColor);
        SkinHelper.setTextColorRes(this.mCommentSofaTitle, AttrRes2.sofaTitleColor);
    }

    /**
     * Only gives feedback: the caller goes on with its retry whether or not the toast appears.
     */
    public void checkNetStatus() {
        if (!NetStatusHelper.isConnected() && netErrorTips != null) {
            ToastHelper2.getInstance().showSafe(netErrorTips);
        }
    }

    /**
     * The sofa view is inflated once and reused. On plain comment types it opens the full comment
     * list when tapped, unless the item is an unaudited Weibo post or fails
     * CommentViewHelper.checkItem, in which case it is not clickable.
     */
    private void setSofaLonelyView() {
        if (this.mSofaLonelyView == null) {
            this.mSofaLonelyView = noCommentsOnlyExprListViewFoot();
        }
        if (CommentTypes.isPlainType(this.commentListType)) {
            final Item item = getmItem();
            // A null item still gets the click listener, and the null item is passed on to
            // openCommentList.
            if (item == null || (!item.isUnAuditedWeiBo() && !CommentViewHelper.checkItem(item))) {
                this.mSofaLonelyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View viewArg) {
                        EventCollector.getInstance().onViewClickedBefore(viewArg);
                        Services.call(CommentNavigator.class).openCommentList(CommentListView.this.mContext, item, CommentListView.this.getChannelId(), CommentListView.this.isBlack());
                        EventCollector.getInstance().onViewClicked(viewArg);
                    }
                });
                return;
            }
            this.mSofaLonelyView.setClickable(false);
        }
    }

    /**
     * Returns the top padding that centres content of height i. With a measured list this is
     * (height - i) / 2; otherwise it estimates from the screen height and the list's top on
     * screen.
     */
    public int updateSofaLoneLyViewTopPadding(int i) {
        if (this.mListView.getMeasuredHeight() > 0) {
            return (this.mListView.getMeasuredHeight() - i) / 2;
        }
        int[] iArr = new int[2];
        this.mListView.getLocationOnScreen(iArr);
        // Each term is halved separately. For example, a 2000 px screen, a list top at 400 and i
        // of 184 give 1000 - 200 - 92 = 708.
        return (ScreenUtils2.getScreenHeight(this.mContext) / 2) - (iArr[1] / 2) - (i / 2);
    }

    /**
     * True only when the view and list exist and the list actually removed the view.
     */
    public boolean removeHeaderView(View view) {
        return (view == null || this.mListView == null || !this.mListView.removeHeaderView(view)) ? false : true;
    }

    public void addHeaderView(View view) {
        addHeaderView(view, false);
    }

    /**
     * Adding a view that is already a header does nothing. With z true, the sofa header is taken
     * off and put back after the new view, so it stays the last header.
     */
    public void addHeaderView(View view, boolean z) {
        boolean z2 = false;
        if (this.mListView == null || this.mListView.isHeaderExist(view)) {
            return;
        }
        if (z && this.mListView.removeHeaderView(this.mSofaLonelyView)) {
            z2 = true;
        }
        this.mListView.addHeaderView(view);
        if (z2) {
            this.mListView.addHeaderView(this.mSofaLonelyView);
        }
    }

    /**
     * List height minus the placeholder header's layout height, never negative. For example, 1200
     * px measured with a 300 px placeholder gives 900.
     */
    public int getListContentHeight() {
        if (this.mListView == null) {
            return 0;
        }
        int i = (this.mListPlaceholderHeader == null || this.mListPlaceholderHeader.getLayoutParams() == null) ? 0 : this.mListPlaceholderHeader.getLayoutParams().height;
        return Math.max(0, this.mListView.getMeasuredHeight() - i);
    }

    public boolean isBusy() {
        return this.mPresenter != null && this.mPresenter.isLoadingMore();
    }

    @Override
    public void makeTop(Comment comment) {
        if (this.mPresenter != null) {
            this.mPresenter.makeTop(comment);
        }
    }

    /**
     * The sentinel is posted only on the first draw after enableListenDispatchDraw, and being
     * sticky it also reaches subscribers that register later.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.mEnableListenDispatchDraw && this.mRxBus != null) {
            this.mEnableListenDispatchDraw = false;
            this.mRxBus.postSticky(new CommentEventSentinel());
        }
    }

    public void deleteComment(Comment comment) {
        if (this.mPresenter != null) {
            this.mPresenter.onCommentReplyed(comment);
        }
    }

    /**
     * Every touch event first passes its raw screen Y to the presenter's removeCommentAt, then
     * normal dispatch continues and its result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.mPresenter != null) {
            this.mPresenter.removeCommentAt((int) motionEvent.getRawY());
        }
        return super.dispatchTouchEvent(motionEvent);
    }

}
