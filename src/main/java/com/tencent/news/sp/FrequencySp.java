/*
 * Keeps display and failure counters in SharedPreferences. Most counters live in the shared
 * "frequency_sp" file, while the collect-to-focus counter lives in a file whose name ends with the
 * current uin. Daily counters put today's date string at the end of their key, so each new day
 * starts from a fresh key at 0, and nothing removes the keys of earlier days. Increase methods
 * read the current value through the matching getter and write back one more. booleanHandler is
 * built once in the static initializer, and every method first defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.sp;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.ui.integral.model.NewUser;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.sp.SpUtils;
import com.tencent.news.utils.text.DateUtils2;

/**
 * 有关频次控制的SP
 */
public class FrequencySp {

    /**
     * Display counter store exposed to callers; it is null when class setup was redirected, so it
     * is only non-null on the normal path.
     */
    public static final SpUtils.DisplayCounterStore booleanHandler;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34);
            // A static final field must be assigned on every branch, so the redirected path
            // assigns null.
            booleanHandler = null;
        } else {
            // Without its own redirectors, each of record, clear and isExceeded in this store
            // returns false and writes nothing, so isExceeded never reports a key as exceeded
            // unless a redirector supplies the answer.
            booleanHandler = new SpUtils.DisplayCounterStore() {
                {
                    // The instance initializer runs at construction and only lets a redirector see
                    // the new instance; it does nothing otherwise.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15002, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public boolean record(@NonNull String key) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15002, (short) 3);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 3, (Object) this, (Object) key)).booleanValue();
                    }
                    return false;
                }

                @Override
                public boolean clear(@NonNull String key) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15002, (short) 4);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 4, (Object) this, (Object) key)).booleanValue();
                    }
                    return false;
                }

                @Override
                public boolean isExceeded(@NonNull String key) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15002, (short) 2);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 2, (Object) this, (Object) key)).booleanValue();
                    }
                    return false;
                }
            };
            // 基于 SP 的存储实现，实例未被保存
            new SpUtils.DisplayCounterStore() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15003, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public boolean record(@NonNull String key) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15003, (short) 3);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 3, (Object) this, (Object) key)).booleanValue();
                    }
                    FrequencySp.getPreferences().edit().putBoolean(key, true).apply();
                    return true;
                }

                @Override
                public boolean clear(@NonNull String key) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15003, (short) 4);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 4, (Object) this, (Object) key)).booleanValue();
                    }
                    FrequencySp.getPreferences().edit().remove(key).apply();
                    return true;
                }

                @Override
                public boolean isExceeded(@NonNull String key) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15003, (short) 2);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 2, (Object) this, (Object) key)).booleanValue();
                    }
                    return FrequencySp.getPreferences().getBoolean(key, false);
                }
            };
        }
    }

    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 33);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 33);
        }
        // Delegates to the shared file that does not depend on the account; the per-user file is
        // reached only through getUserPreferences.
        return getDefaultPreferences();
    }

    public static SharedPreferences getUserPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        // The file name changes with the current uin, so each account keeps its own counts.
        return AppUtil.getSharedPreferences("frequency_sp" + ShareUinUtils.getCurrentUin(), 0);
    }

    public static SharedPreferences getDefaultPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3);
        }
        return AppUtil.getSharedPreferences("frequency_sp", 0);
    }

    public static String getTodayString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        // Every dated key in this class is built from this string, so all of them move to new keys
        // together when the formatted date changes.
        return DateUtils2.formatDate(System.currentTimeMillis());
    }

    public static int getCollectToFocusShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5)).intValue();
        }
        // The key is the fixed prefix plus today's date string, so the count restarts at 0 when
        // the date changes; every read is also logged.
        int result = getUserPreferences().getInt("sp_key_collect_to_focus_show_count" + getTodayString(), 0);
        LogFacade.warnMessage("FrequencySp_collect_to_focus", "focus show count =" + result);
        return result;
    }

    public static void increaseCollectToFocusCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        // Reads through the getter, which logs as well, and writes count + 1 under the same dated
        // key; a stored 2 becomes 3.
        int count = getCollectToFocusShowCount() + 1;
        LogFacade.warnMessage("FrequencySp_collect_to_focus", "saveCollectToFocusCount count=" + count);
        getUserPreferences().edit().putInt("sp_key_collect_to_focus_show_count" + getTodayString(), count).apply();
    }

    public static long getLastActiveTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 20);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 20)).longValue();
        }
        // Taken from the app config; it forms part of the night plugin failure key below.
        return AppEnv.getConfig().getActiveTime();
    }

    public static int getNightPluginApplyFailedCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 17);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 17)).intValue();
        }
        // Keyed by the last active time rather than the date, so a new active time starts the
        // count again at 0.
        return getDefaultPreferences().getInt("sp_key_night_plugin_apply_failed_count" + getLastActiveTime(), 0);
    }

    public static boolean isNightPluginFailedLimitReached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 18);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 18)).booleanValue();
        }
        boolean reach = false;
        // Reads the same active-time key as getNightPluginApplyFailedCount, and the limit comes
        // from the remote value "max_night_plugin_failed_count", defaulting to 3; with that
        // default, counts 0 to 2 pass and 3 or more reach the limit.
        if (getDefaultPreferences().getInt("sp_key_night_plugin_apply_failed_count" + getLastActiveTime(), 0) >= RemoteValueConfig.getRemoteInt("max_night_plugin_failed_count", 3)) {
            reach = true;
        }
        if (reach) {
            LogFacade.error("nightplugin_", "reach max failed count");
        }
        return reach;
    }

    public static void increaseNightPluginFailedCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            return;
        }
        int count = getNightPluginApplyFailedCount();
        // Uses the same active-time key as the getter; with the default limit of 3, one failure
        // raises a stored 2 to 3 and the next limit check returns true.
        getDefaultPreferences().edit().putInt("sp_key_night_plugin_apply_failed_count" + getLastActiveTime(), count + 1).apply();
    }

    public static int getH5DialogCloseTimes(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 26);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 26, (Object) vid)).intValue();
        }
        // The key is prefix + today's date string + vid; string concatenation turns a null vid
        // into the text "null", so all null vids share one counter.
        return getDefaultPreferences().getInt("sp_key_h5_dialog_close_time" + getTodayString() + vid, 0);
    }

    public static void increaseH5DialogCloseTimes(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, (Object) vid);
            return;
        }
        int count = getH5DialogCloseTimes(vid);
        // Read-then-write of the same dated key, adding one close for this vid today.
        getDefaultPreferences().edit().putInt("sp_key_h5_dialog_close_time" + getTodayString() + vid, count + 1).apply();
    }

    public static int getH5DialogShowTimes(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 24);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 24, (Object) vid)).intValue();
        }
        // Show count for this vid today, 0 if nothing is recorded yet.
        return getDefaultPreferences().getInt("sp_key_h5_dialog_show_time" + getTodayString() + vid, 0);
    }

    public static void increaseH5DialogShowTimes(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, (Object) vid);
            return;
        }
        int count = getH5DialogShowTimes(vid);
        // Adds one to today's show count for this vid, as read through getH5DialogShowTimes.
        getDefaultPreferences().edit().putInt("sp_key_h5_dialog_show_time" + getTodayString() + vid, count + 1).apply();
    }

    public static boolean isBottomH5DialogClosed(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 21);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 21, (Object) vid)).booleanValue();
        }
        // The closed state is kept per day and per vid, so it reads false again once the date
        // string changes.
        return getDefaultPreferences().getBoolean("sp_key_is_bottom_h5_dialog_closed" + getTodayString() + vid, false);
    }

    public static void setBottomH5DialogClosed(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, (Object) vid);
            return;
        }
        // Only ever writes true; the state ends by moving to a new day's key, not by removal.
        getDefaultPreferences().edit().putBoolean("sp_key_is_bottom_h5_dialog_closed" + getTodayString() + vid, true).apply();
    }

    public static void saveLastPortraitFrameId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, (Object) id);
        } else {
            // Stored in the shared file, not the per-user one, so the value stays across account
            // switches; the matching user id is saved separately by saveLastPortraitFrameUserId.
            getDefaultPreferences().edit().putString("sp_key_last_portraid_frame_id", id).apply();
        }
    }

    public static String getLastPortraitFrameId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30);
        }
        // Empty string when nothing was saved.
        return getDefaultPreferences().getString("sp_key_last_portraid_frame_id", "");
    }

    public static void saveLastPortraitFrameUserId(String userId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, (Object) userId);
        } else {
            getDefaultPreferences().edit().putString("sp_key_last_portraid_frame_user_id", userId).apply();
        }
    }

    public static String getLastPortraitFrameUserId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32);
        }
        // Empty string when no user id was saved.
        return getDefaultPreferences().getString("sp_key_last_portraid_frame_user_id", "");
    }

    public static NewUser getLocalNewUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15005, (short) 10);
        if (redirector != null) {
            return (NewUser) redirector.redirect((short) 10);
        }
        // A missing entry reads as an empty string, which Gson parses to null, so callers get null
        // when there is no record for today; the key is dated, so a record from an earlier day is
        // not returned.
        return GsonProvider2.getGson().fromJson(getDefaultPreferences().getString("key_local_new_user" + getTodayString(), ""), NewUser.class);
    }

    // The config of today's local new-user record (see getLocalNewUser), or null when there is none.
    public static NewUser.Config getConfigContent() {
        NewUser newUser = getLocalNewUser();
        return newUser == null ? null : newUser.config;
    }

    /**
     * Annotation type used only to hold key string constants; its members are implicitly public
     * static final.
     */
    public @interface Keys {
        // 用于声明可用的SP key

        /**
         * 视频直播界面后台播放弹窗展示时间和次数
         */
        String LIVE_BACKGROUND_PLAY_TIP = "key_live_background_play_tip";

        /**
         * 直播小窗是否已展示
         */
        String LIVE_SMALL_WINDOW_SHOWN = "live_small_window_shown";

        /**
         * 打开个性化推荐提示
         */
        String SHOW_OPEN_PERSONAL_RECOMMEND_TIPS = "show_open_personal_recommend_tips_new";

        /**
         * 位置权限请求弹窗
         */
        String LOCATION_PERMISSION_REQUEST_DIALOG = "location_permission_request_dialog";

        /**
         * 通知引导展示限制
         */
        String NOTIFY_GUIDE_SHOW_LIMIT = "notify_guide_show_limit";

        /**
         * 发微博选择话题提示
         */
        String PUB_WB_CHOICE_TOPIC_TIP = "pub_wb_choice_topic_tip";

        /**
         * 由点赞文章引导分享
         */
        String SHARE_GUIDE_BY_LIKE_NEWS = "share_guide_by_like_news";

        /**
         * 由点赞视频引导分享
         */
        String SHARE_GUIDE_BY_LIKE_VIDEO = "share_guide_by_like_video";

    }
}
