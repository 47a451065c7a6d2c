/*
 * Keeps per-account medal state in a SharedPreferences file and works out what changed between
 * medal list responses. saveResponse is the main write path: it stores the in-memory
 * lastUpdateTime, compares the new response with the cached one to store a diff list and possibly
 * update tipText, and only then replaces the cache, so the comparison sees the previous response.
 * getDiffResult hands the stored diff out once and clears it. updateLastUpdateTime and
 * requestMedalData start a medal list request when the login cookie is valid, the former only when
 * the given time is newer than the stored one.
 */
package com.tencent.news.ui.medal.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.ui.medal.data.MedalDataResponse;
import com.tencent.news.ui.medal.data.MedalDataLoader;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class MedalSpHelper {
    /**
     * Set in memory by updateLastUpdateTime and written to preferences only by saveResponse;
     * starts at 0.
     */
    public static long lastUpdateTime;
    /**
     * Static, so it outlives any one response; updateTipText overwrites it only when it has text
     * to set, otherwise the previous text remains.
     */
    public static String tipText;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        } else {
            tipText = "";
        }
    }

    public static SharedPreferences getMedalPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        // The file name includes the current account id, so each account gets its own diff, cache,
        // time and flags, and a change of account switches files on the next call.
        return AppUtil.getSharedPreferences("medal_sp" + ShareUinUtils.getCurrentUin(), Context.MODE_PRIVATE);
    }

    /**
     * 比较并缓存
     */
    public static void compareAndSaveDiff(MedalDataResponse newResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, newResponse);
            return;
        }
        if (newResponse == null) {
            return;
        }
        // Null when nothing is cached or when the cached JSON cannot be parsed.
        MedalDataResponse oldResponse = getSavedMedalResponse();
        List<MedalInfo> diffResult = newResponse.compare(oldResponse);
        LogFacade.warnMessage("MEDAL_SP", "compareAndSaveDiffResult: diff=" + diffResult);
        // Replaces any diff that getDiffResult has not yet read, rather than adding to it.
        saveDiffResult(diffResult);
        updateTipText(newResponse.checkNewMedalList(oldResponse));
    }

    /**
     * 清除本地的差异记录
     */
    public static void clearDiffResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        saveDiffResult(new ArrayList<>());
    }

    /**
     * 获取已缓存的比对结果，读取后清除
     */
    public static List<MedalInfo> getDiffResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7);
        }

        if (SwitchPrefs.readSwitch("enable_medal_debug", false)) {
            List<MedalInfo> list = new ArrayList<>();
            String medalJson = FileUtil2.readAssetUtf8("medal/test_medal.json");
            list.add(GsonProvider.getGsonInstance().fromJson(medalJson, MedalInfo.class));
            return list;
        }
        SharedPreferences sharedPreferences = getMedalPrefs();
        String json = sharedPreferences.getString("sp_key_diff_result", "");
        List<MedalInfo> diffList = null;
        // The diff is cleared after reading but before parsing, so it is handed out at most once
        // even when parsing fails.
        clearDiffResult();
        try {
            // The anonymous TypeToken subclass captures the generic List<MedalInfo> type so Gson
            // can build the list elements; its initializer only consults the redirector.
            diffList = GsonProvider.getGsonInstance().fromJson(json, new TypeToken<List<MedalInfo>>() {
                {
                    IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(4543, (short) 1);
                    if (typeRedirector != null) {
                        typeRedirector.redirect((short) 1, this);
                    }
                }
            }.getType());
        } catch (JsonSyntaxException e) {
            // Only syntax errors are caught here; the result then falls back to an empty list.
            SLog.e(e);
        }
        return diffList == null ? new ArrayList<>() : diffList;
    }

    /**
     * 勋章提示是否已展示过
     */
    public static boolean isMedalTipShowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16);
        }
        return getMedalPrefs().getBoolean("sp_key_medal_tip_has_showed", false);
    }

    public static void requestMedalData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            return;
        }
        // 登录态有效时才请求
        if (UserInfoManager.isQqOrWxCookieValid()) {
            TNRequestBuilder<MedalDataResponse> builder = MedalDataLoader.createMedalListRequest(true)
                    .responseOnMain(true);
            builder.addBodyParams(MedalDataLoader.buildQueryParams(true, ShareUinUtils.getCurrentUin()));
            builder.submit();
        }
    }

    /**
     * 保存差异列表
     */
    public static void saveDiffResult(List<MedalInfo> diffList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, diffList);
            return;
        }
        // A null list is ignored and leaves the stored diff unchanged; an empty list is written as
        // an empty JSON array, which is how clearDiffResult resets it.
        if (diffList != null) {
            String json = GsonProvider.getGsonInstance().toJson(diffList);
            getMedalPrefs().edit().putString("sp_key_diff_result", json).apply();
        }
    }

    /**
     * 保存报文中的数据列表到本地
     */
    public static void saveMyMedalList(MedalDataResponse newResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, newResponse);
            return;
        }
        // An empty response is not cached, so the previous cache stays as the baseline for the
        // next comparison.
        if (newResponse == null || CollectionUtils.isEmpty(newResponse.medal_list)) {
            LogFacade.error("MEDAL_SP", "后台下发的勋章列表数据为空");
            return;
        }
        String json = GsonProvider.getGsonInstance().toJson(newResponse);
        getMedalPrefs().edit().putString("sp_key_my_medal_list", json).apply();
    }

    /**
     * 保存到缓存
     *
     * @param newResponse 新的报文
     */
    public static void saveResponse(MedalDataResponse newResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, newResponse);
            return;
        }
        // The time is written before the null check in compareAndSaveDiff, so it is recorded even
        // for a null or empty response, and a later updateLastUpdateTime with the same value will
        // not fetch again.
        getMedalPrefs().edit().putLong("sp_key_medal_last_update_time", lastUpdateTime).apply();
        compareAndSaveDiff(newResponse);
        saveMyMedalList(newResponse);
    }

    // 更新tip
    public static void updateTipText(List<MedalData> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, result);
            return;
        }

        // The debug switch forces a fixed tip text whatever the result holds.
        if (SwitchPrefs.readSwitch("enable_medal_tips_debug", false)) {
            tipText = "测试勋章上线啦！";
            return;
        }

        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        // Example: three new medals give 3枚新勋章上线啦！. A single new medal uses the name of its first
        // sub-medal, and an empty sub-medal list or an empty name leaves tipText unchanged.
        if (result.size() > 1) {
            tipText = result.size() + "枚新勋章上线啦！";
        } else {
            List<MedalInfo> subMedals = result.get(0).sub_medal_list;
            if (!subMedals.isEmpty()) {
                String newMedalName = subMedals.get(0).medal_name;
                if (!TextUtils.isEmpty(newMedalName)) {
                    tipText = "新勋章\"" + newMedalName + "\"上线啦！";
                }
            }
        }
    }

    /**
     * 获取缓存的数据
     */
    public static MedalDataResponse getSavedMedalResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 11);
        if (redirector != null) {
            return (MedalDataResponse) redirector.redirect((short) 11);
        }
        String json = getMedalPrefs().getString("sp_key_my_medal_list", "");
        // Any parse failure is treated the same as having no cache.
        if (!StringUtil.isEmpty(json)) {
            try {
                MedalDataResponse oldResponse =
                        GsonProvider.getGsonInstance().fromJson(json, MedalDataResponse.class);
                return oldResponse;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 更新时间比本地记录的新时，到后台拉取最新的勋章信息
     */
    public static void updateLastUpdateTime(long updateTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{Long.valueOf(updateTime)});
            return;
        }
        // Stored in memory before the comparison so that a later saveResponse persists this value.
        lastUpdateTime = updateTime;
        long oldUpdateTime = getMedalPrefs().getLong("sp_key_medal_last_update_time", 0L);
        // Fetches only when the time is strictly newer and the user is logged in: with 100 stored,
        // passing 120 requests the list, while 100 or less does nothing.
        if (lastUpdateTime > oldUpdateTime && UserInfoManager.isQqOrWxCookieValid()) {
            TNRequestBuilder<MedalDataResponse> builder = MedalDataLoader.createMedalListRequest(true);
            builder.addBodyParams(MedalDataLoader.buildQueryParams(true, ShareUinUtils.getCurrentUin()));
            builder.submit();
        }
    }

    /**
     * 标记勋章提示已展示
     */
    public static void markTipShowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
            return;
        }
        // Only ever set to true here; the shown code never resets it, though a change of account
        // reads a different file.
        getMedalPrefs().edit().putBoolean("sp_key_medal_tip_has_showed", true).apply();
    }

    /**
     * 设置勋章沙发进度弹窗是否已展示过
     */
    public static void setSofaProgressDialogShowed(boolean showed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{Boolean.valueOf(showed)});
            return;
        }
        // Uses the same key as isSofaProgressDialogShowed, so the two must stay in step.
        getMedalPrefs().edit().putBoolean("sp_key_madel_sofa_progress_dialog", showed).apply();
    }

    /**
     * 勋章沙发进度弹窗是否已展示过
     */
    public static boolean isSofaProgressDialogShowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4544, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        return getMedalPrefs().getBoolean("sp_key_madel_sofa_progress_dialog", false);
    }

}
