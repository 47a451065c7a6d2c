/*
 * Answers Hippy queries about push and notification state and opens push-related settings screens.
 * handle dispatches five actions. The query actions resolve the promise with a map {"response":
 * "1" or "0"}, and enableLocalPush resolves it with null. The two navigation actions never settle
 * the promise. The system-settings action is posted to the main thread, and an unknown action
 * returns false. Each method first defers to a redirector from PatchRedirectCenter when one is
 * returned.
 */
package com.tencent.news.hippy.core.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.settings.MenuIds;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.widget.notify.NotificationEnabledChecker;
import com.tencent.news.widget.notify.NotificationSettingsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送设置相关
 */
public class PushSettingBridge implements BridgeHandler {

    public PushSettingBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @WorkerThread
    @Override
    public boolean handle(Context context, String action, HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, context, action, params, promise);
        }
        // gotoPushSwitchSettingPage and gotoSysPushSettingPage still return true, though neither
        // resolves nor rejects the promise.
        if ("isAllPushClose".equals(action)) {
            isAllPushClose(promise);
        } else if ("isNotificationEnabled".equals(action)) {
            isNotificationEnabled(promise);
        } else if ("gotoPushSwitchSettingPage".equals(action)) {
            gotoPushSwitchSettings(context);
        } else if ("gotoSysPushSettingPage".equals(action)) {
            // handle is marked @WorkerThread, so this action alone is posted to the main thread
            // before touching the settings screen. The other actions run on the calling thread.
            AppUtil.runOnMainThread(() -> openSysPushSettings(context));
        } else if ("enableLocalPush".equals(action)) {
            // 开启本地推送
            enableLocalPush(promise);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The toast is shown only when the push router service exists and reports a pending push for
     * the current activity. Push is then enabled and the promise resolved with null, whether or
     * not the toast appeared.
     */
    public final void enableLocalPush(Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, promise);
            return;
        }
        final PushRouterApi api = Services.get(PushRouterApi.class);
        if (api != null && api.hasPendingPush(ActivityMonitor.getCurrentActivity())) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getString(MenuIds.LOCAL_PUSH_TIP));
        }
        PushSwitchHelper.applyPushSetting(null, true);
        promise.resolve(null);
    }

    public final void gotoPushSwitchSettings(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        RouterFacade.requestFromString(context, "/settings/push").open();
    }

    private void openSysPushSettings(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        showNotifyGuide(context);
    }

    /**
     * Does nothing for a non-Activity context, or when there is no pending push. Only when both
     * checks pass does it open the app's notification settings.
     */
    public final void showNotifyGuide(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        boolean hasPendingPush = false;
        final PushRouterApi api = Services.get(PushRouterApi.class);
        if (api != null && api.hasPendingPush((Activity) context)) {
            hasPendingPush = true;
        }
        if (hasPendingPush) {
            NotificationSettingsHelper.openAppNotificationSettings(context);
        }
    }

    /**
     * "0" is sent when push is disabled and "1" otherwise, so "1" means push is not fully closed.
     */
    public final void isAllPushClose(Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, promise);
            return;
        }
        String result = PushSwitchHelper.isPushDisabled() ? "0" : "1";
        Map<String, Object> map = new HashMap<>();
        map.put("response", result);
        HippyUtils.resolveMap(map, promise);
    }

    /**
     * Checks against the global application rather than a passed-in context. "1" means
     * notifications are enabled.
     */
    public final void isNotificationEnabled(Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3706, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, promise);
            return;
        }
        String result = NotificationEnabledChecker.areNotificationsEnabled(AppUtil.getGlobalApplication()) ? "1" : "0";
        Map<String, Object> map = new HashMap<>();
        map.put("response", result);
        HippyUtils.resolveMap(map, promise);
    }

}
