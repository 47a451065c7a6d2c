/*
 * Wraps a subclass's content view in a sliding container so the page can be dragged aside over a
 * dimmed mask that shows the previous activity, and quits the fragment once the panel opens.
 * onCreateView builds the views and initViews2 wires the listener, shadow, mask and config,
 * starting in un-slide mode and leaving it 300 ms later. bindWithMaskView ties the mask to the
 * previous activity through preActivityTracker; when that activity is missing or not slidable,
 * resetToUnSlideMode turns cloning and sliding off. disableSlide combines unSlideModeEnabled, the
 * global SlidingConfig flag and slideDisabled, and onCleanup runs once on destroy.
 */
package com.tencent.news.ui.slidingout;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.base.ActivityEventBaseFragment;
import com.tencent.news.res.AnimRes;
import com.tencent.news.res.ResIds;
import com.tencent.news.sliding.SlidingDrawableIds;
import com.tencent.news.sliding.SlidingLayoutIds;
import com.tencent.news.sliding.SlidingViewIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.anim.AnimationExpKt;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import java.util.WeakHashMap;

import rx.functions.Action0;

public abstract class SlidingBaseFragment extends ActivityEventBaseFragment implements SlidingLayout.PanelSlideListener,
        SlidingControl, MaskSlideControl {

    /**
     * Shared value for every key in slideCallers, which is used as a weak set where only the keys
     * matter.
     */
    public static final Object PLACEHOLDER = new Object();
    public SlidingLayout slidingLayout;
    /**
     * Only the caller's own disable request, kept so that setUnSlideMode can reapply it after the
     * un-slide flag changes.
     */
    public boolean slideDisabled;
    /**
     * Read in onCreateView, so it takes effect only if set before then; when true no sliding
     * container is built, slidingLayout stays null and rootView is contentView.
     */
    public boolean slidingLayoutDisabled;
    public GradientDrawable shadowDrawable;
    public DimMaskView maskView;
    public boolean maskBound = false;
    public View rootView;
    public View contentView;
    /**
     * Set when the panel opens and cleared by the un-slide open action; while true,
     * shouldQuitImmediately returns true.
     */
    public boolean panelOpened = false;
    public boolean quitImmediately = false;
    public boolean unSlideModeEnabled;
    public SlidingCloneVideoHandler preActivityTracker = new SlidingCloneVideoHandler();
    /**
     * Weak keys, so registering an interceptor does not keep it alive; allSlideCallersReady
     * iterates these keys.
     */
    public WeakHashMap<SlidingControl.SlideInterceptor, Object> slideCallers = new WeakHashMap<>();
    public boolean cleanedUp = false;
    /**
     * Set by setSplashBehind; makes bindWithMaskView return early and stops resetToUnSlideMode
     * from entering un-slide mode.
     */
    public boolean splashBehind = false;

    public SlidingBaseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before any view exists, so a subclass can set
        // slidingLayoutDisabled here.
        onInit();
    }

    public void onInit() {
    }

    public boolean enableTransparentMode() {
        return false;
    }

    /**
     * 是否处于平行视界模式
     */
    public boolean isInMagicWindowMode() {
        return MagicWindowChecker.isInMagicWindowMode(getResources().getConfiguration());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getContainerView takes priority, and a layout is inflated only when it returns null and
        // the id is nonzero, so contentView may stay null.
        if ((contentView = getContainerView()) == null && getLayoutResId() != 0) {
            contentView = inflater.inflate(getLayoutResId(), container, false);
        }
        if (!slidingLayoutDisabled) {
            // initViews2 is only reached on this branch because it needs a non-null slidingLayout.
            rootView = inflater.inflate(SlidingLayoutIds.sliding_container, container, false);
            slidingLayout = (SlidingLayout) rootView.findViewById(ResIds.sliding_layout);
            if (contentView != null) {
                slidingLayout.addView(contentView);
            }
            initViews2();
        } else {
            // With the sliding layout disabled and no content, the fragment returns a null view.
            rootView = contentView;
        }
        return rootView;
    }

    /**
     * The host activity is attached and not finishing.
     */
    public boolean isHostAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Looks in the fragment's root first, then falls back to the host activity's window; the
     * unchecked cast means a wrong T fails at the caller.
     */
    public <T extends View> T findViewById(int id) {
        View result = null;
        if (rootView != null) {
            result = rootView.findViewById(id);
        }
        if (null == result && isHostAlive()) {
            result = getActivity().findViewById(id);
        }
        return (T) result;
    }

    public ViewGroup getContainerView() {
        return null;
    }

    /**
     * Layout ID of the subclass
     *
     * @return Subclass layout ID
     */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Called after {@link #findViewById(int)} is available
     */
    public void initViews2() {
        // In magic window mode the layout is put into un-slide mode, so drag-to-close is off.
        if (isInMagicWindowMode()) {
            LogUtils.logDebug("SlidingBaseFragment", "当前设备处于'平行视界'模式，禁掉跟手侧滑");
            enableUnSlideMode(true);
        }
        maskView = findViewById(ResIds.mask_view);
        slidingLayout.setSliderFadeColor(0);
        slidingLayout.setPanelSlideListener(this);
        // In un-slide mode the panel "opening" resets panelOpened, so the exit transition depends
        // only on quitImmediately, then tries to finish.
        slidingLayout.setPanelUnSlideModeOpenAction(new Action0() {
            @Override
            public void call() {
                panelOpened = false;
                finishIfNeed();
            }
        });
        // Assumes base_shadow inflates to a GradientDrawable; applySlidingConfig sizes it.
        shadowDrawable = (GradientDrawable) getResources().getDrawable(SlidingDrawableIds.base_shadow);
        slidingLayout.setShadowDrawable(shadowDrawable);
        slidingLayout.setMaskView(maskView);
        // Runs after maskView and shadowDrawable are assigned so the mask colour and shadow size
        // apply; setUnSlideMode(true) then blocks sliding until the delayed runnable below.
        applySlidingConfig();
        setUnSlideMode(true);

        // 针对要启用透明模式
        if (enableTransparentMode()) {
            // Transparent mode: the mask is neither scaled nor dimmed and is pinned at drag offset
            // 1.
            maskView.enableScale(false);
            maskView.enableDim(false);
            maskView.setDragOffset(1f);
        }

        if (!maskBound) {
            // The transparent-mode flag doubles as forceComplete, so transparent pages draw the
            // complete rectangle.
            bindWithMaskView(enableTransparentMode());
        }
        // After 300 ms the un-slide flag is cleared, so the layout is re-enabled as
        // disableSlide(false || global flag || slideDisabled).
        slidingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUnSlideMode(SlidingBaseFragment.this, false);
            }
        }, 300);
    }

    public static void updateUnSlideMode(SlidingBaseFragment fragment, boolean unSlideMode) {
        fragment.setUnSlideMode(unSlideMode);
    }

    @Override
    public void onPanelClosed(View view) {
    }

    @Override
    public void onPanelOpened(View view) {
        // Ignored when the sliding layout is disabled, since no sliding panel exists.
        if (!slidingLayoutDisabled) {
            panelOpened = true;
            finishOnPanelOpened();
        }
    }

    public void finishOnPanelOpened() {
        finishIfNeed();
    }

    /**
     * 结束当前Fragment
     */
    public void finishIfNeed() {
        // A closed layout that is still sliding means a drag is in progress, so quitting is
        // skipped; a null layout always quits.
        if (slidingLayout != null && !slidingLayout.isOpen() && slidingLayout.isSliding()) {
            //跟手侧滑中，不finish
            return;
        }
        quitFragment();
    }

    @Override
    public void onBeforeFinish() {
        // Quitting immediately (the panel already slid away) uses no enter animation and the
        // dialog exit animation; otherwise the standard enter/exit pair.
        if (getHostCallback() != null) {
            if (shouldQuitImmediately()) {
                getHostCallback().setFinishPendingTransition(AnimRes.no_animation,
                        AnimRes.table_msg_dialog_exit_animation);
            } else {
                getHostCallback().setFinishPendingTransition(AnimRes.enter_anim,
                        AnimationExpKt.getExitAnimRes());
            }
        }
    }

    /**
     * Whether about to finish immediately rather than do slide animation etc.
     * <p>
     * Sub-class can override this function to decide whether about to finish immediately
     *
     * @return "true" if about to finish immediately, "false" otherwise
     */
    public boolean shouldQuitImmediately() {
        // panelOpened becomes true after the page is slid off, so no second slide animation plays.
        return panelOpened || quitImmediately;
    }

    public void setQuitImmediately(boolean quitImmediately) {
        this.quitImmediately = quitImmediately;
    }

    public SlidingLayout getSlidingLayout() {
        return slidingLayout;
    }

    public DimMaskView getMaskView() {
        return maskView;
    }

    @Override
    public void setMaskViewDragOffset(float offset) {
        if (maskView != null) {
            // Made visible first because the mask may be hidden at this point.
            ViewUtils.setVisibilityValue(maskView, View.VISIBLE);
            maskView.setDragOffset(offset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        // Re-adding the same interceptor just overwrites its entry.
        slideCallers.put(interceptor, PLACEHOLDER);
    }

    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        slideCallers.remove(interceptor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onCleanup();
    }

    /**
     * 资源清理
     * <p>
     * 禁用克隆，并还原克隆视频状态
     */
    public final void onCleanup() {
        // Guard makes cleanup run once even if called again after onDestroy.
        if (cleanedUp) {
            return;
        }
        cleanedUp = true;

        enableClone(false);
        preActivityTracker.resumeAllCloneVideos();
    }

    @Override
    public void bindWithMaskView(boolean forceComplete) {
        if (splashBehind) {
            return;
        }

        // 平行视界不需要绑定
        if (isInMagicWindowMode()) {
            return;
        }

        // A null previous activity is logged as usually caused by the process being killed in the
        // background.
        Activity preActivity = DimMaskView.getPreCloneActivity(getActivity());
        if (preActivity == null) {
            resetToUnSlideMode();

            SlidingCloneVideoHandler.logSlideMessage("警告：获取preActivity为空（普遍是退后台被杀死导致）"
                    + "\n当前activity：" + ViewUtils.getActivitySimpleName(getActivity()));
            return;
        }

        Activity maskViewActivity = maskView != null ? maskView.getPreActivity() : null;
        SlidingCloneVideoHandler.logSlideTrace("maskView当前activity：%s，preActivity：%s",
                ViewUtils.getActivityDebugName(maskViewActivity), ViewUtils.getActivityDebugName(preActivity));

        // Rebinding happens only when the mask points at a different activity; clone videos are
        // stopped before slidability is checked.
        if (maskView != null && (maskViewActivity != preActivity)) {
            preActivityTracker.stopAllCloneVideos(preActivity);
            // Check whether slidable
            if (!preActivityTracker.isSlidable()) {
                resetToUnSlideMode();

                String preActivityInfo = ViewUtils.getActivitySimpleName(preActivity);
                String warnMsg = "警告：可能存在未处理的联动视频，请分享日志！"
                        + "\n当前activity：" + ViewUtils.getActivitySimpleName(getActivity())
                        + "\npreActivity：" + preActivityInfo;
                SlidingCloneVideoHandler.logSlideMessage(warnMsg);
                // The warning toast appears only in debug builds.
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showIfEnabled(warnMsg);
                }
                return;
            }

            ViewUtils.setVisibilityValue(maskView, View.VISIBLE);
            maskView.setPreActivityInfo(preActivity);
        }

        // Reached when binding succeeded, when the mask already showed this activity, or when
        // maskView is null.
        setCompleteDrawing(forceComplete);
    }

    /**
     * Shift the splash image up by the status bar height when the status bar is shown.
     */
    public final void adjustSplashImage(View view) {
        // Applies when the window lacks FLAG_FULLSCREEN and the page is not both immersive and
        // full screen; the status bar then pushes the image down.
        if ((getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN
                && (!isImmersiveEnabled() || !isFullScreenMode())) {
            ImageView img = (ImageView) view.findViewById(SlidingViewIds.splash_image);
            if (img != null) {
                // Assumes RelativeLayout params; each call subtracts the status bar height again,
                // so repeated calls shift the image further up.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
                if (lp != null) {
                    lp.topMargin -= ScreenUtils.getStatusBarHeight(getContext());
                    img.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Set whether drawing complete rectangle
     *
     * @param completeDrawing whether drawing complete, true drawing complete, false drawing only shadow
     */
    public void setCompleteDrawing(boolean completeDrawing) {
        if (slidingLayout != null) {
            slidingLayout.enableCompleteDrawingRect(completeDrawing);
            // Redraw so the change takes effect
            slidingLayout.invalidate();
        }
    }

    public void enableClone(boolean enable) {
        if (slidingLayout != null) {
            slidingLayout.enableClone(enable);
        }
    }

    /**
     * 设置是否禁用跟手滑动
     */
    @Override
    public void disableHorizontalSlide(boolean disable) {
        disableSlide(disable);
    }

    /**
     * 设置是否禁用跟手滑动
     */
    @Override
    public void disableSlide(boolean disable) {
        if (slidingLayout != null) {
            // Effective state is an OR of three flags, while slideDisabled stores only the
            // argument; e.g. un-slide on and disable false gives a disabled layout, and a later
            // setUnSlideMode(false) re-enables it.
            slidingLayout.disableSlide(unSlideModeEnabled || SlidingConfig.isSlidingDisabled() || disable);
        }
        slideDisabled = disable;
    }

    /**
     * get the slide disallow flag
     */
    @Override
    public boolean isSlideDisable() {
        // A missing layout counts as disabled.
        return slidingLayout == null || slidingLayout.isSlideDisable();
    }

    public void setNeedDimMaskView(boolean enable) {
        slidingLayout.enableDim(enable);
    }

    /**
     * 禁用使用跟手
     */
    public void disableSlidingLayout(boolean disable) {
        // Only read in onCreateView, so changing it afterwards has no effect on existing views.
        slidingLayoutDisabled = disable;
    }

    public boolean getDisableSlidingLayout() {
        return slidingLayoutDisabled;
    }

    public void enableStrictSlideMode(boolean enable) {
        if (slidingLayout != null) {
            slidingLayout.enableStrictSlideMode(enable);
        }
    }

    public boolean isStrictSlideModeEnable() {
        return slidingLayout != null ? slidingLayout.isStrictSlideModeEnable() : false;
    }

    public boolean isSliding() {
        return slidingLayout != null && slidingLayout.isSliding();
    }

    public View getContentView() {
        // Falls back to the window's android.R.id.content when the sliding layout is disabled or
        // there is no content view.
        if (!slidingLayoutDisabled && contentView != null) {
            return contentView;
        } else {
            return getWindow().getDecorView().findViewById(android.R.id.content);
        }
    }

    public final boolean allSlideCallersReady() {
        // Every interceptor must agree; an empty set yields true. applySlidingConfig hands this
        // check to the layout as its slide caller.
        for (SlidingControl.SlideInterceptor interceptor : slideCallers.keySet()) {
            if (!interceptor.shouldIntercept()) {
                return false;
            }
        }
        return true;
    }

    public final void setUnSlideMode(boolean unSlideMode) {
        // This flag only gates disableSlide; enableUnSlideMode separately switches the layout's
        // own un-slide mode.
        unSlideModeEnabled = unSlideMode;
        disableSlide(slideDisabled);
    }

    private void enableUnSlideMode(boolean enabled) {
        if (slidingLayout != null) {
            slidingLayout.enableUnSlideMode(enabled);
        }
    }

    /**
     * 禁用克隆，并切换到不可跟手侧滑模式
     */
    public final void resetToUnSlideMode() {
        enableClone(false);
        // With a splash behind, sliding stays available even though cloning is turned off.
        if (!splashBehind) {
            setUnSlideMode(true);
            enableUnSlideMode(true);
        }
    }

    @Override
    public void onPanelSlide(View view, float offset) {
    }

    @Override
    public void refreshMaskViewDragOffset() {
    }

    public final void applySlidingConfig() {
        if (slidingLayout != null) {
            slidingLayout.disableSlide(SlidingConfig.isSlidingDisabled() || slideDisabled);
            slidingLayout.setMinVelocity(SlidingConfig.getMinVelocity());
            slidingLayout.setDragOffsetPercent(SlidingConfig.getOffsetPercent());
            slidingLayout.showVelocity(SlidingConfig.isShowVelocity());
            slidingLayout.setSlideAngle(SlidingConfig.getSlideTan());
            slidingLayout.setSlideCaller(() -> allSlideCallersReady());
        }
        if (maskView != null) {
            // Alpha fraction becomes the top byte over black, e.g. 0.5 gives 127, so 127 << 24 is
            // 0x7F000000.
            int colorOffset = (int) (SlidingConfig.getMaskAlpha() * 255);
            int color = colorOffset << 24;
            maskView.setBackgroundColor(color);
        }
        if (shadowDrawable != null) {
            // Width comes from config while height is a fixed constant.
            shadowDrawable.setSize(SlidingConfig.getShadowWidth(), SlidingConstants.SHADOW_HEIGHT);
        }
    }

    public void setSplashBehind() {
        if (slidingLayout == null) {
            return;
        }
        splashBehind = true;
        ViewGroup parent = maskView;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The splash is inflated straight into maskView as its parent, then shifted for the status
        // bar.
        View view = inflater.inflate(SlidingLayoutIds.splash_behind_layout, parent);
        adjustSplashImage(view);

        // Clears both un-slide flags and turns off cloning and dimming so the splash, not a clone
        // of the previous activity, shows behind the page.
        setUnSlideMode(false);
        enableClone(false);
        setNeedDimMaskView(false);
        enableUnSlideMode(false);
    }
}
