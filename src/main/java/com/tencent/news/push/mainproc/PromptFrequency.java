/*
 * Stores and evaluates the timestamps that limit how often the notification prompt may appear.
 * Every read and write goes to the sp_config preferences under a key chosen by the push-tip
 * experiment value: 1, 2, or anything else. Each group therefore keeps its own history, and
 * changing groups means reading that group's stored values. Each interval check compares now minus
 * the last prompt time against a span of days. A stored 0 makes the elapsed time huge, so a reset
 * or never-prompted user passes every such check.
 */
package com.tencent.news.push.mainproc;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

/**
 * 推送提示频率控制
 */
public class PromptFrequency {
    /**
     * The one-week minimum gap used by the dialog experiment.
     */
    public static final long ONE_WEEK_MILLIS = NotificationSwitchChecker.ONE_DAY_MILLIS * 7;
    public static final long THREE_DAYS_MILLIS = NotificationSwitchChecker.ONE_DAY_MILLIS * 3;

    public static boolean isWeekPassed() {
        // The comparison is strict, so exactly seven days after the last prompt is still not
        // enough.
        return System.currentTimeMillis() - getLastPromptTime() > ONE_WEEK_MILLIS;
    }

    public static boolean isCustomIntervalPassed() {
        // Example: a remind interval of 3 gives a threshold of 259,200,000 ms.
        return System.currentTimeMillis() - getLastPromptTime()
                > PushTipConfig.getPushTipRemindInterval() * NotificationSwitchChecker.ONE_DAY_MILLIS;
    }

    public static boolean isIgnoreIntervalPassed() {
        // The max interval is the longer wait used once the ignore limit has been reached.
        return System.currentTimeMillis() - getLastPromptTime()
                > PushTipConfig.getPushTipMaxInterval() * NotificationSwitchChecker.ONE_DAY_MILLIS;
    }

    public static boolean isExpMaxIgnoreReached() {
        // 忽略时间是否达到配置值
        return getIgnoreUntilTime() >= PushTipConfig.getPushTipRemindTime();
    }

    /**
     * 获取上次提示时间
     */
    public static long getLastPromptTime() {
        long lastTime = 0;
        try {
            SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
            // The default branch covers the control group and any unrecognised value.
            int expValue = ClientExpHelper.getPushTipExpValue();
            switch (expValue) {
                case 1:
                    lastTime = sp.getLong("sp_key_last_exp1_prompt_time", 0);
                    break;
                case 2:
                    lastTime = sp.getLong("sp_key_last_exp2_prompt_time", 0);
                    break;
                default:
                    lastTime = sp.getLong("notification_switch_prompt_last_time", 0);
                    break;
            }
        } catch (Exception e) {
            // On failure the method returns 0, which lets every interval check pass.
            SLog.logException(e);
        }
        return lastTime;
    }

    public static void saveLastPromptTime(long timeMs) {
        try {
            SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            int expValue = ClientExpHelper.getPushTipExpValue();
            switch (expValue) {
                case 1:
                    editor.putLong("sp_key_last_exp1_prompt_time", timeMs);
                    break;
                case 2:
                    editor.putLong("sp_key_last_exp2_prompt_time", timeMs);
                    break;
                default:
                    // Writing 0 through here is how the checker resets the wait after the switches
                    // come back on.
                    editor.putLong("notification_switch_prompt_last_time", timeMs);
                    break;
            }
            PrefsHelper.applyEditor(editor);
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    /**
     * 获取忽略提示到什么时间了
     */
    public static long getIgnoreUntilTime() {
        long untilTime = 0;
        try {
            SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
            int expValue = ClientExpHelper.getPushTipExpValue();
            switch (expValue) {
                case 1:
                    untilTime = sp.getLong("sp_key_ignore_push_tip_time", 0);
                    break;
                case 2:
                    untilTime = sp.getLong("sp_key_ignore_push_tip_time_exp2", 0);
                    break;
                // Groups other than 1 and 2 have no ignore record and always read 0.
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        return untilTime;
    }

    public static void saveIgnoreTime(long timeMs) {
        try {
            SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            int expValue = ClientExpHelper.getPushTipExpValue();
            switch (expValue) {
                case 1:
                    editor.putLong("sp_key_ignore_push_tip_time", timeMs);
                    break;
                case 2:
                    editor.putLong("sp_key_ignore_push_tip_time_exp2", timeMs);
                    break;
                default:
                    // Other groups write nothing; returning early leaves the editor unapplied.
                    return;
            }
            PrefsHelper.applyEditor(editor);
        } catch (Exception e) {
            SLog.logException(e);
        }
    }
}
