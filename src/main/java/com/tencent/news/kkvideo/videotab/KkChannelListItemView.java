/*
 * A list cell for video items in a channel feed: it inflates its layout, binds an Item's title,
 * cover and recommend-reason tag, and routes taps on the cover, title and blank area either to
 * inline playback or to a video detail page. Both paths are handed to VideoListUtils with the
 * collaborators injected through setItemOperatorHandler. Play state is read from the VideoPlayer
 * found through the hosting Context. A like passes an optional ThumbUpInterceptor login gate, then
 * the vote is stored locally and reported. GIF previews start at once or after a remotely
 * configured delay on a shared dispatcher.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.boss.LikeReporter;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.VideoPlayUtils;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.superbutton.SuperButtonHelper;
import com.tencent.news.tads.api.BackStickerAdCloser;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.PlayTimeNotifier;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.user.feedback.FeedbackCellDecider;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.list.cell.CellTextUtils;
import com.tencent.news.video.list.cell.ItemClickListener;
import com.tencent.news.video.list.cell.SubPlayList;
import com.tencent.news.video.list.cell.VideoCellActions;
import com.tencent.news.video.list.cell.VideoCellWrapper;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class KkChannelListItemView extends VideoChannelBaseItemView implements View.OnClickListener, com.tencent.news.kkvideo.utils.PlayCountCache.DataListener, com.tencent.news.kkvideo.detail.utils.VideoLikeListener, com.tencent.news.kkvideo.giflogic.GifPlayable, com.tencent.news.ui.listitem.PlayProgressListener, com.tencent.news.video.list.cell.VideoPlayCell {
    /**
     * Static and shared by every instance; each initView call recomputes it as six tag unit
     * widths, so it stays 0 until the first view has been initialised and cutTagName measures
     * against it.
     */
    private static float TEXT_MAX_LENGTH = 0.0f;
    private static final String TAG = "KkChannelListItemView";
    public Context mContext;
    /**
     * Created in initView with an interval of 1000 passed to the throttle proxy.
     */
    public ClickThrottleUtils.ThrottledProxy mGroupTrigger;
    /**
     * This and the two listeners below are cached once built; the getters create them lazily, and
     * the create methods also store what they build.
     */
    public View.OnClickListener onDetailViewClickListener;
    public View.OnClickListener onTitleClickListener;
    public View.OnClickListener onVideoHolderClickListener;
    public TextView tagTV;
    public TextView title;

    /**
     * Adapts this view to the VideoCellActions contract used by shared video cell code; most
     * callbacks are no-ops returning false or null, and the share helper and click listener exist
     * only when videoItemOperatorHandler is a VideoListCell.
     */
    public VideoCellActions mVideoListBridge = new VideoCellActions() {
        @Override
        @Nullable
        public SnapshotProvider getShareHelper() {
            ChannelListView videoItemOperatorHandler = KkChannelListItemView.this.videoItemOperatorHandler;
            if (videoItemOperatorHandler instanceof VideoListCell) {
                return ((VideoListCell) videoItemOperatorHandler).getShareHelper();
            }
            return null;
        }

        @Override
        public void onPause() {
            // Pausing through the bridge releases the whole VideoListCell, not just this view.
            ChannelListView videoItemOperatorHandler = KkChannelListItemView.this.videoItemOperatorHandler;
            if (videoItemOperatorHandler instanceof VideoListCell) {
                ((VideoListCell) videoItemOperatorHandler).release();
            }
        }

        @Override
        public void bindCellData(@NotNull Item item, int position, @NotNull String channel, @NotNull Context context, @androidx.annotation.Nullable ItemClickListener itemClickListener, @Nullable View view) {
            // The passed arguments are ignored in favour of this view's own item, position and
            // channel; the unqualified isPlaying() resolves to the bridge's own method, which
            // returns false, not to the outer player check. Nothing happens if no
            // VideoActionService is registered.
            Services.callMayNull(VideoActionService.class, videoActionService -> videoActionService.onVideoDisliked(KkChannelListItemView.this.mItem, KkChannelListItemView.this.getDataPosition(), KkChannelListItemView.this.getChannel(), KkChannelListItemView.this.getContext(), itemClickListener, isPlaying(), KkChannelListItemView.this));
        }

        @Override
        public void bindDetail(@Nullable Item item, int position, @NotNull String channel, @NotNull String from) {
            // The back-sticker ad is closed before navigating, and page type 2 with click area
            // "comment" distinguishes this entry from the ordinary detail path, which uses type 1.
            KkChannelListItemView.this.closeBackStickerAd();
            KkChannelListItemView.this.prepareGoVideoDetailActivity(2, "comment");
        }

        @Override
        @Nullable
        public ItemClickListener getItemClickListener() {
            ChannelListView videoItemOperatorHandler = KkChannelListItemView.this.videoItemOperatorHandler;
            return videoItemOperatorHandler instanceof VideoListCell ? (VideoListCell) videoItemOperatorHandler : null;
        }

        @Override
        public void setCallback(@NotNull VideoCellWrapper.PlaybackListener callback) {
        }

        public boolean handleLikeAction(boolean enabled) {
            return false;
        }

        public void setFullScreen(boolean fullScreen) {
        }

        @NonNull
        public String getReportElementId() {
            return "timelineCellFooter";
        }

        public boolean isDetailPage() {
            return false;
        }

        public void onShareClick() {
        }

        @androidx.annotation.Nullable
        public Integer getThemeColor() {
            return null;
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        public boolean handleFavorAction(boolean enabled) {
            return false;
        }

        @Override
        public void setDetailCallback(@NotNull VideoCellWrapper.PlaybackListener callback) {
        }

        @Override
        public void clearCache() {
        }

        @Override
        @NonNull
        public String getCellId() {
            // The cell id is the same string as the report element id, so both change together.
            return getReportElementId();
        }

        @Override
        public void setPreDealEnabled(boolean enabled) {
        }

        @Override
        @androidx.annotation.Nullable
        public Integer getPosition() {
            return KkChannelListItemView.this.getDataPosition();
        }

        @Override
        public boolean onPreDealClick(boolean force) {
            return false;
        }

        @Override
        public boolean isShowing() {
            return KkChannelListItemView.this.isShown();
        }

        @Override
        public boolean isDetailPreDealClick(boolean force) {
            return false;
        }
    };
    /**
     * One Runnable per view, so removeCallbacks in startPlayGif and stopPlayGif can cancel exactly
     * the pending post; it needs mAdapter to be set, since it reads the adapter's RecyclerView.
     */
    private Runnable playGifRunnable = new Runnable() {
        @Override
        public void run() {
            VideoChannelBaseItemView videoChannelBaseItemView = KkChannelListItemView.this;
            videoChannelBaseItemView.mGalleryVideoHolderView.playGif(videoChannelBaseItemView.mAdapter.getRecyclerView(), KkChannelListItemView.this.mChannelId);
        }
    };

    @CallSuper
    public void onLikeClicked(boolean likeFlag) {
        // Subclasses overriding this must call super so the like still reaches VideoActionService;
        // if none is registered the call does nothing.
        Services.callMayNull(VideoActionService.class, videoActionService -> videoActionService.onVideoLiked(likeFlag, this.mItem, this.mChannelId, getDataPosition(), getContext()));
    }

    @Override
    public void refreshTextSize() {
        super.refreshTextSize();
        CustomTextView.refreshTextSize(this.mContext, this.title, ResourceIds.titleTextSize);
    }

    @Override
    public void setData(Item item, int position) {
        // The presenter is told about the swap before mItem is overwritten, so it still receives
        // the old item; rebinding the same instance skips the notification.
        if (item != this.mItem && this.videoItemOperatorHandler != null && this.videoItemOperatorHandler.getPresenter() != null) {
            this.videoItemOperatorHandler.getPresenter().onItemReplaced(this.mItem, item);
        }
        this.mItem = item;
        applyTheme();
        // Title, cover, click listeners and aspect ratio are bound only for video-type items; the
        // tag, recommend reason and content description below run for every item.
        if (this.mItem != null && isVideoType()) {
            String prefix = "";
            // With the feature flag on, position 3 and title "Foo" give "[3]Foo", which also means
            // the title is never empty in that mode.
            if (ListItemUtils.isFeatureEnabled()) {
                prefix = "[" + position + "]";
            }
            CharSequence titleText = prefix + selectTitle(this.mItem);
            TextView textView = this.title;
            // Unit 0 is pixels in Android's TypedValue scheme, so the current pixel size is
            // applied again before the custom text-size refresh.
            textView.setTextSize(0, textView.getTextSize());
            CustomTextView.refreshTextSize(this.mContext, this.title, ResourceIds.titleTextSize);
            if (!TextUtils.isEmpty(titleText)) {
                // The up label is appended only to a non-empty title, so an item with no title and
                // no prefix shows an empty TextView.
                titleText = ListItemUtils.appendUpLabel(titleText, this.mChannelId, this.mItem);
            }
            this.title.setText(titleText);
            // This relies on getVideoChannel() being non-null for every item that passed
            // isVideoType().
            VideoInfo video = this.mItem.getVideoChannel().getVideo();
            this.mGalleryVideoHolderView.setCoverContent(this.mItem, video, getDataPosition(), false);
            this.onDetailViewClickListener = createSuperDetailViewClick();
            this.title.setOnClickListener(getTitleClickListener());
            // Both listeners are set: the holder's own click listener receives
            // mVideoClickListener, while taps on the holder view go through the cached cover
            // listener that calls clickCover.
            this.mGalleryVideoHolderView.setClickListener(this.mVideoClickListener);
            this.mGalleryVideoHolderView.setOnClickListener(getOnVideoHolderClickListener());
            TNVideoView tNVideoView = this.mVideoView;
            if (tNVideoView != null) {
                // 1.777 is about 16:9.
                tNVideoView.setAspectRatio(1.777f);
            }
        }
        setItemTextTag();
        CellTextUtils.bindRecommendReason(this.tagTV, this.mItem);
        FrameLayout frameLayout = this.mGalleryVideoHolderView;
        if (frameLayout != null) {
            // The accessibility description prefixes the title with a play label; it is set even
            // when the item is not a video.
            frameLayout.setContentDescription("播放," + selectTitle(this.mItem));
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void setItemTextTag() {
    }

    public int getLayoutResId() {
        return LayoutIds.kkChannelListItemView;
    }

    /**
     * Each call builds a new listener and replaces the cached one; rapid clicks and play strategy
     * one both suppress navigation, while the EventCollector calls still bracket the click.
     */
    public View.OnClickListener createSuperDetailViewClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (!ClickThrottleUtils.isRapidClick() && !VideoAutoPlayPolicy.isStrategyOneEnabled()) {
                    closeBackStickerAd();
                    gotoDetailPage("blank");
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.onDetailViewClickListener = listener;
        return listener;
    }

    /**
     * When clickTitleToDetail() is true the title opens the detail page; otherwise it starts
     * inline playback, but only if this item is not already the playing or paused one, so a second
     * tap does not restart it.
     */
    public View.OnClickListener createSuperTitleClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (!ClickThrottleUtils.isRapidClick()) {
                    if (!clickTitleToDetail()) {
                        if (!isCurrentPlaying()) {
                            performPlayVideo(false);
                        }
                    } else {
                        gotoDetailPage("title");
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.onTitleClickListener = listener;
        return listener;
    }

    @Override
    public void destroyItemView() {
    }

    public View.OnClickListener getDetailViewClickListener() {
        if (this.onDetailViewClickListener == null) {
            this.onDetailViewClickListener = createSuperDetailViewClick();
        }
        return this.onDetailViewClickListener;
    }

    @Override
    public View getGifContainer() {
        return this.videoContent;
    }

    @Override
    public View getGifParent() {
        return this;
    }

    /**
     * Rapid clicks are dropped; for a non-ad item the local-history lookup is called after
     * clickCover and its result is not used.
     */
    public View.OnClickListener getOnVideoHolderClickListener() {
        if (this.onVideoHolderClickListener == null) {
            this.onVideoHolderClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (!ClickThrottleUtils.isRapidClick()) {
                        KkChannelListItemView.this.clickCover(1);
                        Item item = KkChannelListItemView.this.mItem;
                        if (item != null && !item.isAdvert()) {
                            Services.callMayNull(LocalHistoryApi.class, localHistoryApi -> localHistoryApi.containsHistoryItem(KkChannelListItemView.this.mItem));
                        }
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            };
        }
        return this.onVideoHolderClickListener;
    }

    @Override
    public int getRelativeTopMargin() {
        return getTop();
    }

    public View.OnClickListener getTitleClickListener() {
        if (this.onTitleClickListener == null) {
            this.onTitleClickListener = createSuperTitleClick();
        }
        return this.onTitleClickListener;
    }

    @Override
    public boolean hasGif() {
        return this.mGalleryVideoHolderView.isGif();
    }

    private void inflate() {
        LayoutInflaterUtils.inflate(this.mContext, getLayoutResId(), this);
    }

    /**
     * Order matters: mContext must be set before inflate, and inflate must run before any
     * findViewById, or every lookup returns null.
     */
    public void initView(Context context) {
        this.mContext = context;
        // For a tag unit width of 12 px the limit becomes 72 px, written into the static field
        // that every instance shares.
        TEXT_MAX_LENGTH = getContext().getResources().getDimension(ResourceIds.tagTextUnitWidth) * 6.0f;
        this.mGroupTrigger = new ClickThrottleUtils.ThrottledProxy(1000);
        inflate();
        TextView textView = (TextView) findViewById(ResIds.title);
        this.title = textView;
        // getTextSize returns pixels, so the stored base size is a pixel value.
        this.TITLE_TEXT_SIZE_IN_SP = textView.getTextSize();
        this.videoContent = (RelativeLayout) findViewById(ResIds.videoContent);
        this.tagTV = (TextView) findViewById(ResIds.tagText);
        GalleryVideoHolderView galleryVideoHolderView = (GalleryVideoHolderView) findViewById(ResIds.galleryVideoHolder);
        this.mGalleryVideoHolderView = galleryVideoHolderView;
        // The holder gets this view as its communicator so it can call back into the cell.
        galleryVideoHolderView.setCommunicator(this);
        this.mVideoView = (TNVideoView) findViewById(ResIds.videoView);
    }

    @Override
    public void onDataUpdated(String vid, String key, int value, Object data) {
        Item item = this.mItem;
        if (item != null) {
            TextUtils.equals(vid, item.getVideoVid());
        }
    }

    /**
     * Returns false without voting when the item has support closed (openSupport 0) or carries
     * super-button text for type 2; otherwise the login-aware vote path decides.
     */
    @Override
    public boolean onVideoLike(boolean needMainAccount) {
        if (isNeedHideZan(this.mItem)) {
            return false;
        }
        if (SuperButtonHelper.hasButtonText(this.mItem, 2)) {
            return false;
        }
        return checkLoginStatusAndThumbUpOrDown(needMainAccount);
    }

    @Override
    public void setDefaultImage() {
        GalleryVideoHolderView galleryVideoHolderView = this.mGalleryVideoHolderView;
        if (galleryVideoHolderView != null) {
            galleryVideoHolderView.setDefaultImage();
        }
    }

    @Override
    public void setEnablePlayBtn(boolean enable) {
        GalleryVideoHolderView galleryVideoHolderView = this.mGalleryVideoHolderView;
        if (galleryVideoHolderView != null) {
            galleryVideoHolderView.setEnablePlayBtn(enable);
        }
    }

    public void setHadReadTitleColor() {
        NewsReadStore.markItemRead(this.mItem);
    }

    @Override
    public void startPlayGif() {
        // The delay comes from remote config with default 0; a positive value cancels any pending
        // post and reposts, so rapid repeated calls collapse into one play after the last call,
        // while 0 or less plays synchronously.
        int delay = RemoteValueConfig.getRemoteInt("android_video_channel_gif_play_delay", 0);
        if (delay > 0) {
            TaskBridge.getDispatcher().removeCallbacks(this.playGifRunnable);
            TaskBridge.getDispatcher().postDelayed(this.playGifRunnable, delay);
            return;
        }
        this.playGifRunnable.run();
    }

    @Override
    public void stopPlayGif() {
        // The pending delayed start is cancelled first, so a GIF whose delay has not yet elapsed
        // does not begin after being stopped.
        TaskBridge.getDispatcher().removeCallbacks(this.playGifRunnable);
        this.mGalleryVideoHolderView.stopGif(this.mAdapter.getRecyclerView(), this.mChannelId);
    }

    public KkChannelListItemView(Context context) {
        super(context);
        initView(context);
    }

    private void closeBackStickerAd() {
        // Only a view implementing BackStickerAdCloser is closed; a missing view or one of another
        // type is ignored.
        View findViewById = findViewById(ResIds.backStickerAdView);
        if (findViewById instanceof BackStickerAdCloser) {
            ((BackStickerAdCloser) findViewById).closeBackStickerAd();
        }
    }

    private String getChannel() {
        ChannelAware itemViewClickListener = this.mItemViewOnClickListener;
        // Falls back to an empty channel when no ChannelAware listener was injected by
        // setItemOperatorHandler.
        return itemViewClickListener != null ? itemViewClickListener.getChannel() : "";
    }

    @androidx.annotation.Nullable
    private VideoPlayer getVideoPageLogic() {
        Context context = this.mContext;
        // The player is reachable only when the context is a DataStore and VideoPlayUtils finds a
        // player for it; otherwise every play-state check in this class sees null and reports not
        // playing.
        if (!(context instanceof DataStore) || VideoPlayUtils.getVideoPlayer(context) == null) {
            return null;
        }
        return VideoPlayUtils.getVideoPlayer(this.mContext);
    }

    private boolean isPaused() {
        VideoPlayer videoPageLogic = getVideoPageLogic();
        return videoPageLogic != null && videoPageLogic.isPaused();
    }

    private boolean isPlaying() {
        VideoPlayer videoPageLogic = getVideoPageLogic();
        return videoPageLogic != null && videoPageLogic.isPlaying();
    }

    /**
     * Used by clickCover under accessibility to show or hide the player controls instead of
     * pausing.
     */
    private void processTalkbckLogic() {
        if (getVideoPageLogic() != null && getVideoPageLogic().getVideoUiController() != null) {
            getVideoPageLogic().getVideoUiController().toggleController();
        }
    }

    public void applyTheme() {
        SkinHelper.setTextColorRes(this.title, ResColors.titleText);
    }

    public void autoClickLike() {
    }

    /**
     * Without an interceptor the vote runs at once and its result is returned. When login is
     * required and a main account is needed but unavailable it returns false; otherwise the
     * interceptor decides and runs the vote after login. When login is not required the vote still
     * runs, but false is returned.
     */
    private boolean checkLoginStatusAndThumbUpOrDown(boolean needMainAccount) {
        ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
        if (thumbUpInterceptor == null) {
            return executeThumbUpOrDownAfterLogin();
        }
        if (thumbUpInterceptor.isLoginRequired()) {
            if (!needMainAccount || UserInfoManager.getUserInfo().isMainAvailable()) {
                return thumbUpInterceptor.thumbUpForResult(this.mContext, null, () -> executeThumbUpOrDownAfterLogin());
            }
            return false;
        }
        executeThumbUpOrDownAfterLogin();
        return false;
    }

    public void clickCover(int clickType) {
        // Nothing happens without an item, or when neither a click listener nor a list config is
        // available to perform playback.
        if (this.mItem == null) {
            return;
        }
        if (this.mVideoClickListener != null || (this.videoItemOperatorHandler != null && this.videoItemOperatorHandler.getListConfig() != null)) {
            boolean isCurrentPlaying = isCurrentPlaying();
            // Under play strategy two the cover always opens the detail page instead of playing.
            if (VideoAutoPlayPolicy.isStrategyTwoEnabled()) {
                gotoDetailPage("video");
                return;
            }
            VideoPlayer videoPageLogic = getVideoPageLogic();
            // If this item is not the current one, inline playback starts whatever the network
            // type, and the method returns.
            if (!isCurrentPlaying) {
                if (NetStatusHelper.isWifi()) {
                    performPlayVideo(false);
                } else {
                    performPlayVideo(false);
                }
                return;
            }
            // When this item is already current, touch exploration toggles pause and resume, other
            // accessibility modes toggle the controller, and an ordinary tap does nothing here.
            if (DeviceInfo2.isTouchExplorationEnabled() && videoPageLogic != null && isPlaying()) {
                videoPageLogic.pause();
            } else if (DeviceInfo2.isTouchExplorationEnabled() && videoPageLogic != null && isPaused()) {
                videoPageLogic.resume();
            } else if (DeviceInfo2.isAccessibilityEnabled()) {
                processTalkbckLogic();
            }
        }
    }

    public boolean clickTitleToDetail() {
        return !VideoAutoPlayPolicy.isStrategyOneEnabled();
    }

    /**
     * An existing vote of "1" or "-1" counts as success and changes nothing, so repeated likes are
     * ignored.
     */
    private boolean executeThumbUpOrDownAfterLogin() {
        String buildItemKey = VoteStorage.buildItemKey(this.mItem);
        String voteValue = VoteStorage.getVoteValue(buildItemKey);
        if ("1".equals(voteValue) || "-1".equals(voteValue)) {
            return true;
        }
        // The stored like info is the item's position plus one; getItemPosition returning 4 stores
        // "5", which is also passed to the vote count update.
        int itemPosition = Services.call(NewsItemActionApi.class).getItemPosition(this.mItem, buildItemKey) + 1;
        this.mItem.setLikeInfo(String.valueOf(itemPosition));
        VoteSpHelper.getVoteCount(buildItemKey, true, itemPosition);
        // The vote is recorded before reporting and before onLikeClicked, so listeners reached
        // from there already see the item as liked.
        VoteSpHelper.putVote(buildItemKey, "1");
        LikeReporter.reportInterest(this.mContext, "like", this.mItem, getChannel(), LikeReporter.addAction, false);
        onLikeClicked(false);
        ListItemUtils.dispatchTitleEvent(this.mItem);
        return true;
    }

    @Override
    public Object getExtraInfo(String key) {
        // Hands out the title listener only while the title opens the detail page; otherwise
        // callers get null for this key.
        if ("click_title_2_detail".equals(key)) {
            return clickTitleToDetail() ? getTitleClickListener() : null;
        }
        return super.getExtraInfo(key);
    }

    public abstract View getPopupPositionView();

    @Override
    @androidx.annotation.Nullable
    public SubPlayList getSubPlayList() {
        return null;
    }

    public VideoInfo getVideoInfo() {
        // Requires mItem to have been set by setData.
        return this.mItem.getPlayVideoInfo();
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    public boolean isCurrentPlaying() {
        VideoPlayer videoPageLogic = getVideoPageLogic();
        // True only when a player exists, is playing or paused, has a current item, and that
        // item's vid equals this item's vid; a paused current item still counts as current.
        return (videoPageLogic == null || (!videoPageLogic.isPlaying() && !videoPageLogic.isPaused()) || videoPageLogic.getCurrentItem() == null || !TextUtils.equals(videoPageLogic.getCurrentItem().getVideoVid(), this.mItem.getVideoVid())) ? false : true;
    }

    @Override
    public boolean isList() {
        return true;
    }

    /**
     * A null item never hides the like button; otherwise an openSupport of 0 hides it.
     */
    public boolean isNeedHideZan(Item item) {
        boolean hide;
        if (item == null) {
            return false;
        }
        if (item.getVideoChannel().getOpenSupport() == 0) {
            hide = true;
        } else {
            hide = false;
        }
        return hide;
    }

    @Override
    public boolean isOneShotAd() {
        return super.isOneShotAd();
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return super.isVideoFinishedLayoutShowing();
    }

    public boolean isVideoType() {
        return ListItemUtils.isVideoTypeItem(this.mItem);
    }

    @Override
    public void layoutBaseContent() {
    }

    public void performPlayVideo(boolean isAutoPlay) {
        performPlayVideo(isAutoPlay, false);
    }

    @Override
    public boolean playVideo(boolean isAutoPlay) {
        performPlayVideo(isAutoPlay);
        // Always reports success, since the actual start is decided inside VideoListUtils.
        return true;
    }

    public void prepareGoVideoDetailActivity(int pageType, String clickArea) {
        FeedbackCellDecider.applyRandomRatio(this.mItem, getChannel(), "");
        // The list config is optional; a null handler passes null rather than failing.
        VideoPlayCallback listConfig = this.videoItemOperatorHandler == null ? null : this.videoItemOperatorHandler.getListConfig();
        // Page type 1 comes from gotoDetailPage and type 2 from the bridge's comment entry; the
        // title text shown on screen is passed along.
        VideoListUtils.handleVideoClick(getContext(), this.mVideoClickListener, listConfig, this, this.mAdapter, getDataItem(), getDataPosition(), getChannel(), this.mDetailPageCallback, this.title.getText().toString(), pageType, clickArea);
    }

    @Override
    public void setAdapter(NewsListAdapter newsListAdapter) {
        this.mAdapter = newsListAdapter;
    }

    public void setOnPlayVideoListener(VideoPlayCallback videoPlayCallback) {
    }

    @Override
    public void setItemOperatorHandler(@androidx.annotation.Nullable CanInterceptListener canInterceptListener) {
        // A handler of another type leaves videoItemOperatorHandler unchanged, and only a
        // VideoListCell supplies the tab data, player control and player view used for clicks,
        // playback and detail pages.
        if (canInterceptListener instanceof ChannelListView) {
            this.videoItemOperatorHandler = (ChannelListView) canInterceptListener;
        }
        if (canInterceptListener instanceof VideoListCell) {
            VideoListCell videoListCell = (VideoListCell) canInterceptListener;
            this.mItemViewOnClickListener = videoListCell.getVideoTabData();
            this.mVideoClickListener = videoListCell.getVideoPlayerControl();
            this.mDetailPageCallback = videoListCell.getPlayerView();
        }
    }

    @Override
    public void startPlay(boolean isAutoPlay) {
        // The autoplay flag is ignored; this path always requests a manual start.
        performPlayVideo(false);
    }

    @Override
    public void syncCommentNum(int commentNum) {
    }

    @Override
    @androidx.annotation.Nullable
    public PlayProgressListener videoProgressListener() {
        // A new progress listener is built on every call.
        return new ChannelItemProgressListener(this);
    }

    @Override
    public int videoHeight() {
        return super.videoHeight();
    }

    public void performPlayVideo(boolean isAutoPlay, boolean isReplay) {
        VideoPlayCallback listConfig = this.videoItemOperatorHandler == null ? null : this.videoItemOperatorHandler.getListConfig();
        // Autoplay and replay flags go straight to VideoListUtils together with this view's
        // current data item and position.
        VideoListUtils.wannaPlayVideo(this.mVideoClickListener, listConfig, this, this.mAdapter, getDataItem(), getDataPosition(), isAutoPlay, isReplay);
    }

    private void gotoDetailPage(String clickArea) {
        // The item is marked read before navigating so its read state is stored even if the detail
        // page fails to open.
        setHadReadTitleColor();
        prepareGoVideoDetailActivity(1, clickArea);
    }

    public KkChannelListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public KkChannelListItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    // Trims the tag name until it fits TEXT_MAX_LENGTH, appending an ellipsis when shortened.
    public static String cutTagName(TextPaint textPaint, String tagName) {
        // A null paint or empty name is returned unchanged. Otherwise the last character is
        // removed until the measured width fits; a 10-character name that fits at 7 characters
        // returns those 7 plus an ellipsis, and a name that already fits is returned without one.
        if (textPaint != null && !TextUtils.isEmpty(tagName)) {
            String result = tagName;
            while (textPaint.measureText(result) > TEXT_MAX_LENGTH) {
                result = result.substring(0, result.length() - 1);
            }
            if (result.length() < tagName.length()) {
                return result + "\u2026";
            }
            return result;
        }
        return tagName;
    }

    @Override
    @JvmDefault
    public void onCpError(boolean show, @NotNull Item item, @Nullable String message, int code, int subCode, boolean retryable,
            @Nullable View.OnClickListener primaryListener, @Nullable View.OnClickListener secondaryListener,
            @Nullable View.OnClickListener tertiaryListener, @Nullable View.OnClickListener extraListener) {
        // Delegates to the shared Kotlin helper so this cell shows player errors the same way as
        // other cells.
        CpErrorCallbackKt.onCpError(this, show, item, message, code, subCode, retryable, primaryListener, secondaryListener, tertiaryListener, extraListener);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPlayTime(long time) {
        // Play time is forwarded to PlayTimeNotifier with this view as the source.
        PlayTimeNotifier.notifyPlayTime(this, time);
    }

    @Override
    public void onProgress(long position, long duration, int bufferPercent) {
    }

    @Override
    public void onStatusChanged(int status) {
        // This and the playback callbacks below forward explicitly to VideoPlayCell's default
        // methods, so this class adds no behaviour of its own to them.
        VideoPlayCell.super.onStatusChanged(status);
    }

    @Override
    public void onVideoComplete(boolean completed) {
        VideoPlayCell.super.onVideoComplete(completed);
    }

    @Override
    public void onVideoPause() {
        VideoPlayCell.super.onVideoPause();
    }

    @Override
    public void onVideoPrepared() {
        VideoPlayCell.super.onVideoPrepared();
    }

    @Override
    public void onVideoStart() {
        VideoPlayCell.super.onVideoStart();
    }

    @Override
    public void onVideoStartRender() {
        VideoPlayCell.super.onVideoStartRender();
    }

    @Override
    public void onVideoStop(int what, int extra, @Nullable String info) {
        VideoPlayCell.super.onVideoStop(what, extra, info);
    }
}
