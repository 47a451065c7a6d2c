/*
 * Records whether push is effectively on and then refreshes the app icon badge. execute7 calls
 * refreshBadgeAndPush. That method first runs collectPushSwitchState, which reads the system
 * notification permission and the in-app push setting and passes both to updatePushSwitchState.
 * updatePushSwitchState combines the two values, reports when the result differs from the value
 * stored in the sp_push_switch preferences, and stores the new result. The badge update runs after
 * this, using limits from ClientExpHelper. In each method, a redirector returned by
 * PatchRedirectCenter takes the call and the method's own body is skipped.
 */
package com.tencent.news.system.applifecycle.foreground.delayafterstartup;

import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.badger.AppBadger;
import com.tencent.news.boot.Task2;
import com.tencent.news.performance.PerfEventReporter;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class PushSwitchSyncTask extends Task2 {
    public PushSwitchSyncTask() {
        super("ForeDelayAsyncTask", false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15171, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15171, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        refreshBadgeAndPush();
    }

    /**
     * The preferences are looked up on every call rather than kept in a field, so each of the
     * three uses in updatePushSwitchState fetches them again.
     */
    public final SharedPreferences getPushSwitchPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15171, (short) 5);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 5, this);
        }
        return AppUtil.getSharedPreferences("sp_push_switch", 0);
    }

    public final void collectPushSwitchState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15171, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // -1 when the notification permission could not be read
        int notificationState = -1;
        try {
            // areNotificationsEnabled is mapped to 1 or 0. Any Throwable is logged and leaves the
            // state at -1.
            notificationState = NotificationManagerCompat.from(AppUtil.getGlobalApplication().getApplicationContext())
                    .areNotificationsEnabled() ? 1 : 0;
        } catch (Throwable throwable) {
            SLog.logException(throwable);
        }
        // Defaults to 1 (on) when the settings singleton or its info is null, so a missing setting
        // does not by itself make push count as off.
        int pushSetting = 1;
        if (SettingObservable.getInstance() != null && SettingObservable.getInstance().getSettingInfo() != null) {
            pushSetting = SettingObservable.getInstance().getSettingInfo().isIfPush() ? 1 : 0;
            SettingObservable.getInstance().getSettingInfo().isIfStickNotify();
        }
        updatePushSwitchState(notificationState, pushSetting);
    }

    public final void updatePushSwitchState(int notificationState, int pushSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15171, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(notificationState), Integer.valueOf(pushSetting)});
            return;
        }
        // Push counts as enabled only when both inputs are exactly 1. An unreadable permission
        // state of -1 therefore counts as off; for example, pushSetting 1 with notificationState
        // -1 gives false.
        boolean pushEnabled = pushSetting == 1 && notificationState == 1;
        boolean contains = getPushSwitchPreferences().contains("push_key");
        // Report only when a previously stored state changes
        if (contains && getPushSwitchPreferences().getBoolean("push_key", true) != pushEnabled) {
            PerfEventReporter.reportPushStatusChange(pushEnabled);
        }
        // Written on every run, even when unchanged. apply saves asynchronously, and the next
        // foreground run compares against this value.
        getPushSwitchPreferences().edit().putBoolean("push_key", pushEnabled).apply();
    }

    public void refreshBadgeAndPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15171, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The push state is collected before the badge is updated. The two steps pass no data to
        // each other.
        collectPushSwitchState();
        AppBadger.getInstance().updateBadge(ClientExpHelper.getAppIconBadgeMaxNumber(), ClientExpHelper.getAppIconBadgeSilentInterval());
    }
}
