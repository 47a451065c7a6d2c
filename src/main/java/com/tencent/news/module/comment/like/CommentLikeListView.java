/*
 * Shows the users who liked a comment in a pull-to-refresh list, with the current user optionally
 * pinned at the top. init must run before loadData, because it creates the adapter that loadData
 * and every later callback use. loadData reads the like total from the comment and asks
 * UpUserListPresenter for the first page. The presenter calls back into setAdapterData for that
 * page and addAdapterData for each later page. mTotalGuestCount (reported likes) and
 * mLoadedGuestCount (rows actually added) are compared to decide between the "load more" footer, a
 * tip giving the remaining count, and the empty state.
 */
package com.tencent.news.module.comment.like;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.commentlist.CommentListDimens;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.kkvideo.detail.widget.LoadAndRetryBarDarkMode;
import com.tencent.news.kkvideo.detail.widget.PullRefreshRecyclerFrameLayoutDarkMode;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.view.AbsCommentDetailView;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

import java.util.Iterator;
import java.util.List;

import rx.functions.Action2;

public class CommentLikeListView extends PullRefreshRecyclerFrameLayoutDarkMode implements UpUserListView, AbsCommentDetailView.ScrollableViewProvider, AbsCommentDetailView.HeaderVisibleHeightListener {
    public static final int SCROLL_DURATION = 500;
    private CommentLikeAdapter mAdapter;
    private Comment mComment;

    private boolean mErrViewMarginSet;
    private String mChannel;
    private View mHeaderView;
    private Item mItem;
    private boolean isLikedAtBegin;
    private TextView mNoMoreTipsView;
    private UpUserListPresenter mPresenter;
    private PullRefreshRecyclerView mListView;
    private LoadAndRetryBar mLoadMoreFooter;
    private int mBgColor;
    private GuestListItem mSelf;
    private int mTotalGuestCount;
    private int mLoadedGuestCount;
    private ThemeSettingsHelper mThemeHelper;

    /**
     * Casts creator to GuestListAdapter in both helpers, which holds only because init builds this
     * adapter around a GuestListAdapter.
     */
    private class CommentLikeAdapter extends BaseRecyclerAdapter<CanInterceptListener, GuestListItem> {
        public CommentLikeAdapter(String channelKey, @NonNull BaseListAdapter outerAdapter) {
            super(channelKey, outerAdapter);
            setAutoExposureBehavior(new DelegatingAutoExposureBehavior());
        }

        private void refreshItem(int themeColor) {
            ((GuestListAdapter) creator).setViewType(themeColor);
        }

        private void bindItem(Item item) {
            ((GuestListAdapter) creator).setItem(item);
        }
    }

    public CommentLikeListView(Context context) {
        this(context, null);
    }

