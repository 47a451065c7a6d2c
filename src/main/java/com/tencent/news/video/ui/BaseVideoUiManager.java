/*
 * Abstract base for video UI managers. It builds one TNVideoUiView panel, places it inside a
 * TNVideoView, and passes VideoUiEventBus events to that panel only while the panel sits in this
 * manager's current view. initView creates the panel once, then makes a new cover and attaches the
 * view. subscribeEvents (called from subscribe, refreshState and onVideoInit) opens the bus
 * subscription. Pause, stop, detach, release and clearVideoView close it. setVideoPlayController
 * must come before initView, because initView and attachVideoView both pass the controller on;
 * subclasses supply play, setPlayerInfo, setCoverView and getState.
 */
package com.tencent.news.video.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.ui.PlayerUiState;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoUiView;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.auth.VideoAuthViewBinder;
import com.tencent.news.video.factory.VideoLayerRegistry;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import rx.Subscription;
import rx.functions.Action1;

public abstract class BaseVideoUiManager implements VideoUiManager {
    /**
     * When false, attachVideoView still binds the manager and registers the controller, but it
     * leaves the panel out of the view, so isVideoViewAttached is false afterwards and bus events
     * are dropped.
     */
    public boolean uiAttachable = true;
    public boolean autoPlay = true;
    public Context context;
    /**
     * Kept here so initView can apply it to a panel built later; setUiLayerFlag also pushes it to
     * a panel that already exists.
     */
    public int uiLayerFlag = 0;
    @Nullable
    public TNVideoView videoView;
    public int uiType;
    public PlayController videoPlayController;
    public CoverView coverView = null;
    public TNVideoUiView videoUiView;
    public FrameLayout contentLayout;
    /**
     * Non-null means a live bus subscription; subscribeEvents creates at most one and
     * unsubscribeEvents nulls it.
     */
    public Subscription subscription;
    public VideoUiData uiData;

    public BaseVideoUiManager(Context context, int uiType, @Nullable TNVideoView videoView) {
        this.context = context;
        this.uiType = uiType;
        this.videoView = videoView;
        uiData = new VideoUiData();
    }

    /**
     * Hands the reporter getUiStateParams as a supplier rather than a fixed map, so the UI state
     * is read when a report is made; the null return stands in for Kotlin Unit.
     */
    private Unit bindAutoReport(ElementReporter.ElementReporterBuilder builder) {
        builder.setDynamicParams(this::getUiStateParams);
        return null;
    }

    @Override
    @CallSuper
    public void initView() {
        // The panel is built once and reused on later calls, so the exposure report is bound only
        // at creation.
        if (videoUiView == null) {
            videoUiView = new TNVideoUiView(context);
            AutoReportKt.reportExposure(videoUiView, "em_video_panel", this::bindAutoReport);
        }
        // If setVideoPlayController has not been called yet, the panel receives null here.
        videoUiView.setVideoPlayController(videoPlayController);
        videoUiView.setVideoUIManager(this);
        videoUiView.setEnableUiLayerFlag(uiLayerFlag);
        videoUiView.attachGlobalMute();

        // A fresh cover is created from uiType on every call, so repeated initView calls hand
        // setCoverView a new instance each time.
        setCoverView((CoverView) VideoLayerRegistry.getInstance().getLayer(context, uiType));

        // Does nothing when no view is set; the panel then stays detached until bindVideoView is
        // called.
        attachVideoView(videoView);
    }

    @Override
    public void onPlayerDetach() {
        unsubscribeEvents();
    }

    @Override
    public void onRelease() {
        unsubscribeEvents();
    }

