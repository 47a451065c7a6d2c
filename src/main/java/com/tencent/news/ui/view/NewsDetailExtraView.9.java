package com.tencent.news.ui.view;

import android.content.Context;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

import com.tencent.news.LayoutIds;
import com.tencent.news.detail.NewsDetailVideoHelper;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailCommentSectionEvent;
import com.tencent.news.module.comment.adapter.BottomCommentListAdapter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.DetailCommentPresenter;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailFeedsListPresenter;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.tad.business.utils.MidInsertGameAdHelper;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.recyclerview.RecyclerViewExKt;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Detail-page footer view that hosts the related-news and comment lists in one merged recycler,
 * wires ad, video and list attach/detach state to drawer and page lifecycle, and is pooled for
 * reuse, so every field set during use must be cleared in reuseDestroy.
 */
public class NewsDetailExtraView extends FrameLayout implements NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics, ViewPoolable, GameUnionMarker, AdViewProvider.AdViewCallback.AdViewPayload, PlayerHost, AutoPlayVideoCallback, NewsDetailCommentView {
    public PullRefreshRecyclerView mRecyclerView;
    public View mListPlaceholderHeader;
    public NewsListItemAdapter mRelatedAdapter;
    public BottomCommentListAdapter mCommentListAdapter;
    public MergeRecyclerAdapter mMergeAdapter;
    public boolean mHasCommentList;
    @Nullable
    NewsDetailFeedsListPresenter mNewsDetailFeedsListPresenter;
    @Nullable
    PlayLogicHost mVideoPlayLogic;
    private AdViewProvider.AdViewCallback mAdDetailMgr;
    private DetailContentManager mContentManager;
    private Context mContext;
    private int picAdvertPosition;
    private DetailCommentPresenter mDetailBottomCommentListManager;
    private boolean mIsFirst;
    private String mChlid;
    private boolean isVisitTimeIncreased;
    private boolean mHasTopicBar2;
    private boolean hasPreloadRelateCell;
    private boolean mHasCellPreloaded;
    private boolean hasPreWebCell;
    private boolean isAddedLiveEntrance;
    private Subscription mListEventReceiver;
    private Subscription mCommentSectionReceiver;
    private NewsHadReadReceiver mNewsHadReadReceiver;
    @Nullable
    private VideoPage mVideoPlayerViewContainer;

