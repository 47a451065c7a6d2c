package com.tencent.news.managers;

import android.content.SharedPreferences;

import com.tencent.news.config.RedDotManager;
import com.tencent.news.framework.entry.MyMsgRedDotConfigKt;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

/**
 * The unread counts of the message centre's categories (RedDotManager's counters: mail, system
 * mail, approvals, replies, notifications, ups, diffusions, new fans, @me, creator, pro picks).
 * The message page reports each count (hippy StorageMethodHandler sets the counter, then calls
 * refreshRedDot); this manager puts the counts on the category slots (MyMsgRedDotConfig's list,
 * children of the message entry slot 6 and of slot 8), keeps them per signed-in user so they come
 * back after a restart (restoreCachedCounts), and clears them on logout (resetCounters).
 */
public class MyMsgRedDotManager {

    private static final String TAG = "MyMsgRedDotManager";

    public static final String PREFS_PREFIX = "sp_my_msg_red_dot_";

    private static final String KEY_COUNT = "count_";

    private static MyMsgRedDotManager sInstance;

    public static synchronized MyMsgRedDotManager getInstance() {
        if (sInstance == null) {
            sInstance = new MyMsgRedDotManager();
        }
        return sInstance;
    }

    /**
     * Asks the unread counts anew. No request address of the server's count service stands in the
     * app, so the counts come from the message page's reports: this shows the counts saved for the
     * signed-in user (none when signed out).
     */
    public void requestMyMsgRedDot() {
        logMsg("[requestMyMsgRedDot]");
        restoreCachedCounts();
    }

    /**
     * The red dot service's refresh (DefaultStateObserver.refreshConfig).
     */
    public static void refresh() {
        getInstance().requestMyMsgRedDot();
    }

    /**
     * Puts the current counters on the category slots and saves them for the signed-in user.
     */
    public static void refreshRedDot() {
        saveCounts();
        applyCounts();
    }

    /**
     * Reads the counts saved for the signed-in user back into the counters and shows them; signed
     * out, the counters are cleared.
     */
    public static void restoreCachedCounts() {
        SharedPreferences prefs = getUserPrefs();
        if (prefs == null) {
            resetCounters();
            return;
        }
        int[] counts = new int[getCounts().length];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = prefs.getInt(KEY_COUNT + i, 0);
        }
        setCounts(counts);
        applyCounts();
    }

    /**
     * Clears the counters and the category dots (on logout); what was saved for the user stays,
     * so the next login restores it.
     */
    public static void resetCounters() {
        setCounts(new int[getCounts().length]);
        applyCounts();
    }

    public static void logMsg(String msg) {
        RedDotLogger.logInfo(TAG, msg);
    }

    private static void applyCounts() {
        int[] slots = MyMsgRedDotConfigKt.getRedDotList();
        int[] counts = getCounts();
        for (int i = 0; i < slots.length && i < counts.length; i++) {
            RedDotManager.getInstance().updateDot(slots[i], counts[i], false);
        }
    }

    private static void saveCounts() {
        SharedPreferences prefs = getUserPrefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        int[] counts = getCounts();
        for (int i = 0; i < counts.length; i++) {
            editor.putInt(KEY_COUNT + i, counts[i]);
        }
        PrefsHelper.applyEditor(editor);
    }

    /**
     * The signed-in user's file, or null when nobody is signed in.
     */
    private static SharedPreferences getUserPrefs() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo == null || !userInfo.isMainAvailable()) {
            return null;
        }
        return AppUtil.getSharedPreferences(PREFS_PREFIX + userInfo.getEncodeUinOrOpenid(), 0);
    }

    /**
     * The counters in the order of the category slot lists (DefaultStateObserver.newRedDotList).
     */
    private static int[] getCounts() {
        return new int[]{RedDotManager.msgMailNum, RedDotManager.systemMailNum, RedDotManager.msgApproveNum,
                RedDotManager.msgReplyNum, RedDotManager.msgNumNotify, RedDotManager.msgNumUp,
                RedDotManager.msgNumDiffuse, RedDotManager.msgNumFans, RedDotManager.msgNumAtMe,
                RedDotManager.creatorNum, RedDotManager.msgProPickNum};
    }

    private static void setCounts(int[] counts) {
        RedDotManager.msgMailNum = counts[0];
        RedDotManager.systemMailNum = counts[1];
        RedDotManager.msgApproveNum = counts[2];
        RedDotManager.msgReplyNum = counts[3];
        RedDotManager.msgNumNotify = counts[4];
        RedDotManager.msgNumUp = counts[5];
        RedDotManager.msgNumDiffuse = counts[6];
        RedDotManager.msgNumFans = counts[7];
        RedDotManager.msgNumAtMe = counts[8];
        RedDotManager.creatorNum = counts[9];
        RedDotManager.msgProPickNum = counts[10];
    }
}
