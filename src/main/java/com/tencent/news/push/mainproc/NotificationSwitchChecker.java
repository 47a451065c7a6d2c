/*
 * Decides when to ask the user to turn notifications back on, and shows that prompt. Binding an
 * activity posts checkRunnable on the handler. checkAndPrompt counts the check and saves the
 * launch record. When system notifications or push are off, it asks shouldShowPrompt and then
 * hands showPromptRunnable to the AdTaskScheduler service. That runnable shows the experiment
 * dialog or the default dialog and stamps the prompt time through PromptFrequency. When both
 * switches are on, the stored time is reset to zero, while tryPrompt and tryPromptWithData are a
 * separate direct path that looks only at the system notification state.
 */
package com.tencent.news.push.mainproc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.dialog.model.NotificationDialogModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.push.PushIdentity;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.ui.pushguide.CommentPushGuideManager;
import com.tencent.news.ui.pushguide.store.PushGuideStore;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.widget.notify.NotificationSettingsHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * 通知开关检测器
 * 当用户在系统侧关闭了通知开关时提示用户开启
 */
public class NotificationSwitchChecker {

    /**
     * Day unit for every interval here and in PromptFrequency; dividing epoch millis by it gives a
     * UTC day index.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Static defaults that the constructor overwrites from InitConfigOptimizer, so they hold true
     * and 30 days only until the first getInstance call.
     */
    public static boolean allowCheckSystemNotify = true;
    public static long checkNotifyIntervalMillis = ONE_DAY_MILLIS * 30;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static NotificationSwitchChecker instance;

    /**
     * Held weakly so a pending check does not keep a finished activity alive; checkAndPrompt and
     * showPromptRunnable stop when the reference has been cleared.
     */
    public WeakReference<Activity> activityRef;
    public Handler handler;
    public Dialog promptDialog;
    /**
     * In-memory copy of the persisted record: recordAppLaunch changes it without saving, and
     * checkAndPrompt saves it after bumping checkCount.
     */
    public PromptRecord toastRecord;

    /**
     * dateRecord is a day index (millis / ONE_DAY_MILLIS), coldLaunchCount counts launches on that
     * day, and checkCount counts checks since the last launch.
     */
    public static class PromptRecord {
        public int dateRecord;
        public int coldLaunchCount;
        public int checkCount;

