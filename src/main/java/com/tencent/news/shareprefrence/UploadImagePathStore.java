/*
 * Maps a key to a stored string in the sp_upload_image_path preferences. getUploadPath returns the
 * raw string. getUploadPicUrl treats the same string as a JSON array of UploadPicUrl and returns
 * only its first element, so a value saved for it must be written in that array form. Writes and
 * the full clear go through PrefsHelper.applyEditor. Each method defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

public class UploadImagePathStore {
    public static void saveUploadPath(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14997, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, str, str2);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_upload_image_path", 0).edit();
        edit.putString(str, str2);
        PrefsHelper.applyEditor(edit);
    }

    public static String getUploadPath(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14997, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) str);
        }
        // A missing key returns an empty string rather than null.
        return AppUtil.getSharedPreferences("sp_upload_image_path", 0).getString(str, "");
    }

    public static UploadPicUrl getUploadPicUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14997, (short) 6);
        if (redirector != null) {
            return (UploadPicUrl) redirector.redirect((short) 6, (Object) str);
        }
        // A missing key reads as an empty string, for which Gson returns null rather than an
        // array. Malformed JSON makes Gson throw, and nothing in this method catches it.
        UploadPicUrl[] uploadPicUrlArr = new Gson().fromJson(AppUtil.getSharedPreferences("sp_upload_image_path", 0).getString(str, ""), UploadPicUrl[].class);
        if (CollectionUtils.isEmptyArray(uploadPicUrlArr)) {
            return null;
        }
        // Only the first element is returned. For example, a stored array of three entries gives
        // entry 0, and the other two are ignored.
        return uploadPicUrlArr[0];
    }

    public static void clearUploadPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14997, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_upload_image_path", 0).edit();
        edit.clear();
        // Drops every key in sp_upload_image_path, not just one upload's entry.
        PrefsHelper.applyEditor(edit);
    }
}
