/*
 * Hosts the reply-detail screen for one comment: a header, a two-tab channel bar, and a pager
 * holding the reply list and the like list, with a loading or error layer on top. Subclasses
 * supply the layout and both page views, and init wires them together from the constructor. When
 * the presenter reports the original comment through onOriginCommentLoaded, the loading layer is
 * hidden, the header is filled, and setData builds the reply and like tabs from their counts. The
 * like list loads only when its page is first selected. The bar and pager are kept in step through
 * the click and page-change callbacks, and the scroll header's offset is passed to the like list
 * as the visible header height.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBarCallbacks;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.module.comment.adapter.ReplyDetailPagerAdapter;
import com.tencent.news.module.comment.like.CommentLikeListView;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.res.R;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.base.command.HttpCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 专为「评论回复列表页」定制的界面。
 */
public abstract class AbsCommentDetailView extends RelativeLayout implements ScrollHeaderViewPager.ScrollHeaderContract
        , ChannelBarCallbacks.OnChannelBarClickListener
        , ActivityResultHandler
        , ViewPager.OnPageChangeListener
        , CommentLoadCallback
        , CommentDetailHeader.LikeCountChangeListener {
    /**
     * Holds the tab items from setData; getCurrentPage reads the visible tab's view from it.
     */
    private ReplyDetailPagerAdapter mAdapter;
    private Context mContext;

    public CommentPresenter mReplyListContentView;
    public CmtReplyLikeScrollHeaderViewPager mScrollHeaderViewPager;

    /**
     * When true, the one-shot pre-draw callback in onOriginCommentLoaded skips scrolling the
     * header up.
     */
    public boolean isFromFloat = false;
    /**
     * This and isShowTop must both be false for onOriginCommentLoaded to register the
     * scroll-up-before-first-draw callback.
     */
    public boolean isFromScheme;
    public boolean isShowTop = true;

    /**
     * Assigned in init as the same object as mCommentLikeListView, so scrollToPosition reports
     * header visibility to the like list.
     */
    private HeaderVisibleHeightListener mOnScrollChangeListener;

    /**
     * 切换 tab bar
     */
    private int mChannelBarSelectPos = 0;
    /**
     * Rebuilt on each setData: index 0 is the reply tab and index 1 the like tab, matching pager
     * positions used by onPageSelected and getTadId.
     */
    private List<ReplyDetailTabItem> mChannelInfo;
    public ChannelBar mChannelBar;
    public ViewPagerEx mViewPager;

    /**
     * 头部 roots view、根布局
     */
    public CommentDetailHeader mCommentDetailHeader;
    public Comment mComment;
    public Item mItem;
    /**
     * 分享到的对象
     */
    public Item mShareItem;
    public String mChannel;

    /**
     * loading
     */
    public LoadingAnimView mLoadingAnimView;
    private View mLoadingRoot;

    public AbsCommentDetailView(Context context) {
        this(context, null);
    }

    public AbsCommentDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsCommentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor, so the abstract getters execute before subclass field
     * initializers; their implementations must not rely on subclass instance fields. The layout
     * must be inflated first, because every findViewById below depends on it.
     */
    private void init() {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(getLayoutResId(), this);

        inflateOrDisplayLoadingLayout();

        mCommentDetailHeader = (CommentDetailHeader) findViewById(R.id.comment_roots_view);
        mCommentDetailHeader
                .setLikeCountChangeListener(this);

        mViewPager = (ViewPagerEx) findViewById(R.id.viewpager);
        mViewPager.addOnPageChangeListener(this);
        mAdapter = new ReplyDetailPagerAdapter();
        mViewPager.setAdapter(mAdapter);

        mChannelBar = (ChannelBar) findViewById(R.id.channel_bar);
        mChannelBar.setOnChannelBarClickListener(this);

        mScrollHeaderViewPager = (CmtReplyLikeScrollHeaderViewPager) findViewById(R.id.detail_mainppager);
        mScrollHeaderViewPager.setData(mViewPager, this);

        mReplyListContentView = getCommentReplyList();
        // This chained assignment only compiles if CommentLikeListView is a
        // HeaderVisibleHeightListener.
        mOnScrollChangeListener = mCommentLikeListView = getCommentLikeListView();
        // Registers this view as the presenter's load callback, which routes onOriginCommentLoaded
        // and onHttpRecvError here.
        mReplyListContentView.setOriginCommentCallback(this);
    }

    public abstract int getLayoutResId();

    /**
     * 初始化 mReplyListContentViews
     *
     * @return 已经初始化好数据的 CommentPresenter
     */
    public abstract CommentPresenter getCommentReplyList();

    /**
     * 初始化 mCommentLikeListView
     *
     * @return 点赞列表 CommentLikeListView
     */
    public abstract CommentLikeListView getCommentLikeListView();

    /**
     * A ViewStub can be inflated only once, so the stub and retry listener are set up on the first
     * call only; later calls just restart the loading animation.
     */
    public void inflateOrDisplayLoadingLayout() {
        if (mLoadingRoot == null) {
            View view = ((ViewStub) findViewById(R.id.view_stub_loading)).inflate();
            mLoadingRoot = view.findViewById(com.tencent.news.commentlist.R.id.loading_root);
            mLoadingAnimView = (LoadingAnimView) view.findViewById(R.id.loading);
            mRetryBtnClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReplyListContentView != null) {
                        mReplyListContentView.loadData();
                    }
                }
            };
        }
        mLoadingAnimView.showLoading();
    }

    private OnClickListener mRetryBtnClickListener;

    /**
     * The position is recorded even when the bar is absent, so onPageScrollStateChanged can
     * reapply it later.
     */
    private void setChannelBarSelection(int pos) {
        // 未填充数据 mChannelBar 可能为空
        if (mChannelBar != null) {
            mChannelBar.setActive(pos);
        }
        mChannelBarSelectPos = pos;
    }

    public CommentLikeListView mCommentLikeListView;
    public boolean mLikeListLoaded;
    private ReplyDetailTabItem mLikeTabItem;

    /**
     * Rebuilds both tabs from scratch, then resets bar, adapter and pager to the first tab.
     */
    private void setData(String replyNum, String praiseNum) {
        mCommentDetailHeader.setVisibility(View.VISIBLE);
        mChannelBar.setVisibility(View.VISIBLE);

        if (mChannelInfo == null) {
            mChannelInfo = new ArrayList<>();
        }
        mChannelInfo.clear();

        // Empty or zero counts become "", so the format string shows the label without a number;
        // for example, a reply count of "0" is formatted as "".
        replyNum = StringUtil.isEmptyOrZeroNumber(replyNum) ? "" : replyNum;
        // The reply tab's page view is the presenter itself, cast to View.
        ReplyDetailTabItem replyTabItem = new ReplyDetailTabItem(ReplyDetailTabItem.REPLY_TAB,
                String.format(Locale.CHINA, getResources().getString(com.tencent.news.commentlist.R.string.comment_list_reply_num_format)
                        , replyNum), (View) mReplyListContentView, "commentTabExposure");
        mChannelInfo.add(replyTabItem);

        praiseNum = StringUtil.isEmptyOrZeroNumber(praiseNum) ? "" : praiseNum;
        mLikeTabItem = new ReplyDetailTabItem(ReplyDetailTabItem.LIKE_TAB,
                String.format(Locale.CHINA, getResources().getString(com.tencent.news.commentlist.R.string.comment_list_like_num_format)
                        , praiseNum), mCommentLikeListView, "praiseTabExposure");
        mChannelInfo.add(mLikeTabItem);

        mChannelBar.initData(ChannelBarItemMapper.toChannelBarItems(mChannelInfo));
        setChannelBarSelection(0);

        ViewUtils.setVisibilityValue(mChannelBar, View.VISIBLE);

        mAdapter.setTabItems(mChannelInfo);
        mAdapter.notifyDataSetChanged();

        mViewPager.setCurrentItem(0);

        // Called directly so the selection logic runs even when the pager was already at position
        // 0 and setCurrentItem(0) changes nothing.
        onPageSelected(0);

        setReportInfo();

    }

    /**
     * Tags each subtab view as a separate page, distinguished by its subtab_id.
     */
    private void setReportInfo() {
        new PageReport.PageReportBuilder().setPage(mReplyListContentView, "pg_subtab").addParam("subtab_id", "cmt_reply").reportNow();
        new PageReport.PageReportBuilder().setPage(mCommentLikeListView, "pg_subtab").addParam("subtab_id", "cmt_up").reportNow();
    }

    /**
     * Lets the scroll header find the page currently shown, using the adapter's view at the
     * pager's current index.
     */
    @Override
    public Object getCurrentPage() {
        if (mAdapter != null) {
            return mAdapter.getTabViewAt(mViewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public float getMaxIdentifyY() {
        return getMaxScroll();
    }

    /**
     * The header's full height is the scroll range; it is 0 before the header has been laid out.
     */
    @Override
    public float getMaxScroll() {
        return mCommentDetailHeader.getHeight();
    }

    /**
     * Converts the scroll offset into the header's remaining visible height; for example, a 300px
     * header at offset 120 reports 180.
     */
    @Override
    public void scrollToPosition(int position, int offset) {
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onHeaderVisibleHeightChanged((int) (getMaxScroll() - offset));
        }
    }

    /**
     * The remaining scroll-contract hooks do nothing here, and scrolling is always allowed.
     */
    @Override
    public void scrollRate(float offset) {

    }

    @Override
    public void flowUpDown(boolean isEmpty, float type) {

    }

    @Override
    public boolean disallowIntercept(MotionEvent ev) {
        return false;
    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void changeTitleBarMode(boolean model) {

    }

    @Override
    public boolean isCanScroll() {
        return true;
    }

    /**
     * Only the reply list receives activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mReplyListContentView != null) {
            mReplyListContentView.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * A channel-bar click jumps the pager without animation; the pager's own callbacks then update
     * the stored selection.
     */
    @Override
    public void onSelected(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Returns null before setData has run or when selectPos is out of range.
     */
    public String getTadId(int selectPos) {

        if (mChannelInfo != null && CollectionUtils.hasIndex(mChannelInfo, selectPos)) {
            return mChannelInfo.get(selectPos).tabId;
        }

        return null;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mChannelBar.scrollBySlide(position, positionOffset);
    }

    /**
     * The like list loads at most once, because mLikeListLoaded is never cleared in this class.
     * Nothing is loaded while the original comment is still unknown.
     */
    @Override
    public void onPageSelected(int position) {
        mChannelBarSelectPos = position;
        if (!mLikeListLoaded && mComment != null
                && ReplyDetailTabItem.LIKE_TAB.equalsIgnoreCase(mChannelInfo.get(position).tabId)) {
            mLikeListLoaded = true;
            mCommentLikeListView.loadData(mComment, mItem, mChannel, mCommentDetailHeader);
        }
    }

    /**
     * The bar highlight is committed only once the pager settles, using the last selected
     * position.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setChannelBarSelection(mChannelBarSelectPos);
        }
    }

    /**
     * The header is notified, and the loading layer turns into an error view whose retry button
     * calls the presenter's loadData again.
     */
    @Override
    public void onHttpRecvError(HttpCode code, String msg) {
        mCommentDetailHeader.onHttpRecvError(code, msg);
        if (mLoadingAnimView != null) {
            mLoadingAnimView.showError(mRetryBtnClickListener);
        }
    }

    @Override
    public void onInit(String ip, String from, String newsId, String articleId, String articleTitle, ThemeSettingsHelper helper) {
        mCommentDetailHeader.onInit(ip, from, newsId, articleId, articleTitle, helper);
    }

    /**
     * replyCommentList is dereferenced immediately, so it must not be null. Steps run in order:
     * store the fields, copy the comment's sensitive flag onto both items, hide the loading layer,
     * fill the header, then build tabs from the reply count and agree_count.
     */
    @Override
    public void onOriginCommentLoaded(ReplyCommentList replyCommentList, Item item, Item shareWeibo, String reason, String channel) {
        mComment = replyCommentList.getOrigComment();
        mItem = item;
        mShareItem = shareWeibo;
        mChannel = channel;

        if (mComment != null) {
            if (mItem != null) {
                mItem.setIsSensitive(mComment.isSensitive);
            }

            if (mShareItem != null) {
                mShareItem.setIsSensitive(mComment.isSensitive);
            }
        }

        if (mLoadingRoot != null) {
            mLoadingRoot.setVisibility(View.GONE);
        }

        mCommentDetailHeader.onOriginCommentLoaded(replyCommentList, item, shareWeibo, reason, channel);
        if (mComment != null) {
            setData(mComment.getReply_num(), mComment.agree_count);
        }

        // The listener removes itself, so it runs for a single frame. Returning false cancels that
        // draw, so the view scrolls up before anything is shown.
        if (!isFromScheme && !isShowTop) {
            mCommentDetailHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (!isFromFloat) {
                        mScrollHeaderViewPager.scrollToTop(true);
                    }
                    mCommentDetailHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }

    }

    /**
     * Invoked by the header when the like count changes. The count is parsed with 0 as the
     * fallback, so "abc" yields 0, and the like list adds or removes the current user accordingly.
     */
    @Override
    public void onLikeCountChange(String likeCount) {
        if (mCommentLikeListView != null) {
            int lc = StringUtil.parseIntOr(likeCount, 0);
            mCommentLikeListView.addOrRemoveSelf(lc);
        }

        if (mLikeTabItem != null && mChannelBar != null) {
            // Uses the same empty-or-zero rule as setData, so the label drops its number when the
            // count reaches 0.
            likeCount = StringUtil.isEmptyOrZeroNumber(likeCount) ? "" : likeCount;
            mLikeTabItem.tabName = String.format(Locale.CHINA, getResources().getString(com.tencent.news.commentlist.R.string.comment_list_like_num_format)
                    , likeCount);
            // The current page is read before refresh and reapplied afterwards, so rebuilding the
            // bar does not lose its highlight.
            int selectedPos = mViewPager.getCurrentItem();
            mChannelBar.refresh();
            setChannelBarSelection(selectedPos);
        }
    }

    public void scrollToTop(boolean isScrollTop) {
        if (mScrollHeaderViewPager != null) {
            mScrollHeaderViewPager.scrollToTop(isScrollTop);
        }
    }


    /**
     * Only the header and the reply presenter are released; the like list is not touched here.
     */
    public void release() {
        if (mCommentDetailHeader != null) {
            mCommentDetailHeader.release();
        }

        if (mReplyListContentView != null) {
            mReplyListContentView.release();
        }
    }

    public void reportInvalidComment() {
        if (mCommentDetailHeader != null) {
            mCommentDetailHeader.reportInvalidComment();
        }
    }

    /**
     * Triggers the header's like action only when isAutoLike is true; false does nothing.
     */
    public void setAutoLike(boolean isAutoLike) {
        if (isAutoLike) {
            mCommentDetailHeader.autoClickLike();
        }
    }

    /**
     * Scrolls back to the page top only when the scroll header is not already there.
     */
    public void scrollToPageTop() {
        if (mScrollHeaderViewPager != null) {
            if (!hasReachTop()) {
                mScrollHeaderViewPager.scrollToPageTop(true);
            }
        }
    }

    public boolean hasReachTop() {
        return mScrollHeaderViewPager != null && mScrollHeaderViewPager.hasReachTop();
    }

    /**
     * True when the reply tab at index 0 is showing.
     */
    public boolean hasReachLeft() {
        return mViewPager != null && mViewPager.getCurrentItem() == 0;
    }

    public void setIsFromScheme(boolean isFromScheme) {
        this.isFromScheme = isFromScheme;
    }

    public void setShowTop(boolean isShowTop) {
        this.isShowTop = isShowTop;
    }

    public Comment getmComment() {
        return mComment;
    }

    /**
     * Exposes a page's scrollable child view.
     */
    public interface ScrollableViewProvider {
        View getScrollableView();
    }

    /**
     * Receives the visible header height computed in scrollToPosition.
     */
    public interface HeaderVisibleHeightListener {
        void onHeaderVisibleHeightChanged(int visibleHeight);
    }
}
