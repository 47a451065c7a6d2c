/*
 * Binds a weibo list cell that shows a large video cover with a play button, a bottom layer with
 * play counts and an optional separate dislike button. setItemData drives the binding: it sets up
 * the action button, the play-count behavior, the cover image and its size, the failed-send swap
 * between play button and description, and a lazily inflated overlay for locally cached weibo that
 * are still sending. Playback is not started here; playVideo hands the cell to a
 * VideoPlayCallback, trying wannaPlayListener first and then the ChannelListView's list config.
 * For failed sends, a tap on the media description retries publishing through
 * PubVideoWeiboController, asking for confirmation with the file size when not on Wi-Fi. Position
 * getters combine the bottom bar, container, item top and forwarded-container offset for list
 * players, and most video callbacks forward to the interface defaults.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.api.WeiboCounter;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.VideoPlayCountBehavior;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.pubweibo.controller.PubVideoWeiboController;
import com.tencent.news.topic.pubweibo.db.PubWeiboDataCache;
import com.tencent.news.topic.topic.view.ForwardedWeiboContainer;
import com.tencent.news.topic.weibo.utils.DislikeHelper;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior;
import com.tencent.news.ui.listitem.type.AbsWeiboItemCell;
import com.tencent.news.ui.listitem.type.ActionBarItemFactory;
import com.tencent.news.ui.listitem.type.ViewHolderFactory;
import com.tencent.news.ui.listitem.type.WeiboActionBarHolder;
import com.tencent.news.ui.view.BigVideoItemBottomLayer;
import com.tencent.news.ui.view.VideoItemView2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileSizeUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.view.PlayButtonView;
import com.tencent.news.video.view.RoundCornerBehavior;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Implements VideoPlayable so lists can ask it to play, VideoTabPlayer for video tab helpers, the
 * bottom layer's configuration callback (left empty) and WeiboCounter, whose getCount reports the
 * list's height.
 */
public class WeiboBigVideoListItem extends AbsWeiboItemCell implements VideoPlayable, VideoTabPlayer, BigVideoItemBottomLayer.ConfigurationChangedCallback, WeiboCounter {

    /**
     * Found in initViews; setItemData registers this cell as its configuration callback, and
     * bottomBehavior writes play counts into it.
     */
    public BigVideoItemBottomLayer bottomLayer;

    /**
     * Separate dislike button, made visible only by bindActionButton for items passing
     * checkSaticfyWeiboVideoNew outside the news_news_top channel.
     */
    public View actionView;
    /**
     * Brought to front in initViews; updateBottomVisibility sets it INVISIBLE rather than GONE, so
     * its space is kept while mediaDescView is shown.
     */
    public PlayButtonView playButton;
    /**
     * 腾讯视频播放器
     */
    public TNVideoView videoView;
    /**
     * 微博错误信息显示
     */
    public TextView mediaDescView;
    /**
     * Holds the last dialog built by showPublishDialog; both buttons dismiss through this field,
     * so a newer dialog replaces the reference they use.
     */
    public AlertDialog confirmDialog;

    /**
     * Outer cell when this one is embedded in a forwarded weibo; getTopOffset adds its top, and
     * while it is null the offset is 0.
     */
    public AbsWeiboItemCell hostItemView;
    /**
     * Null until ensureInflatedView first inflates the sending stub; hideInflatedView never
     * inflates it.
     */
    @Nullable
    public ViewGroup inflatedContainer;
    /**
     * Starts true to match the default state with the play button shown; updateBottomVisibility
     * touches views only when the newly computed value differs from this cached one.
     */
    public boolean bottomVisible = true;

    public WeiboBigVideoListItem(Context context) {
        super(context);
    }

    public AsyncImageView coverImage;
    public View imageOverlay;
    public View coverOverlay;
    public FrameLayout coverFrame;
    /**
     * Preferred target of playVideo; when null, playVideo falls back to the ChannelListView's list
     * config.
     */
    public VideoPlayCallback wannaPlayListener;

    @Override
    public void setEnablePlayBtn(boolean enable) {
        // do nothing
    }