    @Override
    public void setUiAttachable(boolean uiAttachable) {
        this.uiAttachable = uiAttachable;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void subscribe() {
        subscribeEvents();
    }

    /**
     * Returns early for a destroyed Activity; while a subscription exists, repeated calls add
     * nothing.
     */
    public void subscribeEvents() {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (subscription == null) {
            VideoUiEventBus.log("%s :createSubscribe", this);
            subscription = VideoUiEventBus.subscribeEvents(new Action1() {
                @Override
                public void call(Object event) {
                    handleEvent((VideoUiEvent) event);
                }

                public void handleEvent(VideoUiEvent event) {
                    // Events reach the panel only while it is a direct child of the current view;
                    // a null target means any attached manager takes the event, otherwise the
                    // target must be this manager's view by identity.
                    if (isCurrentViewAttached(BaseVideoUiManager.this) && event != null) {
                        VideoUiEventBus.log("current video view = %s", videoView);
                        Object target = event.target;
                        if (target == null) {
                            VideoUiEventBus.log("dispatch");
                            videoUiView.postEvent(event);
                        } else {
                            if (target == videoView) {
                                VideoUiEventBus.log("dispatch");
                                videoUiView.postEvent(event);
                            } else {
                                VideoUiEventBus.log("ignore");
                            }
                        }
                    } else {
                        VideoUiEventBus.log("view state illegal, ignore");
                    }
                }
            });
        }
    }

    @Override
    public void stop() {
        unsubscribeEvents();
    }

    @Override
    public void clearVideoView() {
        videoView = null;
        unsubscribeEvents();
    }

    public static boolean isCurrentViewAttached(BaseVideoUiManager controller) {
        return controller.isVideoViewAttached();
    }

    /**
     * A null argument is ignored. For a different view, the old view runs executeReplace; if it
     * still holds a render view, both views are flagged to reuse the texture and the new view
     * takes that render view over. The same view is just reassigned.
     */
    public final void replaceVideoView(TNVideoView videoView) {
        if (videoView == null) {
            return;
        }
        if (this.videoView != null && this.videoView != videoView) {
            this.videoView.executeReplace();
            if (this.videoView.getCurrentVideoView() != null) {
                this.videoView.setReuseTextureView(true);
                videoView.setReuseTextureView(true);
                videoView.replace(this.videoView);
            }
        }
        this.videoView = videoView;
    }

    @Override
    public void onAttachPlayerView(ITVKVideoViewBase videoViewBase) {
        if (videoView != null) {
            videoView.onAttach(videoViewBase);
        }
    }

    @Override
    public void bindVideoView(@NonNull TNVideoView videoView) {
        // For the view already held, only the panel is reattached. For a new view, the panel moves
        // first, and then replaceVideoView still sees the old this.videoView as the source of the
        // render view.
        if (this.videoView != null && videoView == this.videoView) {
            attachVideoView(videoView);
            return;
        }
        attachVideoView(videoView);
        replaceVideoView(videoView);
    }

    /**
     * 空安全的接口，使用方不需要判空videoPlayer
     *
     * @param videoView null时取VideoUIManager中的videoView
     */
    @Override
    @Nullable
    public ITVKVideoViewBase detachVideoView(@Nullable TNVideoView videoView) {
        // A null argument falls back to this manager's view. play() runs before the reuse flag is
        // set and the current render view is detached and returned.
        if (videoView == null) {
            videoView = this.videoView;
        }
        if (videoView != null) {
            play();
            videoView.setReuseTextureView(true);
            return videoView.detachCurrentView();
        } else {
            return null;
        }
    }

    @Override
    public void refreshState(boolean isInit, boolean needRelease) {
        subscribeEvents();
    }

    /**
     * A new video (re)subscribes to UI events, as onPlaybackPaused dropped the subscription.
     */
    @Override
    public void onVideoInit(boolean init, boolean forceSurface) {
        subscribeEvents();
    }

    @Override
    public void setUiLayerFlag(int flag) {
        uiLayerFlag = flag;
        if (videoUiView != null) {
            videoUiView.setEnableUiLayerFlag(flag);
        }
    }

    /**
     * The bus reset runs even when no subscription is held.
     */
    public void unsubscribeEvents() {
        if (subscription != null) {
            VideoUiEventBus.log("%s :unsubscribe", this);
            subscription.unsubscribe();
            subscription = null;
        }
        VideoUiEventBus.reset();
    }

    @Override
    public void setVideoPlayController(PlayController videoPlayController) {
        this.videoPlayController = videoPlayController;
    }

    @Override
    public TNVideoUiView getVideoUiView() {
        return videoUiView;
    }

    @Override
    public void onPlaybackPaused(boolean active) {
        unsubscribeEvents();
    }


    public void createContentLayout() {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; videoUiView must already
        // exist, so initView has to run first.
        contentLayout = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        videoUiView.addView(contentLayout, lp);
        ViewUtils.setLeftMarginFromDimen(contentLayout, R.dimen.r36);
        ViewUtils.setRightMarginFromDimen(contentLayout, R.dimen.r36);
        ViewUtils.setTopMarginFromDimen(contentLayout, R.dimen.r70);
    }

    @Override
    public void setUiData(VideoUiData uiData) {
        // Null data or a null playlist is ignored; the uiData field is not replaced, so getUiData
        // keeps returning the object made in the constructor.
        if (uiData == null) {
            return;
        }
        Playlist playerInfo = uiData.playerInfo;
        if (playerInfo != null) {
            this.setPlayerInfo(playerInfo);
        }
    }

    @Nullable
    public Map<String, Object> getUiStateParams() {
        // Each later check overwrites the same key, so a state passing several checks reports the
        // last one, e.g. "2" over "1"; a state passing none yields an empty map.
        Map<String, Object> ret = new HashMap<>();
        int state = getState();
        if (PlayerUiState.isInnerState(state)) {
            ret.put("video_ui_state", "0");
        }
        if (PlayerUiState.isFullScreenState(state)) {
            ret.put("video_ui_state", "1");
        }
        if (PlayerUiState.isVerticalFullScreenState(state)) {
            ret.put("video_ui_state", "2");
        }
        return ret;
    }

    /**
     * Built lazily on the first call and reused afterwards.
     */
    public FrameLayout getContentLayout() {
        if (contentLayout == null) {
            createContentLayout();
        }
        return contentLayout;
    }


    public final void attachVideoView(@Nullable TNVideoView videoView) {
        if (videoView == null) return;
        // A View can have only one parent, so the panel leaves any earlier view before it is added
        // here.
        videoUiView.detachFromParent();
        if (uiAttachable) {
            videoView.attachVideoUI(videoUiView);
        }
        // Binding and registration happen even when uiAttachable is false.
        videoView.bindVideoUiManager(this);
        videoView.registerManager(videoPlayController);
    }

    public final boolean isVideoViewAttached() {
        // Needs a built panel; true only when the panel's direct parent is the current view, which
        // is the gate for event dispatch.
        return videoView != null && videoUiView.getParent() == videoView;
    }

    @Override
    public VideoUiData getUiData() {
        return uiData;
    }

    @Override
    public void updateFirstItem(Item item, String pageId) {
    }

    @Override
    public abstract void play();

    @Override
    public abstract void setPlayerInfo(@NonNull Playlist playlist);

    @Override
    public abstract void setCoverView(CoverView coverView);

    @Override
    public void setVideoStateListener(TipsViewHost stateListener) {
    }

    @Override
    public void onPlayerReset() {
    }

    @Override
    public abstract int getState();

    @Override
    public void setAuthListener(VideoAuthViewBinder authListener) {
    }
}
