/*
 * Static helpers that decide whether an integral task may award points, and that read its
 * settings. Per-type settings come from findTaskInfo, which scans the task list of the remote
 * integral config; each getter falls back to a default when the type has no entry.
 * shouldExecuteTask combines the debug override, the master switch, the per-task enable flag, the
 * login and account checks, and the quota. The quota check resets the stored count through
 * TaskPrefs when TaskDateUtil reports that the cycle has rolled over.
 */
package com.tencent.news.ui.integral.task;

import com.airbnb.lottie.ext.LottieLog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.CustomInitConfigOptimizer;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.ui.integral.model.IntegralInfo;
import com.tencent.news.ui.integral.model.IntegralRemoteConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

public class IntegralTaskUtil {
    public static IntegralInfo findTaskInfo(int taskType) {
        // Every method here first looks up a redirector by this class id and its own index. When
        // one exists, the call is passed to it and the code below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 8);
        if (redirector != null) {
            return (IntegralInfo) redirector.redirect((short) 8, new Object[]{Integer.valueOf(taskType)});
        }
        // The config is obtained through InitConfigOptimizer under the key integralRemoteConfig,
        // with getRemoteConfig as the supplier.
        IntegralRemoteConfig integralRemoteConfig = InitConfigOptimizer.getGeneric("integralRemoteConfig", () -> getRemoteConfig(), CustomInitConfigOptimizer.instance.getIntegralOptimizer());
        if (integralRemoteConfig != null && !CollectionUtils.isEmpty(integralRemoteConfig.task_list)) {
            // Linear scan that returns the first entry with a matching type, so a duplicated type
            // resolves to the earlier entry. No match, a null config or an empty list all give
            // null.
            for (IntegralInfo integralInfo : integralRemoteConfig.task_list) {
                if (integralInfo.task_type == taskType) {
                    return integralInfo;
                }
            }
            return null;
        }
        return null;
    }