    /**
     * The news_news_top channel gets the ViewHolderFactory holder; every other channelId, null
     * included, gets the ActionBarItemFactory one.
     */
    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        if (TextUtils.equals(channelId, "news_news_top")) {
            return ViewHolderFactory.createHolder(newActionBar(), topicFrameLayout);
        }
        return ActionBarItemFactory.createActionBarItem(newActionBar(), topicFrameLayout);
    }

    @Override
    public int getLayoutId() {
        return WeiboLayoutIds.layoutE1;
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();

        userTopView.setOnMediaDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying is handled only for failed-send weibo. Without Wi-Fi, a confirmation
                // dialog shows the file size first. With Wi-Fi, publishing starts straight
                // away.
                if (item != null && item.isSendFailedWeiBo()) {
                    // Stays null when no helper exists and is then passed to hasLocalVideo as is.
                    VideoWeibo videoWeibo = null;
                    if (getPubWeiboVideoHelper() != null) {
                        videoWeibo = getPubWeiboVideoHelper().createVideoWeibo(item.getId());
                    }
                    if (PubVideoWeiboController.getInstance().hasLocalVideo(videoWeibo)) {
                        if (!NetStatusHelper.isWifi()) {
                            showPublishDialog(context, videoWeibo);
                        } else {
                            PubVideoWeiboController.getInstance().publishVideoWeibo(videoWeibo, true);
                        }
                    } else {
                        ToastHelper2.getInstance().showQuiet(AppUtil.getGlobalApplication().getString(WeiboStyleIds.resendUnavailableTip));

                        // The warning records whether videoWeibo was null and its local path,
                        // using an empty path when it was null.
                        final String path = videoWeibo == null ? "" : videoWeibo.mVideoLocalPath;
                        LogFacade.warnMessage("NewsListItemWeiBoBigVideo-weiboInValid", "videoWeibo is null?" + (videoWeibo == null) + ", Path is:" + path);
                    }
                }
            }
        });

        // The description text acts as a retry button by forwarding its click to the userTopView
        // media-description listener set above.
        if (mediaDescView != null) {
            mediaDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userTopView.performMediaDescClick();
                }
            });
        }
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // Recomputed on every initViews from the current channelId.
        isFocusBtnNoBg = TextUtils.equals(channelId, "news_news_top");

        bottomLayer = (BigVideoItemBottomLayer) container.findViewById(ResIds.bigVideoBottomLayer);
        playButton = (PlayButtonView)container.findViewById(ResIds.videoPlayButton);

        coverImage = (AsyncImageView) container.findViewById(ResIds.videoCoverImage);
        bottomBarView = (RelativeLayout) container.findViewById(ResIds.videoBottomBar);
        imageOverlay = container.findViewById(ResIds.coverMask);//mask

        // Looks up the same id as bottomLayer, so applyCoverSize widens that same bottom layer.
        coverOverlay = container.findViewById(ResIds.bigVideoBottomLayer);

        coverFrame = (FrameLayout) container.findViewById(ResIds.coverFrame);

        actionView = container.findViewById(ResIds.actionButton);

        ViewUtils.setVisibilityValue(bottomLayer, View.VISIBLE);
        ViewUtils.setVisibilityValue(playButton, View.VISIBLE);
        playButton.bringToFront();

        mediaDescView = (TextView) container.findViewById(ResIds.mediaDesc);
        // Must run before the RoundCornerBehavior line, since getVideoView returns the field this
        // call fills.
        this.initVideoView();
        createClickBehavior().applyCorners(coverImage);
        new RoundCornerBehavior(ResourceIds.videoCornerRadius).applyStyle(getVideoView(), null, 0);
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        super.setItemData(item, channelKey, position);

        // Flags the item as shown in this big-video list style before the other binding steps read
        // it.
        item.setIsNewsListItemBigVideo(true);
        bindActionButton(item);
        bottomBehavior.bindItem(item);
        bottomLayer.setVideoConfigurationChangedCallback(this);
        // bindCover also resizes the video view and overlays, so it runs after the action button
        // and play counts are bound.
        bindCover(item, channelKey, position);

        // Needs item already set by super.setItemData, because isSendFailed reads it.
        updateBottomVisibility();


        // Only locally cached weibo whose status is NOT_AUDITED_SENDING show the sending overlay;
        // every other case hides it, which resets a recycled cell that showed it for an earlier
        // item.
        if(PubWeiboDataCache.getInstance().findCachedItem(item.getId()) != null) {
            //未审核 and 正在发送的微博
            if(item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) {
                showInflatedView();
            } else {
                hideInflatedView();
            }
        } else {
            hideInflatedView();
        }
    }

    @Override
    @Nullable
    public ImageBindingBehavior<Item> createBehavior() {
        return new LargeImageBehavior();
    }

    /**
     * Routes play-count updates into bottomLayer, which serves both as the video view and as the
     * bottom layer for the base behavior.
     */
    public VideoPlayCountBehavior bottomBehavior = new VideoPlayCountBehavior() {
        @Nullable
        @Override
        public VideoItemView2 getVideoView() {
            return getBottomLayer();
        }

        @Nullable
        public BigVideoItemBottomLayer getBottomLayer() {
            return bottomLayer;
        }

        @Override
        public void updatePlayCountView(@NotNull Item item) {
            super.updatePlayCountView(item);
            // Unaudited weibo show zero plays: after the default update, both counts are
            // overwritten with "0".
            if (item.isWeiBo() && !item.isWeiBoAudited()) {
                bottomLayer.setPlayVideoNum("0", "0", item);
            }
        }

        @Override
        public boolean usesVideoPlayCount() {
            return true;
        }

        // Left empty, so album counts are never shown in this cell.
        @Override
        public void updateAlbumCount() {

        }
    };

    /**
     * Returns the height in pixels of the handler's RecyclerView, or 0 when there is no handler or
     * no RecyclerView.
     */
    @Override
    public int getCount() {
        if (operatorHandler != null && operatorHandler.getRecyclerView() != null) {
            return operatorHandler.getRecyclerView().getHeight();
        }
        return 0;
    }

    /**
     * Hides actionView first so a recycled cell starts hidden; each early return leaves it gone
     * and leaves userTopView's own dislike button untouched. For example, an item passing the
     * check in news_news_top still gets no action button.
     */
    public final void bindActionButton(Item item) {
        ViewUtils.setVisibleOrGone(actionView,false);
        if (item == null || !item.checkSaticfyWeiboVideoNew()) {
            return;
        }

        if(TextUtils.equals(channelId, "news_news_top")) {
            return;
        }

        ViewUtils.setVisibleOrGone(actionView,true);
        ViewUtils.setVisibleOrGone(coverFrame,true);
        // item is the method parameter captured by the listener, so a click acts on the item bound
        // at that time.
        ViewUtils.setClickListenerSafe(actionView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DislikeHelper.tryShowDislike(channelId, item,
                        operatorHandler, actionView, container);
            }
        });
        if (userTopView == null) {
            return;
        }

        //由单独的actionView负责dislike，隐藏userTopView的dislike按钮
        userTopView.setDislikeBtnVisibility(false);
    }

    @Override
    public void applyShareStyle() {
        super.applyShareStyle();

        if (playButton != null) {
            // Shared presentation turns off the free-play button on the play button.
            playButton.setCanShowFreeBtn(false);
        }
    }

    public void setHostItemView(AbsWeiboItemCell hostItemView) {
        this.hostItemView = hostItemView;
    }

    /**
     * Example: a failed-send weibo with both views present gives false, so the description becomes
     * VISIBLE and the play button INVISIBLE; if either view is null the value stays true and
     * nothing changes.
     */
    public final void updateBottomVisibility() {
        boolean newvisible = true;
        if(isSendFailed()) {
            if(mediaDescView != null && playButton != null) {
                newvisible = false;
            }
        }
        if(bottomVisible != newvisible) {
            bottomVisible = newvisible;
            if(bottomVisible) {
                if(mediaDescView != null) {
                    mediaDescView.setVisibility(View.GONE);
                }
                if(playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
            } else {
                if(mediaDescView != null) {
                    mediaDescView.setVisibility(View.VISIBLE);
                }
                if(playButton != null) {
                    playButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Reads item directly, so it may only be called after setItemData; true for a weibo with
     * status NOT_AUDITED_SEND_FAIL when WeiboItemUtils.isNotGuestWeibo returns false.
     */
    public final boolean isSendFailed() {
        return item.isWeiBo() && item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue()
                && !WeiboItemUtils.isNotGuestWeibo(item);
    }

    /**
     * 转发微博中，外层转发容器与宿主item带来的顶部偏移量
     */
    public final int getTopOffset() {
        // Walks up the parents from container until a ForwardedWeiboContainer; the cast expects
        // each parent up to it to be a ViewGroup, and reaching the top without one yields 0.
        // Example: container top 120, host top 300 and an offset dimension of 24 px give 444.
        if (isForwardedWeiboItem()) {
            ViewGroup pLeaf = container;
            while (pLeaf != null && !(pLeaf instanceof ForwardedWeiboContainer)) {
                pLeaf = (ViewGroup) pLeaf.getParent();
            }
            if (pLeaf != null && hostItemView != null) {
                return pLeaf.getTop() + hostItemView.getTop() + DimenUtils.getDimenPxInt(ResourceIds.forwardedItemOffset);
            }
        }
        return 0;
    }

    @Override
    public int getRelativeBottomMargin() {
        // Uses the bottom bar's bottom relative to its parent plus the item top and the forwarded
        // offset. Like getRelativeTopMargin, it also adds the container's top.
        return getTop() + (bottomBarView.getBottom() + container.getTop() + getTopOffset());
    }

    /**
     * Uses the bottom bar's Y offset inside container, plus the container top, the cell top and
     * the forwarded offset, giving the bar's top in list coordinates.
     */
    @Override
    public int getRelativeTopMargin() {
        return getTop() + ( ViewUtils.getOffsetY(bottomBarView,container) + container.getTop() + getTopOffset() );
    }

    /**
     * Requires item to be set. Layout size is applied only on first inflation, so later items
     * reuse whatever size the first one chose.
     */
    public final ViewGroup ensureInflatedView() {
        if(inflatedContainer == null) {
            ViewStub vs = (ViewStub) container.findViewById(ResIds.sendingStub);
            inflatedContainer = (ViewGroup) vs.inflate();
            final ViewGroup.LayoutParams lp = inflatedContainer.getLayoutParams();
            if (item.isVerticalVideo()) {
                Pair<Integer, Integer> size = getVideoSize(item);
                lp.width = size.first;
                lp.height = size.second;
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        return inflatedContainer;
    }

    /**
     * Reads both sizes from remote config, preferring the newer vertical size for items passing
     * checkSaticfyWeiboVideoNew.
     */
    public final Pair<Integer, Integer> getVideoSize(Item item) {
        Pair<Integer, Integer> pair = RemoteValueConfig.getWeiboVerticalVideoSize();
        if (item.checkSaticfyWeiboVideoNew()) {
            pair = RemoteValueConfig.getWeiboVerticalNewVideoSize();
        }
        return pair;
    }

    /**
     * Non-vertical items fill the width and wrap their height; vertical items take the fixed
     * remote-config size.
     */
    public Pair<Integer, Integer> getCoverSize(Item item) {
        if (item.isVerticalVideo()) {
            return getVideoSize(item);
        }
        return new Pair<Integer, Integer>(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void hideInflatedView() {
        ViewUtils.setVisibilityValue(inflatedContainer, View.GONE);
    }

    public final void showInflatedView() {
        ViewUtils.setVisibilityValue(ensureInflatedView(), View.VISIBLE);
    }

    /**
     * Width is about 1.777 times height, roughly 16:9; a layout without the video view leaves the
     * field null.
     */
    public void initVideoView() {
        videoView = (TNVideoView) container.findViewById(ResIds.videoView);
        if (videoView != null) {
            videoView.setAspectRatio(1.777f);
        }
    }

    @Override
    public TNVideoView getVideoView() {
        return videoView;
    }

    /**
     * Returns true only when a callback received the play request. Without a wannaPlayListener or
     * a ChannelListView with a list config, nothing plays and false is returned.
     */
    @Override
    public boolean playVideo(boolean isManual) {
        if (wannaPlayListener != null) {
            wannaPlayListener.onWannaPlayVideo(this, this.item, this.position, true, isManual);
            return true;
        } else if (operatorHandler instanceof ChannelListView){
            VideoPlayCallback callback = ((ChannelListView) operatorHandler).getListConfig();
            if (callback != null) {
                callback.onWannaPlayVideo(this, this.item, this.position, true, isManual);
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the handler wants cover clicks; the cover is tagged with this cell before the
     * handler's child-click call, then an attention-cancel report uses the item handler's channel
     * or an empty string.
     */
    public void bindClickableCover(View cover) {
        if (operatorHandler != null && operatorHandler.useClickVideoCover()) {
            cover.setTag(this);
            operatorHandler.onItemChildClick(cover, item, position);
            FocusTabReporter.reportAttentionCancel(item, channelId, getItemHandler() != null ? getItemHandler().getChannel() : "");
        }
    }

    /**
     * Shared listener so bindCover can attach the same instance on every bind; each click also
     * reports an element click with the item's report map.
     */
    public View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bindClickableCover(v);
            ElementReporter.reportClick(getItemView(), ItemReportParams.getItemReportMap(getItem()));
        }
    };

    public void bindCover(Item item, String channelKey, int position) {
        if (getOrCreateBehavior() != null) {
            getOrCreateBehavior().bindImage(coverImage, item, channelKey);
        }

        final String[] imageUrls = {item.getSingleImageUrl()};
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePreview(v, imageUrls, 0);
            }
        });

        // When the handler wants cover clicks, the cover plays through coverClickListener;
        // otherwise its listener and tag are cleared and it is not clickable.
        if (operatorHandler != null && operatorHandler.useClickVideoCover()) {
            coverImage.setOnClickListener(coverClickListener);
            coverImage.setTag(this);
            coverImage.setClickable(true);
        } else {
            coverImage.setOnClickListener(null);
            coverImage.setTag(null);
            coverImage.setClickable(false);
        }

        applyCoverSize(item);
    }

    /**
     * Changes LayoutParams in place: video view and cover get both width and height, while the
     * mask and bottom layer get width only, so their heights keep the layout's values.
     */
    public void applyCoverSize(Item item) {
        final Pair<Integer, Integer> size = getCoverSize(item);

        if (videoView != null) {
            final ViewGroup.LayoutParams videoLp = videoView.getLayoutParams();
            videoLp.width = size.first;
            videoLp.height = size.second;
        }

        final ViewGroup.LayoutParams coverLp = coverImage.getLayoutParams();
        coverLp.width = size.first;
        coverLp.height = size.second;

        if(imageOverlay != null) {
            imageOverlay.getLayoutParams().width = size.first;
        }

        if(coverOverlay != null) {
            coverOverlay.getLayoutParams().width = size.first;
        }
    }

    /**
     * Example: a 40 size read from the file becomes 20.0 when needsCompress is true, and that
     * number is inserted into the message. The dialog is shown only when context is an Activity
     * that is not finishing; back cancels it, outside taps do not.
     */
    public final void showPublishDialog(Context context, VideoWeibo bean) {
        double size = FileSizeUtil.getPathSize(bean.mVideoLocalPath, 3);
        if (PubVideoWeiboController.getInstance().needsCompress(bean)) {
            size = size * 0.5;
        }
        if (context != null) {
            confirmDialog = new AlertDialog.Builder(context, ResourceIdSubset.publishDialogTheme)
                    .setTitle("确认发表视频？")
                    .setMessage(AppUtil.getGlobalApplication().getString(WeiboStyleIds.resendSizeMessage, String.valueOf(size)))
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PubVideoWeiboController.getInstance().publishVideoWeibo(bean, true);
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                        }
                    }).setCancelable(true).create();
            // Taps outside the dialog do not close it, while setCancelable(true) still lets back
            // cancel it.
            confirmDialog.setCanceledOnTouchOutside(false);
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                confirmDialog.show();
            }
        }
    }

    /**
     * Provides no extra info for any key.
     */
    @Override
    public Object getExtraInfo(String key) {
        return null;
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayer.super.isOneShotAd();
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayer.super.isVideoFinishedLayoutShowing();
    }

    @Override
    public void onVideoPause() {
        VideoPlayable.super.onVideoPause();
    }

    /**
     * Left empty, so configuration changes reported by the bottom layer have no effect here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Error handling and retry actions are delegated, with this cell as the host, to
     * CpErrorCallbackKt.dispatchCpError.
     */
    @Override
    public void onCpError(boolean enableOpt, Item item, String vid, int resolution, int code, boolean isIpv6, View.OnClickListener onClickReplay, View.OnClickListener onClickOnlyVideo,
            View.OnClickListener onClickSwitchCdn, View.OnClickListener onClickReload) {
        CpErrorCallbackKt.dispatchCpError(this, enableOpt, item, vid, resolution, code, isIpv6, onClickReplay, onClickOnlyVideo, onClickSwitchCdn, onClickReload);
    }

    @Override
    public void onStatusChanged(int status) {
        VideoPlayable.super.onStatusChanged(status);
    }

    @Override
    public void onVideoPrepared() {
        VideoPlayable.super.onVideoPrepared();
    }

    @Override
    public void onVideoComplete(boolean isNuplayer) {
        VideoPlayable.super.onVideoComplete(isNuplayer);
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayer.super.videoHeight();
    }

    @Override
    public void onVideoStartRender() {
        VideoPlayable.super.onVideoStartRender();
    }

    @Override
    public void onVideoStart() {
        VideoPlayable.super.onVideoStart();
    }

    @Override
    public void onVideoStop(int showTime, int videoDuration, String viewMode) {
        VideoPlayable.super.onVideoStop(showTime, videoDuration, viewMode);
    }

    /**
     * Only delegates to ItemClassifier.isWeiboVideo.
     */
    @Deprecated
    public static boolean isVideoWeiboItem(Item item) {
        return ItemClassifier.isWeiboVideo(item);
    }
}
