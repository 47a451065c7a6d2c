/*
 * Reads push-related switches from a remote-config JSON into a RemoteConfig and pushes them into
 * live app state. parseMainProcessConfig fills the RemoteConfig and at once applies the
 * sticky-notification default through applyStickNotifySetting. handleRemoteConfig later copies the
 * notification-switch check fields into NotificationSwitchChecker's static fields through
 * applyRemoteConfig. Each method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the call is handed to it and the rest of the method is skipped.
 */
package com.tencent.news.push.mainproc;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.status.ImmersiveBlackConfig;

import org.json.JSONObject;

public class PushMainProcConfigHandler {

    public static void handleRemoteConfig(RemoteConfig remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3964, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, remoteConfig);
            return;
        }
        applyRemoteConfig(remoteConfig);
    }

    public static void parseMainProcessConfig(JSONObject oJson, RemoteConfig remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3964, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, oJson, remoteConfig);
            return;
        }
        try {
            if (oJson == null || remoteConfig == null) {
                return;
            }
            // Nothing is read unless the top-level object has "pushInfo". That holds even for the
            // sticky-notification key, which sits at the top level rather than inside pushInfo.
            if (oJson.has("pushInfo")) {

                if (oJson.has("isStickNotifyDefaultShowing")) {
                    // optInt yields 0 when the value is not a number, and applyStickNotifySetting
                    // treats 0 as off.
                    int isStickNotifyDefaultShowing = oJson.optInt("isStickNotifyDefaultShowing");

                    // Persisted to the status store before applying, so the value still holds when the
                    // setting is applied.
                    ImmersiveBlackConfig.putIntValue("stick_notify_default_showing", isStickNotifyDefaultShowing);
                    remoteConfig.setIsStickNotifyDefaultShowing(isStickNotifyDefaultShowing);

                    applyStickNotifySetting(remoteConfig.getIsStickNotifyDefaultShowing());
                }

                // Each getInt below throws if its value is not an integer. The catch then logs and
                // stops, so fields set before the bad key keep their new values and the later ones
                // stay untouched.
                JSONObject pushJson = oJson.getJSONObject("pushInfo");
                if (pushJson.has("allowCheckSystemNotifySwitch")) {
                    remoteConfig.setAllowCheckSystemNotifySwitch(pushJson.getInt("allowCheckSystemNotifySwitch"));
                }
                if(pushJson.has("checkNotifySwitchIntervalDays")) {
                    remoteConfig.setCheckNotifySwitchIntervalDays(pushJson.getInt("checkNotifySwitchIntervalDays"));
                }
                if (pushJson.has("allowCheckIgnoreBatteryOpt")) {
                    remoteConfig.setAllowCheckIgnoreBatteryOpt(pushJson.getInt("allowCheckIgnoreBatteryOpt"));
                }

                if(pushJson.has("checkIgnoreBatteryOptIntervalDays")) {
                    remoteConfig.setCheckIgnoreBatteryOptIntervalDays(pushJson.getInt("checkIgnoreBatteryOptIntervalDays"));
                }
            }
        } catch (Exception e) {
            LogFacade.error("PushRemoteConfigHandler", "Parse Push Related MainProcess RemoteConfig Exception:", e);
        }
    }

    /**
     * Turns the remote int into the boolean sticky-notification switch of the current SettingInfo.
     */
    public static void applyStickNotifySetting(int ifStickNotify) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3964, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Integer.valueOf(ifStickNotify)});
            return;
        }
        // 如果用户手动配置过此开关，那远端配置将不再生效
        String isSettedKey = "setting_key_if_stick_notify";
        // Any stored value counts as a manual choice, even one equal to the remote default,
        // because only the presence of the key is checked.
        boolean isUserModified = SettingPrefs.getSettingPrefs().contains(isSettedKey);
        if (isUserModified) {
            return;
        }

        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        boolean isStickNotifyCurrent = settingInfo.isIfStickNotify();
        // Only exactly 1 means on; 0 and 2 both give false.
        boolean isStickNotifyTarget = (ifStickNotify == 1);
        // Writing only on a change leaves SettingInfo alone when it already matches the target.
        if (isStickNotifyCurrent != isStickNotifyTarget) {
            // 存到SettingObservable内部：
            settingInfo.setIfStickNotify(isStickNotifyTarget);
        }
    }

    /**
     * A null config returns early and leaves NotificationSwitchChecker's static fields unchanged.
     */
    public static void applyRemoteConfig(RemoteConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3964, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, config);
            return;
        }
        if (null == config) {
            return;
        }
        // Only the value 1 enables the system-notification check; any other value disables it.
        NotificationSwitchChecker.allowCheckSystemNotify = (config.getAllowCheckSystemNotifySwitch() == 1);
        // Converts days to milliseconds; for example, 3 days gives 3 × ONE_DAY_MILLIS.
        NotificationSwitchChecker.checkNotifyIntervalMillis = config.getCheckNotifySwitchIntervalDays() * NotificationSwitchChecker.ONE_DAY_MILLIS;
    }

}