    public CommentLikeListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the footer bar so setFooterNoMore and clear can later swap or remove it; the view
     * starts in the loading state until data or an error arrives.
     */
    public CommentLikeListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListView = (PullRefreshRecyclerView) getPullRefreshRecyclerView();
        mListView.setFooterType(0);
        mLoadMoreFooter = mListView.getFootView();
        showLoading();
    }

    /**
     * Removes, in place, every item that GuestListItem.isGuest accepts, so the list must be
     * mutable; lists that CollectionUtils.isEmpty reports empty are skipped.
     */
    private void filterData(List<GuestListItem> list) {
        if (!CollectionUtils.isEmpty(list)) {
            synchronized (this) {
                Iterator<GuestListItem> iter = list.iterator();
                while (iter.hasNext()) {
                    GuestListItem item = iter.next();
                    if (GuestListItem.isGuest(item)) {
                        iter.remove();
                    }
                }
            }
        }
    }

    @Override
    public void addAdapterData(List<GuestListItem> list) {
        // Counts after filtering so mLoadedGuestCount matches the rows really shown, which
        // setFooterNoMore relies on.
        filterData(list);
        int size = CollectionUtils.countOf(list);
        mLoadedGuestCount += size;
        mAdapter.addData(list);
    }

    /**
     * Inserts the current user's row when none is shown yet, otherwise removes it once
     * CommentUpDownStore no longer marks the comment as liked; either way the new total is stored
     * first.
     */
    public void addOrRemoveSelf(int totalCount) {
        int oldCommentCount = mTotalGuestCount;
        mTotalGuestCount = totalCount;
        if (mSelf == null) {
            mSelf = GuestListItem.fromComment(mComment);
            if (mSelf != null) {
                // Read before inserting: only a list already at the top is scrolled, so the new
                // first row appears without jumping a user who has scrolled down.
                int first = mListView.getFirstVisiblePosition();
                mAdapter.addItem(mSelf, 0, true);
                if (first == 0) {
                    mListView.smoothScrollToPositionFromTop(0, 0, SCROLL_DURATION);
                }
                mLoadedGuestCount++;
                showList();

                // Example: the total was 0 and is now 1 after the user likes, so the loaded count
                // becomes 1 and setFooterNoMore sees 1 - 1 = 0 remaining and hides the footer.
                if (oldCommentCount == 0) {
                    setFooterNoMore();
                }
            }
        } else if (mComment != null && !CommentUpDownStore.isUp(mComment.getCommentID(), mComment.getReplyId())) {
            mAdapter.removeItem(mSelf);
            mLoadedGuestCount--;
            // Falls to the empty state only if no rows remain and the reported total is also zero.
            if (mAdapter.isEmpty() && totalCount == 0) {
                showEmpty();
            }
            mSelf = null;
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        if (emptyLayout != null) {
            SkinHelper.setViewBackgroundRes(emptyLayout, mBgColor);
        }
    }

    /**
     * Row counts are not reset here; loadData resets the loaded count when the next comment is
     * bound.
     */
    public void clear() {
        if (mAdapter != null && mListView != null) {
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            if (mNoMoreTipsView != null) {
                mListView.removeFooterView(mNoMoreTipsView);
            }
            if (mLoadMoreFooter != null) {
                mListView.removeFooterView(mLoadMoreFooter);
            }
        }
        // Cleared so setFooterNoMore builds a fresh tip on the next load instead of only hiding
        // the footer.
        mNoMoreTipsView = null;
        mSelf = null;

        showLoading();
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    public void init(ThemeSettingsHelper themeHelper, boolean isReplyUpList) {
        mThemeHelper = themeHelper;
        mBgColor = ResColors.listBackground;

        // mChannel is still unset at this point; loadData later passes the real channel through
        // setChannel.
        mAdapter = new CommentLikeAdapter(mChannel, new GuestListAdapter(mThemeHelper));
        mListView.setAdapter(mAdapter);

        setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.requestFirstPage();
                }
            }
        });

        this.mListView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int footerTagId) {
                // Tags 10 and 11 load the next page and report the click handled, 12 reports it
                // unhandled, and any other tag is reported handled without action.
                switch (footerTagId) {
                    case 10:
                    case 11:
                        if (mPresenter != null) {
                            mPresenter.loadMore();
                        }
                        return true;
                    case 12:
                        return false;
                    default:
                        break;
                }
                return true;
            }
        });

        mAdapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            @Override
            public void call(BaseViewHolder holder, ListItemHolder itemHolder) {
                onAdapterEvent(holder, itemHolder);
            }

            public void onAdapterEvent(BaseViewHolder holder, ListItemHolder itemHolder) {
            }
        });
    }

    /**
     * Rebinds the view to a new comment: clears the old rows and creates a new presenter. If
     * comment is null the previous total is kept, and a total of zero goes straight to showEmpty
     * with no request.
     */
    public void loadData(Comment comment, Item item, String channel, View headerView) {
        mComment = comment;
        mItem = item;
        mChannel = channel;
        mHeaderView = headerView;

        mAdapter.refreshItem(mBgColor);
        mAdapter.setChannel(mChannel);
        mAdapter.bindItem(item);
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();

        mPresenter = new UpUserListPresenter(mComment, this);
        if (mComment != null) {
            // agree_count is a string, so a missing or non-numeric value counts as zero likes.
            mTotalGuestCount = StringUtil.parseIntOrZero(mComment.agree_count);
        }
        mLoadedGuestCount = 0;
        if (mTotalGuestCount > 0) {
            mPresenter.requestFirstPage();
        } else {
            showEmpty();
        }
    }

    /**
     * header 可见部分高度改变时，调整子错误View margin
     */
    @Override
    public void onHeaderVisibleHeightChanged(int height) {
        // Acts only in the state that showError sets, pushing the error view up by the visible
        // header height so it is not hidden behind the header.
        if (mLoadingAnimView != null && getShowState() == 2) {
            ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) mLoadingAnimView.getLayoutParams();
            lParams.setMargins(0, 0, 0, height);
        }
    }

    @Override
    public void praseAttrs(Context context, AttributeSet attrs) {
        super.praseAttrs(context, attrs);
        // Fixed here rather than read from XML, so this list always has a footer and background,
        // with list type 5.
        hasFooter = true;
        listViewType = 5;
        hasBackground = true;
    }

    @Override
    public void setAdapterData(List<GuestListItem> list, boolean hasMore) {
        // Uses mComment without a null check, so it relies on loadData having bound a comment.
        isLikedAtBegin = CommentUpDownStore.isUp(mComment.getCommentID(), mComment.getReplyId());
        // Runs before the page is appended, so the self row lands at position 0 ahead of the
        // fetched users and is counted in mLoadedGuestCount.
        addOrRemoveSelf(mTotalGuestCount);
        filterData(list);
        mLoadedGuestCount += CollectionUtils.countOf(list);
        mAdapter.addData(list);
        // The adapter can be empty even when likes were reported, for example when filtering
        // removed every row; showEmpty then shows the list with a tip instead of the empty state.
        if (mAdapter.isEmpty()) {
            showEmpty();
        } else {
            showList();
            if (hasMore) {
                setFooterHaveMore();
            } else {
                setFooterNoMore();
            }
        }
    }

    @Override
    public void setFooterHaveMore() {
        // Recolours the footer with the list background each time, since it may have been removed
        // and re-added.
        SkinHelper.setViewBackgroundRes(mLoadMoreFooter, mBgColor);
        mListView.setFootViewAddMore(true, true, false);
    }

    @Override
    public void setFooterNoMore() {
        //加载完毕，
        int lastCount = mTotalGuestCount - mLoadedGuestCount;
        if (mNoMoreTipsView != null || lastCount <= 0) {
            mListView.setFootViewAddMore(false, false, false);
        } else {
            mNoMoreTipsView = new TextView(getContext());
            final int MORE_TIPS_PADDING = DimenUtils.getDimens(ResourceIds.tipsPadding);
            if (mThemeHelper != null) {
                SkinHelper.setViewBackgroundRes(mNoMoreTipsView, mBgColor);
                SkinHelper.setTextColorRes(mNoMoreTipsView, ResColors.tipsText);
            }
            mNoMoreTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimens(ResourceIds.tipsTextSize));
            mNoMoreTipsView.setPadding(MORE_TIPS_PADDING, MORE_TIPS_PADDING, MORE_TIPS_PADDING, MORE_TIPS_PADDING);
            String moreTipsContent = String.format(getResources().getString(CommentListResIds.noMoreTipsFormat), lastCount);
            mNoMoreTipsView.setText(moreTipsContent);
            // The tip replaces the load-more bar as the footer, so no further page can be
            // requested until clear and loadData run again.
            mListView.removeFooterView(mLoadMoreFooter);
            mListView.addFooterView(mNoMoreTipsView);
        }
    }

    @Override
    public void setVideoDetailTheme() {
        super.setVideoDetailTheme();
        // Returns before init has supplied a theme helper, leaving only the base class theming.
        if (mThemeHelper == null) {
            return;
        }
        SkinHelper.setViewBackgroundRes(mListView, mBgColor);
        if (mLoadMoreFooter != null && mLoadMoreFooter instanceof LoadAndRetryBarDarkMode) {
            if (mListView != null) {
                mLoadMoreFooter.applyBarTheme();
            }
        }
        SkinHelper.setViewBackgroundRes(this, mBgColor);
    }

    public void showEmpty() {

        // A positive reported total means likes exist but none could be listed, so the list is
        // kept and setFooterNoMore shows how many are not shown.
        if (mTotalGuestCount > 0) {
            showList();
            setFooterNoMore();
        } else {
            showState(4,
                    CommentListResIds.emptyTips,
                    CommentListLayouts.layoutEmpty,
                    Services.call(ShareConfig2.class).getTitle(),
                    Services.call(ShareConfig2.class).getContent(),
                    ""
            );

            SkinHelper.setViewBackgroundRes(mListView, mBgColor);
            mListView.setFootVisibility(false);

            // Sized to wrap its content below a fixed top margin and brought to the front so it
            // draws above the list.
            RelativeLayout emptyLayout = getEmptyLayout();
            if (emptyLayout != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) emptyLayout.getLayoutParams();
                marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(CommentListDimens.emptyLayoutTopMargin);
                emptyLayout.bringToFront();
            }
        }
    }

    @Override
    public void showError() {
        showState(2);
        // Runs only on the first error for this view, because mErrViewMarginSet is never reset;
        // later header height changes arrive through onHeaderVisibleHeightChanged.
        if (mHeaderView != null && !mErrViewMarginSet) {
            mErrViewMarginSet = true;
            onHeaderVisibleHeightChanged(mHeaderView.getHeight());
        }
    }

    public void showList() {
        showState(0);
    }

    @Override
    public void showLoading() {
        showState(3);
    }

    @Override
    public void showManualMessage() {
        // Stops automatic paging and switches the footer so the next page loads only when the
        // footer is tapped, through the tag handling set up in init.
        mListView.setAutoLoading(false);
        mListView.setFootViewAddMore(false, true, true);
    }

    public void applyTheme(boolean isNightMode) {
    }
}
