package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.DetailFooterCell;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.VideoPageFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.report.CctvArticleReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.usergrowth.api.GrowthItemFilter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import java.util.Map;
import rx.functions.Action2;
import rx.functions.Func0;

public abstract class BaseVideoDetailController implements VideoItemActionListener,
        KkCommentParent.OnScrollTopListener, VideoCollectionParent.OnScrollTopListener, VideoRelatedArticleParent.OnScrollTopListener,
        DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController {

    public VideoCollectionParent collectionParent;
    public KkCommentParent commentParent;
    public VideoRelatedArticleParent relatedArticleParent;
    public View rootView;
    public DarkModeDetailAdapter2 mAdapter;
    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public boolean mShowComment;
    public Item currentItem;
    public String channelId;
    public String schemeFrom;
    public boolean adShown;
    public VideoPlayerViewContainer mPageLogic;
    public long startTime;
    public int itemIndex;
    public Map<String, String> mExtraParams;
    public VideoPageFragment.Condition2 pageCallback;
    public DetailViewHolder detailViews;
    public ViewGroup rootView2;
    public VideoCollectionController3 collectionController;
    public KkDarkModeTitleBar titleBar;
    public KkCommentViewHelper commentController;
    public View bottomView;
    public VideoRelatedArticleHelper relatedArticleController;
    public GrowthItemFilter userGrowthManager;
    @Nullable
    public VideoPlayerController2 mVideoPlayer;
    public PullRefreshRecyclerFrameLayout refreshLayout;
    public PullRefreshRecyclerView recyclerView;
    public boolean mIsPageActivated;
    public View.OnClickListener clickListener;
    public int mCurrentIndex;
    public boolean mIsPaused;
    public Func0<Boolean> mAutoPlayCondition;
    public boolean mHasRelatedData;
    public String mDetailUrl;
    public Item firstItem;
    public KkVideoDetailDarkModeFragment darkModeFragment;
    public Context context;
    public KkVideoDetailPresenter dataManager;

    @Nullable
    public Item getNextItem() {
        // A playlist on the current player takes precedence; the adapter is consulted only when
        // there is none.
        final PlayQueue<Item> find = findPlaylist();
        if (find != null) {
            return find.getCurrentItem();
        }
        int page = mCurrentIndex;
        final VideoDetailStickyPlayerWidget stickyWidgetPlayer = stickyPlayerWidget;
        boolean fromSticky = false;

        if (stickyWidgetPlayer != null) {
            // A non-negative cached position from the sticky player wins over mCurrentIndex; it is
            // one past the playing row, so page becomes that position minus one. For example, a
            // cached position of 4 makes page 3.
            int saveIndex = stickyWidgetPlayer.getCachedPosition(false);
            if (saveIndex >= 0) {
                page = saveIndex - 1;
                fromSticky = true;
            }
        }
        // With 5 rows, max is 4; a page of 4 or more means there is no row after it, so null is
        // returned.
        int max = mAdapter.getDataCount() - 1;
        if (page >= max) {
            return null;
        }
        // Without a sticky position, page falls back to mCurrentIndex, so the bound check above
        // and the lookup below use the same index.
        if (!fromSticky) {
            page = mCurrentIndex;
        }
        final Item next = mAdapter.getItemAt(page + 1);
        final int dataCount = mAdapter.getDataCount();
        // Video stream items are skipped; the first item after them is the next one.
        if (isVideoStreamItem(next)) {
            // The loop starts two rows past the original page, since page + 1 was just found to be
            // a stream item. For example, from page 2 with row 3 a stream item, the search starts
            // at row 4.
            page++;
            for (int i = page + 1; i < dataCount; i++) {
                Item item = mAdapter.getItemAt(i);
                if (!isVideoStreamItem(item)) {
                    return item;
                }
            }
            // Every row after the page is a stream item, so there is no next item.
            return null;
        }

        return next;
    }

    public VideoRelatedArticleHelper getRelatedArticleLogic() {
        return relatedArticleController;
    }

    public ViewGroup getContentContainer() {
        return this.rootView2;
    }

    public Map<String, String> getExtraParams() {
        // Parsed once, and only when a detail URL exists; an empty URL leaves the map null, so
        // callers must handle null.
        if (this.mExtraParams == null && !StringUtil.isEmpty(this.mDetailUrl)) {
            this.mExtraParams = WebDetailParams.parseQueryParams(mDetailUrl);
        }
        return mExtraParams;
    }

    public String getVideoId() {
        return this.schemeFrom;
    }

    public boolean isShowComment() {
        return mShowComment;
    }

    @Override
    public void onCommentClick(VideoPlayCell cell, Item item, String commentId, boolean z) {
        // Comment clicks are ignored in full screen, and no comment state changes.
        if (isInFullScreenMode()) {
            return;
        }
        KkDarkModeTitleBar bar = titleBar;
        if (bar != null) {
            bar.hideTitleBarInCommentMode();
        }
        KkVideoDetailPresenter presenter = dataManager;
        if (presenter != null) {
            presenter.setInCommentMode(true);
        }
        VideoPlayerViewContainer container = mPageLogic;
        if (container != null) {
            container.getVideoPageLogic().setCommentShowing(true);
        }
        // initComment has to run before commentParent is handed to the page logic below, because
        // it is what creates commentParent.
        initComment();
        VideoPlayerViewContainer container1 = mPageLogic;
        if (container1 != null && container1.getVideoPageLogic() != null) {
            mPageLogic.getVideoPageLogic().setCommentParent(commentParent);
            mPageLogic.getVideoPageLogic().setCommentPageVisible(true);
        }
        // This flag is set before the fragment and helper are switched to comment mode. The debug
        // log records a stack trace, which shows who opened the comments.
        mShowComment = true;
        if (AppUtil.isDebug()) {
            LogFacade.i("BaseVideoDetailController", "onCommentClick mShowComment:" + mShowComment,
                    new Throwable());
        }
        darkModeFragment.setCommentMode(true);
        // Old data is cleared before the fragment is attached and the comment is shown, so the
        // previous item's comments do not flash.
        commentController.clearData();
        commentController.attachFragment(darkModeFragment);
        KkCommentViewHelper helper = commentController;
        VideoPlayerViewContainer container2 = mPageLogic;
        // The page logic is passed as null when there is no container. The helper receives the
        // collection controller even when it is null.
        helper.showComment(cell, item, commentId, container2 == null ? null : container2.getVideoPageLogic(), z, collectionController);
        commentController.onCommentShown();
        VideoCollectionController3 collection = collectionController;
        if (collection != null) {
            collection.onCommentShow();
        }
        // The status bar is set to immersive mode, with its colours following the current dark
        // mode setting.
        boolean isDark = DarkModeUtils.isDarkMode(context);
        applyImmersiveStatusBar(getContext(), true, isDark);
    }

    @Nullable
    public final PlayQueue<Item> findPlaylist() {
        if (mPageLogic.getVideoPageLogic() != null) {
            VideoTabPlayer player = mPageLogic.getVideoPageLogic().getVideoTabPlayer();
            if (player instanceof VideoPlayCell) {
                return IVideoItemViewKt.getPlayList((VideoPlayCell) player);
            }
            if (player == null) {
                VideoPlayCell current = findCurrentItemView();
                if (current != null) {
                    return IVideoItemViewKt.getPlayList(current);
                }
            }
        }
        return null;
    }

    @Nullable
    public VideoDetailStickyPlayerWidget getStickyPlayerWidget() {
        return stickyPlayerWidget;
    }

    public int getPageIndex() {
        KkVideoDetailPresenter presenter = this.dataManager;
        if (presenter != null) {
            // This returns the presenter's list count, not a position. It is 0 when there is no
            // presenter.
            return presenter.getListCount();
        }
        return 0;
    }

    @Nullable
    public VideoListCell getCurrentVideoCell() {
        return mAdapter == null ? null : mAdapter.getDetailCellView();
    }

    public void updateItem(@NonNull final Item item) {
        final int videoCommentNum = ItemStaticMethod.getVideoCommentNum(item);
        this.sendCommentNumberRefresh(this.getContext(), item, videoCommentNum);
        // The item is marked as the first item from the network before it is pushed to the player
        // and widgets.
        item.putExtraData("is_video_first_net_item", Boolean.TRUE);
        final int hotValue = ItemHotScoreUtil.getHotValue(item);
        // The hot value is written back to the list, so list rows show the same score as the
        // detail page.
        ListWriteBackEvent.create(13).putLong(ItemHotScoreUtil.getHotKey(item), hotValue).post();
        if (this.mVideoPlayer != null) {
            final Item currentItem = this.mVideoPlayer.getCurrentItem();
            // The title refreshes whenever the player has a current item. Play info is copied only
            // when the current item has none and the ids match, so another video's info is never
            // overwritten.
            if (currentItem != null) {
                this.mVideoPlayer.refreshTitle(item.getTitle());
            }
            // currentItem.getId() must be non-null here, or equals throws.
            if (currentItem != null && currentItem.getPlayVideoInfo() == null && currentItem.getId().equals(item.getId())) {
                currentItem.setPlayVideoInfo(item.getPlayVideoInfo());
            }
            this.mVideoPlayer.updateScreenType(item.getPlayVideoInfo());
            this.mVideoPlayer.updateFirstItem2(item, this.getPageId());
            CctvArticleReporter.reportCctvArticle(this.context, item);
        }
        if (this.collectionController != null) {
            this.collectionController.updateCurrentItem(item);
        }
        if (this.stickyPlayerWidget != null) {
            this.stickyPlayerWidget.rebindItem(item);
        }
    }

    public void hideComment() {
        if (this.commentController != null) {
            this.commentController.exitComment();
        }
        // The comment state and related-article layer are reset after the helper exits, then the
        // sticky widget re-reads the scroll state, which the closed layer may have changed.
        this.checkCommentState(false);
        this.hideRelatedArticle(false);
        final VideoDetailStickyPlayerWidget stickyWidget = this.stickyPlayerWidget;
        if (stickyWidget != null) {
            stickyWidget.refreshScrollState();
        }
    }

    public void hideTips() {
        // mPageLogic must be non-null; only its page logic may be absent.
        if (this.mPageLogic.getVideoPageLogic() != null) {
            this.mPageLogic.getVideoPageLogic().getNextVideoTip().hideFullScreenTips();
        }

        View view = this.rootView;
        // The visibility is set only when the view is not already GONE, which avoids a redundant
        // visibility change.
        if (view != null && view.getVisibility() != View.GONE) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    public void bindAdapter(@NonNull DarkModeDetailAdapter2 adapter) {
        // The footer cell gets its play helper before it is handed to the adapter.
        DetailFooterCell createVideoDetailHelper = createVideoDetailHelper();
        bindPageView(createVideoDetailHelper);
        adapter.setDetailCell(createVideoDetailHelper);
        adapter.setChannel(channelId);
        adapter.setDetailHost(this);
        adapter.setVisible(true);
        // The detail callback is cleared explicitly, so the adapter keeps no callback from an
        // earlier binding.
        adapter.setDetailCallback(null);
        adapter.setVideoPageLogic(this.mPageLogic.getVideoPageLogic());
        adapter.setPlayNextAction(this::playNextVideo);
        adapter.setItemClickAction2(new Action2<Item, Integer>() {
            @Override
            public void call(Item item, Integer integer) {
                // This applies only when the page state is positive. A click on the last row or
                // later sets full screen. For example, with state 5, positions 4 and above trigger
                // it.
                if (BaseVideoDetailController.getPageState(BaseVideoDetailController.this) > 0
                        && integer.intValue() >= BaseVideoDetailController.getPageState(BaseVideoDetailController.this) - 1) {
                    BaseVideoDetailController.applyFullScreenFlag(BaseVideoDetailController.this, true);
                }
            }
        });
    }

    public void initCollection(boolean z) {
        // The collection view is inflated lazily from its stub once; after that the existing view
        // is reused and only the listener and logic are refreshed.
        if (this.collectionParent == null) {
            ViewStub viewStub = (ViewStub) this.rootView2.findViewById(VideoViewIds.collectionViewStub);
            if (viewStub != null) {
                viewStub.inflate();
            }
            this.collectionParent = (VideoCollectionParent) this.rootView2.findViewById(VideoViewIds.collectionParent);
            this.detailViews.collectionParent = this.collectionParent;
        }
        this.collectionParent.setOnScrollTopListener(this);
        initCollectionLogic(z);
    }

    public void initCollectionLogic(boolean z) {
        if (this.collectionController == null) {
            KkVideoDetailPresenter presenter = this.dataManager;
            String str = presenter == null ? null : presenter.getPlayVideoId();
            // The controller is created once. The play video id is null when there is no
            // presenter.
            this.collectionController = new VideoCollectionController3(getHostActivity(), channelId, this.detailViews.collectionParent, this, getDarkModeParentView(), this.mPageLogic, str, getPageId2(), z);
            this.collectionController.setVideoApi(getBehaviorHelper());
        }
    }

    public void initComment() {
        if (this.commentParent == null) {
            ViewStub viewStub = (ViewStub) this.rootView2.findViewById(ResIds.commentViewStub);
            // -1 means no stub was found, and then the comment layer is appended at the end.
            int i = -1;
            if (viewStub != null) {
                i = this.rootView2.indexOfChild(viewStub);
            }
            View inflate = LayoutInflater.from(this.context).inflate(VideoDrawableIds.drawableId21, null);
            this.commentParent = (KkCommentParent) inflate.findViewById(VideoViewIds.commentParent);
            // -1 by -1 makes the inflated layout fill its parent.
            ViewUtils.setLayoutSize(inflate, -1, -1);
            // Put the comment layer where the stub was, so it keeps its place among the siblings.
            if (i != -1) {
                // The view added is commentParent, not the inflated root, so commentParent must
                // have no parent of its own in that layout.
                this.rootView2.addView(this.commentParent, i);
            } else {
                this.rootView2.addView(this.commentParent);
            }
            this.detailViews.commentParent = this.commentParent;
        }
        this.commentParent.setOnScrollTopListener(this);
        initCommentLogic();
    }

    public void initCommentLogic() {
        if (this.commentController == null) {
            // The helper is created once. The presenter, block condition and list API are
            // reapplied on every call.
            this.commentController = new KkCommentViewHelper(this.darkModeFragment.getCommentManager(), getHostActivity(), this.currentItem, channelId, this.detailViews.commentParent, this.darkModeFragment);
        }
        this.commentController.resetPresenter();
        this.commentController.setBlockCondition(this.mAutoPlayCondition);
        this.commentController.setListApi(getBehaviorHelper());
    }

    public void bindListeners() {
        this.titleBar.setBackBtnClickListener(this.clickListener);
        this.refreshLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Data is re-requested on retry only when there is no page listener or its check
                // returns false.
                if (BaseVideoDetailController.getVideoPageListener(BaseVideoDetailController.this) == null
                        || !BaseVideoDetailController.getVideoPageListener(BaseVideoDetailController.this).check()) {
                    BaseVideoDetailController.this.dataManager.requestData(true);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int i) {
                // Before dark mode is entered, a footer click refreshes data and returns true to
                // mark the click as handled; otherwise it is left to the caller.
                if (!BaseVideoDetailController.getDarkModeEntered(BaseVideoDetailController.this)) {
                    BaseVideoDetailController.this.dataManager.refreshDataIfNeeded();
                    return true;
                }
                return false;
            }
        });
    }

    public void bindPageView(DetailFooterCell cell) {
        cell.setVideoPlayHelper(getBehaviorHelper());
    }

    public void initRelatedArticle() {
        // The related-article view is inflated from its stub only once; later calls reuse it.
        if (this.relatedArticleParent == null) {
            ViewStub viewStub = (ViewStub) this.rootView2.findViewById(ResIds.relatedArticleViewStub);
            if (viewStub != null) {
                viewStub.inflate();
            }
            this.relatedArticleParent = (VideoRelatedArticleParent) this.rootView2.findViewById(VideoViewIds.relatedArticleParent);
            this.detailViews.relatedArticleParent = this.relatedArticleParent;
        }
        this.relatedArticleParent.setOnScrollTopListener(this);
        initRelatedArticleController();
    }
}
