/*
 * Reads the read-item id from a list-item broadcast Intent. It returns null for a null intent, for
 * a missing or empty extra, and when getStringExtra throws.
 */
package com.tencent.news.config;

import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 新闻列表条目广播工具类
 */
public class ReadBroadcastUtil {

    public static String getListItemReadId(Intent intent) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(14662, (short) 2);
        if (redirectorProxy != null) {
            return (String) redirectorProxy.redirect((short) 2, intent);
        }
        String readId = null;
        if (intent != null) {

            try {
                readId = intent.getStringExtra("com.tencent_news_list_item_read_broadcast");
            } catch (Exception e) {
            }
            // An empty extra is treated the same as an absent one.
            if ((readId != null) && (readId.length() == 0)) {
                readId = null;
            }
        }
        return readId;
    }
}
