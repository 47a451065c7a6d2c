/*
 * Hosts a comment list inside a frame layout and adapts it to a nested header scroll container. It
 * inflates the list layout either at construction or later through lazyInit, forwards touches to
 * the inner recycler list, and reports an estimated content height, scroll offsets and the
 * placeholder position so the container can scroll its header and the list as one surface. Most
 * public calls relay to the inner CommentListView or to the CommentPageCallback given through
 * setPresenter, and do nothing while that target is null. A placeholder header from
 * onCreateListPlaceholderHeader sits at list position 0, and its height and top drive the scroll
 * arithmetic. The data observer is registered in setFirstPageCommentUI after bindDataSetObserver
 * and removed in release, which together with clearReference readies the view for reuse from a
 * view pool.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentListView2;
import com.tencent.news.module.comment.CommentPageCallback;
import com.tencent.news.module.comment.CommentPresenterImpl;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.contract.CommentTitleBarContract;
import com.tencent.news.module.comment.contract.CommentViewContract;
import com.tencent.news.module.comment.event.CommentEventSentinel;
import com.tencent.news.module.comment.event.CommentEventToken;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.toolbar.ActionBarDataProvider;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.ClickToLoadView;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * Pooled comment container that acts as both the comment list view for the presenter and the
 * scrollable list child of a NestedHeaderScrollView.
 */
public class CommentView extends FrameLayout implements ViewPoolable, CommentListView2, NestedHeaderScrollView.NestedListChild {
    private static final String TAG = "CommentView";
    /**
     * Upper bound for how far the container may scroll while the loading view covers the list; it
     * is computed once from dp when the class is loaded.
     */
    public static final int DEFAULT_LOADING_HEIGHT = DimenUtils.dpToPx(320);
    public CommentListView mCommentListView;
    public Context context;
    public CommentBarView mWritingCommentView;
    public TextView commentViewTips;
    public ImageView commentViewTipsImg;
    public ViewStub loadingViewStub = null;
    public View mListPlaceholderHeader;
    private ClickToLoadView mOfflineLoadingLayout;
    public ActionBarModel mActionBarData;
    private CommentPageCallback mPresenter;
    private CommentViewContract mIHideCommentViewCallback;
    public LoadingAnimView mLoadingLayout = null;
    public float mLastX;
    public float mLastY;
    private ViewStub mCommentListViewStub;

    private ActionBarDataProvider mToolBarManager;
    public ThemeSettingsHelper themeSettingsHelper = null;
    private String mScrollToReplyId;
    private RxBus rxBus;

    /**
     * Set by the boolean constructor; when true, initView skips inflating the list stub and
     * lazyInit must create the list later.
     */
    private boolean mEnableLazyInit = false;
    /**
     * Reported by hasDoneLazyInit; the boolean constructor sets it to the opposite of
     * enableLazyInit, and lazyInit sets it to true.
     */
    private boolean mHasDoneLazyInit = false;

    /**
     * Cap for mLoadingOffset, recomputed in handlePlaceholderHeightChange and reset to the default
     * in release.
     */
    private int mMaxLoadingHeight = DEFAULT_LOADING_HEIGHT;
    /**
     * Scroll distance the container has given to the loading state while the list is hidden;
     * getFakeContentTop and getListPlaceholderTop report it in place of list positions.
     */
    private int mLoadingOffset = 0;
    /**
     * Container observer stored by bindDataSetObserver and attached to the adapter only in
     * setFirstPageCommentUI.
     */
    private NestedHeaderScrollView.ListDataObserver mListDataSetObserver;

    /**
     * Estimated height of one list row, used to turn row counts and row fractions into pixel
     * offsets without measuring rows that are off screen.
     */
    private int fakeItemHeight = DimenUtils.dpToPx(80);
    /**
     * Guards against adding the same observer twice; release clears it so the next bind and first
     * page registers again.
     */
    private boolean mHasRegisterDataSetObserver;

    public CommentView(Context context) {
        this(context, null);
    }

