/*
 * Abstract video cell for a detail list: it inflates a subclass layout into itself and, on each
 * setData, binds an Item to the title, a single-creator or co-creator header, a mid-roll ad web
 * view, an optional PK vote view, the action bar and the cover holder. Clicks and playback calls
 * go to a shared VideoPlayer (an injected one first, else the base class's) and to the detail
 * fragment reached through mKkDarkModeDetailParent. Construction runs init once, and setData must
 * run before any click or playback path, since those read mItem, mPosition and
 * mVideoClickListener. Progress callbacks fan out to progressDispatcher and to the optional
 * extraBarHandler. Likes are recorded under a key from VoteStorage.buildItemKey. Teardown is split
 * between destroyItemView, onDestroy and onViewRecycler, and each releases a different set of
 * callbacks, subscriptions and ad views.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.CommonResIds;
import com.tencent.news.actionbar.ContextTag;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.boss.LikeReporter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.config.PageArea;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.debug.tnbuddy.TNBuddyNavigator;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.KkVideoUtil;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.controller.KkVideoProgressListener;
import com.tencent.news.kkvideo.detail.VideoDetailHost;
import com.tencent.news.kkvideo.detail.adapter.DetailAdapterHost;
import com.tencent.news.kkvideo.detail.controller.VideoDetailController;
import com.tencent.news.kkvideo.detail.sticky.StickyHost;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.detail.utils.VideoLikeListener;
import com.tencent.news.kkvideo.dialog.CoCreatorDialogFragment;
import com.tencent.news.kkvideo.player.ImmersiveHelper;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.kkvideo.videotab.GalleryVideoHolderView;
import com.tencent.news.kkvideo.videotab.VideoActionService;
import com.tencent.news.kkvideo.videotab.VideoListUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.view.VideoDeclareView;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.list.action_bar.AbsListActionBarHolder;
import com.tencent.news.list.action_bar.ActionBarParams;
import com.tencent.news.list.action_bar.ListBar;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.managers.favor.FavorManager;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.CollectPos;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.superbutton.SuperButtonHelper;
import com.tencent.news.superbutton.operator.SuperButtonOperator;
import com.tencent.news.superbutton.operator.video.OperatorPanel;
import com.tencent.news.superbutton.operator.video.VideoZanKey;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.event.EventTag;
import com.tencent.news.ui.listitem.type.HorizontalTagActionBarHolder;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.MatchPlayback;
import com.tencent.news.ui.speciallist.view.voteglobal.VideoPkVoteView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.ui.view.WebViewHost;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceStatus;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.ad.VideoAdProvider;
import com.tencent.news.video.ad.VideoAdView2;
import com.tencent.news.video.ad.config.VideoMidAd;
import com.tencent.news.video.ad.logic.AdWebViewPool;
import com.tencent.news.video.api.PlayerDimens;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.list.cell.ActionBarVideoUtils;
import com.tencent.news.video.list.cell.CellTextUtils;
import com.tencent.news.video.list.cell.CommentCheckable;
import com.tencent.news.video.list.cell.ItemClickListener;
import com.tencent.news.video.list.cell.SubPlayList;
import com.tencent.news.video.list.cell.VideoCellActions;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.list.cell.cpbar.subscribe.VideoStickyFocusBtnGroupView;
import com.tencent.news.video.list.cell.VideoCellWrapper.PlaybackListener;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.playlogic.DetailPlayLogic;
import com.tencent.news.video.playlogic.ListPlayLogic;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.PlayLogicConfig;
import com.tencent.news.video.playlogic.VideoControl;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.view.HeaderViewGroup;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public abstract class KkVideoDetailDarkModeItemView extends BaseVideoDetailItemView implements VideoPlayCell, SubPlayList, PlayProgressListener, View.OnClickListener, VideoLikeListener, AbsFocusCache.FocusCacheListener, CommentCheckable {
    /**
     * Delay in milliseconds for the auto-like runnable; checkAutoLike posts with the literal 500L,
     * which has the same value.
     */
    private static final long AUTO_LIKE_DELAY = 500;
    /**
     * Co-creator count at which the name label gains a prefix; setCoCreator compares against the
     * literal 4, which has the same value.
     */
    private static final int CoCreatorLimit = 4;
    public static final int ITEM_DARK_TO_LIGHT_DURATION = 300;
    public static final int REPORT_DELAY_MILLIS = 1500;
    public static final String TAG = "KkVideoDetailDarkModeItemView";

    /**
     * Null until the first co-creator bind inflates co_media_info_stub in
     * updateCoCreatorMediaInfo; after that it is reused and only its visibility changes.
     */
    @Nullable
    public View coMediaInfoContainer;

    /**
     * Optional. When set, it gets start/stop and progress callbacks, supplies getPlayList and
     * isSubListShow, and is released by destroyItemView and by write-back code 46.
     */
    @Nullable
    public MatchPlayback extraBarHandler;
    /**
     * Created in initView on the constructing thread's Looper; destroyItemView clears every
     * callback and message posted to it.
     */
    private Handler handler;

    /**
     * Looked up only when the co-creator stub is first inflated, so it stays null in cells that
     * never show co-creators.
     */
    @Nullable
    private HeaderViewGroup headerViewGroup;
    public ViewGroup layoutBottomLayout;
    public ViewGroup layoutTitle;

    /**
     * Built by initActionBar only when both the action bar container and the bottom layout exist,
     * so every use checks it for null.
     */
    @Nullable
    public HorizontalTagActionBarHolder mActonBarViewHolder;
    public Context mContext;
    public Subscription mExpObserver;
    private View.OnClickListener mGoDetailCommentClickListener;
    /**
     * Playback runs only when this is set; play() reaches the detail fragment through it.
     */
    public VideoPageHost mKkDarkModeDetailParent;

    @Nullable
    public PortraitView mPortraitView;

    @Nullable
    private VideoStickyFocusBtnGroupView mStickyFocusGroupView;
    public VideoDeclareView mVideoDeclareInfo;
    public VideoPkVoteView mVideoPkVote;
    public int mViewPosition;

    /**
     * Inflated lazily from media_info_stub by updateSingleMediaInfo; it also supplies the portrait
     * view and replaces the sticky focus group found at init.
     */
    @Nullable
    public View mediaInfoContainer;

    /**
     * Repointed on every media-info update to the name TextView of whichever container is shown,
     * so its listener and text follow the current layout.
     */
    @Nullable
    public TextView omName;
    public NamedPriorityTask preloadRunnable;

    /**
     * Created in initListener and fed the item and channel on every bind; it receives the share
     * operator and the completion action that shows the follow guide.
     */
    @Nullable
    public KkVideoProgressListener progressDispatcher;
    public ViewGroup rootLayout;
    /**
     * Status bar height captured once in initView; getTopSize adds it only in immersive mode.
     */
    public int statusBar = 0;
    public TextView tagTv;
    public TextView titleView;

    /**
     * A pooled ad web view. It is obtained once per cell when a mid-roll ad exists and handed back
     * to AdWebViewPool by recyclerWebView.
     */
    @Nullable
    public VideoAdView2 videoAdCell;
    public FrameLayout videoAdContainer;
    private SubscriptionHelper autoCollectEvent = new SubscriptionHelper();
    /**
     * Guards edits to the item's temporary virtual comment list in onReceiveWriteBackEvent.
     */
    private Object mLock4VirtualComment = new Object();
    /**
     * Passed into ActionBarParams, so the action bar reaches this cell only through this bridge.
     */
    public VideoCellActions mVideoListBridge = new VideoListBridge();
    /**
     * Handed to progressDispatcher as its video operator. show() attaches and animates action bar
     * button 3, and getDimension reports getShowWeiXinShareProgress(), 0.5 unless a subclass
     * overrides it.
     */
    public OperatorPanel mWeiXinShareAction = new OperatorPanel() {
        @Override
        public void show() {
            ListBar visibleBar;
            AbsListActionBarHolder absListActionBarHolder = KkVideoDetailDarkModeItemView.this.mActonBarViewHolder;
            // No action bar holder or no visible bar means nothing is shown.
            if (absListActionBarHolder == null || (visibleBar = absListActionBarHolder.getVisibleBar()) == null) {
                return;
            }
            visibleBar.attachButton(3);
            visibleBar.startButtonAnim(3);
        }

        @Override
        public float getDimension() {
            return KkVideoDetailDarkModeItemView.this.getShowWeiXinShareProgress();
        }
    };

    /**
     * Set through setScrollHolderView; when non-null it takes precedence over the base class
     * player in getScrollVideoHolderView.
     */
    private VideoPlayer mVideoPageLogic = null;
    /**
     * Armed by autoClickLike and read by checkAutoLike during setBottomToolbar; only the runnable
     * clears it, after it has published.
     */
    private boolean isAutoLike = false;
    private Runnable mPrepareAutoLikeRunnable = new Runnable() {
        @Override
        public void run() {
            // A stored vote of "1" for this item's key means it is already liked, so nothing is
            // published and the flag stays set.
            if ("1".equals(VoteStorage.getVoteValue(KkVideoDetailDarkModeItemView.this.getSpVoteKey()))) {
                return;
            }
            // Publishes the item id as a VideoZanKey on RxBus; subscribers elsewhere perform the
            // like.
            RxBus.getDefault().publish(new VideoZanKey(ItemStaticMethod.safeGetId(KkVideoDetailDarkModeItemView.this.getDataItem())));
            KkVideoDetailDarkModeItemView.this.isAutoLike = false;
        }
    };

    @Override
    public void checkShowComment() {
        // Showing comments pauses any video playing inside the action bar.
        ActionBarVideoUtils.pauseActionBarVideo(this.mActonBarViewHolder);
    }

    @Override
    @JvmDefault
    public void onCpError(boolean z, @NotNull Item item, @Nullable String str, int i, int i2, boolean z2, @Nullable View.OnClickListener onClickListener, @Nullable View.OnClickListener onClickListener2, @Nullable View.OnClickListener onClickListener3, @Nullable View.OnClickListener onClickListener4) {
        CpErrorCallbackKt.onCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
    }

    /**
     * Adapts this cell to the VideoCellActions interface used by the action bar. Several callbacks
     * do nothing, getPosition returns null and isPlaying returns true.
     */
    private class VideoListBridge implements VideoCellActions {
        @Override
        public void clearCache() {
        }

        private void dispatchVideoAction(String str, ItemClickListener itemClickListener, VideoActionService videoActionService) {
            // The isPlaying() here resolves to the bridge's own method, so the dislike service is
            // always told the video is playing.
            videoActionService.onVideoDisliked(KkVideoDetailDarkModeItemView.this.mItem, KkVideoDetailDarkModeItemView.this.getDataPosition(), str, KkVideoDetailDarkModeItemView.this.getContext(), itemClickListener, isPlaying(), KkVideoDetailDarkModeItemView.this);
        }

        @Override
        public void bindCellData(@NotNull Item item, int i, @NotNull final String str, @NotNull Context context, @Nullable final ItemClickListener itemClickListener, @Nullable View view) {
            // All arguments except the reason string and listener are ignored; the outer cell's
            // mItem and position are used.
            Services.callMayNull(VideoActionService.class, videoActionService -> dispatchVideoAction(str, itemClickListener, videoActionService));
        }

        @Override
        @NonNull
        public String getCellId() {
            // The cell id is the page area, "detailCellFooter" unless a subclass overrides
            // getPageArea.
            return KkVideoDetailDarkModeItemView.this.getPageArea();
        }

        @Override
        @Nullable
        public ItemClickListener getItemClickListener() {
            return KkVideoDetailDarkModeItemView.this.videoItemOperatorHandler;
        }

        @Override
        @Nullable
        public SnapshotProvider getShareHelper() {
            if (KkVideoDetailDarkModeItemView.this.videoItemOperatorHandler == null) {
                return null;
            }
            return KkVideoDetailDarkModeItemView.this.videoItemOperatorHandler.getShareHelper();
        }

        @Override
        public void bindDetail(@Nullable Item item, int i, @NotNull String str, @NotNull String str2) {
            // The item and string arguments are ignored; this opens the comment list for the bound
            // item.
            KkVideoDetailDarkModeItemView.this.showCommentList();
        }

        @Override
        public void setPreDealEnabled(boolean z) {
        }

        @Override
        @Nullable
        public Integer getPosition() {
            return null;
        }

        @Override
        public void onPause() {
            if (KkVideoDetailDarkModeItemView.this.videoItemOperatorHandler != null) {
                KkVideoDetailDarkModeItemView.this.videoItemOperatorHandler.release();
            }
        }

        @Override
        public boolean onPreDealClick(boolean z) {
            return false;
        }

        @Override
        public boolean isShowing() {
            // True only for the page types matched by ChannelTypeChecks.isCode101Or112Or111Or106.
            return ChannelTypeChecks.isCode101Or112Or111Or106(KkVideoDetailDarkModeItemView.this.mPageType);
        }

        @Override
        public boolean isDetailPreDealClick(boolean z) {
            // Only when the flag is set does the click get pre-handled; preDealOnClickEvent
            // returns true when it started playback for this cell.
            if (z) {
                return KkVideoDetailDarkModeItemView.this.preDealOnClickEvent();
            }
            return false;
        }

        @Override
        public void setDetailCallback(@NotNull PlaybackListener playbackListener) {
        }

        @Override
        public void setCallback(@NotNull PlaybackListener playbackListener) {
        }

        @Override
        public boolean isPlaying() {
            return true;
        }
    }

    /**
     * Inflates the vote stub at most once. After inflation the stub leaves the hierarchy, so the
     * mVideoPkVote null check keeps it from being looked up again, and the listeners are wired
     * only on that first pass.
     */
    private void checkPkVoteView(Item item) {
        if (VoteSubmitHelper.isVideoVoteItem(item) && this.mVideoPkVote == null) {
            ViewStub viewStub = (ViewStub) findViewById(CommonResIds.video_pk_vote_stub);
            if (viewStub == null) {
                return;
            }
            View inflate = viewStub.inflate();
            if (inflate == null) {
                return;
            }
            this.mVideoPkVote = (VideoPkVoteView) inflate.findViewById(CommonResIds.video_pk_vote_view);
            initPkVoteListener();
        }
    }

    /**
     * Removing before posting keeps only one pending auto-like when setData runs repeatedly within
     * 500 ms; the post happens only while isAutoLike is armed.
     */
    public void checkAutoLike() {
        if (!this.isAutoLike) {
            return;
        }
        AppUtil.removeFromMainThread(this.mPrepareAutoLikeRunnable);
        AppUtil.postToMainThreadDelayed(this.mPrepareAutoLikeRunnable, 500L);
    }

    public void autoClickLike() {
        // Only arms the flag; the like is scheduled at the next setBottomToolbar, which setData
        // calls.
        this.isAutoLike = true;
    }

    public void bindTouchEventHandler(TouchInterceptor touchInterceptor) {
    }

    @Override
    public void destroyItemView() {
        // The preload task is removed from the TaskBridge dispatcher only when handler exists,
        // which is after initView has run.
        if (this.handler != null) {
            if (this.preloadRunnable != null) {
                TaskBridge.getDispatcher().removeCallbacks(this.preloadRunnable);
            }
            this.handler.removeCallbacksAndMessages((Object) null);
        }
        // Drops both focus-cache listeners and releases the progress dispatcher before the match
        // playback handler.
        unRegisterCallback();
        MatchPlayback matchPlayback = this.extraBarHandler;
        if (matchPlayback != null) {
            matchPlayback.release();
        }
    }

    private void unRegisterCallback() {
        // The UserFocusCache listener is added on every bind and in setSingleCreator;
        // TopicFocusCache is added once in initListener. Both are removed here.
        UserFocusCache.getInstance().removeListener(this);
        TopicFocusCache.getInstance().removeListener(this);
        KkVideoProgressListener kkVideoProgressListener = this.progressDispatcher;
        if (kkVideoProgressListener != null) {
            kkVideoProgressListener.release();
        }
    }

    public String getActionBarScene() {
        return "video_list";
    }

    /**
     * Called from initView inside the constructor, so an override runs before the subclass's own
     * field initializers and must not depend on them.
     */
    @LayoutRes
    public abstract int getLayoutId();

    @PageArea
    public String getPageArea() {
        return "detailCellFooter";
    }

    public float getShowWeiXinShareProgress() {
        return 0.5f;
    }

    @Override
    @Nullable
    public SubPlayList getSubPlayList() {
        return this;
    }

    public int getVideoMediaAreaHeight() {
        return 0;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    public boolean isForceQueryComment() {
        return false;
    }

    @Override
    public boolean isList() {
        return false;
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    public void onListHide() {
    }

    public void setDetailLayout() {
    }

    public void setOnPlayVideoListener(VideoPlayCallback videoPlayCallback) {
    }

    public void setShareLayout() {
    }

    public boolean supportSquareLayout() {
        return true;
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public void onStatusChanged(int i) {
        VideoTabPlaybackUtils.seekTo(this, i);
    }

    @Override
    public void onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    public KkVideoDetailDarkModeItemView(Context context) {
        super(context);
        init(context);
    }

    public KkVideoDetailDarkModeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public KkVideoDetailDarkModeItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void init(Context context) {
        // Order matters: initView finds titleView and the gallery holder that initListener wires,
        // and setReportData tags the views that exist at this point.
        initView(context);
        initListener();
        setReportData();
        applyTheme();
    }

    public void initListener() {
        // The factory also assigns the field itself, so the outer assignment stores the same
        // listener.
        this.mGoDetailCommentClickListener = createSuperCommentOnClickListener();
        ViewUtils.setClickListenerSafe(this.titleView, this);
        // Both the title and the whole cell go to onClick; only the title id also scrolls.
        setOnClickListener(this);
        setGalleryVideoHolderViewListener();
        TopicFocusCache.getInstance().addListener(this);
        // Created here, after the views, and fed data later by setData.
        this.progressDispatcher = new KkVideoProgressListener();
    }

    private View.OnClickListener createSuperCommentOnClickListener() {
        return this.mGoDetailCommentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // A rapid click, or a click that preDealOnClickEvent turned into playback, does
                // not open the detail page.
                if (!ClickThrottleUtils.isRapidClick() && !KkVideoDetailDarkModeItemView.this.preDealOnClickEvent()) {
                    KkVideoDetailDarkModeItemView.this.goVideoDetailActivity(2);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
    }

    private void goVideoDetailActivity(int i) {
        // page_type is fixed at 6 and page_style comes from the caller (2 from the comment
        // listener); the route also carries the item, channel and list position.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 6);
        bundle.putInt("page_style", i);
        RouterFacade.build(this.mContext, getDataItem(), this.mChannelId, "", this.mPosition).withBundle(bundle).navigate();
    }

    private void setReportData() {
        // At init mPortraitView and omName are still the fields' current values;
        // updateSingleMediaInfo and updateCoCreatorMediaInfo tag them again once their stubs are
        // inflated.
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.mPortraitView, "em_user_head").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.omName, "em_user_nick").report();
    }

    private void coCreatorReport() {
        // Both the avatar group and the name share the co-creator element id.
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.headerViewGroup, "em_user_cocreator").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.omName, "em_user_cocreator").report();
    }

    private void singleCreatorReport() {
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.mPortraitView, "em_user_head").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.omName, "em_user_nick").report();
    }

    public void initView(Context context) {
        this.mContext = context;
        // Cached once; getTopSize uses it for the immersive top offset.
        this.statusBar = ScreenUtils.getStatusBarHeight(getContext());
        // A Handler with no Looper argument binds to the current thread's Looper, so the view must
        // be constructed on a Looper thread such as the main thread.
        this.handler = new Handler();
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so rootLayout is the cell itself.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.rootLayout = viewGroup;
        this.mVideoView = (TNVideoView) findViewById(ResIds.video_view);
        this.layoutBottomLayout = (ViewGroup) findViewById(ResIds.layout_bottom);
        initFocusBtn();
        this.titleView = (TextView) viewGroup.findViewById(ResIds.title_text);
        TextView textView = this.titleView;
        if (textView != null) {
            // Records the title's inflated text size before setTitle later overrides it.
            TITLE_TEXT_SIZE_IN_SP = textView.getTextSize();
        }
        this.layoutTitle = (ViewGroup) viewGroup.findViewById(ResIds.layout_title);
        this.videoContent = (RelativeLayout) viewGroup.findViewById(ResIds.video_content);
        this.mGalleryVideoHolderView = (GalleryVideoHolderView) viewGroup.findViewById(ResIds.gallery_video_holder);
        GalleryVideoHolderView galleryVideoHolderView = this.mGalleryVideoHolderView;
        if (galleryVideoHolderView != null) {
            // The holder calls back into this cell as its communicator.
            galleryVideoHolderView.setCommunicator(this);
            this.mGalleryVideoHolderView.setPadding(0, 1, 0, 0);
        }
        this.tagTv = (TextView) viewGroup.findViewById(ResIds.tag_text);
        this.videoAdContainer = (FrameLayout) findViewById(CommonResIds.video_ad_container);
        initActionBar();
        this.mVideoDeclareInfo = new VideoDeclareView((ViewStub) findViewById(VideoResourceIds.video_declare_stub));
    }

    private void initActionBar() {
        ViewGroup viewGroup = (ViewGroup) findViewById(ResIds.action_bar_container);
        ViewGroup viewGroup2 = this.layoutBottomLayout;
        // Without either container, the action bar holder stays null.
        if (viewGroup2 == null || viewGroup == null) {
            return;
        }
        this.mActonBarViewHolder = new HorizontalTagActionBarHolder(new ActionBarParams(getContext(), this.mVideoListBridge), viewGroup, viewGroup2, getActionBarScene());
    }

    private void initFocusBtn() {
        this.mStickyFocusGroupView = (VideoStickyFocusBtnGroupView) findViewById(CommonResIds.sticky_focus_btn_group);
    }

    private void setFocusBtnVisibility() {
        VideoStickyFocusBtnGroupView videoStickyFocusBtnGroupView = this.mStickyFocusGroupView;
        if (videoStickyFocusBtnGroupView != null) {
            videoStickyFocusBtnGroupView.setStickFocusGroupVisibility(this.mItem, this.mChannelId);
        }
    }

    private void initPkVoteListener() {
        VideoPkVoteView videoPkVoteView = this.mVideoPkVote;
        if (videoPkVoteView != null) {
            videoPkVoteView.setBottomButtonClickListener(ClickThrottleUtils.wrapClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    KkVideoDetailDarkModeItemView.this.showCommentList();
                    EventCollector.getInstance().onViewClicked(view);
                }
            }, 500));
            this.mVideoPkVote.setVoteTitleClickListener(ClickThrottleUtils.wrapClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    KkVideoDetailDarkModeItemView.this.showCommentList();
                    EventCollector.getInstance().onViewClicked(view);
                }
            }, 500));
        }
    }

    /**
     * Computes the top offset passed to smoothScrollToPositionFromTop. Without the experiment it
     * is marginSmall plus the status bar. With it, the bottom layout height is added, and when z
     * is set and the previous data item is a visible cell of this type, the offset is based on
     * that cell instead.
     */
    private int getPreItemTop(boolean z) {
        if (!ClientExpHelper.enableVideoDetailScrollOffset()) {
            return PlayerDimens.marginSmall + ScreenUtils.getStatusBarHeight(this.mContext);
        }
        int heightValue = ViewUtils.getHeightValue(this.layoutBottomLayout);
        int statusBarHeight = PlayerDimens.marginSmall + ScreenUtils.getStatusBarHeight(this.mContext) + heightValue;
        if (z) {
            RecyclerViewAdapterEx recyclerViewAdapterEx = this.mAdapter;
            if ((recyclerViewAdapterEx instanceof DetailAdapterHost) && ((DetailAdapterHost) recyclerViewAdapterEx).getListView() != null) {
                int firstVisiblePosition = ((DetailAdapterHost) this.mAdapter).getListView().getFirstVisiblePosition();
                int headerViewsCount = ((DetailAdapterHost) this.mAdapter).getListView().getHeaderViewsCount();
                int dataPosition = getDataPosition();
                // i is the data index of the first visible child, found by removing header rows
                // from the adapter position.
                int i = firstVisiblePosition - headerViewsCount;
                // Applies only when this is not the first data item and the previous item is at or
                // after the first visible one. Example: first visible 3, 1 header, dataPosition 5
                // gives i=2 and child index i2=5-2-1=2, the cell showing data item 4.
                if (dataPosition > 0 && i >= 0 && i < dataPosition) {
                    int i2 = (dataPosition - i) - 1;
                    // A child index past the attached children means the previous cell is not laid
                    // out, so the plain offset is used.
                    if (((DetailAdapterHost) this.mAdapter).getListView().getChildCount() <= i2) {
                        return statusBarHeight;
                    }
                    View childAt = ((DetailAdapterHost) this.mAdapter).getListView().getChildAt(i2);
                    if (childAt instanceof KkVideoDetailDarkModeItemView) {
                        KkVideoDetailDarkModeItemView kkVideoDetailDarkModeItemView = (KkVideoDetailDarkModeItemView) childAt;
                        FrameLayout videoView = kkVideoDetailDarkModeItemView.getVideoView();
                        int height = videoView == null ? 0 : videoView.getHeight();
                        // Candidate offset is the bottom layout height plus marginSmall, half the
                        // previous cell's video height and the status bar height.
                        statusBarHeight = heightValue + PlayerDimens.marginSmall + (height / 2) + ScreenUtils.getStatusBarHeight(this.mContext);
                        int relativeTopMargin = kkVideoDetailDarkModeItemView.getRelativeTopMargin();
                        // The candidate wins only when the previous video has height and the
                        // candidate lies above the previous cell's top; otherwise that cell's
                        // getTop() is returned.
                        if (height > 0 && statusBarHeight < relativeTopMargin) {
                            return statusBarHeight;
                        }
                        return relativeTopMargin;
                    }
                }
            }
        }
        return statusBarHeight;
    }

    private void setVoteData(Item item, int i) {
        // Inflates the vote view lazily first, so only vote items ever get one; other items leave
        // it untouched.
        checkPkVoteView(item);
        VideoPkVoteView videoPkVoteView = this.mVideoPkVote;
        if (videoPkVoteView != null) {
            videoPkVoteView.setVoteData(item, this.mChannelId, i);
        }
    }

    private void setVoteComment(String str) {
        VideoPkVoteView videoPkVoteView = this.mVideoPkVote;
        if (videoPkVoteView != null) {
            videoPkVoteView.setCommentBtnText(str);
        }
    }

    /**
     * Binds a new item. The operator presenter sees the old and new items before mItem is
     * replaced, which is why onItemReplaced runs first.
     */
    @Override
    public void setData(Item item, int i) {
        if (item != this.mItem) {
            VideoListCell videoItemOperatorHandler = this.videoItemOperatorHandler;
            if (videoItemOperatorHandler != null && videoItemOperatorHandler.getPresenter() != null) {
                this.videoItemOperatorHandler.getPresenter().onItemReplaced(this.mItem, item);
            }
        }
        this.mItem = item;
        // mItem is assigned before this check, so a null item throws a RuntimeException and leaves
        // mItem null.
        if (item == null) {
            throw new RuntimeException("item  为  null！");
        }
        // Listeners are set up before the views so that focus-state events during binding refresh
        // the button.
        setExpInfoListener();
        setAutoCollectListener();
        setFocusBtnVisibility();
        // Registered on every bind; unRegisterCallback removes it in destroyItemView.
        UserFocusCache.getInstance().addListener(this);
        this.mPosition = i;
        // Must follow the mPosition assignment, since the cover holder is bound with mPosition.
        setPlayerHolderView();
        setProgressDispatcherData();
        setOMToolbar();
        setDetailLayout();
        // Runs checkAutoLike, so an auto-like armed by autoClickLike is scheduled here.
        setBottomToolbar();
        setTitle();
        // Depends on mItem being set, because isSquare reads the item's show type.
        layoutBaseContent();
        CellTextUtils.bindRecommendReason(this.tagTv, item);
        setVideoAd(item);
        setWeiXinShareAction();
        applyTheme();
        setVoteData(item, i);
        setActionBar(i);
        FrameLayout frameLayout = this.mGalleryVideoHolderView;
        if (frameLayout != null) {
            // The accessibility label is a fixed prefix followed by the selected title.
            frameLayout.setContentDescription("播放，" + selectTitle(this.mItem));
        }
        VideoDeclareView videoDeclareView = this.mVideoDeclareInfo;
        if (videoDeclareView != null) {
            videoDeclareView.bindItem(item);
        }
    }

    private void setPlayerHolderView() {
        if (this.mGalleryVideoHolderView == null) {
            return;
        }
        // The click lambda checks state in order: another item playing starts this one with
        // scrolling; if this item is current, a paused player resumes and a playing one pauses,
        // both only while the screen is on.
        this.mVideoClickListener = (clickListener, item, position, z, z2, z3) -> {
            VideoPlayer scrollVideoHolderView = getScrollVideoHolderView();
            if (!isCurrentItem()) {
                playCurrentItem(true, false);
            } else if (isPaused() && scrollVideoHolderView != null && DeviceStatus.isScreenOn()) {
                scrollVideoHolderView.resumePlay();
            } else if (isPlaying() && scrollVideoHolderView != null && DeviceStatus.isScreenOn()) {
                scrollVideoHolderView.pauseVideo2();
            }
        };
        this.mGalleryVideoHolderView.setCoverContent(getDataItem(), getVideoInfo(), this.mPosition, false);
        this.mGalleryVideoHolderView.setClickListener(this.mVideoClickListener);
    }

    private void setProgressDispatcherData() {
        KkVideoProgressListener kkVideoProgressListener = this.progressDispatcher;
        if (kkVideoProgressListener == null) {
            return;
        }
        // Items and channels reach the dispatcher on every bind, so its callbacks follow the
        // latest item.
        kkVideoProgressListener.setItem(this.mItem, this.mChannelId);
    }

    private void setWeiXinShareAction() {
        KkVideoProgressListener kkVideoProgressListener = this.progressDispatcher;
        if (kkVideoProgressListener != null) {
            kkVideoProgressListener.setVideoOperator(this.mWeiXinShareAction);
        }
    }

    private void setActionBar(int i) {
        AbsListActionBarHolder absListActionBarHolder = this.mActonBarViewHolder;
        if (absListActionBarHolder == null) {
            return;
        }
        // A null channel id is passed on as an empty string.
        absListActionBarHolder.bindItem(this.mItem, StringUtil.emptyIfNull(this.mChannelId), i);
    }

    public void setKkDarkModeDetailParent(VideoPageHost videoPageHost) {
        this.mKkDarkModeDetailParent = videoPageHost;
    }

    public void setScrollHolderView(VideoPlayer videoPlayer) {
        this.mVideoPageLogic = videoPlayer;
    }

    /**
     * Returns null when the host or its fragment is missing; callers such as showCommentList pass
     * it on as is.
     */
    @Nullable
    public VideoDetailController getController() {
        VideoPageHost videoPageHost = this.mKkDarkModeDetailParent;
        if (videoPageHost != null) {
            VideoDetailHost videoDetailHost = videoPageHost.getKkVideoDetailDarkModeFragment();
            if (videoDetailHost != null) {
                return videoDetailHost.getVideoDetailController();
            }
        }
        return null;
    }

    public void setOMToolbar() {
        // Picks and fills the header layout first, then gives the progress dispatcher its
        // completion action.
        setMediaInfo(getDataItem());
        setGuideFocusAction();
    }

    private void setGuideFocusAction() {
        KkVideoProgressListener kkVideoProgressListener = this.progressDispatcher;
        if (kkVideoProgressListener == null) {
            return;
        }
        // The completion action reads mItem when it runs, so it targets the item bound at that
        // moment.
        kkVideoProgressListener.setCompleteAction(() -> {
            VideoStickyFocusBtnGroupView videoStickyFocusBtnGroupView = this.mStickyFocusGroupView;
            if (videoStickyFocusBtnGroupView != null) {
                videoStickyFocusBtnGroupView.setGuideFocusAction(this.mItem);
            }
        });
    }

    /**
     * Every call replaces mExpObserver after unsubscribing the previous one, and this is called
     * from both setData and setSingleCreator. The DESTROY binding applies only when the context is
     * a LifeCycleBaseActivity.
     */
    private void setExpInfoListener() {
        Observable m46618;
        Observable observable = RxBus.getDefault().toObservable(RxEventHub.class);
        Context context = this.mContext;
        if (context instanceof LifeCycleBaseActivity) {
            m46618 = observable.compose(((LifeCycleBaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            m46618 = observable;
        }
        if (this.mExpObserver != null) {
            this.mExpObserver.unsubscribe();
        }
        // The event's content is ignored; any RxEventHub event re-evaluates the follow button's
        // visibility.
        this.mExpObserver = m46618.subscribe(event -> setFocusBtnVisibility());
    }

    private void setMediaInfo(@Nullable Item item) {
        // Inflates or selects the correct container before setSingleCreator or setCoCreator fill
        // it.
        updateMediaInfoView(item);
        if (ItemClassifier.hasCoCards(item)) {
            setCoCreator(item);
        } else {
            setSingleCreator(item);
        }
    }

    private void setAutoCollectListener() {
        // Listens for ContextTag events. One that matches this item's id and context favorites the
        // item unless it already is a favorite, then removes the sticky event from RxBus.
        this.autoCollectEvent.subscribe(ContextTag.class, new Action1<ContextTag>() {
            @Override
            public void call(ContextTag contextTag) {
                if (ItemClassifier.isSameIdNoLimit(contextTag.getTag(), ItemStaticMethod.safeGetId(KkVideoDetailDarkModeItemView.this.mItem)) && contextTag.matchesContext(KkVideoDetailDarkModeItemView.this.mContext)) {
                    if (!SuperButtonOperator.isFavorite(KkVideoDetailDarkModeItemView.this.mItem)) {
                        KkVideoDetailDarkModeItemView kkVideoDetailDarkModeItemView = KkVideoDetailDarkModeItemView.this;
                        FavorManager.applyFavor(kkVideoDetailDarkModeItemView.mContext, true, kkVideoDetailDarkModeItemView.mItem, "", false, null, kkVideoDetailDarkModeItemView.mChannelId, null, kkVideoDetailDarkModeItemView.getPageArea(), null, CollectPos.NOT_AT_DIALOG);
                    }
                    RxBus.getDefault().removeStickyEventIfMatch(contextTag);
                }
            }
        });
    }

    private void setSingleCreator(@Nullable Item item) {
        // A null item or a card without a usable user id hides the single-creator container and
        // skips the rest.
        if (item == null) {
            ViewUtils.setVisibilityValue(this.mediaInfoContainer, 8);
            return;
        }
        GuestInfo card = item.getCard();
        if (!isGuestInfoAvailable(card)) {
            ViewUtils.setVisibilityValue(this.mediaInfoContainer, 8);
            return;
        }
        // Repeats the follow-state registrations setData already made for this bind.
        setExpInfoListener();
        setFocusBtnVisibility();
        UserFocusCache.getInstance().addListener(this);
        if (this.mPortraitView != null) {
            // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the avatar and
            // announce the name instead.
            this.mPortraitView.setImportantForAccessibility(2);
            this.mPortraitView.setPortraitImageHolder(ResDrawables.default_portrait);
            String portraitTag = Services.getMayNull(UserMediaHelper.class, service -> service.getItemCoverUrl(this.mItem));
            this.mPortraitView.setData(VipPortraitBuilder.create().setTag(portraitTag).setText(card.getNick()).setVipResource(card.getVipTypeNew()).setVipFlag(card.vip_place).setSizeConfig(PortraitSize.SMALL2).build());
            this.mPortraitView.setOnClickListener(this::onAuthorClick);
            TNBuddyNavigator.showTnBuddyPage(this.mPortraitView, card, item);
        }
        if (this.omName != null) {
            ViewUtils.setTextValue(this.omName, card.getNick());
            this.omName.setOnClickListener(this::onAuthorClick);
        }
        // 0 is VISIBLE and 8 is GONE; only one of the two header containers is left visible.
        ViewUtils.setVisibilityValue(this.mediaInfoContainer, 0);
        ViewUtils.setVisibilityValue(this.coMediaInfoContainer, 8);
    }

    private boolean isGuestInfoAvailable(@Nullable GuestInfo guestInfo) {
        if (guestInfo == null) {
            return false;
        }
        String userInfoId = guestInfo.getUserInfoId();
        // An empty user id or "-1" is treated as no author.
        if (TextUtils.isEmpty(userInfoId) || "-1".equals(userInfoId)) {
            return false;
        }
        return true;
    }

    private void updateEmptyMediaInfo() {
        View view = this.mediaInfoContainer;
        if (view != null) {
            view.setVisibility(8);
        }
        View view2 = this.coMediaInfoContainer;
        if (view2 != null) {
            view2.setVisibility(8);
        }
    }

    private void updateMediaInfoView(@Nullable Item item) {
        // No item, or the plus build, hides both header containers; otherwise the container type
        // follows hasCoCards.
        if (item != null && !AppEnv.isPlusVersion()) {
            if (ItemClassifier.hasCoCards(item)) {
                updateCoCreatorMediaInfo();
            } else {
                updateSingleMediaInfo();
            }
        } else {
            updateEmptyMediaInfo();
        }
    }

    private void updateCoCreatorMediaInfo() {
        View view = this.mediaInfoContainer;
        if (view != null) {
            view.setVisibility(8);
        }
        // The stub is inflated only once; later calls reuse the container and only repoint omName.
        if (this.coMediaInfoContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(CommonResIds.co_media_info_stub);
            if (viewStub == null) {
                return;
            }
            this.coMediaInfoContainer = viewStub.inflate();
            this.headerViewGroup = (HeaderViewGroup) this.coMediaInfoContainer.findViewById(CommonResIds.header_view_group);
        }
        this.omName = (TextView) this.coMediaInfoContainer.findViewById(ResIds.co_creator_name);
        this.coMediaInfoContainer.setVisibility(0);
        coCreatorReport();
    }

    private void updateSingleMediaInfo() {
        View view = this.coMediaInfoContainer;
        if (view != null) {
            view.setVisibility(8);
        }
        if (this.mediaInfoContainer == null) {
            // On first inflation the portrait and sticky focus group come from inside the new
            // container, replacing the group found by initFocusBtn.
            ViewStub viewStub = (ViewStub) findViewById(CommonResIds.media_info_stub);
            if (viewStub == null) {
                return;
            }
            this.mediaInfoContainer = viewStub.inflate();
            this.mPortraitView = (PortraitView) this.mediaInfoContainer.findViewById(ResIds.portrait_view);
            this.mStickyFocusGroupView = (VideoStickyFocusBtnGroupView) this.mediaInfoContainer.findViewById(CommonResIds.sticky_focus_btn_group);
        }
        this.omName = (TextView) this.mediaInfoContainer.findViewById(CommonResIds.om_name);
        this.mediaInfoContainer.setVisibility(0);
        singleCreatorReport();
    }

    /**
     * Fills the co-creator header from the item's co-card images. With fewer than 4 images the
     * label is the count plus "人共创" (3 gives "3人共创"); with 4 or more it gets the "等" prefix (5
     * gives "等5人共创").
     */
    private void setCoCreator(@Nullable final Item item) {
        if (item == null) {
            ViewUtils.setVisibilityValue(this.coMediaInfoContainer, 8);
            return;
        }
        List<Image> coCardImages = ItemClassifier.getCoCardImages(item);
        if (coCardImages != null && !coCardImages.isEmpty()) {
            // Type and id are captured once so both click listeners open the dialog with the
            // values from this bind.
            final String articletype = item.getArticletype();
            final String id = item.getId();
            ItemClassifier.markCoCreatorTypes(item);
            HeaderViewGroup headerViewGroup = this.headerViewGroup;
            if (headerViewGroup != null) {
                headerViewGroup.setData(coCardImages);
                this.headerViewGroup.setOnClickListener(view -> {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    onCoCreatorClick(item.getCoCardList(), articletype, id);
                    EventCollector.getInstance().onViewClicked(view);
                });
            }
            if (this.omName != null) {
                int size = coCardImages.size();
                String str = size < 4 ? "" : "等";
                ViewUtils.setTextValue(this.omName, str + size + "人共创");
                this.omName.setOnClickListener(view -> {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    onCoCreatorClick(item.getCoCardList(), articletype, id);
                    EventCollector.getInstance().onViewClicked(view);
                });
            }
            ViewUtils.setVisibilityValue(this.mediaInfoContainer, 8);
            ViewUtils.setVisibilityValue(this.coMediaInfoContainer, 0);
            return;
        }
        // An item without co-card images hides the co-creator container.
        ViewUtils.setVisibilityValue(this.coMediaInfoContainer, 8);
    }

    private void onCoCreatorClick(List<GuestInfo> list, final String str, final String str2) {
        CoCreatorDialogFragment.show(this.mContext, this.mChannelId, list, str, str2);
    }

    private void onAuthorClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        BaseItem dataItem = getDataItem();
        // Without a card, the click is only recorded by EventCollector.
        if (dataItem != null && dataItem.getCard() != null) {
            final GuestInfo card = dataItem.getCard();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("RSS_MEDIA_ITEM", card);
            bundle.putString("RSS_MEDIA_OPEN_FROM", "VideoDetailView");
            bundle.putString("com.tencent_news_detail_chlid", this.mChannelId);
            // The bundle carries the card, an open-from marker and the channel id; the service
            // also resolves a jump URL from mItem.
            Services.callMayNull(UserMediaHelper.class, service -> service.openGuestSpace(this.mContext, card, this.mChannelId, service.getItemJumpUrl(this.mItem), bundle));
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void applyTheme() {
        SkinHelper.setViewBackgroundRes((View) this, ResColors.video_detail_bg);
    }

    public void setTitle() {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(selectTitle(getDataItem()));
        }
        float textSize = getTextSize();
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size from getTextSize is applied as
            // pixels.
            textView2.setTextSize(0, textSize);
        }
    }

    public void setVideoAd(Item item) {
        if (this.videoAdContainer == null) {
            return;
        }
        VideoAdProvider videoAdProvider = Services.get(VideoAdProvider.class);
        VideoMidAd videoMidAd = null;
        if (videoAdProvider != null) {
            videoMidAd = videoAdProvider.getMidAdForItem(item);
        }
        // Without a provider or a mid-roll ad, any held ad view goes back to the pool and the
        // container is hidden.
        if (videoMidAd == null) {
            recyclerWebView();
            ViewUtils.setVisibilityValue(this.videoAdContainer, 8);
            return;
        }
        ViewUtils.setVisibilityValue(this.videoAdContainer, 0);
        // An ad view is obtained from the pool only once; later binds reload data into the same
        // view.
        if (this.videoAdCell == null) {
            this.videoAdCell = AdWebViewPool.getPool(this.mContext).obtain(this.mContext);
            this.videoAdContainer.addView(this.videoAdCell.getView());
        }
        this.videoAdCell.loadData(videoMidAd, this.mItem, this.mChannelId);
    }

    private void recyclerWebView() {
        if (this.videoAdContainer != null && this.videoAdCell != null) {
            // The view is detached before it goes back to the pool, because an Android view with a
            // parent cannot be added to another container.
            this.videoAdContainer.removeView(this.videoAdCell.getView());
            AdWebViewPool.getPool(this.mContext).recycle(this.videoAdCell);
            ViewUtils.setVisibilityValue(this.videoAdContainer, 8);
            this.videoAdCell = null;
        }
    }

    public void playSubList(boolean z) {
        // Plays without scrolling; z becomes the second flag and the third flag is set.
        playCurrentItem(false, z, true);
    }

    public boolean preDealOnClickEvent() {
        // Returns true only when it started this cell's playback; callers use that to swallow the
        // click.
        if (canPlayItem()) {
            VideoListUtils.playCellVideo(this.videoItemOperatorHandler, this);
            return true;
        }
        return false;
    }

    public boolean canPlayItem() {
        // True when the shared player is on a different item than this cell's.
        return VideoListUtils.isDifferentFromCurrent(getScrollVideoHolderView(), getDataItem());
    }

    public void showCommentList() {
        VideoListUtils.startPlayFromCell(this.mChannelId, getDataItem(), this, getController(), getPageArea(), isForceQueryComment());
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Clicks on the title that are not rapid and not turned into playback scroll this cell to
        // the top over 300 ms; other clicks only get the pre-handling.
        if (!ClickThrottleUtils.isRapidClick() && !preDealOnClickEvent() && view.getId() == ResIds.title_text) {
            scrollToTop(300);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void scrollToTop(int i) {
        scrollToTop(i, false);
    }

    /**
     * Makes this the sticky header cell. If the operator supplies a player progress controller, it
     * handles the scroll; otherwise the play logic is stamped with the current time and the list
     * scrolls this item to getPreItemTop(z).
     */
    private void scrollToTop(int i, boolean z) {
        VideoListCell videoListCell = this.videoItemOperatorHandler;
        if (videoListCell != null) {
            StickyHost stickyHeader = videoListCell.getStickyHeader();
            if (stickyHeader != null) {
                stickyHeader.setStickyCell(this);
            }
        }
        PlayerProgress playerProgress = null;
        VideoListCell videoListCell2 = this.videoItemOperatorHandler;
        if (videoListCell2 != null) {
            playerProgress = videoListCell2.getVideoController();
        }
        if (playerProgress != null) {
            playerProgress.updateProgress(getDataPosition(), i, z, ViewUtils.getHeightValue(this.layoutBottomLayout));
            // The controller path returns early, so the list is not also scrolled here.
            return;
        }
        if (getScrollVideoHolderView() != null) {
            VideoPlayLogic playLogic = getScrollVideoHolderView().getPlayLogic();
            if (playLogic instanceof VideoControl) {
                ((VideoControl) playLogic).onProgressUpdate(System.currentTimeMillis());
            }
        }
        RecyclerViewAdapterEx recyclerViewAdapterEx = this.mAdapter;
        // The list scroll needs a DetailAdapterHost adapter that has a list view.
        if (recyclerViewAdapterEx != null && (recyclerViewAdapterEx instanceof DetailAdapterHost) && ((DetailAdapterHost) recyclerViewAdapterEx).getListView() != null) {
            ((DetailAdapterHost) this.mAdapter).getListView().smoothScrollToPositionFromTop(getDataPosition(), getPreItemTop(z), i);
        }
    }

    private VideoControl getPlayerBizDarkDetail() {
        VideoControl videoControl = null;
        if (getScrollVideoHolderView() != null) {
            VideoPlayLogic playLogic = getScrollVideoHolderView().getPlayLogic();
            if (playLogic instanceof VideoControl) {
                videoControl = (VideoControl) playLogic;
            }
        }
        return videoControl;
    }

    @Override
    public void layoutBaseContent() {
        if (this.mGalleryVideoHolderView != null) {
            if (isSquare()) {
                this.mGalleryVideoHolderView.applySquareLayout();
            } else {
                this.mGalleryVideoHolderView.setLayout();
            }
            // Page type "107" fits the cover inside a black background (-16777216 is opaque black
            // as ARGB); other types crop to fill with no background.
            if ("107".equals(this.mPageType)) {
                this.mGalleryVideoHolderView.setImageScale(ScalingUtils.ScaleType.FIT_CENTER);
                this.mGalleryVideoHolderView.setCoverBackground(new ColorDrawable(-16777216));
            } else {
                this.mGalleryVideoHolderView.setImageScale(ScalingUtils.ScaleType.CENTER_CROP);
                this.mGalleryVideoHolderView.setCoverBackground(null);
            }
        }
        TNVideoView tNVideoView = this.mVideoView;
        if (tNVideoView != null) {
            if (isSquare()) {
                // Square items use 1:1; others use 1.777, about 16:9.
                this.mVideoView.setAspectRatio(1.0f);
            } else {
                tNVideoView.setAspectRatio(1.777f);
            }
        }
    }

    public boolean isSquare() {
        // Square only when the item's show type is square and the subclass allows square layouts.
        return ItemStaticMethod.isVideoShowTypeSquare(this.mItem) && supportSquareLayout();
    }

    public void setGalleryVideoHolderViewListener() {
        // Does nothing until setData has created mVideoClickListener. Ads are always forwarded. On
        // Wi-Fi, a click on the current item while the player is paused or playing is ignored. Off
        // Wi-Fi, or with no player, every click is forwarded.
        ViewUtils.setClickListenerSafe(this.mGalleryVideoHolderView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (KkVideoDetailDarkModeItemView.this.mVideoClickListener != null) {
                    if (KkVideoDetailDarkModeItemView.this.getDataItem() != null && KkVideoDetailDarkModeItemView.this.getDataItem().isAdvert()) {
                        KkVideoDetailDarkModeItemView.this.videoClickListenerOnClick();
                    } else {
                        boolean isCurrentItem = KkVideoDetailDarkModeItemView.this.isCurrentItem();
                        if (NetStatusHelper.isWifi()) {
                            if (KkVideoDetailDarkModeItemView.this.getScrollVideoHolderView() != null) {
                                if ((!isCurrentItem || !KkVideoDetailDarkModeItemView.this.getScrollVideoHolderView().isPaused()) && (!isCurrentItem || !KkVideoDetailDarkModeItemView.this.getScrollVideoHolderView().isPlaying())) {
                                    KkVideoDetailDarkModeItemView.this.videoClickListenerOnClick();
                                }
                            } else {
                                KkVideoDetailDarkModeItemView.this.videoClickListenerOnClick();
                            }
                        } else {
                            KkVideoDetailDarkModeItemView.this.videoClickListenerOnClick();
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void setEnablePlayBtn(boolean z) {
        GalleryVideoHolderView galleryVideoHolderView = this.mGalleryVideoHolderView;
        if (galleryVideoHolderView != null) {
            galleryVideoHolderView.setEnablePlayBtn(z);
        }
    }

    @Override
    public void syncCommentNum(int i) {
        // Writes the new count into the item, posts write-back code 6 keyed by comment id so other
        // lists update, then refreshes the vote comment label.
        ItemStaticMethod.setVideoCommentNum(i, getDataItem());
        ListWriteBackEvent.create(6).putLong(ItemHelper.Helper.safeGetCommentId(this.mItem), i).post();
        setCommentLayout();
    }

    public void setBottomToolbar() {
        checkAutoLike();
        setCommentLayout();
        setShareLayout();
    }

    public void setCommentLayout() {
        setVoteComment(String.valueOf(ItemStaticMethod.getVideoCommentNum(getDataItem())));
    }

    public boolean isCurrentItem() {
        VideoPlayer scrollVideoHolderView = getScrollVideoHolderView();
        // True only when a player exists, is ready and has a current item whose id matches this
        // cell's item id.
        return (scrollVideoHolderView == null || getDataItem() == null || !scrollVideoHolderView.isReady() || scrollVideoHolderView.getCurrentItem() == null || !TextUtils.equals(VideoItemUtils.getItemId(getDataItem()), VideoItemUtils.getItemId(scrollVideoHolderView.getCurrentItem()))) ? false : true;
    }

    @Override
    public boolean isSubListShow() {
        MatchPlayback matchPlayback = this.extraBarHandler;
        return matchPlayback != null && matchPlayback.getPlaylist() != null;
    }

    private boolean isPlaying() {
        VideoPlayer scrollVideoHolderView = getScrollVideoHolderView();
        return scrollVideoHolderView != null && scrollVideoHolderView.isPlaying();
    }

    private boolean isPaused() {
        VideoPlayer scrollVideoHolderView = getScrollVideoHolderView();
        return scrollVideoHolderView != null && scrollVideoHolderView.isPaused();
    }

    public void playCurrentItem(boolean z, boolean z2) {
        playCurrentItem(z, z2, false);
    }

    /**
     * z means a user-triggered play with scroll and auto-play checks, z2 goes to the scroll and
     * the fragment, and z3 goes to the fragment only.
     */
    public void playCurrentItem(boolean z, boolean z2, boolean z3) {
        boolean z4 = false;
        NewsListAdapter newsListAdapter = this.mAdapter;
        // The adapter is cast to DetailAdapterHost and told the next position is current,
        // mPosition + 1.
        if (newsListAdapter != null) {
            ((DetailAdapterHost) newsListAdapter).setCurrentPosition(this.mPosition + 1);
        }
        VideoControl playerBizDarkDetail = getPlayerBizDarkDetail();
        RecyclerViewAdapterEx recyclerViewAdapterEx = this.mAdapter;
        // The last data item turns PlayLogicConfig back on and skips scrolling. Example: 10 items
        // and mPosition 9 forces z to false.
        if (recyclerViewAdapterEx != null && recyclerViewAdapterEx.getDataCount() - 1 == this.mPosition) {
            PlayLogicConfig.enabled = true;
            z = false;
        }
        if (z) {
            PlayLogicConfig.enabled = false;
            scrollToTop(300, z2);
            // The non-short-circuit OR evaluates both checks; either picture-in-picture or
            // disabled auto-play sets z4.
            z4 = VideoPipManager.canEnterPip(this.mItem) | canNotAutoPlay();
        }
        boolean isCanPlay = isCanPlay(playerBizDarkDetail);
        if (this.mKkDarkModeDetailParent != null) {
            // A user play is held back only when the play logic cannot play, network auto-play is
            // allowed and z4 is false; then a toast shows just when offline. Any other case binds
            // and plays.
            if (z && !isCanPlay && VideoAutoPlayPolicy.isAutoPlayNetworkAllowed() && !z4) {
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(getResources().getString(ResStrings.network_unavailable));
                }
            } else {
                play(z2, z3, playerBizDarkDetail);
                ActionBarVideoUtils.pauseActionBarVideo(this.mActonBarViewHolder);
            }
        }
    }

    private boolean canNotAutoPlay() {
        // When the forced-auto-play switch is on, the auto-play flag from KkVideoUtil decides;
        // otherwise the user setting does.
        if (ConfigSwitchUtil.getEnableVideoDetailForceAutoPlay()) {
            return !KkVideoUtil.isAutoPlayEnabled();
        }
        return !VideoAutoPlayPolicy.isAutoPlayAllowedBySetting();
    }

    /**
     * Starts from the play logic's auto-play flag and, as a side effect, stops the player when it
     * is on another item. When network auto-play is disallowed, the result becomes whether the
     * cell is visible or selected. ListPlayLogic and DetailPlayLogic always return true.
     */
    private boolean isCanPlay(VideoControl videoControl) {
        boolean z = videoControl != null && videoControl.isAutoPlayEnabled();
        if (z && !isCurrentItem() && getScrollVideoHolderView() != null) {
            getScrollVideoHolderView().stopPlayVideo();
        }
        if (!VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
            if (!isCurrentItem() && getScrollVideoHolderView() != null) {
                getScrollVideoHolderView().stopPlayVideo();
            }
            z = videoControl != null && (videoControl.isViewVisible(this) || videoControl.isCellSelected());
        }
        if ((videoControl instanceof ListPlayLogic) || (videoControl instanceof DetailPlayLogic)) {
            if (!isCurrentItem() && getScrollVideoHolderView() != null) {
                getScrollVideoHolderView().stopPlayVideo();
            }
            return true;
        }
        return z;
    }

    @Override
    public void onPlayTime(long j) {
        KkVideoProgressListener kkVideoProgressListener = this.progressDispatcher;
        if (kkVideoProgressListener != null) {
            kkVideoProgressListener.onPlayTime(j);
        }
    }

    @Override
    public void onProgress(long j, long j2, int i) {
        // Progress goes to the dispatcher and, when present, to the match playback's progress
        // controller.
        KkVideoProgressListener kkVideoProgressListener = this.progressDispatcher;
        if (kkVideoProgressListener != null) {
            kkVideoProgressListener.onProgress(j, j2, i);
        }
        MatchPlayback matchPlayback = this.extraBarHandler;
        if (matchPlayback != null) {
            PlayProgressListener progressController = matchPlayback.getProgressController();
            if (progressController != null) {
                progressController.onProgress(j, j2, i);
            }
        }
    }

    @Override
    public void startPlay(boolean z) {
        getVideoInfo();
        // Plays with scroll; the caller's flag is inverted into playCurrentItem's second argument.
        playCurrentItem(true, !z);
    }

    public VideoInfo getVideoInfo() {
        // An advert with a non-empty video URL uses getPlayVideoInfoOnly; every other item uses
        // getPlayVideoInfo. A bound item is required.
        if ((getDataItem() instanceof IAdvert) && !TextUtils.isEmpty(((IAdvert) getDataItem()).getVideoUrl())) {
            return getDataItem().getPlayVideoInfoOnly();
        }
        return getDataItem().getPlayVideoInfo();
    }

    public void videoClickListenerOnClick() {
        VideoControl videoControl = null;
        if (getScrollVideoHolderView() != null) {
            VideoPlayLogic playLogic = getScrollVideoHolderView().getPlayLogic();
            if (playLogic instanceof VideoControl) {
                videoControl = (VideoControl) playLogic;
            }
        }
        if (videoControl != null) {
            // Clears the play logic's scroll-played state before the click is handled.
            videoControl.resetScrollPlayed();
        }
        // A stream ad opens through StreamItemOpener when the remote switch is on. Otherwise
        // another current item makes this one play with scroll, and a current item toggles pause
        // or resume through mVideoClickListener.
        if (isAdItem() && RDConfig.getSwitch("video_ad_enter_switch")) {
            Services.callMayNull(StreamItemOpener.class, streamItemOpener -> streamItemOpener.openStreamItem(this.mContext, (IStreamItem) this.mItem));
        } else if (!isCurrentItem()) {
            playCurrentItem(true, false);
        } else {
            this.mVideoClickListener.onItemAction(this, getDataItem(), this.mPosition, false, false, false);
        }
    }

    private boolean isAdItem() {
        if (this.mItem == null) {
            return false;
        }
        return this.mItem.isAdvert() && (this.mItem instanceof IStreamItem);
    }

    private void play(boolean z, boolean z2, VideoControl videoControl) {
        // Needs mKkDarkModeDetailParent and its fragment to be non-null; playCurrentItem checks
        // only the parent.
        this.mKkDarkModeDetailParent.getKkVideoDetailDarkModeFragment().bindItem(this, getDataItem(), this.mPosition, z, z2);
        if (videoControl != null) {
            RecyclerViewAdapterEx recyclerViewAdapterEx = this.mAdapter;
            // Only the last data item sets the play mode, passing its position.
            if (recyclerViewAdapterEx != null && recyclerViewAdapterEx.getDataCount() - 1 == this.mPosition) {
                videoControl.setPlayMode(this.mPosition);
            }
        }
    }

    private void sendRequest(String str) {
        LikeReporter.reportInterest(getContext(), "like", getDataItem(), this.mChannelId, str, false);
    }

    private boolean isNeedHideZan(Item item) {
        if (item == null) {
            return false;
        }
        // An openSupport of 0 on the item's video channel disables likes.
        return item.getVideoChannel().getOpenSupport() == 0;
    }

    @Override
    public boolean onVideoLike(boolean z) {
        // Returns false when likes are disabled or the item has a super-button text of type 2.
        if (isNeedHideZan(getDataItem())) {
            return false;
        }
        if (SuperButtonHelper.hasButtonText(this.mItem, 2)) {
            return false;
        }
        ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
        if (thumbUpInterceptor != null && thumbUpInterceptor.isLoginRequired()) {
            // When login is required, an automatic call (z true) with no main account returns
            // false instead of prompting; otherwise the interceptor runs the like after login.
            if (z && !UserInfoManager.getUserInfo().isMainAvailable()) {
                return false;
            }
            return thumbUpInterceptor.thumbUpForResult(this.mContext, null, () -> executeThumbUpOrDownAfterLogin());
        }
        return executeThumbUpOrDownAfterLogin();
    }

    // Marks the item as liked locally, updates the like count and reports the like once.
    private boolean executeThumbUpOrDownAfterLogin() {
        if (getDataItem() != null) {
            try {
                String voteValue = VoteStorage.getVoteValue(getSpVoteKey());
                // A stored "1" or "-1" means the item already has a vote, so nothing is written;
                // the method still reapplies the theme and returns true.
                if (!"1".equals(voteValue) && !"-1".equals(voteValue)) {
                    // The new count is NewsItemActionApi.getItemPosition's value plus one; 12
                    // becomes 13, which is stored as like info, published with EventTag and
                    // written back.
                    int likeCount = Services.call(NewsItemActionApi.class).getItemPosition(getDataItem(), getSpVoteKey()) + 1;
                    this.mItem.setLikeInfo(String.valueOf(likeCount));
                    VoteSpHelper.putVote(getSpVoteKey(), "1");
                    VoteSpHelper.markVote(getSpVoteKey(), true);
                    String spVoteKey = getSpVoteKey();
                    long likeCountLong = likeCount;
                    VoteStorage.saveVoteValue(spVoteKey, true, likeCountLong);
                    ItemHotScoreUtil.markHot(this.mItem, true);
                    RxBus.getDefault().publish(new EventTag(getDataItem().getId(), likeCount));
                    VoteSpHelper.putVote(getSpVoteKey(), "1");
                    sendRequest(LikeReporter.addAction);
                    Services.call(IntegralTaskApi.class).showMessage("");
                    // Write-back code 16 carries the item id and new like count to other lists.
                    ListWriteBackEvent.create(16).putLong(ItemStaticMethod.safeGetId(this.mItem), likeCountLong).post();
                } else {
                    "1".equals(voteValue);
                }
            } catch (Exception e) {
                // Any failure is logged, and the call still returns true after applyTheme.
                SLog.e(e);
            }
            applyTheme();
            return true;
        }
        return false;
    }

    @Override
    public void onChannelChange() {
        VideoStickyFocusBtnGroupView videoStickyFocusBtnGroupView = this.mStickyFocusGroupView;
        if (videoStickyFocusBtnGroupView != null) {
            videoStickyFocusBtnGroupView.refreshFocusBtnState();
        }
    }

    @Override
    public void onVideoStart() {
        MatchPlayback matchPlayback = this.extraBarHandler;
        if (matchPlayback != null) {
            matchPlayback.start();
        }
        VideoStickyFocusBtnGroupView videoStickyFocusBtnGroupView = this.mStickyFocusGroupView;
        if (videoStickyFocusBtnGroupView != null) {
            videoStickyFocusBtnGroupView.onVideoStart();
        }
    }

    @Override
    public void onVideoStop(int i, int i2, @Nullable String str) {
        MatchPlayback matchPlayback = this.extraBarHandler;
        if (matchPlayback != null) {
            matchPlayback.stop();
        }
        VideoStickyFocusBtnGroupView videoStickyFocusBtnGroupView = this.mStickyFocusGroupView;
        if (videoStickyFocusBtnGroupView != null) {
            videoStickyFocusBtnGroupView.onVideoStop();
        }
    }

    @Override
    public void onVideoComplete(boolean z) {
        VideoStickyFocusBtnGroupView videoStickyFocusBtnGroupView = this.mStickyFocusGroupView;
        if (videoStickyFocusBtnGroupView != null) {
            videoStickyFocusBtnGroupView.onVideoStop();
        }
    }

    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        if (listWriteBackEvent == null) {
            return;
        }
        // Code 18 removes every temporary virtual comment whose id matches the event key, ignoring
        // case. The iterator's remove avoids a ConcurrentModificationException, and a bound item
        // is required.
        if (listWriteBackEvent.getCode() == 18) {
            synchronized (this.mLock4VirtualComment) {
                List<Comment> templeVirtualComments = getDataItem().getTempleVirtualComments();
                String key = listWriteBackEvent.getKey();
                if (!CollectionUtils.isEmpty(templeVirtualComments) && key != null) {
                    Iterator<Comment> it = templeVirtualComments.iterator();
                    while (it.hasNext()) {
                        Comment next = it.next();
                        if (next != null && key.equalsIgnoreCase(next.getCommentID())) {
                            it.remove();
                        }
                    }
                }
            }
        }
        // Other comment events update the item through ListItemUtils and refresh the label when
        // they apply.
        if (ListItemUtils.applyCommentEvent(listWriteBackEvent, this.mItem)) {
            setCommentLayout();
        }
        // Code 46 releases the match playback handler.
        if (46 == listWriteBackEvent.getCode()) {
            MatchPlayback matchPlayback = this.extraBarHandler;
            if (matchPlayback != null) {
                matchPlayback.release();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the ad web view without returning it to the pool, unlike onViewRecycler, which
        // recycles it.
        WebViewHost webViewHost = this.videoAdCell;
        if (webViewHost != null) {
            webViewHost.destroyWebView();
        }
        SubscriptionHelper subscriptionHelper = this.autoCollectEvent;
        if (subscriptionHelper != null) {
            subscriptionHelper.unsubscribeAll();
        }
        Subscription subscription = this.mExpObserver;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void onViewRecycler() {
        recyclerWebView();
        // Recycling returns the ad view to the pool and ends both subscriptions; setData creates
        // them again on the next bind.
        Subscription subscription = this.mExpObserver;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        SubscriptionHelper subscriptionHelper = this.autoCollectEvent;
        if (subscriptionHelper != null) {
            subscriptionHelper.unsubscribeAll();
        }
    }

    @Override
    public Object getExtraInfo(String str) {
        if ("cover_fit_center".equals(str)) {
            // Reports fit-center covers for page type "107", matching layoutBaseContent.
            return "107".equals(this.mPageType);
        }
        return super.getExtraInfo(str);
    }

    @Override
    public int getDataPosition() {
        return this.mPosition;
    }

    @Override
    public VideoPlayer getScrollVideoHolderView() {
        VideoPlayer videoPlayer = this.mVideoPageLogic;
        if (videoPlayer != null) {
            return videoPlayer;
        }
        return super.getScrollVideoHolderView();
    }

    @Override
    public int getRelativeTopMargin() {
        // The previous cell's getTop() is the limit getPreItemTop compares against.
        return getTop();
    }

    @Override
    public void setDefaultImage() {
    }

    @Override
    public boolean playVideo(boolean z) {
        // Only a true flag plays; it plays without scrolling and only when this item is not
        // already current.
        if (z) {
            autoPlayItem();
            return true;
        }
        return false;
    }

    public void autoPlayItem() {
        if (!isCurrentItem()) {
            playCurrentItem(false, false);
        }
    }

    @Override
    @Nullable
    public PlayProgressListener videoProgressListener() {
        return this;
    }

    @Override
    @Nullable
    public PlayQueue<Item> getPlayList() {
        MatchPlayback matchPlayback = this.extraBarHandler;
        if (matchPlayback == null) {
            return null;
        }
        return matchPlayback.getPlaylist();
    }

    public float getTextSize() {
        Context context = this.mContext;
        // Resource dimensions are in pixels; with no context it falls back to 16, which setTitle
        // also applies as pixels.
        return context != null ? context.getResources().getDimension(ResDimens.video_title_text_size) : 16.0f;
    }

    public String getSpVoteKey() {
        // The key used for stored votes, the auto-like check and the like counter.
        return VoteStorage.buildItemKey(getDataItem());
    }

    public int getTopSize() {
        // Immersive screens add the cached status bar height to marginSmall.
        return ImmersiveHelper.isImmersive(this.mContext) ? this.statusBar + PlayerDimens.marginSmall : PlayerDimens.marginSmall;
    }
}
