/*
 * Abstract base for video player UI controllers: a layer that is itself a view, binds a title bar,
 * two widget registries and an event host, and answers the VideoControllerView and LayerReceiver
 * calls made by the player. Each method that checks PatchRedirectCenter first asks it for a
 * redirector; when one exists, that redirector gets this instance and the arguments, and value
 * methods return its result. Otherwise the local body runs, which is mostly empty or a fixed
 * default for subclasses to override, while a group of methods forward straight to
 * VideoControllerViewKt helpers with no redirect check. The binding calls (bindTitleBar,
 * bindVideoUiWidgetProxy, injectPoster) must come first, because getWidgetProxy and postEvent fall
 * back to null or to doing nothing while their targets are unset.
 */
package com.tencent.news.video.view.controllerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.ui.VideoUiContext;
import com.tencent.news.qnplayer.ui.WidgetRegistry;
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView;
import com.tencent.news.qnplayer.ui.widget.TitleBarHolder;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.ad.VideoAdController;
import com.tencent.news.video.danmu.api.DanmuDispatcher;
import com.tencent.news.video.layer.BaseLayer;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.view.GlobalMuteIcon;
import com.tencent.news.video.view.ToastView.ToastControl;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import kotlin.Unit;

/**
 * 播放UI的控制管理框架
 * 播放UI组件
 *    |
 *    |-布局 (ControllerView)
 *    |-标题栏 (TitleBar)
 *    |-小部件 (VideoUiWidgetInnerHolder)
 *
 */
public abstract class BaseVideoUIController extends BaseLayer implements VideoControllerView, LayerReceiver {

    /**
     * Set only by bindVideoUiWidgetProxy and null until then, which is why getWidgetProxy checks
     * it before any lookup.
     */
    @Nullable
    public WidgetRegistry videoUiWidgetProxyHolder;
    /**
     * Backing value for isAutoMute and setIsAutoMute; it starts false and changes only through the
     * local path of setIsAutoMute.
     */
    private boolean isAutoMute;
    /**
     * Assigned by bindTitleBar, which also searches this view for the skip-ad stub held by
     * mSkipAdView.
     */
    public BaseVideoTitleBar mTitleBar;
    public int mScene;//当前场景

    /**
     * Read by getWidget; it is assigned only on the constructor's local path, so when a redirector
     * is returned the redirect target decides its value.
     */
    @NonNull
    public WidgetRegistry videoUiWidgetInnerHolder;

    /**
     * Event host stored by injectPoster; postEvent drops every event while this is null.
     */
    public LayerHost mPoster;

    /**
     * Built by bindTitleBar around the stub found inside mTitleBar, so it stays null until a title
     * bar is bound.
     */
    public TitleBarHolder mSkipAdView; // 跳过不适 & 跳过广告
    public boolean isCoverVisible;//是否展示封面view

