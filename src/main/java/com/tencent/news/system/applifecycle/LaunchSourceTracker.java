/*
 * Handles one app launch: logs the source, shows a toast naming it for 5000 in debug builds, and
 * then updates a once-per-day launch flag.
 */
package com.tencent.news.system.applifecycle;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.ui.utils.UserActionTraceHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.status.ImmersiveBlackConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Calendar;

public class LaunchSourceTracker {
    public void trackLaunchSource(String source) {
        UserActionTraceHelper.logDebugIf("TraceUserAction_P", "App被" + source + "调用", true);

        if (AppUtil.isDebugMode()) {
            String str;
            if ("icon".equals(source)) {
                str = "ICON";
            } else if ("push".equals(source)) {
                str = "PUSH";
            } else if ("mobileQQPush".equals(source)) {
                str = "QQ";
            } else if ("weixin".equals(source)) {
                str = "微信";
            } else if (SchemeFromValuesHelper.containsKey(source)) {
                str = RemoteConfigHelper.getInstance().getRemoteConfig().getSchemeFromValues().get(source);
            } else {
                str = "未知";
            }
            // Push launches get no toast; all other sources do.
            if (!"PUSH".equals(str)) {
                ToastHelper2.getInstance()
                        .showFor("启动来源：" + str + "\n该版本为非正式版本！", 5000);
            }
        }

        recordDailyActive();
    }

    public final void recordDailyActive() {
        Calendar calendar = Calendar.getInstance();
        // Encodes the day as year times 1000 plus day of year, so day 45 of year Y gives
        // Y*1000+45. Day of year never exceeds 366, so different days give different numbers.
        int date = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // Only the first launch on a new day stores the day and sets the flag to true; later
        // launches on the same day set it to false.
        if (date != ImmersiveBlackConfig.getLastLaunchDate()) {
            // 设置日期
            ImmersiveBlackConfig.setLastLaunchDate(date);
            // 设置启动标志
            ProcessStatus.setLaunchFlag(true);
        } else {
            // 设置启动标志
            ProcessStatus.setLaunchFlag(false);
        }
    }
}
