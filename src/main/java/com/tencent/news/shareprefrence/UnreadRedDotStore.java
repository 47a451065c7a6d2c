package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.managers.MyMsgRedDotManager;
import com.tencent.news.utils.AppUtil;

/**
 * The unread message counts that MyMsgRedDotManager keeps per user.
 */
public class UnreadRedDotStore {

    /**
     * Clears the counts saved for the user (encoded uin or openid) and the dots shown, once the
     * user opens the message page.
     */
    public static void clearUnreadMessages(String userKey) {
        SharedPreferences prefs = AppUtil.getSharedPreferences(MyMsgRedDotManager.PREFS_PREFIX + userKey, 0);
        PrefsHelper.applyEditor(prefs.edit().clear());
        MyMsgRedDotManager.resetCounters();
    }
}
