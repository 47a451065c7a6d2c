/*
 * Typed accessors over the app's default SharedPreferences for list-page settings: a debug-only
 * analog city code, the 24-hour hot style flag, a list trans-param string, saved push records and
 * two flags for the hot push button. Every accessor reads or writes through getPreferences, so all
 * keys live in one store. Writes use apply, which updates memory at once and writes to disk in the
 * background. Reads fall back to an empty string, false or null when a key is absent. Each method
 * first defers to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.newslist.entry;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.PushRecord;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 列表页使用的SharePreference
 */
public class NewsListSp {

    /**
     * 获取模拟城市编码，仅在调试模式下返回
     */
    public static String getAnalogCityCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        // When not in debug mode, any stored value is ignored and the empty string is returned.
        if (!AppUtil.isDebugMode()) {
            return "";
        }
        return NewsListSp.getPreferences().getString(NewsListConstant.SP_ANALOG_CITY_CODE, "");
    }

    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppEnv.getDefaultPrefs();
    }

    /**
     * Source-only constants naming the stored values of clientHot24HourStyle; NONE equals the
     * getter's default when the key was never written.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClientHot24HourStyle {
        String NONE = "";
        String OPEN = "1";
        String CLOSE = "0";
    }
    public static String getClientHot24HourStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15);
        }
        return NewsListSp.getPreferences().getString("clientHot24HourStyle", "");
    }

    public static String getListTransParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14);
        }
        return NewsListSp.getPreferences().getString("list_transparam", "");
    }

    public static void setListTransParam(String listTransParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, listTransParam);
            return;
        }
        NewsListSp.getPreferences().edit().putString("list_transparam", listTransParam).apply();
    }

    /**
     * A null or empty list deletes the key rather than storing an empty encoding, so
     * getPushRecords then returns null, not an empty list.
     */
    public static void savePushRecords(List<PushRecord> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, list);
            return;
        }
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            if (list == null || list.isEmpty()) {
                editor.remove(NewsListConstant.SP_PUSH_RECORD_FORTIMELINE);
            } else {
                // The list is turned into a string by FileUtil2.encodeObject. If that throws,
                // apply is never reached and the stored value stays as it was.
                editor.putString(NewsListConstant.SP_PUSH_RECORD_FORTIMELINE, FileUtil2.encodeObject(list));
            }
            editor.apply();
        } catch (Exception ignore) {  // ignore
        }
    }

    /**
     * Returns null when the key is missing or empty, when decoding fails, or when the decoded
     * object is not a List. Element types are not checked here.
     */
    public static List<PushRecord> getPushRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 7);
        if (redirector != null) {
            return (List<PushRecord>) redirector.redirect((short) 7);
        }
        try {
            String value = NewsListSp.getPreferences().getString(NewsListConstant.SP_PUSH_RECORD_FORTIMELINE, "");
            if (!StringUtil.isEmpty(value)) {
                return (List<PushRecord>) FileUtil2.decodeObject(value);
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * One-way flag: this class only ever sets HasLongClickedHotPushBtn to true.
     */
    public static void markHotPushBtnLongClicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        getPreferences().edit().putBoolean("HasLongClickedHotPushBtn", true).apply();
    }

    /**
     * False until markHotPushBtnLongClicked has been applied to these preferences.
     */
    public static boolean hasLongClickedHotPushBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        return getPreferences().getBoolean("HasLongClickedHotPushBtn", false);
    }

    /**
     * One-way flag like the long-click one, stored under HasClickedHotPushBtn.
     */
    public static void markHotPushBtnClicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            return;
        }
        getPreferences().edit().putBoolean("HasClickedHotPushBtn", true).apply();
    }

    public static boolean hasClickedHotPushBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26328, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        return getPreferences().getBoolean("HasClickedHotPushBtn", false);
    }
}
