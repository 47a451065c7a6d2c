/*
 * A big-video card for a news list that binds an item, manages the play/replay overlays and shows
 * match-info panels as playback progresses. setItemData drives binding: list extras, which call
 * back into updateCornerRadius, then the superclass binding, match-info restore, the bottom layer
 * and the player view. Player callbacks (onProgress, onVideoStart, onVideoComplete, onVideoStop)
 * toggle the hover title, replay cover and match info. initViews assigns fields that setItemData
 * dereferences, such as listExtraController and bottomBehavior, so it must run first. The static
 * videoWidth and matchInfoShown are shared by every instance.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.DrawableResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.cp.CpVipHoverTitle;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.view.VideoMoreBannerView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.CommonBackground;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.newslist.behavior.VideoPlayCountBehavior;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.FloatResIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cornerlabel.CornerLabelMask;
import com.tencent.news.ui.cornerlabel.ExpCornerLabelMask;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.PlayProgressListener;
import com.tencent.news.ui.listitem.PlayTimeNotifier;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.behavior.MixedLandingBigVideoBottomBehavior;
import com.tencent.news.ui.listitem.behavior.RoundedCornerBehavior;
import com.tencent.news.ui.listitem.common.ListItemUnderline;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.TlVideoMatchInfoViewController;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.VideoMatchInfoView;
import com.tencent.news.ui.listitem.view.videoextra.list.VideoExtraBehavior;
import com.tencent.news.ui.view.BigVideoItemBottomLayer;
import com.tencent.news.ui.view.VideoItemView2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.api.VideoEndCover;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

/**
 * Implementing the player listener interfaces lets playback events reach this item directly, and
 * the bottom-layer callback routes configuration changes into updateVideoWidth.
 */
public class BigVideoListItem extends AudioTimeListViewItem implements VideoTabPlayer, PlayProgressListener, VideoPlayable, BigVideoItemBottomLayer.ConfigurationChangedCallback {
    /**
     * Stays null when the layout has no view with this id, so every use below checks for null
     * first.
     */
    @Nullable
    public VideoMatchInfoView matchInfoView;

    public RoundedRelativeLayout roundedContainer;
    public BigVideoItemBottomLayer bottomLayer;

    /**
     * Both getters read the bottomLayer field at call time, so the provider sees the view that
     * initViews assigns after construction rather than a snapshot.
     */
    public VideoPlayCountBehavior bottomLayerProvider;
    public View bottomImageLayout;
    public AsyncImageView bottomImage;
    public TNVideoView videoView;
    public VideoEndCover replayLayer;


    public ListItemHolder listContext;

    /**
     * Read once when the class loads, with 1 as the fallback, so the remote switch defaults to
     * disabled; getTitleSize consults it.
     */
    public static boolean bgSelectorDisabled = RemoteValueConfig.getRemoteInt("disable_big_video_bg_selector", 1) == 1;


    /**
     * Preferred play callback; when null, the replay click and resolveVideoOperator fall back to
     * the ChannelListView list config.
     */
    public VideoPlayCallback videoOperator;

    /**
     * Inflated lazily in onVideoStart; once inflated the stub has no parent, which stops a second
     * inflate.
     */
    public ViewStub hoverTitleStub;

    @Nullable
    public CpVipHoverTitle hoverTitle;
    /**
     * 匹配信息是否已经显示过
     */
    public static boolean matchInfoShown = false;
    /**
     * Created in initViews; setItemData calls preProcessItem before the superclass binding and
     * refreshView after the bottom layer is bound.
     */
    public MixedLandingBigVideoBottomBehavior bottomBehavior;

    /**
     * Null-safe check that needs both a video-type item and the item's own big-video flag.
     */
    public static boolean isBigVideoMode(Item item) {
        return item != null && ListItemUtils.isVideoTypeItem(item) && item.isShowBigVideoMode();
    }

    public BigVideoListItem(Context context) {
        super(context);
        // Anonymous behavior whose getVideoView returns the bottom layer, so play counts render
        // into that layer.
        bottomLayerProvider = new VideoPlayCountBehavior() {
            @Override
            @org.jetbrains.annotations.Nullable
            public VideoItemView2 getVideoView() {
                return getBottomLayer();
            }

            @org.jetbrains.annotations.Nullable
            public BigVideoItemBottomLayer getBottomLayer() {
                return bottomLayer;
            }
        };

    }

    public VideoExtraBehavior listExtraController;

    @Override
    public int getRelativeBottomMargin() {
        return getVideoBottomOffset();
    }

    /**
     * Item top plus the image view's bottom, giving the video's lower edge relative to the list.
     */
    public int getVideoBottomOffset() {
        return getTop() + imageView.getBottom();
    }