    public static int getCompleteCount(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, new Object[]{Integer.valueOf(taskType)});
        }
        return TaskPrefs.getCompleteCount(taskType);
    }

    public static String getTaskCycle(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(taskType)});
        }
        IntegralInfo findTaskInfo = findTaskInfo(taskType);
        // An empty string here makes TaskDateUtil treat the cycle as not expired.
        return findTaskInfo == null ? "" : findTaskInfo.task_cycle;
    }

    public static String getTaskDesc(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, new Object[]{Integer.valueOf(taskType)});
        }
        IntegralInfo findTaskInfo = findTaskInfo(taskType);
        return (findTaskInfo == null || StringUtil.isEmpty(findTaskInfo.desc)) ? "" : findTaskInfo.desc;
    }

    public static int getTaskPoints(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, new Object[]{Integer.valueOf(taskType)});
        }
        IntegralInfo findTaskInfo = findTaskInfo(taskType);
        if (findTaskInfo == null) {
            // -1 is returned when the type has no config entry.
            return -1;
        }
        return findTaskInfo.points;
    }

    public static int getTaskQuota(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, new Object[]{Integer.valueOf(taskType)});
        }
        IntegralInfo findTaskInfo = findTaskInfo(taskType);
        // A missing entry gives a quota of 0, which isQuotaReached counts as reached because a
        // stored count of 0 already meets it.
        return findTaskInfo == null ? 0 : findTaskInfo.task_quota;
    }

    public static String getTipMsg(int taskType, String tipMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, new Object[]{Integer.valueOf(taskType), tipMsg});
        }
        // A non-empty message from the caller wins; the configured tip_msg is only the fallback.
        if (!StringUtil.isEmpty(tipMsg)) {
            return tipMsg;
        }
        IntegralInfo findTaskInfo = findTaskInfo(taskType);
        return findTaskInfo == null ? "" : findTaskInfo.tip_msg;
    }

    public static boolean isCycleChanged(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, new Object[]{Integer.valueOf(taskType)});
        }
        return TaskDateUtil.isCycleExpired(taskType);
    }

    // Debug-only override that lets every task add points.
    public static boolean isForceAddPoints() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22);
        }
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        // Even in debug mode, the override needs the key_force_add_points flag in sp_config set to
        // true.
        return AppUtil.getSharedPreferences("sp_config", 0).getBoolean("key_force_add_points", false);
    }

    public static boolean isLoggedIn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    public static boolean isQuotaReached(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, new Object[]{Integer.valueOf(taskType)});
        }
        // A rolled-over cycle clears the count asynchronously and reports that room is left, so
        // checking the quota can itself write to storage. Example: a daily quota of 2 with a count
        // of 2 from yesterday means the cycle has changed, so the count becomes 0 and the result
        // is false.
        if (isCycleChanged(taskType)) {
            TaskPrefs.saveCompleteCountAsync(taskType, 0);
            return false;
        } else if (getCompleteCount(taskType) >= getTaskQuota(taskType)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSpecialTask(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, new Object[]{Integer.valueOf(taskType)});
        }
        // These types skip the quota check in shouldExecuteTask.
        return taskType == 300102 || taskType == 300104 || taskType == 300103;
    }

    public static boolean isTaskEnabled(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, new Object[]{Integer.valueOf(taskType)});
        }
        IntegralInfo findTaskInfo = findTaskInfo(taskType);
        // A missing entry reads as disabled.
        return findTaskInfo != null && findTaskInfo.task_enable;
    }

    public static Boolean isTaskSwitchOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23);
        }
        IntegralRemoteConfig integralRemoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig().integralConfig;
        // Reads the live remote config directly; a missing integral section means the switch is
        // off.
        return integralRemoteConfig != null && integralRemoteConfig.task_switch;
    }

    public static boolean isMasterSwitchOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        // isTaskSwitchOn is supplied to InitConfigOptimizer.getBoolean under the key
        // isOpenIntegralMasterSwitch rather than being read directly.
        return InitConfigOptimizer.getBoolean("isOpenIntegralMasterSwitch", () -> isTaskSwitchOn());
    }

    public static void logDebug(String message, int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, message, taskType);
            return;
        }
        // Logs only in debug mode; the final log in shouldExecuteTask is written regardless.
        if (AppUtil.isDebugMode()) {
            LottieLog.d("IntegralTask_", taskType + "//" + message);
        }
    }

    public static boolean shouldExecuteTask(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, new Object[]{Integer.valueOf(taskType)});
        }
        // canExecute tracks only the login and account checks, and it gates the quota check below.
        boolean canExecute = true;
        if (isForceAddPoints()) {
            return true;
        }
        boolean isMasterSwitchOpen = isMasterSwitchOpen();
        boolean isTaskEnabled = isTaskEnabled(taskType);
        // Both the master switch and the task's own flag must be on; otherwise the state is logged
        // and false is returned.
        if (isMasterSwitchOpen && isTaskEnabled) {
            // These task types skip the login, account and quota checks.
            if (taskType != 300103 && taskType != 600101) {
                // A logged-out user or an OEM-login account blocks execution. They are checked in
                // that order, and only the first failure is logged.
                if (!isLoggedIn()) {
                    logDebug("not logined", taskType);
                    canExecute = false;
                } else if (OemLoginHelper.isHuaweiOem()) {
                    logDebug("not support oem accounut", taskType);
                    canExecute = false;
                }
                boolean isExecute = false;
                if (canExecute) {
                    // Types from isSpecialTask run without a quota check. Other types run only
                    // while isQuotaReached is false, and that check may first reset a rolled-over
                    // count.
                    if (isSpecialTask(taskType)) {
                        isExecute = true;
                    } else {
                        isExecute = !isQuotaReached(taskType);
                        logDebug("check cycle, isExecute=" + isExecute, taskType);
                    }
                }
                return isExecute;
            }
            return true;
        }
        LottieLog.d("IntegralTask_", "taskType=" + taskType + " enableThisTask=" + isTaskEnabled + " isOpenMasterSwitch=" + isMasterSwitchOpen);
        return false;
    }

    public static IntegralRemoteConfig getRemoteConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23609, (short) 24);
        if (redirector != null) {
            return (IntegralRemoteConfig) redirector.redirect((short) 24);
        }
        // Returns the integralConfig field unchanged; the callers above treat null as no config.
        return RemoteConfigHelper.getInstance().getRemoteConfig().integralConfig;
    }
}
