/*
 * Keeps one shared instance that decides when a strong coin tip, chosen by the static taskId, is
 * shown or dismissed as the user moves between pages. onPageEntered is the entry point: it
 * dismisses the tip on two named pages, shows it on the others through showTip, and then raises
 * the tip view above its siblings. showTip and dismissExpiredTip both pass through canShowTip,
 * which needs a non-null activity, a task id accepted by isValidTipType and more than 100 ms since
 * the last show; getTipType then turns the id into a tip type, and only 905 (for task 601104)
 * leads to any action. The actual showing and dismissing go through the TipManagerApi service, and
 * tipActivityRef remembers the activity that last got the tip so the same activity is not given it
 * twice.
 */
package com.tencent.news.ui.integral;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.ui.tips.api.TipContainer;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

public class GlobalStrongCoinTipManager {
    /**
     * The single instance created in the static initializer; it stays null when a redirector
     * replaced the initializer.
     */
    public static final GlobalStrongCoinTipManager instance;
    /**
     * Copied into the tip bundle by showTip as is_jump_from_flex, and showImmediately as
     * show_immediately; nothing in this class changes either one.
     */
    public boolean isJumpFromFlex;
    /**
     * elapsedRealtime of the last showTip that delivered a tip; 0 until then, so the first
     * isOverInterval check passes.
     */
    public long lastShowTime;
    public boolean showImmediately;
    /**
     * Static, unlike the other fields, and 0 at class load. isValidTipType rejects 0, so no tip is
     * shown until it holds a valid id.
     */
    public static int taskId;
    /**
     * Weak so the manager does not keep a closed activity alive; a cleared reference counts the
     * same as no reference in onPageEntered and showTip.
     */
    public WeakReference<Activity> tipActivityRef;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            instance = null;
        } else {
            taskId = 0;
            instance = new GlobalStrongCoinTipManager();
        }
    }

    public GlobalStrongCoinTipManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static void bringTipViewToFront(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, activity);
            return;
        }
        // Acts only when the strong tip view is found and visible in this activity. bringToFront
        // is posted to the view so it runs after the work already queued on the main thread, and
        // the captured view is checked for null again inside run.
        final View findViewById = activity.findViewById(BaseBizDimens.strongTipView);
        if (ViewUtils.isVisible(findViewById)) {
            findViewById.post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15327, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, findViewById);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15327, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    View view = findViewById;
                    if (view != null) {
                        view.bringToFront();
                    }
                }
            });
        }
    }

    /**
     * Thin static wrappers called from the lambdas in dismissExpiredTip and showTip; forceDismiss
     * and showTip receive the tip type, not the task id.
     */
    public static void dismissTip(int i, TipManagerApi tipManagerApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{Integer.valueOf(i), tipManagerApi});
            return;
        }
        tipManagerApi.forceDismiss(i);
    }

    public static void deliverTip(Activity activity, int i, Bundle bundle, TipManagerApi tipManagerApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{activity, Integer.valueOf(i), bundle, tipManagerApi});
            return;
        }
        tipManagerApi.showTip(activity, i, bundle);
    }

    public final boolean canShowTip(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, activity);
        }
        // Example: an activity, taskId 601104 and a last show 300 ms ago give true; taskId 601103,
        // or a show 50 ms ago, gives false.
        return activity != null && isValidTipType(taskId) && isOverInterval();
    }

    public void dismissExpiredTip(final Activity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, activity, Boolean.valueOf(z)});
            return;
        }
        // Dismissal is gated by canShowTip, so a call within 100 ms of a show, or with an invalid
        // or zero taskId, does nothing.
        if (!canShowTip(activity)) {
            return;
        }
        // The tip type is read before taskId may be reset, so the lambda still dismisses the tip
        // that was showing.
        int tipType = getTipType(taskId);
        if (tipType > 0) {
            SLog.info("GlobalStrongCoinTipManager", "dismiss expired strong tip: %d, reset: %b ", Integer.valueOf(taskId), Boolean.valueOf(z));
            // Clearing the reference means the next onPageEntered on another page shows the tip
            // again, as long as the task id is still valid.
            this.tipActivityRef = null;
            // With z true the id becomes 0, which isValidTipType rejects, so later showTip calls
            // do nothing until a new id is set. onPageEntered passes false and keeps the task.
            if (z) {
                taskId = 0;
            }
            Services.callMayNull(TipManagerApi.class, tipManagerApi -> dismissTip(tipType, tipManagerApi));
        }
    }

    public final boolean isOverInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Example: shown at 5000 ms, a call at 5080 gives 80 and false, one at 5101 gives true.
        // The monotonic clock keeps wall-clock changes out of this check.
        boolean z = SystemClock.elapsedRealtime() - this.lastShowTime > 100;
        LogFacade.debug("GlobalStrongCoinTipManager", "isOverInterval: %b ", Boolean.valueOf(z));
        return z;
    }

    public void onPageEntered(Activity activity, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, activity, str);
            return;
        }
        if (activity instanceof BaseActivity) {
            // On these two pages the tip is taken down without resetting the task, and
            // tipActivityRef becomes null, so moving on to another page shows it again.
            if ("user_center".equals(str) || "_qqnews_custom_search".equals(str)) {
                dismissExpiredTip(activity, false);
            } else {
                WeakReference<Activity> weakReference = this.tipActivityRef;
                // Shows only when no live activity holds the tip or it is a different one, so
                // re-entering the same activity keeps the existing tip.
                if (weakReference == null || weakReference.get() == null || this.tipActivityRef.get() != activity) {
                    showTip(activity, false);
                }
            }
            // Runs on every BaseActivity entry whichever branch was taken; it does nothing unless
            // the tip view is visible.
            bringTipViewToFront(activity);
        }
    }

    public final void showTip(final Activity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, activity, Boolean.valueOf(z)});
            return;
        }
        if (!canShowTip(activity)) {
            return;
        }
        // With z true the call returns early when this same activity already holds the tip;
        // onPageEntered passes false because it has already made that check itself.
        if (z) {
            WeakReference<Activity> weakReference = this.tipActivityRef;
            if (weakReference != null && weakReference.get() != null && this.tipActivityRef.get() == activity) {
                return;
            }
        }
        final int tipType = getTipType(taskId);
        if (tipType > 0) {
            // Type 905 is not shown in an activity that is a TipContainer, and the reference is
            // cleared rather than left pointing at an older activity.
            if ((activity instanceof TipContainer) && tipType == 905) {
                this.tipActivityRef = null;
                return;
            }
            LogFacade.debug("GlobalStrongCoinTipManager", "taskId = %d, tipType = %d", Integer.valueOf(taskId), Integer.valueOf(tipType));
            final Bundle bundle = new Bundle();
            // The bundle carries the task id rather than the tip type, along with the two flags
            // and the frequency config content; is_indicator is always true here.
            bundle.putInt("task_type", taskId);
            bundle.putBoolean("is_jump_from_flex", this.isJumpFromFlex);
            bundle.putBoolean("is_indicator", true);
            bundle.putSerializable("key_data_config_content", FrequencySp.getConfigContent());
            bundle.putBoolean("show_immediately", this.showImmediately);
            // Reference and time are set before delivery, so a second showTip within 100 ms, or
            // for the same activity with z true, stops early.
            this.tipActivityRef = new WeakReference<>(activity);
            this.lastShowTime = SystemClock.elapsedRealtime();
            Services.callMayNull(TipManagerApi.class, tipManagerApi -> deliverTip(activity, tipType, bundle, tipManagerApi));
        }
    }

    public static boolean isValidTipType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, new Object[]{Integer.valueOf(i)});
        }
        // Zero, negatives and four listed ids are rejected. Any other positive id passes even when
        // getTipType maps it to 0, and in that case callers do nothing.
        return i > 0 && i != 200108 && i != 201101 && i != 601102 && i != 601103;
    }

    // Maps a task id to its tip type; 0 means there is no tip for the task
    public static int getTipType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15329, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, new Object[]{Integer.valueOf(i)});
        }
        // Only 601104 has a tip, of type 905; every other id, valid or not, gives 0.
        if (i == 601104) {
            return 905;
        }
        return 0;
    }
}