    @Override
    public int getRelativeTopMargin() {
        return getVideoTopOffset();
    }

    /**
     * Sums three offsets, using 0 when there is no rounded container; for example, a top of 100, a
     * container top of 12 and a container offset of 0 give 112.
     */
    public int getVideoTopOffset() {
        return getTop() + ((roundedContainer == null ? 0 : roundedContainer.getTop()) + container.getTop());
    }

    public int getTop() {
        // Before initViews has assigned container, offsets fall back to 0.
        if (container == null) {
            return 0;
        }
        int top;
        // Assumes the container is already attached to a parent view.
        View videoLayout = (View) container.getParent();
        // When the video layout is wrapped in a ListItemUnderline, the wrapper's top is the row's
        // position, so it is used instead of the inner layout's top.
        if (videoLayout.getParent() != null && videoLayout.getParent() instanceof ListItemUnderline) {
            // 外层为 ListItemUnderline 时取其 top
            top = ((ListItemUnderline) videoLayout.getParent()).getTop();
        } else {
            top = videoLayout.getTop();
        }
        return top;
    }

    /**
     * 初始化重播与更多视频的点击监听
     */
    public final void initReplayListeners() {
        // Replay asks for playback through the same operator fallback as resolveVideoOperator,
        // then restores the player overlays that showReplayView hid.
        replayLayer.initReplayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (videoOperator != null) {
                    videoOperator.onWannaPlayVideo(BigVideoListItem.this, item, position, true, false);
                } else if (BigVideoListItem.this.operatorHandler instanceof ChannelListView) {
                    VideoPlayCallback videoPlayCallback = ((ChannelListView) operatorHandler).getListConfig();
                    if (videoPlayCallback != null) {
                        videoPlayCallback.onWannaPlayVideo(BigVideoListItem.this, item, position, true, false);
                    }
                }
                showVideoPlayer();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // The more-video bar opens the item's channel through the router instead of replaying.
        replayLayer.initMoreVideoBarClickListener(this::onMoreVideoBarClick);
    }

