/*
 * Connects a rewarded video ad's listener callbacks to the host app's reporting, landing-page
 * launch and advert listener. Each playback, close, mute and reward callback sends reports for the
 * public order field, tagged with the display type from the controller of RewardedAdManager's
 * current session rather than from the rewardedAd field. A click that qualifies gets a fresh click
 * id, fires an exposure event and opens the landing page through RewardedActionLauncher, which
 * pauses the ad while its dialog shows and resumes it when the dialog is cancelled or confirmed.
 * When a click carries shouldAutoClose, activity lifecycle callbacks on the Application tell the
 * controller when the router-recognised ad activity opens and closes, then unregister themselves
 * once that activity is destroyed. The order, advert and listener fields are assigned from outside
 * the constructor and read at each callback.
 */
package com.tencent.news.ads.rewarded.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.rewarded.RewardedActionLauncher;
import com.tencent.ams.splash.rewarded.RewardedAdReporter;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;
import com.tencent.ams.xsad.rewarded.view.RewardedAdController;
import com.tencent.news.ads.api.AdvertListener;
import com.tencent.news.ads.report.link.biz.click.LinkEventClickReporter;
import com.tencent.news.ads.rewarded.model.RewardedAdOrder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.ui.activity.AdActivityRouter;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.rewardedad.controller.RewardedAdManager;
import com.tencent.rewardedad.controller.RewardedAdManager.Session;

import org.json.JSONObject;

public class RewardedAdListenerImpl implements RewardedAdListener {

    /**
     * Ad given to the constructor; supplies the play position for video action reports and is
     * paused or resumed by the landing dialog callbacks.
     */
    @Nullable
    public RewardedAd rewardedAd;
    /**
     * Its url click macros are rewritten in place by openLandingPage and its videoReportUrl feeds
     * every video action report; while null, openLandingPage returns early and reportPlayState
     * does nothing.
     */
    @Nullable
    public RewardedAdOrder order;
    @Nullable
    public IAdvert advert;
    @Nullable
    public AdvertListener listener;
    public Context context;
    /**
     * Set by onAdPlayComplete and reported by onAdClosed, so the close report shows whether the
     * video reached its end.
     */
    public boolean playCompleted;
    /**
     * Non-null once landing callbacks have been created; it doubles as the guard that stops
     * registerLandingCallbacks from registering a second instance.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

    public RewardedAdListenerImpl(Context context, RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
        // Only the application context is kept, so the listener holds no Activity reference; a
        // null context stays null and later Application lookups return null.
        this.context = context == null ? null : context.getApplicationContext();
        if (rewardedAd != null) {
            // The ad is prepared as soon as the listener is built, before any show callback can
            // arrive.
            rewardedAd.prepare();
        }
    }

    @Override
    @CallSuper
    public void onAdClicked(ClickInfo clickInfo) {
        // A null click does nothing at all: no callback change, no report and no listener call.
        if (clickInfo == null) {
            return;
        }

        boolean shouldAutoClose;
        if (clickInfo.extra != null) {
            shouldAutoClose = clickInfo.extra.optBoolean("shouldAutoClose");
        } else {
            shouldAutoClose = false;
        }

        // Each click re-decides auto-close, so a click without the flag removes callbacks left by
        // an earlier flagged click.
        if (shouldAutoClose) {
            registerLandingCallbacks(context);
        } else {
            unregisterLandingCallbacks(context);
        }

        RewardedAdController controller = currentController();
        int displayType = controller == null ? 0 : controller.getDisplayType();

        // Display type 2 always opens the landing page; otherwise only click types 4 and 9 do.
        boolean shouldOpenLanding;
        if (displayType == 2) {
            shouldOpenLanding = true;
        } else {
            shouldOpenLanding = clickInfo.type == 4 || clickInfo.type == 9;
        }

        // Clicks that do not open the landing page return here, so they are neither reported nor
        // passed to the advert listener.
        if (shouldOpenLanding) {
            String clickId = AdCoreUtils.getUUID();
            // The same click id goes to the exposure event and to the launcher, tying both to this
            // click. These calls still run when order is null, though openLandingPage then returns
            // without launching.
            EventCenter.getInstance().fireRewardedAdExposure(order, 0, 0, clickId);
            openLandingPage(clickInfo.view, clickInfo.x, clickInfo.y, clickId);
        } else {
            return;
        }
        // Reported after the launch starts, with the click type and the current session's display
        // type.
        RewardedAdReporter.reportAdClicked(order, clickInfo.type, getDisplayType());

        if (listener != null) {
            listener.onAdClick(advert);
        }
    }

    @Override
    public void onModuleEvent(ModuleEvent event) {
        RewardedAdListener.super.onModuleEvent(event);
    }

    @Override
    public void onDialogButtonShow(CloseTipDialog dialog, JSONObject info) {
        RewardedAdListener.super.onDialogButtonShow(dialog, info);
    }

    @Override
    @CallSuper
    public void onAdCloseClicked() {
        // Reports the close button press only; the stay-or-leave choice is reported by
        // onAdCloseDialogClicked.
        RewardedAdReporter.reportCloseClicked(order, getDisplayType());
    }

    @Override
    @CallSuper
    public void onAdCloseDialogShowed(CloseTipDialog dialog) {
    }

    @Override
    @CallSuper
    public void onAdCloseDialogClicked(CloseTipDialog dialog, boolean existNow) {
        // existNow true reports the leave choice, false the resume choice, both with the current
        // display type.
        if (existNow) {
            RewardedAdReporter.reportCloseDialogExistClicked(order, getDisplayType());
        } else {
            RewardedAdReporter.reportCloseDialogResumeClicked(order, getDisplayType());
        }
    }

    @Override
    @CallSuper
    public void onAdClosed(long playDuration) {
        RewardedAdReporter.reportExistPlay(order, playCompleted, playDuration, getDisplayType());
    }

    @Override
    public void onAdDialogClosed() {
        RewardedAdListener.super.onAdDialogClosed();
    }

    @Override
    @CallSuper
    public void onAdPlayStart() {
        // Sends the not-shown exposure state first, then video action code 7 at the current play
        // position, then the play-start report.
        reportPlayState(false);
        if (rewardedAd != null) {
            RewardedAdReporter.reportVideoPlayAction(getVideoReportUrl(), 7, rewardedAd.getPlayPosition(), 0);
        }
        RewardedAdReporter.reportAdPlayStart(order, getDisplayType());
    }

    @Override
    @CallSuper
    public void onAdTick(int remainSeconds) {

    }

    /**
     * Fires the exposure event and the expose report with the same shown flag: true from
     * onAdShowed, false from onAdPlayStart. Both are skipped while order is null.
     */
    public void reportPlayState(boolean shown) {
        if (order != null) {
            EventCenter.getInstance().fireRewardedAdExposure(order, shown);
            RewardedAdReporter.reportExpose(order, shown, getDisplayType());
        }
    }


