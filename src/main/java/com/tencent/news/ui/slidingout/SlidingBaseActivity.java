/*
 * Wraps a subclass's content in a SlidingLayout so that a horizontal drag can dismiss the
 * activity, with a DimMaskView behind it that shows the previous activity. Both setContentView
 * overloads either build the sliding layout and run initSlidingLayout, or fall back to plain
 * content when mDisableSlidingLayout was set first. Whether sliding is blocked comes from three
 * sources merged in disableSlide: the temporary mForbidSlide, SlidingConfig and the caller's
 * mIsDisableSlide. Binding the mask pauses the previous activity's videos, and they are resumed at
 * most once, from onDestroy or from the quick-resume helper driven by onPause and onStop.
 */
package com.tencent.news.ui.slidingout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.news.activitymonitor.PageMarker;
import com.tencent.news.base.ImmersiveBaseActivity;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.sliding.SlidingDrawableIds;
import com.tencent.news.sliding.SlidingLayoutIds;
import com.tencent.news.sliding.SlidingViewIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.anim.AnimationExpKt;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

public abstract class SlidingBaseActivity extends ImmersiveBaseActivity
        implements SlidingLayout.PanelSlideListener, SlidingControl, MaskSlideControl, QuitCapable, PageMarker {
    /**
     * Set true by onPanelOpened and false by the unslide-mode open action; quitActivity() ORs it
     * with mQuitImmediately to choose the immediate transition pair.
     */
    public boolean mIsFinishFromSlide = false;
    public boolean mQuitImmediately = false;

    /**
     * 是否禁用滑动
     */
    private boolean mIsDisableSlide;
    // 强制禁用滑动
    private boolean mForbidSlide;
    // 判断是否需要使用SlidingLayout
    public boolean mDisableSlidingLayout;
    /**
     * Stays null when mDisableSlidingLayout is set or when the inflated base layout has no
     * sliding_layout view, so most callers check it before use.
     */
    private SlidingLayout mSlidingLayout;
    private View mSlideContentView;
    private GradientDrawable mShadowDrawable;
    private DimMaskView mMaskView;

    private SlidingCloneVideoHandler mSlidingCloneVideoHandler = new SlidingCloneVideoHandler();

    private boolean mHasStopVideo = false;

    /**
     * The helper calls back into resumeSlidingCloneVideos; it is prepared in onPause, fired in
     * onStop and cancelled in onDestroy.
     */
    private QuickResumeSlidingCloneVideo quickResumeSlidingCloneVideo = new QuickResumeSlidingCloneVideo(this, this::resumeSlidingCloneVideos);
    private BroadcastReceiver mSlidingConfigChangeReceiver;
    /**
     * Holds the argument of the last quitActivity(boolean) call, which onPause and onStop hand to
     * the quick-resume helper; it is separate from the public mQuitImmediately.
     */
    private boolean quitImmediately = false;

    /**
     * 在{@link #resumeSlidingCloneVideos()}被触发一次后加锁，只触发一次
     */
    private boolean mSingleTriggerLock = false;

    /**
     * 是否已在底部放置闪屏布局
     */
    private boolean isSetSplashBehind = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the entering transition is applied to this launch.
        setCreatePendingTransition();

        // In debug builds only, a broadcast reapplies SlidingConfig at runtime; the receiver is
        // unregistered in onDestroy.
        if (AppUtil.isDebugMode()) {
            mSlidingConfigChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.tencent.reading.slidingconfigchange".equals(intent.getAction())) {
                        loadLocalSlidingConfig();
                    }
                }
            };
            IntentFilter filter = new IntentFilter("com.tencent.reading.slidingconfigchange");
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(this, mSlidingConfigChangeReceiver, filter);
        }
    }

    public void setCreatePendingTransition() {
        overridePendingTransition(AnimationExpKt.getEnterAnimRes(), DrawableRes2.slide_in_from_right);
    }

    public void setFinishPendingTransition() {
        overridePendingTransition(DrawableRes2.slide_out_to_right, AnimationExpKt.getExitAnimRes());
    }

    public void enableQuickResumeVideo() {
        quickResumeSlidingCloneVideo.setResumed(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // mDisableSlidingLayout is read only here, so disableSlidingLayout(true) has to be called
        // before setContentView to have any effect.
        if (mDisableSlidingLayout) {
            super.setContentView(layoutResID);
        } else {
            super.setContentView(SlidingLayoutIds.FIRST_ID);
            mSlidingLayout = (SlidingLayout) findViewById(ResIds.sliding_layout);
            if (null != mSlidingLayout) {
                // Inflating against the SlidingLayout with attachToRoot false gives the content
                // layout params from that parent, and then it is added explicitly.
                mSlideContentView = LayoutInflater.from(this).inflate(layoutResID, mSlidingLayout, false);
                mSlidingLayout.addView(mSlideContentView);
                initSlidingLayout();
            }
        }
    }

    private void adjustLogoPosition(View view) {
        // The status bar takes no space when the window has FLAG_FULLSCREEN or runs immersive full
        // screen, so the logo is left unchanged in those cases.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return;
        }
        if (isImmersiveEnabled() && isFullScreenMode()) {
            return;
        }
        ImageView logo = (ImageView) view.findViewById(SlidingViewIds.FIRST_ID);
        if (logo == null) {
            // 没找到logo，异常情况
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        if (lp == null) {
            // 没找到layoutParams，异常情况
            return;
        }
        final int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // Moves the logo up by the status bar height, for example a top margin of 200 with a 60 px
        // status bar becomes 140.
        lp.topMargin = lp.topMargin - statusBarHeight;
        logo.setLayoutParams(lp);
    }

    private void initSlidingLayout() {
        // In parallel-window mode, unslide mode is turned on so the page does not follow the
        // finger.
        if (isInMagicWindowMode()) {
            LogUtils.logDebug("SlidingBaseActivity", "当前设备处于'平行视界'模式，禁掉跟手侧滑");
            enableUnSlideMode(true);
        }
        mMaskView = (DimMaskView) findViewById(ResIds.mask_view);

        mSlidingLayout.setSliderFadeColor(Color.TRANSPARENT);
        mSlidingLayout.setPanelSlideListener(this);
        // Clears mIsFinishFromSlide, so quitActivity() picks its transition from mQuitImmediately
        // alone.
        mSlidingLayout.setPanelUnSlideModeOpenAction(new Action0() {
            @Override
            public void call() {
                mIsFinishFromSlide = false;
                quitActivity();
            }
        });
        mShadowDrawable = (GradientDrawable) getResources().getDrawable(SlidingDrawableIds.base_shadow);
        mSlidingLayout.setShadowDrawable(mShadowDrawable);
        mSlidingLayout.setMaskView(mMaskView);
        quickResumeSlidingCloneVideo.setMaskView(mMaskView);
        // Applies SlidingConfig only after the mask and shadow exist, because
        // loadLocalSlidingConfig skips null views.
        loadLocalSlidingConfig();

        // Blocks sliding right after setup; the delayed forbidSlide(false) re-enables it 300 ms
        // later while keeping any mIsDisableSlide the subclass set in the meantime.
        forbidSlide(true);
        // Transparent mode fixes the mask at full drag offset with no scaling or dimming.
        if (enableTransparentMode()) {
            mMaskView.enableScale(false);
            mMaskView.enableDim(false);
            mMaskView.setDragOffset(1f);
        }

        bindWithMaskView(enableTransparentMode());

        //禁掉滑动一小段时间
        mSlidingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                forbidSlide(false);
            }
        }, 300);
    }

    /**
     * 加载本地配置
     */
    private void loadLocalSlidingConfig() {
        if (mSlidingLayout != null) {
            mSlidingLayout.disableSlide(SlidingConfig.isSlidingDisabled() || mIsDisableSlide);
            mSlidingLayout.setMinVelocity(SlidingConfig.getMinVelocity());
            mSlidingLayout.setDragOffsetPercent(SlidingConfig.getOffsetPercent());
            mSlidingLayout.showVelocity(SlidingConfig.isShowVelocity());
            mSlidingLayout.setSlideAngle(SlidingConfig.getSlideTan());
        }
        if (mMaskView != null) {
            // Turns the configured alpha fraction into the top byte of a black ARGB color, for
            // example 0.5 gives 127 and so 0x7F000000.
            int alpha = (int) (SlidingConfig.getMaskAlpha() * 0XFF);
            mMaskView.setBackgroundColor(alpha << 24);
        }
        if (mShadowDrawable != null) {
            mShadowDrawable.setSize(SlidingConfig.getShadowWidth(), SlidingConstants.SHADOW_HEIGHT);
        }
    }

    public boolean enableTransparentMode() {
        return false;
    }

    /**
     * 强制禁用侧滑
     */
    private void forbidSlide(boolean forbidSlide) {
        // Stores the flag and then reapplies the caller's own setting, so that disableSlide
        // recomputes the combined value.
        mForbidSlide = forbidSlide;
        disableSlide(mIsDisableSlide);
    }

    public boolean isInMagicWindowMode() {
        return MagicWindowChecker.isInMagicWindowMode(getResources().getConfiguration());
    }

    @Override
    public void setContentView(View view) {
        if (mDisableSlidingLayout) {
            super.setContentView(view);
        } else {
            super.setContentView(SlidingLayoutIds.FIRST_ID);
            mSlidingLayout = (SlidingLayout) findViewById(ResIds.sliding_layout);
            if (null != mSlidingLayout) {
                mSlidingLayout.addView(view);
                initSlidingLayout();
            }
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(View panel) {
        // A fully opened panel means the user dragged the page away, so the activity finishes with
        // the immediate transition.
        if (!mDisableSlidingLayout) {
            mIsFinishFromSlide = true;
            onSlideFinishing();
        }
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public void disableSlide(boolean disable) {
        if (mSlidingLayout != null) {
            // Sliding is disabled if any one of the three sources asks for it; mIsDisableSlide is
            // stored even when the layout is null so later forbidSlide calls reapply it.
            mSlidingLayout.disableSlide(mForbidSlide || SlidingConfig.isSlidingDisabled() || disable);
        }
        mIsDisableSlide = disable;
    }

    public void addSlideCaller(SlidingControl.SlideInterceptor slideCaller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideCaller);
    }

    public void removeSlideCaller(SlidingControl.SlideInterceptor slideCaller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideCaller);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }


    public boolean isSliding() {
        return mSlidingLayout != null && mSlidingLayout.isSliding();
    }

    public void hackKitkatTranslucentOnResume(Activity activity) {
        ActivityTranslucentHelper.convertToTranslucentCompat(activity, null);
    }

    public void hackKitkatTranslucentOnPause(Activity activity) {
        ActivityTranslucentHelper.convertFromTranslucentCompat(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passes the quit mode to the quick-resume helper, which resumes the clone videos if it is
        // ready.
        quickResumeSlidingCloneVideo.resumeIfReady(quitImmediately);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the quick-resume helper prepare, using the quit mode recorded by
        // quitActivity(boolean).
        quickResumeSlidingCloneVideo.prepareResume(quitImmediately);
    }

    public void onSlideFinishing() {
        quitActivity();
    }

    @Override
    public void onDestroy() {
        // In a silent process only the super call runs, so the receiver, the video resume and the
        // cancel are all skipped.
        if (ProcessStatus.isSilent()) {
            super.onDestroy();
            return;
        }

        if (AppUtil.isDebugMode() && mSlidingConfigChangeReceiver != null) {
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(this, mSlidingConfigChangeReceiver);
            mSlidingConfigChangeReceiver = null;
        }
        super.onDestroy();

        // 恢复关闭的视频
        resumeSlidingCloneVideos();
        quickResumeSlidingCloneVideo.cancelResume();
    }

    @Override
    public void quitActivity() {
        quitActivity(mIsFinishFromSlide || mQuitImmediately);
    }

    public void setQuitImmediately(boolean quitImmediately) {
        mQuitImmediately = quitImmediately;
    }

    public void quitActivity(boolean quitImmediately) {
        // A quit request is ignored while a drag is in progress and the panel has not fully
        // opened.
        if (mSlidingLayout != null && !mSlidingLayout.isOpen() && mSlidingLayout.isSliding()) {
            return;
        }
        // Recorded before finish() so that the onPause and onStop that follow pass the same mode
        // to the quick-resume helper.
        this.quitImmediately = quitImmediately;
        finish();
        if (quitImmediately) {
            overridePendingTransition(DrawableRes2.no_anim, DrawableRes2.recommend_news_no_anim);
        } else {
            setFinishPendingTransition();
        }
    }

    @Override
    public void disableHorizontalSlide(boolean disable) {
        disableSlide(disable);
    }

    /**
     * 是否禁用SlidingLayout
     */
    public void disableSlidingLayout(boolean disable) {
        mDisableSlidingLayout = disable;
    }

    public boolean getDisableSlidingLayout() {
        return mDisableSlidingLayout;
    }

    public SlidingLayout getSlidingLayout() {
        return mSlidingLayout;
    }

    public void enableStrictSlideMode(boolean isEnable) {
        if (mSlidingLayout != null) {
            mSlidingLayout.enableStrictSlideMode(isEnable);
        }
    }

    public boolean isStrictSlideModeEnable() {
        return mSlidingLayout != null ? mSlidingLayout.isStrictSlideModeEnable() : false;
    }

    /**
     * 设置滑动方向
     */
    public void setSlideDirection(int direction) {
        if (mSlidingLayout != null) {
            mSlidingLayout.setDragDirect(direction);
        }
    }

    public void setSlideFlingDuration(int duration) {
        if (mSlidingLayout != null) {
            mSlidingLayout.setScrollDuration(duration);
        }
    }

    /**
     * 在遮罩层中放置闪屏布局，并修正Logo与状态栏重叠造成的偏移
     */
    public void setSplashBehind() {
        // Has no effect without a sliding layout; isSetSplashBehind then makes bindWithMaskView
        // return early and keeps onSlidingCloneError from blocking the slide.
        if (mSlidingLayout != null) {
            isSetSplashBehind = true;
            // Inflates the splash layout into the mask view, then lifts its logo by the status bar
            // height.
            adjustLogoPosition(LayoutInflater.from(this).inflate(SlidingLayoutIds.THIRD_ID, mMaskView));
            forbidSlide(false);
            this.enableClone(false);
            this.setNeedDimMaskView(false);
            this.enableUnSlideMode(false);
        }
    }

    /**
     * 开启后不支持跟手滑动
     */
    private void enableUnSlideMode(boolean unSlideMode) {
        if (mSlidingLayout != null) {
            mSlidingLayout.enableUnSlideMode(unSlideMode);
        }
    }

    /**
     * 设置是否需要灰色遮罩
     */
    public void setNeedDimMaskView(boolean needDimMaskView) {
        // Dereferences mSlidingLayout without a check, so it needs a sliding setContentView to
        // have succeeded first.
        mSlidingLayout.enableDim(needDimMaskView);
    }

    // 关闭或者开启克隆镜像效果
    public void enableClone(boolean enable) {
        if (mSlidingLayout != null) {
            mSlidingLayout.enableClone(enable);
        }
    }

    /**
     * 设置遮罩层的拖动偏移
     */
    @Override
    public void setMaskViewDragOffset(float offset) {
        if (mMaskView != null) {
            // Makes the mask visible before applying the offset, since a mask set to another
            // visibility value would not be seen.
            ViewUtils.setVisibilityValue(mMaskView, View.VISIBLE);
            mMaskView.setDragOffset(offset);
        }
    }

    @Override
    public void refreshMaskViewDragOffset() {
    }

    @Override
    public void bindWithMaskView(boolean enableDrawAllChild) {
        // 闪屏时禁止滑动显示上一个页面
        if (isSetSplashBehind) {
            return;
        }

        // magic  view 不进入里面的draw 逻辑
        if (isInMagicWindowMode()) {
            return;
        }

        // Without a previous activity to clone, such as after the process was killed in the
        // background, the clone effect is turned off and the method returns.
        Activity preActivity = DimMaskView.getPreCloneActivity(this);
        if (preActivity == null) {
            onSlidingCloneError();
            SlidingCloneVideoHandler.logSlideMessage("警告：获取preActivity为空（普遍是退后台被杀死导致）\n当前activity：" + ViewUtils.getActivitySimpleName(this));
            return;
        }
        DimMaskView maskView = mMaskView;
        Activity oldActivity = maskView != null ? maskView.getPreActivity() : null;
        SlidingCloneVideoHandler.logSlideTrace("maskView当前activity：%s，preActivity：%s", ViewUtils.getActivityDebugName(oldActivity), ViewUtils.getActivityDebugName(preActivity));
        // Work is done only when the mask is not yet bound to this previous activity, so a
        // repeated call with the same activity goes straight to setIsEnableDrawAllChild.
        if (maskView != null && oldActivity != preActivity) {
            // 暂停上一个页面的视频
            mHasStopVideo = mSlidingCloneVideoHandler.stopAllCloneVideos(preActivity);
            // If the handler reports the previous page is not slidable after stopping its videos,
            // the clone is turned off, the mask is not bound, and debug builds also show a toast.
            if (!mSlidingCloneVideoHandler.isSlidable()) {
                this.onSlidingCloneError();
                String preActivitySimpleName = ViewUtils.getActivitySimpleName(preActivity);
                String msg = "警告：可能存在未处理的联动视频，请分享日志！\n当前activity：" + ViewUtils.getActivitySimpleName(this) + "\npreActivity：" + preActivitySimpleName;
                SlidingCloneVideoHandler.logSlideMessage(msg);
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showDefault(msg);
                }
                return;
            }
            ViewUtils.setVisibilityValue(maskView, View.VISIBLE);
            maskView.setPreActivityInfo(preActivity);
        }
        // Reached when the mask was bound, when the mask view is null, or when the previous
        // activity is unchanged.
        setIsEnableDrawAllChild(enableDrawAllChild);
    }

    private void onSlidingCloneError() {
        // 关闭左右联动
        enableClone(false);

        // With a splash behind, sliding stays allowed and only the clone effect is turned off.
        if (!isSetSplashBehind) {
            // 禁用侧滑并关闭跟手滑动
            forbidSlide(true);
            enableUnSlideMode(true);
        }
    }

    public void setIsEnableDrawAllChild(boolean enableDrawAllChild) {
        if (mSlidingLayout != null) {
            mSlidingLayout.enableCompleteDrawingRect(enableDrawAllChild);
            // Invalidates so that the new drawing-rect mode takes effect on the next draw.
            mSlidingLayout.invalidate();
        }
    }

    private void resumeSlidingCloneVideos() {
        // The lock makes the resume happen at most once per activity, whether onDestroy or the
        // quick-resume callback triggers it first.
        if (!mSingleTriggerLock) {
            mSingleTriggerLock = true;
            this.enableClone(false);
            mSlidingCloneVideoHandler.resumeAllCloneVideos();
        }
    }

    /**
     * 获取 SlideLayout 内的 contentView
     */
    public View getContentView() {
        // Returns the inflated layout only on the sliding-layout inflate path; content passed as a
        // View, or the plain path, falls back to android.R.id.content.
        if (!mDisableSlidingLayout && mSlideContentView != null) {
            return mSlideContentView;
        } else {
            return getWindow().getDecorView().findViewById(android.R.id.content);
        }
    }

    @Override
    public boolean isSlideDisable() {
        // With no sliding layout, sliding is reported as disabled.
        return mSlidingLayout == null ? true : mSlidingLayout.isSlideDisable();
    }

    public DimMaskView getMaskView() {
        return mMaskView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is notified before dispatch and again after it, together with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false,true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,result,false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is passed on to the event collector after the framework has
        // handled it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