    /**
     * Field initializers run after super() and before this body, so both lazy flags are set here
     * before constructionInit calls initView, which reads mEnableLazyInit.
     */
    public CommentView(Context context, boolean enableLazyInit) {
        super(context);
        this.mEnableLazyInit = enableLazyInit;
        mHasDoneLazyInit = !enableLazyInit;
        constructionInit(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        constructionInit(context);
    }

    /**
     * Order matters: context and theme helper are stored before initView, which uses context to
     * get the layout inflater.
     */
    private void constructionInit(Context context) {
        this.context = context;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        newCommentPresenter();
        initView();
    }

    /**
     * Estimates total content height as rows times fakeItemHeight; for example 10 adapter rows at
     * 80dp give 800dp. With no list or zero rows it falls back to this view's own height.
     */
    public int getFakeContentHeight() {
        if (!hasList()) {
            return getHeight();
        }
        int allListIndex = mCommentListView.getAdapterDataCount();
        if (allListIndex == 0) {
            return getHeight();
        }
        return allListIndex * fakeItemHeight;
    }

    /**
     * Estimates how far the content has scrolled, using the first child whose height is above zero
     * as the anchor. At adapter position 0 it returns height minus bottom, the part of that row
     * above the top edge; for a 200px row with bottom 150 that is 50. Further down it adds the
     * placeholder height, fakeItemHeight for each row between, and the hidden fraction of the
     * anchor scaled to fakeItemHeight.
     */
    @Override
    public int getFakeContentTop() {
        if (!hasList()) {
            return 0;
        }
        if (!isListVisible()) {
            return mLoadingOffset;
        }
        View firstVisibleItemView = null;
        int childCount = mCommentListView.getmListView().getChildCount();
        // Children with zero height are skipped so the anchor is a laid-out row; an exception
        // while reading a child is ignored and the loop goes on.
        for (int i2 = 0; i2 < childCount; i2++) {
            try {
                View view = mCommentListView.getmListView().getChildAt(i2);
                if (view != null && view.getHeight() > 0) {
                    firstVisibleItemView = view;
                    break;
                }
            } catch (Exception e) {
            }
        }

        if (firstVisibleItemView == null || firstVisibleItemView.getHeight() == 0) {
            return 0;
        }

        int firstVisibleItemIndex = mCommentListView.getmListView().getFirstVisiblePosition();
        if (firstVisibleItemIndex == 0) {
            return (firstVisibleItemView.getHeight() - firstVisibleItemView.getBottom());
        }

        // Position 0 is treated as the placeholder row, so its real height is used when a
        // placeholder exists and the row estimate otherwise.
        int placeholder = mListPlaceholderHeader != null ? getListPlaceholderHeight() : fakeItemHeight;
        // Integer division scales the hidden part of the anchor to one estimated row; with a 400px
        // row whose bottom is 300, 100px is hidden and 100*240/400 gives 60 for a 240px estimate.
        int fromFirstVisibleItemToVisible =
                ((firstVisibleItemView.getHeight() - firstVisibleItemView.getBottom()) * fakeItemHeight)
                / firstVisibleItemView.getHeight();

        // Worked trace: placeholder 500, estimate 240, first visible position 3, scaled part 60
        // gives 500 + 240*2 + 60 = 1040.
        return placeholder + fakeItemHeight * (firstVisibleItemIndex - 1) + fromFirstVisibleItemToVisible;
    }

    /**
     * Reports the placeholder's top relative to the list: negative loading offset while the list
     * is hidden, 0 when no position is known, minus the full placeholder height once position 0
     * has scrolled away, and otherwise the top of the view that holds the placeholder.
     */
    @Override
    public int getListPlaceholderTop() {
        if (!hasList()) {
            return 0;
        }
        if (!isListVisible()) {
            return -mLoadingOffset;
        }
        int firstVisibleItemIndex = mCommentListView.getmListView().getFirstVisiblePosition();
        if (firstVisibleItemIndex == -1) {
            return 0;
        }
        if (firstVisibleItemIndex > 0) {
            return -getListPlaceholderHeight();
        }

        View firstVisibleItemView = mListPlaceholderHeader;
        if (firstVisibleItemView != null && firstVisibleItemView.getParent() != null) {
            return ((View) firstVisibleItemView.getParent()).getTop();
        }
        return 0;
    }

    /**
     * The loading view is inflated from its stub on the first call only and kept in
     * mLoadingLayout, because a ViewStub can be inflated a single time.
     */
    @Override
    public void showLoading() {
        if (mLoadingLayout == null) {
            mLoadingLayout = (LoadingAnimView) loadingViewStub.inflate();
        }
        mLoadingLayout.showLoading();
        applyLoadingLayoutTheme();
    }

    /**
     * Empty hook called after each showLoading so subclasses can theme the loading view.
     */
    public void applyLoadingLayoutTheme() {
    }


    /**
     * Besides hiding the loading view, it re-enables the writing bar and publishes an action bar
     * refresh event on the default bus built from mActionBarData with collect-shown set.
     */
    @Override
    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.hideLoading();
        }
        if (mWritingCommentView != null) {
            mWritingCommentView.canWrite(true);
        }
        RxBus.getDefault().publish(
                ActionBarRefreshEvent.obtain(6, mActionBarData).setCollectShown(true));
    }

    @Override
    public void hideCommentViewTips() {
        if (commentViewTips != null) {
            commentViewTips.setVisibility(View.GONE);
        }
        if (commentViewTipsImg != null) {
            commentViewTipsImg.setVisibility(View.GONE);
        }
    }

    /**
     * When the tips image exists the image is shown and the text hidden, so tips is only used by
     * layouts without that image; commentViewTips must already have been found by initView.
     */
    public void showCommentViewTips(String tips) {
        if (commentViewTipsImg != null) {
            commentViewTipsImg.setVisibility(View.VISIBLE);
            commentViewTips.setVisibility(View.GONE);
        } else {
            commentViewTips.setVisibility(View.VISIBLE);
            commentViewTips.setText(tips);
        }
    }

    /**
     * Only constructs a CommentPresenterImpl with this view; mPresenter itself is assigned only
     * through setPresenter.
     */
    public void newCommentPresenter() {
        new CommentPresenterImpl(this);
    }

    /**
     * Inflates the list layout into this view, then creates the placeholder before the list stub
     * is inflated so onCommentListViewCreate can attach it to the list. In lazy mode the stub
     * stays uninflated and mCommentListView stays null until lazyInit.
     */
    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            layoutInflater.inflate(CommentListLayouts.commentListLayout, this, true);
        }
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListPlaceholderHeader = onCreateListPlaceholderHeader();
        if (mListPlaceholderHeader != null) {
            mListPlaceholderHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mCommentListViewStub = findCommentListViewStub();
        if (!mEnableLazyInit) {
            onCommentListViewCreate((CommentListView) mCommentListViewStub.inflate());
        }
        initSomethingWhenInitView();
        commentViewTips = (TextView) findViewById(ResIds.titlebar_title);
        commentViewTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        commentViewTips.setTextColor(commentViewTips.getCurrentTextColor());
        commentViewTipsImg = (ImageView) findViewById(CommentListIds.comment_view_tips_img);
        // The loading stub is only looked up here; showLoading inflates it on demand.
        loadingViewStub = (ViewStub) findViewById(ResIds.list_loading);

        // The handler is wired here only when a presenter is already set at this point; lazyInit
        // wires it for lists created later.
        if (!mEnableLazyInit && mPresenter != null) {
            mCommentListView.setmHandler(mPresenter.getHandler());
        }
        SkinHelper.setViewBackgroundRes(commentViewTips, AttrRes2.attrGroup13);
        if (commentViewTipsImg != null) {
            SkinHelper.setImageViewRes(commentViewTipsImg, CommentListResIds.commentTipsImageRes);
        }
        // Returns early in lazy mode because the list does not exist yet; lazyInit calls it again
        // after inflating.
        initListener();
    }

    /**
     * Empty hook run after the list stub step and before the tip views are looked up, for
     * subclasses to add setup.
     */
    public void initSomethingWhenInitView() {
    }

    /**
     * Subclasses return a header view to become list position 0; with null, placeholder-based
     * offsets fall back to zero or to fakeItemHeight.
     */
    public View onCreateListPlaceholderHeader() {
        return null;
    }

    private void initListener() {
        if (mCommentListView == null) {
            return;
        }
        // Touches landing on the wrapper are redispatched to the inner recycler list, and its
        // result becomes the consumed flag; without an inner list the touch is not consumed.
        mCommentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mCommentListView.getmListView() != null) {
                    return mCommentListView.getmListView().dispatchTouchEvent(event);
                }
                return false;
            }
        });
    }

    /**
     * Calls the presenter's dismiss and does nothing else when no presenter is set.
     */
    public void enterPageThenGetComments() {
        if (mPresenter != null) {
            mPresenter.dismiss();
        }
    }

    @Override
    public void getComments() {
        Item item = null;
        if (mPresenter != null) {
            item = mPresenter.getItem();
        }

        if (mCommentListView != null && !mCommentListView.isBusy() && item != null) {
            mCommentListView.refreshComment();
            mCommentListView.initCommentViewHeader();
        } else {
            String msg = "";
            if ((mCommentListView == null)) {
                msg += " mCommentListView == null ";
            } else if (mCommentListView.isBusy()) {
                msg += " mCommentListView.isBusy ";
            }
        }
    }

    @Override
    public void handlePlaceholderHeightChange(int height, boolean requestLayout) {
        if (mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null) {
            mListPlaceholderHeader.getLayoutParams().height = height;
            mMaxLoadingHeight = Math.max(0, DEFAULT_LOADING_HEIGHT - (getHeight() - height));
            if (requestLayout) {
                mListPlaceholderHeader.requestLayout();
            }            
        }
    }

    /**
     * Reads the height assigned through layout params, not a measured height, so it matches what
     * handlePlaceholderHeightChange set.
     */
    private int getListPlaceholderHeight() {
        if (mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null) {
            return mListPlaceholderHeader.getLayoutParams().height;
        }
        return 0;
    }

    private boolean hasList() {
        return mCommentListView != null && mCommentListView.getmListView() != null;
    }

    private void setLoadingViewOffset(int l) {
    }

    @Override
    public void bindDataSetObserver(NestedHeaderScrollView.ListDataObserver listDataObserver) {
        mListDataSetObserver = listDataObserver;
    }

    @Override
    public boolean canListScrollVertically(int direction) {
        return mCommentListView != null
                && mCommentListView.getmListView() != null
                && mCommentListView.getmListView().canScrollVertically(direction);
    }

    /**
     * The fragment argument is not used; the theme check runs on this view.
     */
    public boolean checkNeedApplyTheme(View fragment) {
        return ThemeSettingsHelper.updateViewTheme(this, -1);
    }

    /**
     * Calls the presenter's hideLoading when a presenter is set.
     */
    public void clearAdvertRefreshListener() {
        if (mPresenter != null) {
            mPresenter.hideLoading();
        }
    }

    public void commentListAdapterDataSetChanged() {
        if (mCommentListView != null) {
            mCommentListView.commentListAdapterDataSetChanged();
        }
    }

    @Override
    public boolean commentListViewHandleAd() {
        if (mCommentListView != null) {
            return mCommentListView.handleAd();
        }
        return false;
    }

    /**
     * 评论加载完毕
     */
    @Override
    public void commentLoadComplete() {
        boolean hasScrollToReplyId = false;
        if (!TextUtils.isEmpty(mScrollToReplyId) && getCommentListView() != null) {
            scrollToTargetReply(mScrollToReplyId);
            mScrollToReplyId = "";
            hasScrollToReplyId = true;
        }

        boolean hasRxBus = false;
        if (rxBus != null) {
            rxBus.publish(new CommentEventToken());
            hasRxBus = true;
        }
        // A warning is logged after a reply scroll or when no bus was set; the item text is added
        // only in debug builds.
        if (hasScrollToReplyId || !hasRxBus) {
            String itemInfo = "";
            if (AppUtil.isDebugMode()) {
                Item item = null;
                if (mPresenter != null) {
                    item = mPresenter.getItem();
                }
                itemInfo = item != null ? (" item:" + item.toString()) : "";
            }
            LogFacade.warnMessage("----commentLoadComplete---", "hasScrollToReplyId:" + hasScrollToReplyId + " hasRxBus:" + hasRxBus + itemInfo);
        }
    }

    /**
     * The three scroll metrics return 0 without an inner list so the nested container can call
     * them at any time.
     */
    @Override
    public int computeVScrollExtent() {
        return hasList() ? mCommentListView.getmListView().computeVerticalScrollExtent() : 0;
    }

    @Override
    public int computeVScrollOffset() {
        return hasList() ? mCommentListView.getmListView().computeVerticalScrollOffset() : 0;
    }

    @Override
    public int computeVScrollRange() {
        return hasList() ? mCommentListView.getmListView().computeVerticalScrollRange() : 0;
    }

    /**
     * Overridable lookup for the stub that holds the list, called once from initView.
     */
    public ViewStub findCommentListViewStub() {
        return (ViewStub) findViewById(CommentListIds.commentListViewStubId);
    }

    /**
     * 获取页面数据ListView
     * @return
     */
    public CommentListView getCommentListView() {
        return mCommentListView;
    }

    @Override
    public List<Comment[]> getCommentListViewDataList() {
        if (mCommentListView != null) {
            return mCommentListView.getDataList();
        }
        return null;
    }

    /**
     * Returns the presenter's article id, or an empty string when no presenter is set.
     */
    public String getFontColor() {
        if (mPresenter != null) {
            return mPresenter.getArticleId();
        }
        return "";
    }

    /**
     * 获取评论Item
     * @return
     */
    public Item getItem() {
        return mCommentListView != null ? mCommentListView.getmItem() : null;
    }

    /**
     * Returns the presenter's status, or 0 without a presenter.
     */
    public int getmDefaultResId() {
        if (mPresenter != null) {
            return mPresenter.getStatus();
        }
        return 0;
    }

    /**
     * Returns the presenter's channel id, or an empty string without a presenter.
     */
    public String getmIconUrl() {
        if (mPresenter != null) {
            return mPresenter.getChannelId();
        }
        return "";
    }

    /**
     * Returns the presenter's comment id, or an empty string without a presenter.
     */
    public String getmTitle() {
        if (mPresenter != null) {
            return mPresenter.getCommentId();
        }
        return "";
    }

    /**
     * 判断是否有标题
     * @return
     */
    public boolean isIfHasTitle() {
        // Returns the presenter's isEmpty result, or false without a presenter.
        if (mPresenter != null) {
            return mPresenter.isEmpty();
        }
        return false;
    }

    /**
     * 处理广告
     */
    public void handleAd() {
        // Calls the presenter's scrollToTop when a presenter is set.
        if (mPresenter != null) {
            mPresenter.scrollToTop();
        }
    }

    /**
     * 在列表点击事件
     */
    @Override
    public void handleListViewSingleClick() {
        if (mCommentListView != null) {
            mCommentListView.handleListViewSingleClick(false);
        }
    }

    public boolean hasDoneLazyInit() {
        return mHasDoneLazyInit;
    }

    /**
     * 隐藏评论View
     * @param hideCommentView
     */
    @Override
    public void hideCommentView(boolean hideCommentView) {
        if (mIHideCommentViewCallback != null) {
            mIHideCommentViewCallback.hideCommentView(hideCommentView);
        }
    }

    @Override
    public void hideOfflineLoadingLayout() {
        if (mOfflineLoadingLayout != null) {
            mOfflineLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化一些信息
     * @param channel
     * @param item
     */
    public void init(String channel, Item item) {
        init(channel, item, null);
    }

    /**
     * 初始化详情页
     * @param channel
     * @param item
     * @param qaComment
     */
    public void init(String channel, Item item, Comment qaComment) {
        if (mPresenter != null) {
            mPresenter.refreshItemData(channel, item);
        }
        if (mCommentListView != null) {
            if (!mEnableLazyInit) {
                mCommentListView.removeSomeView();
                mCommentListView.initAdapterData();
                mCommentListView.setQaComment(qaComment);
                mCommentListView.setVisibility(View.VISIBLE);
            }
            mCommentListView.setChannelId(channel);
            mCommentListView.setmItem(item);
        }
        // commentViewTips is expected from initView, so tips are hidden on each init without a
        // null check.
        commentViewTips.setVisibility(View.GONE);
        if (commentViewTipsImg != null) {
            commentViewTipsImg.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化离线加载布局
     */
    @Override
    public void inflateOfflineLoadingLayout() {
        if (mOfflineLoadingLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(CommentListIds.offlineLoadingStubId);
            if (viewStub != null) {
                View view = viewStub.inflate();
                if (view != null) {
                    ClickToLoadView clickToLoadView = (ClickToLoadView) view.findViewById(ResIds.list_request_failed);
                    mOfflineLoadingLayout = clickToLoadView;
                    if (clickToLoadView != null) {
                        clickToLoadView.setText(context.getResources().getString(CommentListStrings.offlineLoadingTextRes));
                        initListener4OfflineLoadingLayout();
                    }
                }
            }
        } else {
            mOfflineLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /*离线状态时离线布局点击事件*/
    private void initListener4OfflineLoadingLayout() {
        if (mOfflineLoadingLayout == null) {
            return;
        }
        // A click hides the offline view, shows the list and retries getComments; the collector
        // calls before and after bracket the click handling.
        mOfflineLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                mOfflineLoadingLayout.setVisibility(View.GONE);
                if (mCommentListView != null) {
                    mCommentListView.setVisibility(View.VISIBLE);
                }
                getComments();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * CommentListView是否繁忙
     * @return
     */
    public boolean isBusy() {
        if (mCommentListView != null) {
            return mCommentListView.isBusy();
        }
        return false;
    }

    /**
     * 受否禁用
     * @return
     */
    public boolean isForbid() {
        if (mPresenter != null) {
            return mPresenter.hasMore();
        }
        return false;
    }

    private boolean isHasWritingCommentView() {
        return mWritingCommentView != null;
    }

    /**
     * 评论列表是否显示中
     * @return
     */
    public boolean isShowing() {
        if (mPresenter != null) {
            return mPresenter.isShowing();
        }
        return false;
    }

    /**
     * Called for the eager and the lazy inflation; it passes on the stored tool manager, which may
     * still be null, and attaches the placeholder so position 0 exists for the scroll maths.
     */
    public void onCommentListViewCreate(CommentListView listView) {
        mCommentListView = listView;
        mCommentListView.setToolManager(mToolBarManager);

        if (mListPlaceholderHeader != null) {
            listView.setPlaceholderHeader(mListPlaceholderHeader);
        }
    }

    public void upToTop() {
        // setSelection(0) jumps to the first position, the placeholder when one exists, without a
        // smooth scroll.
        if (mCommentListView != null && mCommentListView.getmListView() != null) {
            mCommentListView.getmListView().setSelection(0);
        }
    }

    @Override
    public boolean reFreshTitleBarInfo(String title, String titleContent, String articletype, int detailtype) {
        boolean hasClass = false;
        if (context != null) {
            if (context instanceof CommentTitleBarContract) {
                ((CommentTitleBarContract) context).changeTitle(title, titleContent, articletype, detailtype);
                hasClass = true;
            }
        }

        return hasClass;
    }

    @Override
    public boolean resumeTitleBar() {
        boolean hasClass = false;
        if (context != null) {
            if (context instanceof CommentTitleBarContract) {
                ((CommentTitleBarContract) context).resumeTitleBar();
                hasClass = true;
            }
        }

        return hasClass;
    }

    @Override
    public void delCommentLocal() {
        if (mCommentListView != null) {
            mCommentListView.delCommentLocal();
        }
    }

    /**
     * Calls the presenter's refresh when a presenter is set.
     */
    public void doCommentShowOutReport() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    public void addListHeaderView(View headerView, boolean isFixedViewInfo) {
        if (mCommentListView != null) {
            mCommentListView.addHeaderView(headerView, isFixedViewInfo);
        }
    }

    public void removeListHeaderView(View headerView) {
        if (mCommentListView != null) {
            mCommentListView.removeHeaderView(headerView);
        }
    }

    /**
     * Empty or null advert lists are dropped before reaching the list.
     */
    public void displayKMMAdvertEmptyComment(List<? extends IAdvert> advertList) {
        if (CollectionUtils.isEmpty(advertList)) {
            return;
        }
        if (mCommentListView != null) {
            mCommentListView.setCommentAdList(advertList);
        }
    }

    /**
     * Unlike displayKMMAdvertEmptyComment, an empty list is passed through here; only null is
     * dropped.
     */
    public void refreshKMMAdvert(List<? extends IAdvert> advertList) {
        if (advertList == null) {
            return;
        }
        if (mCommentListView != null) {
            mCommentListView.refreshKMMAdvert(advertList);
        }
    }

    @Override
    public void setLocationMapBgClickAble(boolean isClickable) {
        if (mCommentListView != null) {
            mCommentListView.setLocationMapBgClickAble(isClickable);
        }
    }

    /**
     * 地区定位
     * @param tipMsg
     */
    @Override
    public void showNearbyCommentInfo(String tipMsg) {
        if (mCommentListView != null) {
            mCommentListView.showNearbyCommentInfo("定位成功，正在加载评论...");
        }
    }

    /**
     * 禁用评论
     */
    @Override
    public void showForbidCommentUI() {
        setCommentListViewVisibility(GONE);
        hideOfflineLoadingLayout();

        showCommentViewTips("");

        hideLoading();

        if (isHasWritingCommentView()) {
            setCommentNum(-1);
        }

        hideCommentView(true);

        // Posted sticky so subscribers that attach to the detail bus later still get the sentinel.
        if (rxBus != null) {
            rxBus.postSticky(new CommentEventSentinel());
        }
        if (mCommentListView != null) {
            mCommentListView.forbid();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The presenter's showLoading and load run before super detaches the view.
        if (mPresenter != null) {
            mPresenter.showLoading();
            mPresenter.load();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The presenter is paused before the list; onResume keeps the same order.
     */
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        if (mCommentListView != null) {
            mCommentListView.onPause();
        }
    }

    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }

        if (mCommentListView != null) {
            mCommentListView.onResume();
        }
    }

    /**
     * Recycles only the inner list; presenter and observer state are reset in release.
     */
    public void recycle() {
        if (mCommentListView != null) {
            mCommentListView.recycle();
        }
    }

    public int refreshCommentNum() {
        if (mCommentListView != null) {
            return mCommentListView.refreshCommentNum();
        }
        return 0;
    }

    /**
     * Resets this view for reuse: lazy mode is turned off so the next init does a full list reset,
     * and the reply id and detail bus are cleared.
     */
    public void release() {
        mEnableLazyInit = false;
        mToolBarManager = null;
        mScrollToReplyId = "";
        rxBus = null;
        setLoadingViewOffset(0);
        mMaxLoadingHeight = DEFAULT_LOADING_HEIGHT;

        if (mListPlaceholderHeader != null) {
            mListPlaceholderHeader.setTop(0);
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (mCommentListView != null) {
            // mToolBarManager was nulled above, so this clears the list's reference to the tool
            // manager.
            mCommentListView.setToolManager(mToolBarManager);
            if (mListDataSetObserver != null) {
                // The observer is removed only if setFirstPageCommentUI registered it and the
                // adapter still exists; the flags are reset either way so a later bind can
                // register anew.
                if (mHasRegisterDataSetObserver && mCommentListView.getAdapter() != null) {
                    RecyclerViewEx.logObserver("CommentView removeDataChangeObserver");
                    mCommentListView.getAdapter().removeDataChangeObserver(mListDataSetObserver);
                }
                mListDataSetObserver = null;
                mHasRegisterDataSetObserver = false;
            }
        }
    }

    public void releasePopWin() {
        if (mCommentListView != null) {
            mCommentListView.releasePopWin();
        }
    }

    @Override
    public void releaseClearAndRemove() {
        if (mCommentListView != null) {
            mCommentListView.release();
        }
        setHideCommentViewCallback(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void setAdapterAdSofaLonely(boolean isLonely) {
        if (mCommentListView != null && mCommentListView.getAdapter() != null) {
            mCommentListView.getAdapter().setAdSofaLonely(isLonely);
        }
    }

    public void setBottomIsShowing(boolean isShowing) {
        if (mPresenter != null) {
            mPresenter.setCommentAreaType("bottom", isShowing);
        }
    }

    /**
     * Updates the writing bar when present and always publishes an action bar refresh event
     * carrying the count; showForbidCommentUI passes -1 here.
     */
    public void setCommentNum(int commentNum) {
        if (mWritingCommentView != null) {
            mWritingCommentView.setCommentNum(commentNum);
        }
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(2, mActionBarData).setCommentNum(commentNum));
    }

    @Override
    public void setCommentListViewIsOffline(boolean isOffline) {
        if (mCommentListView != null) {
            mCommentListView.setIsOffline(isOffline);
        }
    }

    /**
     * 设置页面view可见
     * @param visibility View.GONE 或者View.VISIBLE
     */
    @Override
    public void setCommentListViewVisibility(int visibility) {
        if (mCommentListView != null) {
            mCommentListView.setVisibility(visibility);
        }
    }

    /**
     * Bus used for CommentEventToken and CommentEventSentinel; release sets it back to null.
     */
    public void setDetailRxBus(RxBus rxBus) {
        this.rxBus = rxBus;
    }

    /**
     * 设置新闻详情页的是否是V8模板
     * @param isV8Expand
     */
    public void setIsV8Expand(boolean isV8Expand) {
        if (mCommentListView != null) {
            mCommentListView.setIsV8Expand(isV8Expand);
        }
    }

    @Override
    public void setFirstPageCommentUI() {
        if (mCommentListView != null) {
            mCommentListView.setFirstPageCommentUI(false);
            if (mListDataSetObserver != null && !mHasRegisterDataSetObserver) {
                mHasRegisterDataSetObserver = true;
                if (mCommentListView.getAdapter() != null && mListDataSetObserver != null) {
                    RecyclerViewEx.logObserver("CommentView addDataChangeObserver");
                    mCommentListView.getAdapter().addDataChangeObserver(mListDataSetObserver);
                }
                mListDataSetObserver.postListPositionCheck();
            }
        }
    }

    public void setHideCommentViewCallback(CommentViewContract iHideCommentViewCallback) {
        this.mIHideCommentViewCallback = iHideCommentViewCallback;
    }

    public void setImg(String mImgUrl) {
        if (mCommentListView != null) {
            mCommentListView.setImgUrl(mImgUrl);
        }
    }

    public void setIsShowing(boolean isShowing) {
        if (mPresenter != null) {
            mPresenter.setCommentAreaType("detail", isShowing);
        }
    }

    /**
     * Passes isOffline to the presenter's setLoadEnabled.
     */
    public void setOffline(boolean isOffline) {
        if (mPresenter != null) {
            mPresenter.setLoadEnabled(isOffline);
        }
    }

    /**
     * The no-argument form calls the presenter's recycle.
     */
    public void setOffline() {
        if (mPresenter != null) {
            mPresenter.recycle();
        }
    }

    /**
     * Passes the callback to the presenter's setOnScrollListener.
     */
    public void setOnDataReceivedListener(CommentPresenterImpl.CommentListCallback commentListCallback) {
        if (mPresenter != null) {
            mPresenter.setOnScrollListener(commentListCallback);
        }
    }

    public void setPresenter(CommentPageCallback presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Calls the presenter's clearData when a presenter is set.
     */
    public void setReuse() {
        if (mPresenter != null) {
            mPresenter.clearData();
        }
    }

    @Override
    public void setScrollBarVisibility(boolean isShow) {
        if (!hasList()) {
            return;
        }
        mCommentListView.getmListView().setVerticalScrollBarEnabled(isShow);
    }

    public void setStatus(int mDefaultRes) {
        if (mPresenter != null) {
            mPresenter.setStatus(mDefaultRes);
        }
    }

    /**
     * Stored as well as passed on, so a list inflated later by lazyInit also gets it through
     * onCommentListViewCreate.
     */
    public void setToolManager(ActionBarDataProvider mToolBarManager) {
        this.mToolBarManager = mToolBarManager;
        if (mCommentListView != null) {
            mCommentListView.setToolManager(mToolBarManager);
        }
    }

    public void setWritingCommentView(CommentBarView writingCommentView) {
        this.mWritingCommentView = writingCommentView;
    }

    public void setCommentListType(int responseType) {
        if(mCommentListView != null){
            mCommentListView.setCommentListType(responseType);
        }
    }

    public void adaptBlackUI() {
    }

    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.COMMENT_VIEW;
    }

    /**
     * The list counts as visible only when its recycler view is VISIBLE and the loading view was
     * never inflated or is GONE; an INVISIBLE loading view still hides the list.
     */
    private boolean isListVisible() {
        return hasList() && mCommentListView.getmListView().getVisibility() == VISIBLE
                && (mLoadingLayout == null || mLoadingLayout.getVisibility() == GONE);
    }

    @Override
    public void dispatchScrollState(int containerScrollState) {
        if (!hasList()) {
            return;
        }
        PullRefreshRecyclerView listView = mCommentListView.getmListView();
        listView.containerScrollState = containerScrollState;
        listView.onScrollStateChanged(containerScrollState);
    }

    @Override
    public boolean scrollContentBy(int l, int t, @NonNull int[] consume) {
        if (!hasList()) {
            return true;
        }

        AbsPullRefreshRecyclerView listView = mCommentListView.getmListView();

        if (!isListVisible()) {
            if (t >= 0) {
                setLoadingViewOffset(Math.min(mMaxLoadingHeight, mLoadingOffset + t));
                return mLoadingOffset == mMaxLoadingHeight;
            } else {
                int last = mLoadingOffset;
                int next = last + t;

                setLoadingViewOffset(Math.max(0, next));

                consume[1] = last - mLoadingOffset;
                if (next < 0) {
                    consume[0] = next;
                }
                return mLoadingOffset == 0;
            }
        }

        if (t >= 0) {
            // Show state 3 reports the forward scroll as done without moving the list.
            if (mCommentListView.getShowState() == 3) {
                return true;
            }
            return listView.scrollListVerticalBy(t);
        }

        // A placeholder top of 0 means the top of the list is already showing, so the whole upward
        // delta goes to consume[0] and the list is not moved.
        int last = getListPlaceholderTop();
        if (last == 0) {
            consume[0] = t;
            return true;
        }

        // After scrolling, the change in placeholder top is what the list used: from last -300
        // with t -500, next 0 gives delta -300, consume[0] -200 and consume[1] -300.
        boolean value = listView.scrollListVerticalBy(t);

        int next = getListPlaceholderTop();
        int delta = last - next;
        if (delta != 0) {
            if (next == 0) {
                consume[0] = t - delta;
            }
            consume[1] = delta;
        }
        return value;
    }

    /**
     * Empty hook for the container's idle state.
     */
    public void setPageScrollStateIdle(boolean inIdle) {

    }

    /**
     * 查询评论内容和目标位置
     * @param replyId 评论ID
     */
    public void scrollToTargetReply(String replyId) {
        if (getCommentListView() != null && !CollectionUtils.isEmpty(getCommentListViewDataList())) {
            int position = getCommentListView().getPosition(replyId);
            if (position > 0) {
                position += getCommentListView().getListViewHeaderViewsCount();
                getCommentListView().setListViewSelection(position);
            }
        }
    }

    /**
     * Kept until commentLoadComplete, which scrolls to it once and clears it.
     */
    public void setScrollToReplyId(String scrollToReplyId) {
        mScrollToReplyId = scrollToReplyId;
    }

    /**
     * Requires the inner list and its adapter to exist; there is no null check here.
     */
    public void setHighlightReplyId(String replyId) {
        getCommentListView().getAdapter().setHighlightReplyId(replyId);
    }

    public void updateView() {
        if (mCommentListView != null) {
            mCommentListView.refreshDataList();
        }
    }

    @Override
    public void setListSelectionFromTop(int position, int y) {
        if (!hasList()) {
            return;
        }
        mCommentListView.getmListView().setSelectionFromTop(position, y);

        if (position > 0 && !isListVisible()) {
            scrollContentBy(0, mMaxLoadingHeight, new int[2]);
        }
    }

    @Override
    public View getPlaceholderHeader() {
        return mListPlaceholderHeader;
    }

    public void setActionBarData(ActionBarModel actionBarData) {
        mActionBarData = actionBarData;
    }

    public void destroy() {
    }

    @Override
    public void setPresenter(Object presenter) {
        setPresenter((CommentPageCallback) presenter);
    }

    /**
     * The list stub is inflated only while no list exists, so repeated calls reuse the first
     * inflation, and the handler and touch forwarding are wired right after it.
     */
    public void lazyInit(WebDetailParams detailParams) {
        mHasDoneLazyInit = true;
        if (mCommentListView == null) {
            onCommentListViewCreate((CommentListView) mCommentListViewStub.inflate());
            if (mPresenter != null) {
                mCommentListView.setmHandler(mPresenter.getHandler());
            }
            initListener();
        }
        // When the params carry no item, a new Item is built from the article key with
        // schema-via-id set before it goes to the presenter.
        if (detailParams != null && mPresenter != null) {
            Item item = detailParams.getItem();
            if (item == null) {
                item = new Item();
                item.setId(detailParams.getArticleKey());
                item.setSchemaViaItemId(true);
            }
            mPresenter.setItem(item);
        }
    }

}
