/*
 * Declares the operations a controller view offers on top of VideoUiHost and
 * VideoProgressCallback, with no state or method bodies of its own. Collaborators arrive through
 * the bind, attach and set methods: a PlayController, a title bar, an ad controller, a
 * WidgetRegistry, a Playlist and listeners. The caller pushes in lifecycle notices such as
 * onPrepared, onVideoStart, onPause, onStop, onPlayerDetach and release. Visibility is driven
 * through paired calls such as showImmediate and hideImmediate, or showPauseWrapper and
 * hidePauseWrapper, and mute state is both queried and set here. VideoControllerViewKt, in the
 * same package, offers static helpers that take an instance of this type.
 */
package com.tencent.news.video.view.controllerview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.ui.VideoUiHost;
import com.tencent.news.qnplayer.ui.WidgetRegistry;
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView;
import com.tencent.news.tad.business.ui.controller.VideoAdController;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.view.GlobalMuteIcon;
import com.tencent.news.video.view.ToastView.ToastControl;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.video.view.widget.VideoProgressCallback;
import com.tencent.news.video.videointerface.VideoStateListener;

public abstract interface VideoControllerView extends VideoUiHost, VideoProgressCallback
{
    public abstract boolean alwaysAllowGestures();
    
    public abstract void applyScreenType(int paramInt1, int paramInt2, boolean paramBoolean);
    
    public abstract void attachNextVideoTipView(NextVideoTipView paramNextVideoTipView);
    
    public abstract void bindAdCompanionController(VideoAdController paramVideoAdController);
    
    public abstract void bindLogicalController(PlayController paramPlayController);
    
    public abstract void bindTitleBar(BaseVideoTitleBar paramBaseVideoTitleBar);
    
    public abstract void bindVideoUiWidgetProxy(WidgetRegistry paramWidgetRegistry);
    
    /**
     * May return null, so callers must check it before adding or animating views in it.
     */
    @Nullable
    public abstract ViewGroup getAnimationLayout();
    
    public abstract boolean getInnerGestureEnable();
    
    /**
     * Written with its full name because the imported VideoAdController comes from the tad
     * package, and this MidAdListener belongs to a different VideoAdController type; the
     * annotation allows a null return.
     */
    @Nullable
    public abstract com.tencent.news.video.ad.VideoAdController.MidAdListener getMidAdEventReceiver();
    
    public abstract ToastControl getTimerToast();
    
    /**
     * Declared void with a Rect argument, so the caller supplies the Rect that is meant to hold
     * the title's hit area.
     */
    public abstract void getTitleHitRect(Rect paramRect);
    
    public abstract int getTouchSlop();
    
    /**
     * Unlike getAnimationLayout, this is annotated non-null, so callers may use the result without
     * a null check.
     */
    @NonNull
    public abstract View getView();
    
    public abstract void hideCoverWithAnimation();
    
    public abstract void hideImmediate();
    
    public abstract void hidePauseWrapper();
    
    public abstract void hideVideoFloatPanel();
    
    public abstract boolean isAnimLayoutStarted();
    
    public abstract boolean isAutoMute();
    
    public abstract boolean isMuteState();
    
    public abstract boolean isNeedHideVideoNetworkTipsView();
    
    public abstract void onActivityResume();
    
    public abstract void onPause();
    
    public abstract void onPauseByAudioFocusLoss();
    
    public abstract void onPlayerDetach();
    
    public abstract void onPreAdPrepared();
    
    public abstract void onPrepared(boolean paramBoolean);
    
    public abstract void onStop();
    
    public abstract void onVideoStart();
    
    public abstract void onViewStateChanged(int paramInt);
    
    public abstract void release();
    
    public abstract void setCoverVisible(boolean paramBoolean);
    
    /**
     * The Playlist argument is annotated non-null.
     */
    public abstract void setDefList(@NonNull Playlist paramPlaylist);
    
    public abstract void setGlobalMuteIcon(GlobalMuteIcon paramGlobalMuteIcon);
    
    public abstract void setIsAutoMute(boolean paramBoolean);
    
    /**
     * Takes ten listeners by position: seven click listeners, two seek-bar listeners and one touch
     * listener. Because several share a type, the compiler cannot catch swapped arguments, so the
     * argument order must match the one the implementation expects. Only the last argument is
     * annotated nullable.
     */
    public abstract void setListener(View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2, View.OnClickListener paramOnClickListener3, View.OnClickListener paramOnClickListener4, SeekBar.OnSeekBarChangeListener paramOnSeekBarChangeListener1, SeekBar.OnSeekBarChangeListener paramOnSeekBarChangeListener2, View.OnClickListener paramOnClickListener5, View.OnTouchListener paramOnTouchListener, View.OnClickListener paramOnClickListener6, @Nullable View.OnClickListener paramOnClickListener7);
    
    public abstract void setLockScreenBtnState(boolean paramBoolean);
    
    public abstract void setMuteClickCallBack(View.OnClickListener paramOnClickListener);
    
    public abstract void setMuteState(boolean paramBoolean, int paramInt1, int paramInt2);
    
    public abstract void setOnMuteListener(VideoStateListener paramVideoStateListener);
    
    public abstract void setOnShareClick(View.OnClickListener paramOnClickListener);
    
    /**
     * One-argument form; the overload below takes the same int plus a boolean.
     */
    public abstract void setPlayButton(int paramInt);
    
    public abstract void setPlayButton(int paramInt, boolean paramBoolean);
    
    public abstract void setPlayLogicMode(int paramInt);
    
    public abstract void setShareListener(View.OnClickListener paramOnClickListener);
    
    public abstract void setShowing(boolean paramBoolean);
    
    public abstract void setTalkBackBcakBtnFocus();
    
    public abstract void setTalkBackViewOrder();
    
    public abstract void setTitleAlpha(float paramFloat);
    
    public abstract void setVideoParams(VideoParams paramVideoParams);
    
    public abstract void setVideoTitle(String paramString);
    
    public abstract void setViewConfig(VideoViewConfig paramVideoViewConfig);
    
    public abstract void showImmediate();
    
    /**
     * The String argument is annotated nullable.
     */
    public abstract void showLikeAnim(@Nullable String paramString);
    
    public abstract void showPauseWrapper();
    
    public abstract void showTitleOnly();
    
    public abstract boolean supportDoubleTap();
    
    /**
     * Takes boxed Boolean values, so unlike the primitive boolean parameters elsewhere in this
     * interface, a caller can pass null.
     */
    public abstract void switchCurrentScene(Boolean paramBoolean1, Boolean paramBoolean2);
    
    public abstract void switchPlayingMode(int paramInt);
    
    public abstract void updateFirstItem(Item paramItem, String paramString);
    
    public abstract void updateVideoCareTrySeeParams(VideoParams paramVideoParams);
}
