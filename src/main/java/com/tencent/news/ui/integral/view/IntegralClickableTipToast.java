/*
 * Shows a clickable points tip on top of the topmost app activity, as a tip run by the shared tip
 * framework. show reads the task type and text from the Bundle and passes them to showIntegralTip.
 * That method picks a target activity with findTopActivity and builds the view through
 * IntegralTipViewFactory. It then adds a container with id tipToastContainer to the activity's
 * content frame if none exists yet, and hands the view to that container with a click handler that
 * opens the sign page. dismiss finds the same container by id in the activity stored by attach, so
 * it does nothing until attach has been called.
 */
package com.tencent.news.ui.integral.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.news.CommonResIds;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.log.LogFacade;
import com.tencent.news.ui.tips.BaseTip;
import com.tencent.news.ui.tips.api.GlobalTip2;
import com.tencent.news.user.growth.flex.FlexHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tauth.AuthActivity;

public class IntegralClickableTipToast extends BaseTip {

    /**
     * Set by attach and returned by getActivity; showIntegralTip does not read it and finds its
     * own target activity.
     */
    public Activity activity;//获取到的Activity

    @Override
    public boolean show(Activity activity, Bundle args) {

        if (activity == null || args == null) {
            return false;
        }

        // Missing keys fall back to type 0 and empty text.
        int taskType = args.getInt("task_type", 0);
        String content = args.getString("task_tips", "");

        return showIntegralTip(taskType, content);

    }

    public boolean showIntegralTip(int taskType, String content) {

        // The activity passed to show is not used here; the target is the topmost activity that
        // findTopActivity accepts.
        Activity activity = findTopActivity();

        View showView = IntegralTipViewFactory.createTaskTipView(taskType, content);

        if (activity == null || showView == null) {
            LogFacade.warnMessage("IntegralClickableTipToast", "activity == null || showView == null");
            return false;
        }

        LogFacade.warnMessage("IntegralClickableTipToast", "获取的Activity为：" + activity.getClass().getCanonicalName());

        // Only the first tip in an activity adds the container, and later tips reuse it, so the
        // overlay is not stacked twice.
        if (needsAttach(activity)) {
            attachToActivity(activity);
        }

        IntegralClickableTipToastView tipView = activity.findViewById(CommonResIds.tipToastContainer);

        if (tipView != null) {
            tipView.showTips(
                    showView,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click is wrapped in EventCollector before and after calls so the
                            // tap is reported around opening the sign page.
                            EventCollector.getInstance().onViewClickedBefore(view);
                            FlexHelper.openSignPageFromTop();
                            EventCollector.getInstance().onViewClicked(view);
                        }
                    },
                    this
            );
            return true;
        }
        return false;

    }

    public static void attachToActivity(Activity act) {
        if (act != null) {
            // The container goes into the decor view's android.R.id.content frame, the parent of
            // the activity's own layout.
            View contentView = findContentView((ViewGroup) act.getWindow().getDecorView());
            IntegralClickableTipToastView toastContainer = new IntegralClickableTipToastView(act);
            toastContainer.setId(CommonResIds.tipToastContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            // Centres the container both horizontally and vertically within the content frame.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            toastContainer.setLayoutParams(params);

            // If the content frame is not found, the container is built but never added, so the
            // lookup in showIntegralTip returns null and it returns false.
            if (contentView != null) {
                ((ViewGroup) contentView).addView(toastContainer);
                // Moves the container above the siblings already in the content frame so it draws
                // over the page.
                toastContainer.bringToFront();
            }
        }
    }


    public static View findContentView(View decorView) {
        if (decorView != null) {
            return decorView.findViewById(android.R.id.content);
        } else {
            return null;
        }
    }

    /**
     * 获取顶部可用的Activity
     */
    public static Activity findTopActivity() {
        // Index 1 is the top of the stack. The loop walks down it, skips nulls, ScreenMarker and
        // AuthActivity, and stops at the first class whose name starts with "com.tencent.news".
        // Example: for the stack [an AuthActivity, a news activity], it returns the news activity.
        // If nothing matches, the last activity checked is returned, and with a count of 0 the
        // result is null.
        int count = ActivityMonitor.getActivityCount();
        Activity activity = null;
        for (int i = 1; i <= count; i++) {
            activity = ActivityMonitor.getActivityFromTop(i);
            if (activity != null && !(activity instanceof ScreenMarker) && !(activity instanceof AuthActivity)) {
                if (activity.getClass().getCanonicalName().startsWith("com.tencent.news")) {
                    break;
                }
            }
        }
        return activity;
    }

    /**
     * A null activity counts as needing the container; attachToActivity then does nothing for it.
     */
    public static boolean needsAttach(Activity activity) {
        return activity == null || activity.findViewById(CommonResIds.tipToastContainer) == null;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        if (getActivity() != null) {
            IntegralClickableTipToastView tipView = getActivity().findViewById(CommonResIds.tipToastContainer);
            if (tipView != null) {
                tipView.dismiss();
            }

        }
    }

    @Override
    public int getLocation() {
        return 2;
    }

    @Override
    public int getPriority() {
        return 900;
    }

    @Override
    public int getType() {
        // Matches the 900 that IntegralTaskTipManager passes to TipManager.showTip.
        return 900;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public long getTimestamp() {
        return 3000;
    }

    /**
     * Returns false for any pair of tips.
     */
    @Override
    public boolean replaceWith(GlobalTip2 oldTip, GlobalTip2 newTip) {
        return false;
    }
}
