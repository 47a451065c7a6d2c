/*
 * Generic long-valued key-value store backed by one SharedPreferences file. getLong2 reads a long
 * with 0 as the default, and putLong2 writes one with apply(). The nested Keys annotation only
 * lists key strings for callers to pass. Each method first defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.sp;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 基于 SP 的通用 LONG kvStorage 存取集
 */
public class LongKeyValueSp {
    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35245, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("news.sp.LongKeyValueSp", 0);
    }

    public static long getLong2(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35245, (short) 3);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 3, (Object) key)).longValue();
        }
        // A missing key returns 0, so a stored 0 and an absent key look the same to callers.
        return getPreferences().getLong(key, 0);
    }

    public static void putLong2(String key, long value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35245, (short) 4);
        if (redirector != null) {
            // The long value is boxed to Long when it is handed to the redirector.
            redirector.redirect((short) 4, (Object) key, (Object) value);
        } else {
            // apply() updates the in-memory value at once, so an immediate getLong2 in the same
            // process sees it, while the disk write happens later.
            getPreferences().edit().putLong(key, value).apply();
        }
    }

    /**
     * Deprecated holder of key string constants; changing one of the strings makes later reads use
     * a different key than earlier writes, so values saved under the old string are no longer
     * found.
     */
    @Deprecated
    public @interface Keys {  // 用于声明可用的SP key
        /**
         * 第一次访问小说频道的时间
         */
        String NOVEL_USER_VISIT_NOVEL_CHANNEL_FIRST = "key_novel_user_visit_novel_channel_first";

        /**
         *  最后一次访问小说频道的时间
         */
        String NOVEL_USER_VISIT_NOVEL_CHANNEL_LAST = "key_novel_user_visit_novel_channel_last";

        /**
         *  记录小说频道需要展示红点的开始时间
         */
        String NOVEL_CHANNEL_RED_DOT_SHOW_START = "novel_channel_red_dot_show_start";

        /**
         * 记录小说频道需要取消红点的开始时间
         */
        String NOVEL_CHANNEL_RED_DOT_HIDE_START = "novel_channel_red_dot_hide_start";

        /**
         *  通知引导相关的应用安装时间
         */
        String NOTIFY_GUIDE_APP_INSTALL_TIME = "notify_guide_app_install_time";

        /**
         * 记录小说角标数据是否初始化过
         */
        String NOVEL_RED_DOT_INITIALIZE = "key_novel_red_dot_initialize";

        /**
         * 记录首次展示红点/小点的时间
         */
        String NOVEL_RED_DOT_FIRST_SHOW_TIME = "key_novel_red_dot_first_show_time";

        /**
         * 记录网络获取到并更新sp中红点内容的时间
         */
        String NOVEL_NET_RED_DOT_LAST_UPDATE = "key_novel_net_red_dot_last_update";
    }
}
