/*
 * Shows a bottom snack-bar tip while a video auto-plays on a mobile network, and hides it again.
 * The tip manager calls show with a bundle holding a tip level; showTip inflates the layout into
 * the root view, animates it in and schedules a DismissRunnable for 8 seconds later. Every dismiss
 * path ends in onStateChanged, which animates the bar out and removes the layout. Only the timed
 * path also asks TipManager to show pending tips 3 seconds later. The static tipShown flag and the
 * per-device display counter limit how often the tip appears.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.PlayStateListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.tips.api.GlobalTip2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.sp.SpUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.ui.tips.api.TipManager;
import com.tencent.news.utilshelper.SplashRootViewUtils;
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Registered with the router as a PlayStateListener with singleton false; the static tipShown flag
 * is shared by every instance regardless.
 */
@Service(implName = "VideoAutoPlayTipsController", service = PlayStateListener.class, singleton = false)
public class VideoAutoPlayTipsController implements GlobalTip2, PlayStateListener {

    public ShadowSnackBarAnimatorView snackBar;
    public Activity activity;
    public SpUtils.DisplayCounterStore flagStore;

    public View tipLayout;
    public DismissRunnable dismissTask;
    /**
     * Set before the frequency check, so a call refused by the counter still blocks later calls;
     * this class never clears it.
     */
    public static boolean tipShown = false;

    public VideoAutoPlayTipsController() {
        // The display limit is read from ConfigSwitchUtil when the controller is built, so later
        // config changes reach only new instances.
        flagStore = new SpUtils.DeviceFrequency(ConfigSwitchUtil.getVideoAutoPlayTipsShowCount());
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        onStateChanged(false);
    }

    @Override
    public void dismissSafely() {
        onStateChanged(false);
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    /**
     * Closes this tip whatever the two arguments are, and returns true.
     */
    @Override
    public boolean replaceWith(GlobalTip2 currentGlobalTip, GlobalTip2 incomeGlobalTip) {
        dismiss();
        return true;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onStateChanged(boolean isOptInAnimation) {
        LogFacade.warnMessage("VideoAutoPlayTipsController", "mWifiTipsLayout is null" + (tipLayout == null));
        // Runs only while a layout exists; tipLayout is cleared at the end of the out animation,
        // not here, so a call made during that animation still goes through.
        if (tipLayout != null) {
            LogFacade.warnMessage("VideoAutoPlayTipsController", "mShadowRelativeLayout" + (snackBar == null));
            if (snackBar != null) {
                // Captured so the end callback removes this exact view even if tipLayout has
                // changed by then.
                final View shownLayout = tipLayout;
                AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewUtils.removeFromParent(shownLayout);
                        tipLayout = null;
                    }
                };
                snackBar.doAnimatorOut(animatorListener);
            }
            // The only caller passing true is DismissRunnable, so only the timed dismissal hands
            // control back to TipManager.
            if (isOptInAnimation) {
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TipManager.getInstance().showPending();
                    }
                }, 3000);
            }
        }
    }

    @Override
    public int getType() {
        return 799;
    }

    @Override
    public int getPriority() {
        return 799;
    }

    @Override
    public int getLocation() {
        return 4;
    }

    @Override
    public boolean show(Activity activity, Bundle bundle) {
        // A bundle without bundle_key_tip_type reads as -1 and is refused; any other level is
        // passed on, though showTip does not use it.
        int tipLevel = bundle.getInt("bundle_key_tip_type", -1);
        if (tipLevel == -1) {
            return false;
        }

        return showTip(tipLevel, activity);
    }

    public final boolean showTip(int tipLevel, Context context) {
        if (tipShown) return false;
        tipShown = true;
        // Checked and then recorded under video_auto_play_flag, so each displayed tip counts once
        // toward the configured limit.
        if (flagStore.isExceeded("video_auto_play_flag")) {
            return false;
        }
        flagStore.record("video_auto_play_flag");

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, then given match-parent size, bottom gravity and a bottom
        // margin from the IMAGE_16 dimension before being added to the root from
        // SplashRootViewUtils.
        tipLayout = inflater.inflate(VideoDrawableIds.autoPlayTipLayout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ImageIds.IMAGE_16);
        tipLayout.setLayoutParams(layoutParams);

        ViewGroup mainContainer = SplashRootViewUtils.getSplashRoot(context);
        mainContainer.addView(tipLayout);

        // Both views are looked up inside the inflated layout; the text is a fixed Chinese message
        // about auto-playing video on a mobile network, and the in-animation starts once it is
        // set.
        snackBar = tipLayout.findViewById(ResIds.D8);
        TextView tipText = tipLayout.findViewById(ResIds.Rd);
        tipText.setText("正在使用移动网络自动播放视频");
        snackBar.doAnimatorIn();

        snackBar.setOnClickListener(view -> {
            onSettingsClicked(context, view);
        });

        // Closing starts the out animation and then removes the pending dismissTask, so the 8
        // second timer does not fire afterwards and call showPending.
        tipLayout.findViewById(VideoViewIds.tipCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onViewClickedBefore and onViewClicked bracket the handling so the click is
                // reported to the event collector.
                EventCollector.getInstance().onViewClickedBefore(view);
                onStateChanged(false);
                TaskBridge.getDispatcher().removeCallbacks(dismissTask);
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // Hide the tip automatically after 8 seconds
        dismissTask = new DismissRunnable();
        // Kept in a field because both click handlers must pass this same object to
        // removeCallbacks.
        TaskBridge.getDispatcher().postDelayed(dismissTask, 8000);

        // Reports exposure once for the bar as em_remind_bar with bar_name autoplay_setting.
        AutoReportKt.reportExposureOnce(snackBar, "em_remind_bar", true, builder -> {
            builder.putParam("bar_name", "autoplay_setting");
            return null;
        });
        PageReport.traversePage(snackBar);

        return true;
    }

    /**
     * An inner class, so it reaches this controller and calls onStateChanged with true.
     */
    public class DismissRunnable implements Runnable {
        @Override
        public void run() {
            onStateChanged(true);
        }
    }

    /**
     * Opens the settings list route with a flag for showing the video auto-play dialog, then
     * closes the tip and cancels the timer, as the close button does.
     */
    private void onSettingsClicked(Context context, View view) {
        EventCollector.getInstance().onViewClickedBefore(view);

        RouterFacade.requestFromString(context, "/settings/list")
                .withBoolean("setting_show_video_auto_play_dialog", true)
                .navigate();

        onStateChanged(false);
        TaskBridge.getDispatcher().removeCallbacks(dismissTask);
        EventCollector.getInstance().onViewClicked(view);
    }
}
