/*
 * Supplies a video UI controller that draws nothing by itself. Most overrides of
 * BaseVideoUIController only ask PatchRedirectCenter for a redirector and hand the call to it when
 * one exists. Otherwise they return false, 0 or null, or do nothing at all. A smaller group skips
 * the redirector and calls static helpers in VideoControllerViewKt, LayerHelper or ViewPoolUtils,
 * passing this controller as the first argument. The class declares no fields, so its calls share
 * no state and need no order among themselves; the one fixed value it reports is
 * ViewType.VIDEO_PANEL_VERTICAL.
 */
package com.tencent.news.video.view.controllerview;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.view.GlobalMuteIcon;
import com.tencent.news.video.view.ToastView.ToastControl;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public class EmptyVideoUIController extends BaseVideoUIController {
    /**
     * The BaseVideoUIController constructor runs first, so base setup happens in every case. Only
     * afterwards is a redirector consulted; it receives the context and i but cannot undo the
     * super call.
     */
    public EmptyVideoUIController(@NonNull Context context, int i) {
        super(context, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, i);
        }
    }

    @Override
    public ViewType getViewType() {
        // Every redirected method here uses the same pattern. PatchRedirectCenter is asked for a
        // redirector under 18015 and the method's own index, 40 in this case. A non-null
        // redirector takes the call and its result is cast to the return type; otherwise the
        // built-in default below is used.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 40);
        if (redirector != null) {
            return (ViewType) redirector.redirect((short) 40, this);
        }
        // Without a redirector this controller always reports the vertical video panel type.
        return ViewType.VIDEO_PANEL_VERTICAL;
    }

    @Override
    public void hideVideoFloatPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
        }
    }

    @Override
    public boolean alwaysAllowGestures() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 19);
        if (redirector != null) {
            // The cast result is unboxed from Boolean, so a redirector must return a non-null
            // Boolean here or the unboxing throws NullPointerException.
            return (Boolean) redirector.redirect((short) 19, this);
        }
        // The default is false, so gestures are not forced on unless a redirector says otherwise.
        return false;
    }

    @Override
    public void applyScreenType(int i, int i2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 2);
        if (redirector != null) {
            // The int and boolean arguments are boxed and packed together with this into a single
            // Object array before being handed over.
            redirector.redirect((short) 2,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z)});
        }
    }

    @Override
    public void bindLogicalController(PlayController playController) {
        // The PlayController is never stored in this class, so without a redirector the argument
        // is dropped and nothing is bound.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, playController);
        }
    }

    @Override
    public void clearReference() {
        // Unlike the redirected methods, this one makes no redirector check and always hands this
        // controller to ViewPoolUtils.recycle.
        ViewPoolUtils.recycle(this);
    }

    @Override
    @Nullable
    public ViewGroup getAnimationLayout() {
        // The layout comes from VideoControllerViewKt and may be null, as the @Nullable annotation
        // allows.
        return VideoControllerViewKt.getAnimationLayout(this);
    }

    @Override
    public boolean getInnerGestureEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return false;
    }

    @Override
    public ToastControl getTimerToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 34);
        if (redirector != null) {
            return (ToastControl) redirector.redirect((short) 34, this);
        }
        // Callers get null whenever no redirector exists, so they must cope with having no toast
        // control.
        return null;
    }

    @Override
    @Nullable
    public View getTitleView() {
        return VideoControllerViewKt.getView(this);
    }

    @Override
    public int getTouchSlop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 35);
        if (redirector != null) {
            // The Integer result is unboxed, so a redirector must not return null here.
            return (Integer) redirector.redirect((short) 35, this);
        }
        // Without a redirector the reported touch slop is 0.
        return 0;
    }

    @Override
    @Nullable
    public <T> Pair<Boolean, T> handleRequest(int i, Class<T> cls) {
        // The request code i and the expected class go to LayerHelper.request, and its Pair is
        // returned unchanged; the annotation allows null.
        return LayerHelper.request(this, i, cls);
    }

    @Override
    public void hideCoverWithAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void hideImmediate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
        }
    }

    @Override
    public void hidePauseWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
        }
    }

    @Override
    public void hideTitle() {
        // Hiding goes to VideoControllerViewKt.hideControls with no redirector check; showTitle
        // below makes the matching showControls call.
        VideoControllerViewKt.hideControls(this);
    }

    @Override
    public boolean isAnimLayoutStarted() {
        return VideoControllerViewKt.isAutoMuteEnabled(this);
    }

    @Override
    public boolean isMuteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this);
        }
        // The default is false. setMuteState stores nothing in this class, so without a redirector
        // the controller never reports itself as muted.
        return false;
    }

    @Override
    public boolean isNeedHideVideoNetworkTipsView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // The default is false, so the network tips view is not asked to hide.
        return false;
    }

    @Override
    public void onActivityResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
        }
    }

    @Override
    public void onPauseByAudioFocusLoss() {
        // Losing audio focus goes to VideoControllerViewKt.releaseView directly, with no
        // redirector consulted.
        VideoControllerViewKt.releaseView(this);
    }

    @Override
    public void onPrepared(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, z);
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

    @Override
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
        }
    }

    @Override
    public void onViewStateChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, i);
        }
    }

    @Override
    public void registerReceiver() {
        // Without a redirector nothing is registered, so unregisterReceiver has nothing to undo in
        // that case either.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    @Override
    public void setCoverVisible(boolean z) {
        // The flag goes straight to VideoControllerViewKt.setCoverVisibility with no redirector
        // check.
        VideoControllerViewKt.setCoverVisibility(this, z);
    }

    @Override
    public void setGlobalMuteIcon(GlobalMuteIcon globalMuteIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, globalMuteIcon);
        }
    }

    @Override
    public void setListener(View.OnClickListener onClickListener, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3, View.OnClickListener onClickListener4, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener2, View.OnClickListener onClickListener5, View.OnTouchListener onTouchListener, View.OnClickListener onClickListener6, @Nullable View.OnClickListener onClickListener7) {
        // All ten listeners go to the redirector by position, in the order received, including the
        // nullable last one. Without a redirector none of them is stored or attached.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, onClickListener, onClickListener2, onClickListener3, onClickListener4, onSeekBarChangeListener, onSeekBarChangeListener2, onClickListener5, onTouchListener, onClickListener6, onClickListener7);
        }
    }

    @Override
    public void setLockScreenBtnState(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, z);
        }
    }

    @Override
    public void setMuteClickCallBack(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, onClickListener);
        }
    }

    @Override
    public void setMuteState(boolean z, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 15);
        if (redirector != null) {
            // The flag and both ints are boxed into one array for the redirector; this class keeps
            // none of them.
            redirector.redirect((short) 15,
                    new Object[]{this, Boolean.valueOf(z), Integer.valueOf(i), Integer.valueOf(i2)});
        }
    }

    @Override
    public void setOnMuteListener(VideoStateListener videoStateListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, videoStateListener);
        }
    }

    @Override
    public void setOnShareClick(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, onClickListener);
        }
    }

    @Override
    public void setPlayButton(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
        }
    }

    @Override
    public void setSeekBarProgress(long j, long j2, long j3, long j4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 7);
        if (redirector != null) {
            // The four long values are boxed into Long objects for the redirector; without one
            // they are dropped.
            redirector.redirect((short) 7, this, Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3), Long.valueOf(j4));
        }
    }

    @Override
    public void setShareListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, onClickListener);
        }
    }

    @Override
    public void setShowing(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, z);
        }
    }

    @Override
    public void setTalkBackBcakBtnFocus() {
        VideoControllerViewKt.pausePlayback(this);
    }

    @Override
    public void setTalkBackViewOrder() {
        VideoControllerViewKt.resumeVideo(this);
    }

    @Override
    public void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, str);
        }
    }

    @Override
    public void setTitleAlpha(float f) {
        // The alpha f is passed unchanged to VideoControllerViewKt.setTitleAlpha, and no range
        // check is made here.
        VideoControllerViewKt.setTitleAlpha(this, f);
    }

    @Override
    public void setVideoParams(VideoParams videoParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, videoParams);
        }
    }

    @Override
    public void setViewConfig(VideoViewConfig videoViewConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, videoViewConfig);
        }
    }

    @Override
    public void showImmediate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
        }
    }

    @Override
    public void showPauseWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
        }
    }

    @Override
    public void showTitle() {
        VideoControllerViewKt.showControls(this);
    }

    @Override
    public void switchPlayingMode(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, i);
        }
    }

    @Override
    public void timeLine(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 6);
        if (redirector != null) {
            // Both strings go to the redirector exactly as given; this class neither parses nor
            // stores them.
            redirector.redirect((short) 6, this, str, str2);
        }
    }

    @Override
    public void unregisterReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18015, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    @Override
    public void updateFirstItem(Item item, String str) {
        // The item and the string go to VideoControllerViewKt.updateFirstItem together with this
        // controller, bypassing PatchRedirectCenter.
        VideoControllerViewKt.updateFirstItem(this, item, str);
    }

    @Override
    public void updateVideoCareTrySeeParams(VideoParams videoParams) {
        // The try-see parameters go to VideoControllerViewKt.updateVideoParams, whereas
        // setVideoParams above only reaches a redirector.
        VideoControllerViewKt.updateVideoParams(this, videoParams);
    }
}