    /**
     * The BaseLayer constructor must run first, as Java requires; when a redirector exists it
     * receives context and scene, and the early return leaves both fields below unassigned.
     */
    public BaseVideoUIController(@NonNull Context context, int scene) {
        super(context);
        // 热修复补丁的重定向入口
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, scene);
            return;
        }
        // A new registry per instance gives each controller its own internal widgets, separate
        // from the shared proxy registry bound later.
        videoUiWidgetInnerHolder = new WidgetRegistry();
        mScene = scene;
    }

    /**
     * 绑定titleBar
     */
    @Override
    public void bindTitleBar(BaseVideoTitleBar titleBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, titleBar);
            return;
        }
        mTitleBar = titleBar;
        // titleBar must be non-null here because findViewById is called on it at once; a view
        // under that id that is not a ViewStub makes the cast throw ClassCastException, while a
        // missing view passes null into the holder.
        mSkipAdView = new TitleBarHolder(mTitleBar, (ViewStub) mTitleBar.findViewById(VideoResourceIds.skipAdStub));
    }

    /**
     * 绑定视频ui小部件
     * @param widgetProxy 代理小部件
     */
    @Override
    public void bindVideoUiWidgetProxy(WidgetRegistry widgetProxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, widgetProxy);
            return;
        }
        // The registry is stored before the listeners are set, so getWidgetProxy can use it as
        // soon as this returns; a null argument is stored and then throws NullPointerException on
        // the next line.
        this.videoUiWidgetProxyHolder = widgetProxy;
        // The two method references below connect the proxy registry's register and unregister
        // listeners to this controller's callbacks.
        widgetProxy.setOnRegisterListener(this::onRegisterWidget);
        widgetProxy.setOnUnregisterListener(this::onUnRegisterWidget);
    }

    /**
     * On the local path, clz and widget are ignored and Unit.INSTANCE, Kotlin's no-value result,
     * is returned; subclasses override this to react to widgets added to the proxy registry.
     */
    public Unit onRegisterWidget(Class<?> clz, Object widget) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 6);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 6, this, clz, widget);
        }
        return Unit.INSTANCE;
    }

    /**
     * Counterpart of onRegisterWidget for removals; it is likewise a no-op returning Unit.INSTANCE
     * unless a redirector supplies the result.
     */
    public Unit onUnRegisterWidget(Class<?> clz, Object widget) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 7);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 7, this, clz, widget);
        }
        return Unit.INSTANCE;
    }

    /**************注册Ui widget****************************************************/


    @Override
    @Nullable
    public <T> T getWidget(@NonNull Class<T> clz) {
        // Only the internal registry is searched; widgets exposed through the proxy registry need
        // getWidgetProxy. Because the cast to T is unchecked, a redirect result of the wrong type
        // fails at the caller's use rather than here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 3);
        if (redirector != null) {
            return (T) redirector.redirect((short) 3, this, clz);
        }
        return videoUiWidgetInnerHolder.getWidget(clz);
    }

    /**
     * 对外恢复出去的widget
     */
    @Nullable
    public <T> T getWidgetProxy(Class<T> clz){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 5);
        if (redirector != null) {
            return (T) redirector.redirect((short) 5, this, clz);
        }
        // Null comes back both when no proxy registry is bound and when the bound one lacks clz,
        // so a null result does not tell the caller which case occurred.
        return videoUiWidgetProxyHolder == null ? null : videoUiWidgetProxyHolder.getWidget(clz);
    }

    @Override
    public PageType getVideoLayerType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 58);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 58, this);
        }
        // The page type reported to the view pool side is fixed at VIDEO_PANEL unless a subclass
        // or redirector changes it.
        return PageType.VIDEO_PANEL;
    }

    @Override
    @Nullable
    public VideoUiContext getVideoUiContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 2);
        if (redirector != null) {
            return (VideoUiContext) redirector.redirect((short) 2, this);
        }
        // No UI context exists by default, so callers must handle null.
        return null;
    }


    /**************设置View的偏好设置****************************************************/

    @Override
    public void switchCurrentScene(Boolean isSmallWindow, Boolean adStatus) {
        // Without a redirector, this call has no effect; mScene is not updated from isSmallWindow
        // or adStatus on this path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isSmallWindow, adStatus);
        }
    }

    /**
     * There is no default; each subclass decides whether the network tips view must be hidden.
     */
    @Override
    public abstract boolean isNeedHideVideoNetworkTipsView();


    @Override
    public void applyScreenType(int screenType, int screenLayout, boolean isWideScreen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 9);
        if (redirector != null) {
            // With this many arguments, the primitives are boxed into an explicit Object array
            // whose first element is this, the same form used by setPlayButton(int, boolean) and
            // setMuteState.
            redirector.redirect((short) 9,
                    new Object[]{this, Integer.valueOf(screenType), Integer.valueOf(screenLayout), Boolean.valueOf(isWideScreen)});
        }
    }

    @Override
    public boolean supportDoubleTap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 11);
        if (redirector != null) {
            // The redirect result is unboxed from Boolean, so a redirector must return a non-null
            // Boolean or this throws NullPointerException; the local answer is false.
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return false;
    }

    @Override
    public void showLikeAnim(@Nullable String animName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, animName);
        }
    }

    @Override
    public void setPlayButton(int noInit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, noInit);
        }
    }

    @Override
    public void setPlayButton(int resId, boolean hasAni) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Integer.valueOf(resId), Boolean.valueOf(hasAni)});
        }
    }

    @Override
    public void timeLine(String totalTimeStr, String timeLineStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, totalTimeStr, timeLineStr);
        }
    }

    @Override
    public void setSeekBarProgress(long samplingTime,long progress, long secondaryProgress, long videoTotalTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 16);
        if (redirector != null) {
            // The four longs are boxed and passed as separate arguments; without a redirector
            // nothing is drawn here, so subclasses that show progress must override this.
            redirector.redirect((short) 16, this, Long.valueOf(samplingTime), Long.valueOf(progress),
                    Long.valueOf(secondaryProgress), Long.valueOf(videoTotalTime));
        }
    }

    @Override
    public boolean isAnimLayoutStarted() {
        // The result comes entirely from VideoControllerViewKt.isAutoMuteEnabled; no redirect
        // check is made.
        return VideoControllerViewKt.isAutoMuteEnabled(this);
    }

    /**
     * Each subclass supplies its own animated cover hide; there is no shared default.
     */
    @Override
    public abstract void hideCoverWithAnimation();

    @Override
    @Nullable
    public ViewGroup getAnimationLayout() {
        // The layout is returned from VideoControllerViewKt.getAnimationLayout, and it may be
        // null.
        return VideoControllerViewKt.getAnimationLayout(this);
    }

    @Override
    public boolean getInnerGestureEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        // Inner gestures are off unless a redirector or subclass says otherwise; the same Boolean
        // unboxing rule as in supportDoubleTap applies.
        return false;
    }

    @Override
    public ToastControl getTimerToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 48);
        if (redirector != null) {
            return (ToastControl) redirector.redirect((short) 48, this);
        }
        // No timer toast exists by default, so callers must check for null before use.
        return null;
    }

    @Override
    public void setViewConfig(VideoViewConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, config);
        }
    }

    @Override
    public void setMuteState(boolean isMuteState, int playMode, int configMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27,
                    new Object[]{this, Boolean.valueOf(isMuteState), Integer.valueOf(playMode), Integer.valueOf(configMute)});
        }
    }

    @Override
    public void setCoverVisible(boolean visible) {
        // The cover state is handed to VideoControllerViewKt.setCoverVisibility without any
        // redirect check.
        VideoControllerViewKt.setCoverVisibility(this, visible);
    }

    @Override
    public void setOnMuteListener(VideoStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, listener);
        }
    }

    @Override
    public boolean isMuteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        // The local answer is always false and does not read isAutoMute, which holds a separate
        // flag.
        return false;
    }

    @Override
    public void setShowing(boolean isShowing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, isShowing);
        }
    }

    @Override
    public void hidePauseWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this);
        }
    }

    @Override
    public void showPauseWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this);
        }
    }

    @Override
    public int getTouchSlop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 49);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 49, this);
        }
        // The redirect result is unboxed from Integer, so it must be non-null; the local slop is
        // 0.
        return 0;
    }

    public void setTitle(String title) {
        // Not part of the interface; without a redirector, the title text is not applied here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, title);
        }
    }

    @Override
    public void setLockScreenBtnState(boolean locked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, locked);
        }
    }

    @Override
    public void setPlayLogicMode(int playLogicMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, this, playLogicMode);
        }
    }

    @Override
    public boolean alwaysAllowGestures() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 32);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 32, this);
        }
        return false;
    }

    public void showTitle() {
        // Shows the title through VideoControllerViewKt.showControls, with no redirect check.
        VideoControllerViewKt.showControls(this);
    }

    public void hideTitle() {
        // Hides the title through VideoControllerViewKt.hideControls, with no redirect check.
        VideoControllerViewKt.hideControls(this);
    }

    @Override
    public void updateFirstItem(Item item, String channelId) {
        // Item and channelId are passed unchanged to VideoControllerViewKt.updateFirstItem.
        VideoControllerViewKt.updateFirstItem(this, item, channelId);
    }

    @Override
    public void switchPlayingMode(int playLogicMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, playLogicMode);
        }
    }

    @Override
    public void onActivityResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
        }
    }

    @Override
    public void onPauseByAudioFocusLoss() {
        // The audio-focus pause is handled entirely by
        // VideoControllerViewKt.onPauseByAudioFocusLoss.
        VideoControllerViewKt.onPauseByAudioFocusLoss(this);
    }

    @Override
    public void onPrepared(boolean playableNow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, playableNow);
        }
    }

    @Override
    public void setVideoParams(VideoParams videoParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, videoParams);
        }
    }

    @Override
    public void setOnShareClick(View.OnClickListener onShareClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, onShareClick);
        }
    }

    @Override
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
        }
    }

    @Override
    public void setShareListener(View.OnClickListener videoShareClickListener){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, videoShareClickListener);
        }
    }



    /***********LF LifeCycle******************************************************/

    /**
     * 释放自己
     */
    @Override
    public void release() {
        // Without a redirector nothing is freed here, whereas clearReference always reaches
        // ViewPoolUtils.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
        }
    }

    @Override
    public void clearReference(){
        // This instance goes to ViewPoolUtils.recycle directly; because no redirect check is made,
        // this step cannot be rerouted through PatchRedirectCenter.
        ViewPoolUtils.recycle(this);
    }

    /**
     * 真正播放器绑定UI控制器
     */
    @Override
    public void bindLogicalController(PlayController logicalController) {
        // The local path keeps no reference to logicalController, so later methods here cannot
        // reach the player unless a subclass stores it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, logicalController);
        }
    }

    /**
     * 询问,播放器销毁了，那我的view该销毁了
     */
    @Override
    public void onPlayerDetach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
        }
    }

    /**
     * 注册view 的广播接收器
     */
    public void registerReceiver() {
        // Without a redirector, no receiver is registered, so the local path needs no matching
        // unregisterReceiver call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
        }
    }

    /**
     * 解除view 的广播接收器
     */
    public void unregisterReceiver() {
        // Counterpart of registerReceiver; it is likewise a no-op on the local path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
        }
    }


    @Override
    public void setDefList(@NonNull Playlist playlist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, playlist);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        }
    }
    @Override
    public void setListener(View.OnClickListener fullBackLayoutClickListener,
                            View.OnClickListener palyerShareBtnClickListener,
                            View.OnClickListener videoFullBtnClickListener,
                            View.OnClickListener barrageViewClickListener,
                            SeekBar.OnSeekBarChangeListener smallSeekBarChangeListener,
                            SeekBar.OnSeekBarChangeListener fullSeekBarChangeListener,
                            View.OnClickListener lockScreenClickListener,
                            View.OnTouchListener videoViewHolderTouchListener,
                            View.OnClickListener likeLandClickListener,
                            @Nullable View.OnClickListener danmakuSwitchListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 21);
        if (redirector != null) {
            // All ten listeners go to the redirector in their declared order; only
            // danmakuSwitchListener is marked nullable, and none of them is kept on the local
            // path.
            redirector.redirect((short) 21, this, fullBackLayoutClickListener, palyerShareBtnClickListener,
                    videoFullBtnClickListener, barrageViewClickListener, smallSeekBarChangeListener,
                    fullSeekBarChangeListener, lockScreenClickListener, videoViewHolderTouchListener,
                    likeLandClickListener, danmakuSwitchListener);
        }
    }

    public void showGlobalMuteIcon(boolean isMuteOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, isMuteOpen);
        }
    }

    @Override
    public void setGlobalMuteIcon(GlobalMuteIcon globalMuteIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, globalMuteIcon);
        }
    }

    @Override
    public void hideVideoFloatPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
        }
    }

    @Override
    public void showImmediate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
        }
    }

    @Override
    public void showTitleOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
        }
    }

    @Override
    public void setMuteClickCallBack(View.OnClickListener muteClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, muteClickListener);
        }
    }

    @Override
    public void hideImmediate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
        }
    }

    @Override
    public void updateVideoCareTrySeeParams(VideoParams videoParams) {
        // The params are forwarded to VideoControllerViewKt.updateVideoParams with no redirect
        // check.
        VideoControllerViewKt.updateVideoParams(this, videoParams);
    }

    @Override
    public void handleEvent(@NonNull VideoUiEvent videoUiEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this, videoUiEvent);
        }
    }

    @Override
    public void setTalkBackViewOrder() {
        // Despite the talkback name, this only calls VideoControllerViewKt.resumeVideo for this
        // controller.
        VideoControllerViewKt.resumeVideo(this);
    }

    @Override
    public void setTalkBackBcakBtnFocus() {
        // This only calls VideoControllerViewKt.pausePlayback for this controller.
        VideoControllerViewKt.pausePlayback(this);
    }

    @Override
    public void attachNextVideoTipView(NextVideoTipView nextVideoTipView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, nextVideoTipView);
        }
    }

    @Override
    public void onPreAdPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this);
        }
    }

    @Override
    public void getTitleHitRect(Rect titleBarRect) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, titleBarRect);
        }
    }

    @Override
    public void onViewStateChanged(int viewState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, viewState);
        }
    }

    @Override
    public void setTitleAlpha(float alpha) {
        // The alpha value is passed unchanged to VideoControllerViewKt.setTitleAlpha.
        VideoControllerViewKt.setTitleAlpha(this, alpha);
    }

    @Override
    public void setVideoTitle(String videoTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, videoTitle);
        }
    }

    @Override
    public void bindAdCompanionController(com.tencent.news.tad.business.ui.controller.VideoAdController adCompanionController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this, adCompanionController);
        }
    }

    @Nullable
    public View getTitleView() {
        // This returns the helper's view, which may be null; it differs from getView, which
        // returns the controller itself.
        return VideoControllerViewKt.getView(this);
    }

    /**
     * 处理Layer的request
     */
    @Nullable
    @Override
    public <T> Pair<Boolean, T> handleRequest(int what, Class<T> clz) {
        // Layer requests are answered by LayerHelper.request with this controller, the request
        // code and the expected type; the pair it returns may be null.
        return LayerHelper.request(this,what,clz);
    }

    /**
     * 注入可发送消息总线
     */
    @Override
    public void injectPoster(@NonNull LayerHost poster) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, poster);
            return;
        }
        // Must happen before postEvent can deliver anything; a later call replaces the stored
        // host.
        mPoster = poster;
    }

    @Override
    @Nullable
    public VideoAdController.MidAdListener getMidAdEventReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 60);
        if (redirector != null) {
            return (VideoAdController.MidAdListener) redirector.redirect((short) 60, this);
        }
        // No mid-ad listener exists by default, so callers must handle null.
        return null;
    }

    @Override
    @NonNull
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 69);
        if (redirector != null) {
            return (View) redirector.redirect((short) 69, this);
        }
        // Returning this compiles only because BaseLayer is itself a View, which makes the
        // controller its own root view.
        return this;
    }

    /**
     * 收到弹幕
     */
    public void onReceiverDanmu(@Nullable DanmuDispatcher dispatcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 64);
        if (redirector != null) {
            // Without a redirector, the dispatcher, which may be null, is ignored.
            redirector.redirect((short) 64, this, dispatcher);
        }
    }

    /**
     * 设置弹幕开关状态
     * @param status 弹幕开关状态
     */
    public void setDanmuSwitchState(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 65);
        if (redirector != null) {
            // Without a redirector, the switch status is not shown here.
            redirector.redirect((short) 65, this, status);
        }
    }

    /**
     * 向播放器发送事件
     */
    public void postEvent(VideoUiEvent videoUiEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, videoUiEvent);
            return;
        }
        // Both checks guard the forward: before injectPoster, or with a null event, the event is
        // dropped quietly instead of throwing.
        if (mPoster != null && videoUiEvent != null) {
            mPoster.postEvent(videoUiEvent);
        }
    }

    @Override
    public void setIsAutoMute(boolean isAutoMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, this, isAutoMute);
            return;
        }
        // The flag is stored only on the local path; a redirector that handles this call leaves
        // the field unchanged.
        this.isAutoMute = isAutoMute;
    }

    @Override
    public boolean isAutoMute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18013, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, this);
        }
        // The flag returned here is the one last stored by setIsAutoMute, or false before any
        // call; the redirect result must be a non-null Boolean.
        return isAutoMute;
    }
}