    /**
     * Re-binds the player only when a play logic exists; after reuseDestroy the view may be
     * attached again before a new play logic is set.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoPlayLogic != null) {
            NewsDetailVideoHelper.attachPlayer(getTopicVideoCallback(), mVideoPlayLogic);
        }
    }

    /**
     * 生成列表占位头部
     */
    public View onCreateListPlaceholderHeader() {
        // Inflated with a null parent, so no root layout params are applied; resetHeader always
        // sets explicit params before adding it.
        return LayoutInflater.from(mContext).inflate(LayoutIds.list_placeholder_header, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called even when mVideoPlayLogic is null, so stopPlayer is relied on to accept null.
        NewsDetailVideoHelper.stopPlayer(mVideoPlayLogic);
    }


    public void onDislike(Item item) {
        Services.callMayNull(MidInsertGameAdHelper.class, (midInsertGameAdHelper) -> {
            if (midInsertGameAdHelper != null) {
                midInsertGameAdHelper.onDislike(item, mRecyclerView);
            }
        });
    }

    public void onDrawerClosed() {
        if (mAdDetailMgr != null) {
            mAdDetailMgr.setVisible(false);
            // The same recycler is passed for both slots because the detail list and comment list
            // share one RecyclerView here.
            mAdDetailMgr.attachRecyclerPair(mRecyclerView, mRecyclerView);
            // 「重要」抽屉关闭，普通列表 Attach
            ListAttachListener.Default.attach(mRecyclerView, getChannel());
        }
    }

    public void onDrawerOpened() {
        if (mAdDetailMgr != null) {
            // While the drawer is open only the primary slot is given; the comment slots are
            // cleared so the ad manager tracks this list alone.
            mAdDetailMgr.attachRecyclerViews(mRecyclerView, null, null);
            mAdDetailMgr.setVisible(true);
            // 「重要」抽屉打开，普通列表 Detach
            ListAttachListener.Default.detach(mRecyclerView, getChannel());
        }
    }

    public void onGoToPageTop() {
        if (mNewsDetailFeedsListPresenter != null) {
            mNewsDetailFeedsListPresenter.toggleToolbar(mContentManager, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events reach the player only when a video page and its logic both exist and the
        // player agrees to handle keys; otherwise false lets the host process the key.
        if (mVideoPlayerViewContainer == null) {
            return false;
        }

        VideoPlayer videoPlayer = mVideoPlayerViewContainer.getVideoPageLogic();
        if (videoPlayer == null) {
            return false;
        }

        // canHandleKey is checked first, so onKeyDown is never invoked on a player that declines
        // keys.
        return videoPlayer.canHandleKey() && videoPlayer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mVideoPlayerViewContainer == null) {
            return false;
        }

        VideoPlayer videoPlayer = mVideoPlayerViewContainer.getVideoPageLogic();
        if (videoPlayer == null) {
            return false;
        }

        return videoPlayer.canHandleKey() && videoPlayer.onKeyUp(keyCode, event);
    }

    public void onPageFinished() {
        checkCellPreload();
    }

    public void onPause() {
        if (mAdDetailMgr != null && mRecyclerView != null) {
            mAdDetailMgr.attachRecyclerViews(mRecyclerView, mRecyclerView, mCommentListAdapter != null ? mCommentListAdapter.getRecyclerView3() : null);
            // Detach is skipped for an empty channel and when an ad is present, mirroring the same
            // guard in onResume so attach and detach stay paired.
            if (!StringUtil.isEmpty(getChannel()) && !mAdDetailMgr.hasAd()) {
                // 「重要」评论暂停了，阅读模式 Detach
                ListAttachListener.Default.detach(mRecyclerView, getChannel());
            }
        }
        // onPause attaches the feeds presenter and onResume detaches it; the pairing is inverted
        // relative to the ad manager, so swapping them changes which state owns the list.
        if (mNewsDetailFeedsListPresenter != null && mRecyclerView != null) {
            mNewsDetailFeedsListPresenter.attachRecyclerView(mRecyclerView);
        }
    }

    public void onResume() {
        if (mAdDetailMgr != null && mRecyclerView != null) {
            mAdDetailMgr.attachScrollViews(mRecyclerView, mRecyclerView);
            if (!StringUtil.isEmpty(getChannel()) && !mAdDetailMgr.hasAd()) {
                // 「重要」评论继续了，阅读模式 Attach
                ListAttachListener.Default.attach(mRecyclerView, getChannel());
            }
            // Auto-play is only scheduled when no ad is shown; the 200 ms delay defers it past the
            // current main-thread work.
            if (!mAdDetailMgr.hasAd()) {
                if (mVideoPlayLogic != null) {
                    AppUtil.postToMainThreadDelayed(this::checkAutoPlayVideo, 200L);
                }
            }

        }
        expandHotList();
        if (mNewsDetailFeedsListPresenter != null && mRecyclerView != null) {
            mNewsDetailFeedsListPresenter.detachRecyclerView(mRecyclerView);
        }
    }

    @Override
    public void refreshTopHeaderHeight() {
        PlayLogicRouter.setPlayLogic(mVideoPlayLogic);
    }

    public void registerCommentSectionReceiver() {
        // Guarded by the null check so repeated registerEvent calls never add a second
        // subscription.
        if (mCommentSectionReceiver == null) {
            mCommentSectionReceiver = RxBus.getDefault().toObservable(NewsDetailCommentSectionEvent.class).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onCommentSectionEvent((NewsDetailCommentSectionEvent) o);
                }

                public void onCommentSectionEvent(NewsDetailCommentSectionEvent event) {
                    // Events for other articles are ignored; ids compare case-insensitively.
                    if (event != null && event.newsId != null && mDetail != null && event.newsId.equalsIgnoreCase(mDetail.getId())) {
                        Comment[] commentList = event.comment;
                        if (commentList != null && commentList.length >= 1) {
                            Comment comment = commentList[0];
                            if (comment != null) {
                                // Uses the title when non-empty, else the nickname. A null title
                                // would throw here, so getTitle must return a non-null string.
                                String name = (0 < comment.getTitle().length()) ? comment.getTitle() : comment.getNick();
                                // A missing or non-numeric agree count becomes 0.
                                int supportNum = StringUtil.parseIntOrDefault(comment.getAgreeCount(), 0);
                                updateSupportAndCommentNum(name, supportNum);
                            }
                        }
                    }
                }
            });
        }
    }

    public void registerEvent() {
        registerEventReceiver();
        registerCommentSectionReceiver();
        registerCommentActivityBarQuit();
        registerHippyCellDeleteEvent();
        registerViewpointWriteBackEvent();
    }

    public void registerEventReceiver() {
        if (mListEventReceiver == null) {
            mListEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onListWriteBackEvent((ListWriteBackEvent) o);
                }

                public void onListWriteBackEvent(ListWriteBackEvent event) {
                    if (null == event) return;

                    // Code 6 updates the comment count only when applyCommentEvent accepts the
                    // event for this item.
                    if (event.getCode() == 6) {
                        if (ListItemUtils.applyCommentEvent(event, mDetail)) {
                            updateCommentNum(event.getLongValue());
                        }
                    }

                    if (event.getCode() == 36) {
                        // Code 36 refreshes the related list only when the event key matches this
                        // item's id, ignoring case.
                        if (!StringUtil.isEmpty(event.getKey()) && mDetail != null && mDetail.getId() != null && ItemStaticMethod.safeGetId(mDetail).equalsIgnoreCase(event.getKey())) {
                            if (mRelatedAdapter != null) {
                                mRelatedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    public void registerHadReadReceiver() {
        if (mNewsHadReadReceiver == null) {
            mNewsHadReadReceiver = new NewsHadReadReceiver(mChlid, mMergeAdapter);
            // The action embeds the channel id, so only broadcasts for this channel reach the
            // receiver.
            IntentFilter filter = new IntentFilter("news_had_read_broadcast" + mChlid);
            PandoraMonitor.registerReceiver(mContext, mNewsHadReadReceiver, filter);
        }
    }

    public void removeCommentAdapter() {
        if (mMergeAdapter != null && mCommentListAdapter != null) {
            mMergeAdapter.removeAdapter(mCommentListAdapter);
            // Removing the comment adapter also drops the footer and flag so later logic sees no
            // comment list.
            mRecyclerView.setHasFooter(false);
            mHasCommentList = false;
        }
    }

    public void removeFromParent(View view) {
        // Any exception while detaching is swallowed; a null view is a no-op.
        try {
            if (view == null) {
                return;
            }
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Exception e) {
        }
    }

    public void resetAdapter() {
        // Assumes mMergeAdapter is non-null; it is not checked here.
        mMergeAdapter.removeAllAdapters();
        if (null != mRelatedAdapter) {
            // Clears the related list and resets its index to -1 before the reference is dropped.
            mRelatedAdapter.addListAndPrepare(null).setIndex(-1);
        }
        mRelatedAdapter = null;
        mCommentListAdapter = null;
    }

    public void resetHeader() {
        if (mListPlaceholderHeader == null) {
            mListPlaceholderHeader = onCreateListPlaceholderHeader();
        }
        if (mListPlaceholderHeader != null) {
            int h;
            // Without the exposure experiment the header is 50 dp plus the status bar, e.g. 150 px
            // + 72 px = 222 px at 3x density with a 72 px bar. With it, the header fills the
            // usable height minus the status bar, pushing the list below one screen.
            if (!ClientExpHelper.isNewsDetailFixExposure()) {
                h = DimenUtils.dpToPx(50) + ImmersiveHelper.statusBarHeight;
            } else {
                h = ScreenUtils.getUsableHeight() - ImmersiveHelper.statusBarHeight;
            }
            // -1 is MATCH_PARENT width.
            mListPlaceholderHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, h));
            mRecyclerView.addHeaderView(mListPlaceholderHeader);
        }
    }

    public void resetRecyclerView() {
        if (mRecyclerView != null) {
            // Reset is deferred while the list is computing layout, since changing it during
            // layout is disallowed by RecyclerView.
            RecyclerViewExKt.postIfNotComputingLayout(mRecyclerView, () -> {
                mRecyclerView.reset();
            });
        }
    }

    public void resetScrollState() {
        if (null != mRecyclerView) {
            mRecyclerView.containerScrollState = 0;
        }
    }

    /**
     * 释放该View
     */
    public void reuseDestroy() {
        // Destroys the list attach state using the channel before unregistering receivers and
        // resetting adapters.
        ListAttachListener.Default.destroy(mRecyclerView, mChlid);
        unregisterHadReadReceiver();
        unregisterEvent();
        // Recycler reset is posted, so it may run after resetAdapter below has already cleared the
        // adapters.
        resetRecyclerView();
        resetAdapter();
        detachView();
        releaseNestedScrollDataSetObserver();
        detachVideo();
        picAdvertPosition = 0;
        releaseAdMgr();
        if (mDetailBottomCommentListManager != null) {
            mDetailBottomCommentListManager.reset();
            mDetailBottomCommentListManager = null;
        }
        if (mContentManager != null) {
            mContentManager = null;
        }
        isVisitTimeIncreased = false;
        mHasTopicBar2 = false;
        hasPreloadRelateCell = false;

        hasPreWebCell = false;
        isAddedLiveEntrance = false;
        // mIsFirst goes back to true so the next binding of this pooled view behaves like a first
        // show.
        mIsFirst = true;

        // The cover ad report is attempted after state is cleared and before the feeds presenter
        // is destroyed.
        tryReportCoverAd();

        if (mNewsDetailFeedsListPresenter != null) {
            mNewsDetailFeedsListPresenter.onDestroy();
            mNewsDetailFeedsListPresenter = null;
        }
        mHasCellPreloaded = false;
    }
}
