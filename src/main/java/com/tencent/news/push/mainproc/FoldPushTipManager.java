/*
 * Shows a bottom tip with the folded push title on the activity's splash root view. The tip hides
 * after 5 seconds, when the user taps or closes it, or when the activity stops. showTipWhenReady
 * asks FoldPushClickChecker whether the title is loaded, and re-enters itself once a pending load
 * finishes. showTip inflates or reuses the tip view, fills in the title, consumes the click flag,
 * schedules hideRunnable and binds to the activity's lifecycle. hideTip undoes all of these steps.
 */
package com.tencent.news.push.mainproc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.config.AppConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utilshelper.SplashRootViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 华为折叠手机接收推送的提示条
 * <p>
 * 提示条管理器，单例
 */
public class FoldPushTipManager {

    private static final String TAG = "FoldPushClickTipManager";

    /**
     * Holds the view only while the tip is shown; hideTip sets it back to null.
     */
    public View tipView;
    /**
     * The subscription to the activity's STOP event, set by bindLifecycle and released by
     * unsubscribeLifecycle.
     */
    public Subscription lifecycleSubscription;
    public TextView tipTextView;

    /**
     * A single shared instance, so that removeCallbacks in hideTip can cancel the pending 5-second
     * hide.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideTip();
        }
    };

    public FoldPushTipManager() {
    }

    public static FoldPushTipManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void hideTip() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            tipView = null; //使用的时候是临时的，所以每隔显示的时候都直接获取
        }
        // The delayed hide is cancelled even when the view is already null, so a later timer
        // cannot fire against a newer tip.
        TaskBridge.getDispatcher().removeCallbacks(hideRunnable);
        unsubscribeLifecycle();
    }

    public void showTipWhenReady(final Activity activity) {
        // The action calls this method again. When the checker runs it after loading, the
        // readiness check repeats and shows the tip only if a title arrived.
        Runnable showTipAction = new Runnable() {
            public void run() {
                showTipWhenReady(activity);
            }
        };
        // A true result means the title is already loaded, so the tip is shown at once. Otherwise
        // the action is either parked or dropped.
        if (FoldPushClickChecker.getInstance().runWhenTipReady(showTipAction)) {
            showTip(activity);
        }
    }

    public final void showTip(Activity activity) {
        if (activity == null) {
            return;
        }
        // The tip is attached to the splash root. If the activity is null or has no such root,
        // nothing is shown and the click flag stays set.
        ViewGroup rootView = SplashRootViewUtils.getSplashRoot(activity);

        // if root not found, return
        if (null == rootView) {
            return;
        }


        FoldPushClickChecker checker = FoldPushClickChecker.getInstance();

        // Sets both tipView and tipTextView before the next lines use them.
        inflateTipView(activity, rootView);
        // tipTextView is set from whichever view is used, whether inflated here or reused from
        // the root.
        tipView.setVisibility(View.VISIBLE);

        tipTextView.setText(checker.getTipTitle());
        // Consuming the click makes later runWhenTipReady calls return false, so the tip is not
        // shown again until a new fold push click is detected.
        checker.clearClickConfirmed();

        // 5s后自动隐藏
        TaskBridge.getDispatcher().postDelayed(hideRunnable, 5 * 1000);

        // Without this binding, only the timer or a user click hides the tip.
        bindLifecycle(activity);
        LogFacade.warnMessage(TAG, "Show FoldPush Tip");
    }

    public final void inflateTipView(Context context, final ViewGroup rootView) {
        // 如果已经存在, 则不需要重新创建
        View existed = rootView.findViewById(PushViewIds.foldPushTipRoot);
        // An existing tip view is reused. The click listeners attached when it was first inflated
        // stay in place.
        if (existed != null){
            tipView = existed;
            tipTextView = existed.findViewById(PushViewIds.foldPushTipText);
            return;
        }
        // The view is inflated without attaching it, then added explicitly with FrameLayout
        // params. It sits at the bottom, with its bottom and side margins taken from dimension
        // resources.
        tipView =
                LayoutInflater.from(context).inflate(PushLayoutIds.foldPushTip, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = DimenUtils.getDimensionPixelSize(ResourceIds.tipBottomMargin);
        params.leftMargin = params.rightMargin = DimenUtils.getDimensionPixelSize(ResourceIds.tipSideMargin);
        tipView.setLayoutParams(params);
        rootView.addView(tipView, params);
        tipTextView = tipView.findViewById(PushViewIds.foldPushTipText);

        // The history page is opened before hideTip runs, because hideTip nulls tipView and
        // navigateToHistory needs tipView's context.
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                navigateToHistory();
                hideTip();
                LogFacade.warnMessage(TAG, "User Clicked FoldPush Tip");
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The close button only hides the tip; it does not navigate.
        tipView.findViewById(ResIds.tipCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                hideTip();
                LogFacade.warnMessage(TAG, "User Close FoldPush Tip");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public final void navigateToHistory() {
        // Returns without navigating if the tip has already been hidden.
        if (tipView == null) {
            return;
        }

        Context ctx = tipView.getContext();
        Bundle bundle = new Bundle();
        // Opens the history list route with index 1 and the page origin "pushBar".
        bundle.putInt(AppConstants.HistoryConstants.historyActivityIndexKey, 1);
        bundle.putString("key_pageJumpFrom", "pushBar");
        RouterFacade.requestFromString(ctx, "/user/my/history/list").withBundle(bundle).navigate();
        LogFacade.warnMessage(TAG, "点击折叠push提示条");
    }

    public final void bindLifecycle(Activity activity) {
        // Activities that do not implement LifecycleProvider get no STOP binding.
        if (!(activity instanceof com.trello.rxlifecycle.LifecycleProvider)) {
            return;
        }
        com.trello.rxlifecycle.LifecycleProvider<ActivityEvent> lifecycleActivity = (com.trello.rxlifecycle.LifecycleProvider<ActivityEvent>) activity;
        lifecycleSubscription = lifecycleActivity.lifecycle()
                .filter(new Func1<ActivityEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityEvent activityEvent) {
                        // Only the STOP event passes the filter, so the tip hides when the
                        // activity stops.
                        return activityEvent == ActivityEvent.STOP;
                    }
                })
                .subscribe(new Action1<ActivityEvent>() {
                    @Override
                    public void call(ActivityEvent activityEvent) {
                        onActivityStop(activityEvent);
                    }
                });
    }

    private void onActivityStop(ActivityEvent event) {
        hideTip();
    }

    public final void unsubscribeLifecycle() {
        // Nulling the field after unsubscribing turns repeated hideTip calls into no-ops for the
        // lifecycle part.
        if (lifecycleSubscription != null && !lifecycleSubscription.isUnsubscribed()) {
            lifecycleSubscription.unsubscribe();
            lifecycleSubscription = null;
        }
    }

    /**
     * The holder's static field creates the single manager when the holder class is first
     * initialised.
     */
    public static final class InstanceHolder {
        public static final FoldPushTipManager instance = new FoldPushTipManager();

        public static FoldPushTipManager getInstance() {
            return instance;
        }
    }

}