    @Override
    @CallSuper
    public void onAdPlayPause() {
        if (rewardedAd != null) {
            // Pause and resume send codes 2 and 3 respectively, each with the play position at
            // that moment and a zero sub code.
            RewardedAdReporter.reportVideoPlayAction(getVideoReportUrl(), 2, rewardedAd.getPlayPosition(), 0);
        }
        RewardedAdReporter.reportAdPlayPaused(order, getDisplayType());
    }

    @Override
    @CallSuper
    public void onAdPlayResume() {
        if (rewardedAd != null) {
            RewardedAdReporter.reportVideoPlayAction(getVideoReportUrl(), 3, rewardedAd.getPlayPosition(), 0);
        }
        RewardedAdReporter.reportAdPlayResumed(order, getDisplayType());
    }

    @Override
    @CallSuper
    public void onAdPlayComplete() {
        // Set before reporting so a close that follows sees the completed state.
        playCompleted = true;
        if (rewardedAd != null) {
            RewardedAdReporter.reportVideoPlayAction(getVideoReportUrl(), 4, rewardedAd.getPlayPosition(), 0);
        }
        RewardedAdReporter.reportAdPlayFinish(order, getDisplayType());
    }

    @Override
    @CallSuper
    public void onUserEarnedReward(RewardItem item) {
        RewardedAdReporter.reportUnlockSuccess(order, getDisplayType());
    }

    @Override
    public void onOriginalExposure() {

    }

    @Override
    public void onSwitchAd(int ratio, RewardedAdListener.RequestListener switchInfo) {

    }

