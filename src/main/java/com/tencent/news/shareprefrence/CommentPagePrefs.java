/*
 * Stores comment-page layout widths and a video ad bucket id in the "sp_comment_page" preferences
 * file, and reads three debug-only display switches from the config preferences that SpApi
 * supplies. Most methods first ask PatchRedirectCenter for a redirector under class id 19010 and a
 * per-method index. When one exists, the call is handed to it and the local body is skipped.
 * Writes go through SpApi.applyEditor instead of being applied here, so how they are persisted is
 * decided by that service. Both width getters return 0 until their setter has run, or after
 * clearAll.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;

/**
 * 评论相关sharepreference
 */
public class CommentPagePrefs {

    public static void setListReplyWidth(int maxWidth) {
        // Index 2 identifies this method to the patch system; the width is boxed because redirect
        // takes an Object array.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(maxWidth)});
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_comment_page", Context.MODE_PRIVATE).edit();
        editor.putInt("sp_comment_page_list_reply_width", maxWidth);
        // The unapplied editor is handed to the SpApi service, which performs the actual persist
        // step.
        Services.call(SpApi.class).applyEditor(editor);
    }

    /**
     * The video ad group that the last list response named, kept with the comment page settings.
     */
    public static void setVideoAdBucketId(String bucketId) {
        // Stored in the same file as the widths, so clearAll erases this value too.
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_comment_page", Context.MODE_PRIVATE).edit();
        editor.putString("sp_comment_page_video_ad_bucket_id", bucketId);
        Services.call(SpApi.class).applyEditor(editor);
    }

    public static int getListReplyWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 3);
        if (redirector != null) {
            // The redirector's result is unboxed directly, so it has to return a non-null Integer
            // or this line throws NullPointerException.
            return (Integer) redirector.redirect((short) 3);
        }
        // Returns 0 until setListReplyWidth has stored a value, or again after clearAll.
        return AppUtil.getSharedPreferences("sp_comment_page", Context.MODE_PRIVATE).getInt("sp_comment_page_list_reply_width", 0);
    }

    public static void setCommentContentWidth(int maxWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(maxWidth)});
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_comment_page", Context.MODE_PRIVATE).edit();
        editor.putInt("sp_comment_page_comment_content_width", maxWidth);
        // Same persist path as the reply width, so both widths share SpApi's apply policy.
        Services.call(SpApi.class).applyEditor(editor);
    }

    public static int getCommentContentWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        // Like the reply width, 0 stands for "never stored" here.
        return AppUtil.getSharedPreferences("sp_comment_page", Context.MODE_PRIVATE).getInt("sp_comment_page_comment_content_width", 0);
    }

    /**
     * 清除所有数据
     */
    public static void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_comment_page", Context.MODE_PRIVATE).edit();
        // clear drops every key in sp_comment_page, both widths and the ad bucket id; the debug
        // switches live in SpApi's prefs and are untouched.
        editor.clear();
        Services.call(SpApi.class).applyEditor(editor);
    }

    /**
     * 展示热度
     */
    public static boolean isShowCommentHeat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        // In non-debug builds the switch is forced off whatever is stored, so the stored value
        // only takes effect in debug builds.
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        return Services.call(SpApi.class).getPrefs().getBoolean("show_comment_heat", false);
    }

    public static boolean isShowVirtualTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        // Same debug gate as isShowCommentHeat; a release build always gets false.
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        return Services.call(SpApi.class).getPrefs().getBoolean("show_virtual_tips", false);
    }


    public static boolean isOpenVirtualTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19010, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        // Reads a different key from isShowVirtualTips, so the two tip switches are toggled
        // independently.
        return Services.call(SpApi.class).getPrefs().getBoolean("open_virtual_tips", false);
    }


}