        public PromptRecord(int dateRecord, int coldLaunchCount, int checkCount) {
            this.dateRecord = dateRecord;
            this.coldLaunchCount = coldLaunchCount;
            this.checkCount = checkCount;
        }
    }

    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkAndPrompt();
        }
    };

    public Runnable showPromptRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs later through the scheduler, so the activity may already be gone; a
            // cleared reference skips the prompt.
            Context context = activityRef.get();
            LogFacade.warnMessage("NotificationSwitchChecker", "Do show prompt guide. context = " + context);
            if (context == null) {
                return;
            }
            showPromptGuide(context);
        }
    };

    public NotificationSwitchChecker() {
        PromptFrequency.getLastPromptTime();
        // The no-argument Handler binds to the calling thread's looper, so the first getInstance
        // call must come from a looper thread, and every posted check runs on that thread.
        handler = new Handler();
        toastRecord = loadToastRecord();
        // The remote-config lookup is passed as a supplier for InitConfigOptimizer to use, and its
        // result replaces the static default.
        allowCheckSystemNotify = InitConfigOptimizer.getBoolean("allowCheckSystemNotify",
            () -> isAllowCheckSystemNotify());
        int checkInterval = InitConfigOptimizer.getInt("checkNotifySwitchIntervalDays",
            () -> getCheckIntervalDays());
        // Example: 7 days from config gives 7 × 86,400,000 = 604,800,000 ms.
        checkNotifyIntervalMillis = ONE_DAY_MILLIS * checkInterval;
    }

    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized NotificationSwitchChecker getInstance() {
        if (instance == null) {
            instance = new NotificationSwitchChecker();
        }
        return instance;
    }

    /**
     * Missing keys read as 0, so a fresh install gets PromptRecord(0, 0, 0).
     */
    public static PromptRecord loadToastRecord() {
        SharedPreferences sp = PrefsHelper.getConfigPrefs();
        int day = sp.getInt("sp_push_toast_date_record", 0);
        int coldLaunch = sp.getInt("sp_push_toast_cold_launch_count_record", 0);
        int check = sp.getInt("sp_push_toast_check_count_record", 0);
        return new PromptRecord(day, coldLaunch, check);
    }

    /**
     * A null record is ignored and nothing is written.
     */
    public static void saveToastRecord(PromptRecord record) {
        if (record == null) {
            return;
        }
        SharedPreferences.Editor editor = PrefsHelper.getConfigPrefs().edit();
        editor.putInt("sp_push_toast_date_record", record.dateRecord);
        editor.putInt("sp_push_toast_cold_launch_count_record", record.coldLaunchCount);
        editor.putInt("sp_push_toast_check_count_record", record.checkCount);
        PrefsHelper.applyEditor(editor);
    }

    public void bindActivity(Activity activity, String channelId) {
        // Only this channel id triggers a check; any other id, null included, does nothing.
        if ("news_news_top".equals(channelId)) {
            bindActivity(activity);
        }
    }

    /**
     * Example: if dateRecord equals today's day index, coldLaunchCount goes from 2 to 3; on a new
     * day it restarts at 1 with dateRecord set to today. Nothing is saved here; the change reaches
     * storage on the next checkAndPrompt.
     */
    public void recordAppLaunch() {
        if (toastRecord == null) {
            toastRecord = new PromptRecord(0, 0, 0);
        }
        if (System.currentTimeMillis() / ONE_DAY_MILLIS == toastRecord.dateRecord) {
            toastRecord.coldLaunchCount++;
        } else {
            // The day index is far below Integer.MAX_VALUE, so the cast keeps its value.
            toastRecord.dateRecord = (int) (System.currentTimeMillis() / ONE_DAY_MILLIS);
            toastRecord.coldLaunchCount = 1;
        }
        // Reset on every launch, so checkCount only counts checks since this launch.
        toastRecord.checkCount = 0;
    }

    /**
     * 业务方调用绑定当前的Activity
     */
    public void bindActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // Each bind replaces the previous reference, and the check is posted rather than run
        // inline, so it runs after the current work and cancelPendingCheck can still withdraw it.
        activityRef = new WeakReference<>(activity);
        if (handler != null) {
            handler.post(checkRunnable);
        }
    }

    public final void saveLastPromptTime(long timeMs) {
        PromptFrequency.saveLastPromptTime(timeMs);
    }

    /**
     * 移除尚未执行的检测任务
     */
    public void cancelPendingCheck() {
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
    }

    public final void showPromptGuide(final Context context) {
        // Non-activity contexts are ignored.
        if (!(context instanceof Activity)) return;

        final Activity activity = (Activity) context;
        // Without the dialog experiment, the time is stamped only when showDefault reports it
        // displayed; with the experiment, stamping waits for the callback from
        // PushSwitchDialogPrompt.
        if (!ClientExpHelper.isPushSwitchDialogPromptEnabled()) {
            if (NotificationDialogModel.showDefault(context)) {
                markPromptNow();
            }
        } else {
            new PushSwitchDialogPrompt()
                .showFromStart(activity, () -> markPromptShown());
        }
    }

    /**
     * 检测是否需要提示
     */
    public final void checkAndPrompt() {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        // Saved before any prompt decision, so every check is recorded even when nothing is shown.
        toastRecord.checkCount++;
        saveToastRecord(toastRecord);

        // The prompt path runs when either system notifications or the push setting is off.
        boolean isDisabled = !(isNotifyEnabled(context) && isPushEnabled());
        if (isDisabled) {
            // 开关被关闭时才需要判断提示的条件
            if (shouldShowPrompt()) {
                // The prompt is handed to the AdTaskScheduler service, which posts
                // showPromptRunnable, instead of being shown directly here.
                Services.callMayNull(AdTaskScheduler.class, scheduler -> {
                    showPromptWhenReady(scheduler);
                });
            }
        } else {
            // 开关被打开时重置提示时间
            saveLastPromptTime(0L);
            if (CommentPushGuideManager.isPushEnabled(context)) {
                // The comment-notice timer is cleared as well, but only when comment push is
                // enabled.
                PushGuideStore.setCommentNoticeTime(0L);
            }
            LogFacade.warnMessage("NotificationSwitchChecker", "Push switch is open, clear last prompt time.");
        }
    }

    private void showPromptWhenReady(AdTaskScheduler scheduler) {
        scheduler.post(showPromptRunnable);
    }

    public final void markPromptNow() {
        saveLastPromptTime(System.currentTimeMillis());
    }

    /**
     * Adapter that fits markPromptNow to the Kotlin function type that showFromStart expects.
     */
    private Unit markPromptShown() {
        markPromptNow();
        return null;
    }

    public final boolean shouldShowPrompt() {
        // In debug builds with the push notification pref on, all frequency rules are bypassed.
        boolean switchOn = AppUtil.isDebugMode() && PrefsHelper.isPushNotificationSwitchOn();
        if (switchOn) {
            return true;
        }

        // 远程配置不允许显示
        if (!allowCheckSystemNotify) {
            LogFacade.warnMessage("NotificationSwitchChecker", "RemoteConfig not allow prompt.");
            return false;
        }

        // The dialog experiment uses only the one-week rule; other cases use the remotely
        // configured intervals.
        if (ClientExpHelper.isPushSwitchDialogPromptEnabled()) {
            // 弹窗提示需距上次提示超过一周
            boolean weekPassed = PromptFrequency.isWeekPassed();
            if (!weekPassed) {
                LogFacade.warnMessage(
                    "NotificationSwitchChecker",
                    "Dialog Prompt Frequency Not Satisfy, Ignore."
                );
            }
            return weekPassed;
        }

        return isExpFrequencySatisfied();
    }

    public final boolean isExpFrequencySatisfied() {
        // 此处进行频率检测
        boolean shouldPrompt;
        // Once the stored ignore value reaches the configured remind time, the longer max interval
        // applies. Example: with a remind interval of 3 days and a last prompt 2 days ago, 2 is
        // not greater than 3, so there is no prompt.
        if (PromptFrequency.isExpMaxIgnoreReached()) {
            shouldPrompt = PromptFrequency.isIgnoreIntervalPassed();
            if (!shouldPrompt) {
                LogFacade.warnMessage(
                    "NotificationSwitchChecker",
                    "Over exp max ignore time(" + PushTipConfig.getPushTipRemindTime() + "), ignore prompt."
                );
            }
        } else {
            shouldPrompt = PromptFrequency.isCustomIntervalPassed();
            if (!shouldPrompt) {
                LogFacade.warnMessage(
                    "NotificationSwitchChecker",
                    "Not satisfy exp frequency(" + PushTipConfig.getPushTipRemindInterval() + "), ignore prompt."
                );
            }
        }
        return shouldPrompt;
    }

    public final boolean isNotifyEnabled(Context context) {
        return NotificationStatus.checkNotificationEnabled(context, true);
    }

    public final void showSwitchDialog(final Context context) {
        if (context != null && context instanceof Activity) {
            try {
                // The dialog is reused while the same activity asks again, and rebuilt when a
                // later call passes another activity.
                if (promptDialog == null || promptDialog.getOwnerActivity() != context) {
                    // Both buttons dismiss the dialog, but only the positive one opens the app's
                    // notification settings.
                    promptDialog = DialogBuilder.createDialogBuilder(context)
                                            .setTitle(ResourceIdBlockB.提示)
                                            .setMessage(ResourceIdBlockB.消息通知没开_快开启)
                                            .setPositiveButton(ResourceIdBlockB.去开启,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                int which) {
                                                            NotificationSettingsHelper
                                                                    .openAppNotificationSettings(
                                                                            context);
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setNegativeButton(ResourceIdBlockB.不再提示,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setCancelable(true)
                                            .create();
                    // The owner is recorded so the reuse test above can match the same activity
                    // next time.
                    promptDialog.setOwnerActivity((Activity) context);
                }

                // Keeps a reused dialog that is already visible from being shown a second time.
                if (!promptDialog.isShowing()) {
                    promptDialog.show();
                }
            } catch (Exception e) {
                // Failures while building or showing the dialog are logged and swallowed, so the
                // caller never sees them.
                SLog.logException(e);
            }
        }
    }

    /**
     * 若系统侧关闭了通知开关，则提示
     *
     * @return 通知开关已开启时返回 true，否则返回 false
     */
    public boolean tryPrompt(Activity activity) {
        return tryPromptWithData(activity, null);
    }

    /**
     * @param data 业务参数，传到通知指引弹窗
     */
    public boolean tryPromptWithData(Activity activity, JSONObject data) {
        // Returns before the prompt appears, since showing is posted to the main thread; this path
        // applies no frequency rule and stamps no prompt time.
        if (!isNotifyEnabled(activity)) {
            AppUtil.runOnMainThread(() -> showPushPrompt(data, activity));
            return false;
        }

        return true;
    }

    /**
     * 展示提示弹窗
     */
    private void showPushPrompt(JSONObject data, Activity activity) {
        if (RemoteConfigValues.isPushGuideOptimised()) {
            // Only dialogType "2" routes to parseAndShow; null data or any other type gets the
            // default dialog.
            if (data != null && "2".equals(data.optString("dialogType"))) {
                NotificationDialogModel.parseAndShow(activity, data);
            } else {
                NotificationDialogModel.showDefault(activity);
            }
        } else {
            // With the remote optimisation flag off, the locally built dialog is used.
            showSwitchDialog(activity);
        }
    }

    public final boolean isPushEnabled() {
        return PushIdentity.isPushEnabled();
    }

    public static Integer getCheckIntervalDays() {
        return RemoteConfigHelper.getInstance().getRemoteConfig().getCheckNotifySwitchIntervalDays();
    }

    public static Boolean isAllowCheckSystemNotify() {
        // Only a remote value of 1 allows checks; any other value disables them.
        return RemoteConfigHelper.getInstance().getRemoteConfig().getAllowCheckSystemNotifySwitch() == 1;
    }
}