    private void onMoreVideoBarClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestForItemChannel(context, item, channelId).start();
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public TNVideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Width depends on usable screen width, so rotation or resizing triggers a recalculation.
        updateVideoWidth();
    }

    @Override
    public void onProgress(long curPos, long duration, int percent) {
        // Match info is skipped entirely for items with type 7; the novel-style path runs first,
        // and the style-2 panel is only tried when that path did not fire.
        if (!VideoMatchInfo.hasType(item, 7) && !tryShowMatchInfoOnProgress(curPos, duration)) {
            tryShowMatchInfo(curPos, duration);
        }
    }

    @Override
    public void onVideoComplete(boolean showMore) {
        // The replay/more-video cover appears only when the list handler reports more data; the
        // hover title is hidden at the end either way.
        if (operatorHandler != null && operatorHandler.hasMoreData()) {
            showReplayView();
        }
        if (hoverTitle != null) {
            hoverTitle.hide();
        }
    }

    @Override
    public void onVideoStart() {
        if (CpVipHoverTitle.canShowTitle(item)) {
            // The stub still has a parent only before its first inflate, so the title view is
            // created once and then reused.
            if (hoverTitleStub.getParent() != null) {
                hoverTitle = (CpVipHoverTitle) hoverTitleStub.inflate();
            }
            if (hoverTitle != null) {
                hoverTitle.show(item);
            }
        } else {
            // Items that no longer qualify hide any title left over from a previous binding of
            // this recycled view.
            if (hoverTitle != null) {
                hoverTitle.hide();
            }
        }
    }

    @Override
    public void onVideoStop(int stopPosition, int resumePosition, @org.jetbrains.annotations.Nullable String playerType) {
        if (hoverTitle != null) {
            hoverTitle.hide();
        }
    }

    @Override
    public Object getExtraInfo(String key) {
        return null;
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    public void onCpError(boolean z, Item item, String str, int i, int i2, boolean z2, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3, View.OnClickListener onClickListener4) {
        CpErrorCallbackKt.dispatchCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
    }

    @Override
    public void onPlayTime(long j) {
        PlayTimeNotifier.notifyPlayTime(this, j);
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

    @Override
    public void setEnablePlayBtn(boolean enabled) {
        // do nothing
    }


    @Override
    public void setItemData(Item item, String channelId, int position) {
        if (item == null) {
            return;
        }
        // List extras and the bottom behavior are prepared before super.setItemData, and the code
        // after the superclass call reads this.item and this.channelId, which that call sets.
        bindListExtras(item, channelId);
        bottomBehavior.preProcessItem(item, channelId);
        super.setItemData(item, channelId, position);
        item.setIsNewsListItemBigVideo(true);

        if (matchInfoView != null) {
            // Hides match info for type 7, for items that never showed it (no sig value recorded
            // by tryShowMatchInfo), or when the collection entrance is needed; otherwise it
            // restores the panel after a rebind via show(false), while the progress path uses
            // show(true).
            if (VideoMatchInfo.hasType(this.item, 7) || !this.item.hasSigValue("has_show_item_match_info_type_1") || this.item.needShowRelateVideoCollectionEntrance()) {
                matchInfoView.hide();
            } else {
                matchInfoView.setData(this.item, this.channelId);
                matchInfoView.show(false);
            }
        }
        // Binding happens after super.setItemData so the play-count behavior sees the item's fresh
        // data.
        bottomLayerProvider.bindItem(item);
        if (bottomLayer != null) {
            bottomLayer.setVideoConfigurationChangedCallback(this);
        }
        bottomBehavior.refreshView();
        // Resets overlays so a recycled row does not keep a replay cover from its previous item.
        showVideoPlayer();
        updateBottomImage(item);
        //给调试用的
        if (VideoMoreBannerView.isNextVideoDebugging()) {
            showReplayView();
        }

    }

    public final void updateBottomImage(Item item) {
        final CommonBackground bottomImg = item.getBottom_img();
        // Hidden first so a recycled row drops the previous item's image before deciding.
        ViewUtils.setVisibleOrGone(bottomImageLayout, false);
        // Shown only when both day and night URLs are non-empty; a missing night URL hides the
        // image too.
        if (bottomImg != null && !TextUtils.isEmpty(bottomImg.getImgUrl()) && !TextUtils.isEmpty(bottomImg.getImgUrlNight())) {
            ViewUtils.setVisibleOrGone(bottomImageLayout, true);
            SkinHelper.loadImageWithDefault(bottomImage, bottomImg.getImgUrl(), bottomImg.getImgUrlNight(), ListItemConstants.getLayoutResId());
        } else {
            ViewUtils.setVisibleOrGone(bottomImageLayout, false);
        }
    }

    public void bindListExtras(final Item item, String channelName) {
        // The first callback receives whether extra content exists and reshapes the corners; the
        // second receives the clicked view and forwards it as a card click.
        listExtraController.bind(item, channelName, new Action1() {
            @Override
            public void call(@NonNull Object o) {
                applyCorner((Boolean) o);
            }
            public void applyCorner(@NonNull Boolean hasExtraContent) {
                updateCornerRadius(item, hasExtraContent);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onItemClick((View) o);
            }

            public void onItemClick(View v) {
                if (BigVideoListItem.this.getOperatorHandler() != null) {
                    // The view is tagged with this item before forwarding, and listContext comes
                    // from setListCallback and is cast to NewsListItem.
                    v.setTag(BigVideoListItem.this);
                    BigVideoListItem.this.getOperatorHandler().onItemCardClick(v, (NewsListItem) listContext);
                }
            }
        });
    }

    /**
     * A callback's play config wins; with no callback or no config, the global auto-play setting
     * decides.
     */
    public static boolean isAutoPlayEnabled(VideoPlayCallback playCallback) {
        FilterCondition filterCondition = playCallback == null ? null : playCallback.playConfig();
        return filterCondition == null ? VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() : filterCondition.isAvailable();
    }

    /**
     * 尝试播放
     */
    @Override
    public boolean playVideo(boolean showFullScreen) {
        // Gates run in order: auto-play allowed, channel allowed, non-empty item id; any failure
        // returns false before overlays change.
        VideoPlayCallback videoPlayCallback = resolveVideoOperator();
        if (!isAutoPlayEnabled(videoPlayCallback)) {
            return false;
        }
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(channelId)) {
            logDebug("channel:%s, remote channel auto play off", channelId);
            return false;
        }
        if (TextUtils.isEmpty(VideoItemUtils.getItemId(item))) {
            return false;
        }
        // True only when a callback received the play request; showVideoPlayer still runs when
        // there is none.
        boolean shouldPlay = false;
        if (videoPlayCallback != null) {
            videoPlayCallback.onWannaPlayVideo(this, item, position, true, showFullScreen);
            shouldPlay = true;
        }
        showVideoPlayer();

        return shouldPlay;
    }


    @Nullable
    public final VideoPlayCallback resolveVideoOperator() {
        if (videoOperator != null) {
            return videoOperator;
        }
        if (operatorHandler instanceof ChannelListView) {
            return ((ChannelListView) operatorHandler).getListConfig();
        }
        return null;
    }

    @Override
    public int videoHeight() {
        return imageView.getHeight();
    }

    /**
     * 显示播放视图
     */
    public final void showVideoPlayer() {
        // Inverse of showReplayView: hides the cover and shows the play icon and bottom layer.
        if (replayLayer != null) {
            replayLayer.getView().setVisibility(View.GONE);
        }
        iconView.setVisibility(View.VISIBLE);
        ViewUtils.setVisibilityValue(bottomLayer, View.VISIBLE);
    }

    /**
     * Usable width minus twice the margin, scaled by 0.5628518 and truncated; with 1080 px width
     * and a 30 px margin, 1020 × 0.5628518 ≈ 574.1 gives 574.
     */
    public static int videoWidth = (int) ((ScreenUtils.getUsableWidth() - DimenUtils.getDimenPx(DrawableResIds.drawable38) * 2) * 0.5628518f);

    public static int getVideoWidth() {
        return videoWidth;
    }

    public int getMatchInfoDelayMs() {
        // Remote value is in seconds; multiplying converts to milliseconds, so 10 becomes 10000.
        return RemoteValues.getTlVideoRelateShowTriggerDuration() * 1000;
    }

    public float getMatchInfoRatio() {
        return RemoteValues.getTlVideoRelateShowTriggerPercent();
    }

    public int getMatchInfoMinDurationMs() {
        // Seconds converted to milliseconds like getMatchInfoDelayMs, but used as the minimum
        // duration for the novel-style path.
        return RemoteValues.getTlVideoRelateShowNovelTriggerDuration() * 1000;
    }

    public float getMatchInfoMinRatio() {
        return RemoteValues.getTlVideoRelateShowNovelTriggerPercent();
    }

    @Override
    public int getLayoutId() {
        return ResourceIdBlockA.resIdB009;
    }

    /**
     * 显示回放/更多视频界面
     */
    public final void showReplayView() {
        // The cover is inflated from its stub on the first call only; later calls reuse it, so
        // listeners are attached once.
        if (replayLayer == null) {
            ViewStub viewStub = (ViewStub) container.findViewById(ResIds.yc);
            View replayView = viewStub.inflate();
            replayLayer = (VideoEndCover) replayView.findViewById(ResIds.xc);
            final RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) replayLayer.getView().getLayoutParams();
            // Height is the width left after two margins divided by the float proportion; for
            // example, 1020 px over a proportion of 1.777 gives about 574 px.
            rp.height = (int) ((ScreenUtils.getUsableWidth() - AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.resId233) * 2) / AppUtil.getFloatResource(context, FloatResIds.videoProportion));

            initReplayListeners();
        }

        // Data is set on each call, since a reused row may show a different item.
        replayLayer.setData(item, channelId);
        replayLayer.getView().setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        ViewUtils.setVisibilityValue(bottomLayer, View.GONE);
    }

    @Override
    public int getTitleSize() {
        // On API 29 and above, with the selector switch on and no page skin resources, the title
        // uses an alternate size attribute.
        if (Build.VERSION.SDK_INT >= 29 && bgSelectorDisabled && !ItemClassifier.hasPageSkinRes(item)) {
            return AttrRes2.attrGroup13;
        }
        return super.getTitleSize();
    }

    @Override
    public void updateIconLayout() {
        ViewUtils.setVisibilityValue(iconView, View.VISIBLE);
    }

    @Override
    public void initViews() {
        // Looks up the views after the superclass builds container; setItemData depends on
        // listExtraController and bottomBehavior assigned here.
        super.initViews();
        roundedContainer = (RoundedRelativeLayout) container.findViewById(ResIds.Z2);
        bottomLayer = (BigVideoItemBottomLayer) container.findViewById(ResIds.bottomLayerView);
        matchInfoView = (VideoMatchInfoView) container.findViewById(ResIds.Lc);
        bottomImageLayout = container.findViewById(CommonResIds.resId316);
        bottomImage = (AsyncImageView) container.findViewById(CommonResIds.resId315);
        videoView = (TNVideoView) container.findViewById(ResIds.Ja);
        if (videoView != null) {
            // Fixes the video view's aspect ratio when the layout contains one.
            videoView.setAspectRatio(1.777F);
        }
        listExtraController = new VideoExtraBehavior((ViewStub) container.findViewById(CommonResIds.resId277),
                (ViewStub) container.findViewById(ResIds.Hc),
                (ViewStub) container.findViewById(ResIds.V9));

        bottomBehavior = new MixedLandingBigVideoBottomBehavior(container.findViewById(ResIds.h1));
        hoverTitleStub = (ViewStub) container.findViewById(ResIds.hoverTitleStubId);
    }

    /**
     * 按屏幕宽度重新计算尺寸
     */
    public void updateVideoWidth() {
        // Writes the static field, so every instance sees the new width, but only this item's
        // image view is asked to re-layout.
        videoWidth = (int) ((ScreenUtils.getUsableWidth() - DimenUtils.getDimenPx(DrawableResIds.drawable38) * 2) * 0.5628518f);
        imageView.requestLayout();
    }

    @DimenRes
    public int getCornerRadiusRes() {
        return ResourceIds.resId206;
    }

    public void updateCornerRadius(Item item, boolean hasExtraContent) {
        // With extra content, only the image's top corners are rounded; an empty string is passed
        // otherwise.
        if (getCornerBehavior() instanceof RoundedCornerBehavior) {
            ((RoundedCornerBehavior) getCornerBehavior()).setCornerWhich(hasExtraContent ? "topLeft|topRight" : "");
        }
        getCornerBehavior().applyCorners(imageView);
        if (roundedContainer == null) {
            return;
        }
        int currentRadius = DimenUtils.getDimenPxInt(getCornerRadiusRes());

        CornerLabelMask videoLabel = (ExpCornerLabelMask) container.findViewById(ResIds.pb);

        // When the placeholder is visible, the container rounds only its top corners and the
        // corner label becomes square so it meets the content below; otherwise all corners use the
        // same radius.
        boolean isTlShown = listExtraController.isPlaceholderVisible(item);
        if (isTlShown) {
            roundedContainer.setCornerRadius((float) currentRadius, (float) currentRadius, 0.0f, 0.0f);
            if (videoLabel != null) {
                videoLabel.setCornerRadius(0);
            }
        } else {
            roundedContainer.setCornerRadius(currentRadius);
            if (videoLabel != null) {
                videoLabel.setCornerRadius(currentRadius);
            }
        }
    }

    public final boolean tryShowMatchInfoOnProgress(long curPos, long duration) {
        // Returns true only when it posts the event; onProgress then skips tryShowMatchInfo for
        // that tick.
        if (curPos < 0 || duration <= 0) {
            return false;
        }
        if (RemoteValues.getTlVideoRelateShowNovel() == 0) {
            return false;
        }
        if (duration < getMatchInfoMinDurationMs()) {
            return false;
        }
        if (item == null || !item.needShowRelateVideoCollectionEntrance()) {
            return false;
        }
        // Fraction played; for example, 30000 ms of a 60000 ms video gives 0.5, which passes a
        // minimum ratio of 0.5 because only values below it are rejected.
        float ratio = curPos * 1.0f / duration;
        if (ratio < getMatchInfoMinRatio()) {
            return false;
        }
        if (!TlVideoMatchInfoViewController.canShowRelatedVideo(item)) {
            return false;
        }
        // Posts write-back event 41 with the item id mapped to false for list listeners to handle.
        ListWriteBackEvent.create(41)
                .putBoolean(item.getId(), false)
                .post();
        return true;
    }

    public final void tryShowMatchInfo(long curPos, long duration) {
        // The static flag is checked first, so after one item shows the panel no other instance
        // passes here, since nothing in this class resets it.
        if (matchInfoShown || matchInfoView == null) {
            return;
        }
        if (curPos < 0 || duration <= 0) {
            return;
        }
        if (!RemoteValues.isTlVideoRelateShowStyle2()) {
            return;
        }
        // Short videos are excluded; with a 10 s trigger, an 8000 ms video returns here.
        if (duration < getMatchInfoDelayMs()) {
            return;
        }
        if (item == null || item.getTlVideoRelate() == null) {
            return;
        }
        float ratio = curPos * 1.0f / duration;
        if (ratio < getMatchInfoRatio()) {
            return;
        }
        if (!TlVideoMatchInfoViewController.canShowRelatedVideo(item)) {
            return;
        }
        // Items needing the collection entrance are left to the novel-style path.
        if (item.needShowRelateVideoCollectionEntrance()) {
            return;
        }
        matchInfoView.setData(item, channelId);
        matchInfoView.show(true);
        matchInfoShown = true;
        // Recording the sig value lets setItemData restore the panel when this item is bound
        // again.
        item.setSigValue("has_show_item_match_info_type_1");
    }

    @Override
    public void setListCallback(ListItemHolder listContext) {
        super.setListCallback(listContext);
        // Kept for bindListExtras, whose click callback forwards to the operator with this holder.
        this.listContext = listContext;
    }

    public static void logDebug(String message, Object... objects) {
    }
}
