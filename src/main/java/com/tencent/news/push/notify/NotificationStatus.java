/*
 * Reports whether the app may post notifications, using
 * NotificationManagerCompat.areNotificationsEnabled. Both methods first ask PatchRedirectCenter
 * for a redirector under class key 28517 and return its answer when one exists; otherwise
 * isNotificationEnabled checks the global application context through checkNotificationEnabled.
 */
package com.tencent.news.push.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 获取通知权限
 */
public class NotificationStatus {

    /**
     * 是否开启通知权限
     *
     * @return true表示开启通知权限
     */

    public static boolean isNotificationEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28517, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3)).booleanValue();
        }
        // With true as the fallback, a failed query reports notifications as enabled.
        return checkNotificationEnabled(AppUtil.getGlobalApplication(), true);
    }

    /**
     * 查询失败时返回 defaultValue
     */
    public static boolean checkNotificationEnabled(Context context, boolean defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28517, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) context, defaultValue)).booleanValue();
        }
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