    @Override
    @CallSuper
    public void onAdShowed() {
        reportPlayState(true);
        if (listener != null) {
            listener.onAdShow(advert);
        }
    }

    @Override
    @CallSuper
    public void onUserSetMute(boolean mute) {
        if (rewardedAd != null) {
            // Muting sends code 9 and unmuting code 8, followed by the mute button report carrying
            // the same flag.
            RewardedAdReporter.reportVideoPlayAction(getVideoReportUrl(), mute ? 9 : 8, rewardedAd.getPlayPosition(), 0);
        }
        RewardedAdReporter.reportMuteButtonClicked(order, mute, getDisplayType());
    }

    @Override
    @CallSuper
    public void onAdShowFailed(RewardedAdError error) {
        // Only errors with code 205 are reported, as code 6 carrying the error's sub code plus a
        // play-failed report; other show failures produce no report.
        if (error.getCode() == 205) {
            if (rewardedAd != null) {
                RewardedAdReporter.reportVideoPlayAction(getVideoReportUrl(), 6, rewardedAd.getPlayPosition(), error.getSubCode());
            }
            RewardedAdReporter.reportAdPlayFailed(order, getDisplayType());
        }
    }

    /**
     * Needs a click view that has a context and a non-null order, otherwise nothing is launched or
     * reported. The click coordinates are written into the order url before the link click report
     * and the launch, so the launched action uses the filled url.
     */
    public final void openLandingPage(View clickView, float x, float y, String clickId) {
        if (clickView == null || clickView.getContext() == null || order == null) {
            return;
        }
        replaceClickCoordinates(order, x, y);
        LinkEventClickReporter.report(LinkEventClickReporter.EventId.CLICK, advert);
        RewardedActionLauncher.showRewardedAction(clickView.getContext(), order, false, clickId, new RewardedActionLauncher.RewardedActionCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onDialogCanceled(Dialog dialog) {
                // Cancelling or confirming the launcher dialog resumes the ad that the dialog's
                // appearance paused.
                if (rewardedAdOf(RewardedAdListenerImpl.this) != null) {
                    rewardedAdOf(RewardedAdListenerImpl.this).resume();
                }
            }

            @Override
            public void onDialogConfirm(Dialog dialog) {
                if (rewardedAdOf(RewardedAdListenerImpl.this) != null) {
                    rewardedAdOf(RewardedAdListenerImpl.this).resume();
                }
            }

            @Override
            public void onDialogShow(Dialog dialog, int pageType) {
                // The dialog is first tied to its hosting activity so it is dismissed if that
                // activity is destroyed, then the ad is paused while it shows.
                attachDialog(RewardedAdListenerImpl.this, dialog);
                if (rewardedAdOf(RewardedAdListenerImpl.this) != null) {
                    rewardedAdOf(RewardedAdListenerImpl.this).pause();
                }
            }

            @Override
            public void onFinish(boolean success, String errorMsg, int pageType) {

            }
        });
    }

    // Fills the click coordinate macros in the order's url.
    public final void replaceClickCoordinates(RewardedAdOrder order, float x, float y) {
        // Only orders that TadUtil.isRotOrderType1 accepts are changed. Down and up macros both
        // get the same point: for x = 120 and y = 45, __DOWN_X__ and __UP_X__ both become the
        // encoded 120. The url is overwritten, so a later click finds no macros left and keeps the
        // first coordinates.
        if (TadUtil.isRotOrderType1(order)) {
            order.url = order.url
                    .replace("__DOWN_X__", AdCoreUtils.urlEncode(x))
                    .replace("__DOWN_Y__", AdCoreUtils.urlEncode(y))
                    .replace("__UP_X__", AdCoreUtils.urlEncode(x))
                    .replace("__UP_Y__", AdCoreUtils.urlEncode(y));
        }
    }

    public final String getVideoReportUrl() {
        return order == null ? null : order.videoReportUrl;
    }

    /**
     * Returns null for a null context or when the application context is not an Application.
     */
    public final Application findApplication(Context context) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof Application) {
                return (Application) applicationContext;
            }
        }
        return null;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity; reaching a
     * context that is not a wrapper, or null, yields null.
     */
    public final Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Yields false when no AdActivityRouter service is available, so no activity counts as the
     * landing activity.
     */
    public final boolean isAutoCloseActivity(Activity activity) {
        AdActivityRouter service = Services.call(AdActivityRouter.class);
        return service != null && service.isAdActivity(activity);
    }

    // Dismisses the dialog when the activity hosting it is destroyed.
    public final void bindDialogToActivity(Dialog dialog) {
        // A dialog whose context does not unwrap to an Activity with an Application is left
        // unbound.
        if (dialog == null || dialog.getContext() == null) {
            return;
        }
        Activity landingActivity = findActivity(dialog.getContext());
        if (landingActivity == null || landingActivity.getApplication() == null) {
            return;
        }

        Application application = landingActivity.getApplication();
        // A new callback is registered for each bound dialog and stays registered until the
        // matching activity is destroyed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Identity comparison limits the reaction to the activity that hosted the dialog;
                // the callback unregisters itself before dismissing. Any failure while dismissing
                // is swallowed.
                if (landingActivity == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    if (dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        });
    }

    public final void registerLandingCallbacks(Context context) {
        // Repeated flagged clicks reuse the existing callbacks. If no Application is found, the
        // object stays in the field without being registered, and later calls skip registration
        // until unregisterLandingCallbacks clears it.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Any activity the router recognises as an ad activity counts as the landing
                    // page; the controller is told it opened automatically through the
                    // isAutoInvoke extra, and JSON or controller failures are swallowed.
                    if (isLandingActivityOf(RewardedAdListenerImpl.this, activity)) {
                        try {
                            JSONObject extra = new JSONObject();
                            extra.put("isAutoInvoke", true);
                            RewardedAdController controller = controllerOf(RewardedAdListenerImpl.this);
                            if (controller != null) {
                                controller.notifyOpenLandingPage(true, extra);
                            }
                        } catch (Throwable e) {
                        }

                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (isLandingActivityOf(RewardedAdListenerImpl.this, activity)) {
                        RewardedAdController controller = controllerOf(RewardedAdListenerImpl.this);
                        if (controller != null) {
                            // After the close notice the callbacks remove themselves, using the
                            // stored application context, so a later landing activity is not
                            // tracked unless another flagged click registers again.
                            controller.notifyCloseLandingPage( false, null);
                        }
                        releaseLandingCallbacks(RewardedAdListenerImpl.this, contextOf(RewardedAdListenerImpl.this));
                    }
                }
            };
            Application application = findApplication(context);
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    public final void unregisterLandingCallbacks(Context context) {
        Application application = findApplication(context);
        if (lifecycleCallbacks != null && application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // The field is cleared even when nothing could be unregistered, so the next flagged click
        // builds a new callbacks object.
        lifecycleCallbacks = null;
    }

    /**
     * Reads the ad from RewardedAdManager's current session, not from the rewardedAd field, and
     * returns null if there is no session, no ad or no controller.
     */
    public final RewardedAdController currentController() {
        Session session = RewardedAdManager.getInstance().getSession();
        RewardedAd rewardedAd = session == null ? null : session.ad;
        return rewardedAd == null ? null : rewardedAd.getController();
    }

    /**
     * 0 stands in when there is no current controller; every report in this class uses this value.
     */
    public final int getDisplayType() {
        RewardedAdController controller = currentController();
        return controller == null ? 0 : controller.getDisplayType();
    }

    /**
     * The static helpers forward to instance state or methods and are what the anonymous callbacks
     * call with the enclosing instance.
     */
    public static RewardedAd rewardedAdOf(RewardedAdListenerImpl impl) {
        return impl.rewardedAd;
    }

    public static Context contextOf(RewardedAdListenerImpl impl) {
        return impl.context;
    }

    public static boolean isLandingActivityOf(RewardedAdListenerImpl impl, Activity activity) {
        return impl.isAutoCloseActivity(activity);
    }

    public static RewardedAdController controllerOf(RewardedAdListenerImpl impl) {
        return impl.currentController();
    }

    public static void attachDialog(RewardedAdListenerImpl impl, Dialog dialog) {
        impl.bindDialogToActivity(dialog);
    }

    /**
     * Called from the landing callbacks once the landing activity is destroyed, with the stored
     * application context.
     */
    public static void releaseLandingCallbacks(RewardedAdListenerImpl impl, Context context) {
        impl.unregisterLandingCallbacks(context);
    }
}
