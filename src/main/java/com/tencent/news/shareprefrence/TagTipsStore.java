package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * Counts how many times the tag tip has been shown, keeping one int in its own preferences file,
 * and decides from it whether to show the tip again. shouldShowTagTips compares the count with 2.
 * incrementTagTipsShowCount reads the count, adds one and stores it through setTagTipsShowCount,
 * which refuses negative values. Writes go through applyEditor and are applied asynchronously.
 * Each method defers to a PatchRedirectCenter redirector when one is returned.
 */
public class TagTipsStore {
    public static boolean shouldShowTagTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8441, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4)).booleanValue();
        }
        // A missing value counts as 0. Counts 0 and 1 show the tip, and 2 or more hide it.
        return getTagTipsShowCount() < 2;
    }

    public static void incrementTagTipsShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8441, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        int tagTipsShowCount = getTagTipsShowCount();
        // Caps the stored count at 3: from 2 it becomes 3, and from 3 it stays 3.
        if (tagTipsShowCount < 3) {
            setTagTipsShowCount(tagTipsShowCount + 1);
        }
    }

    public static void setTagTipsShowCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8441, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, i);
        } else if (i >= 0) {
            SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_mob_tag_tips_show_count_20170614", 0).edit();
            edit.putInt("mob_tag_tips_show_key", i);
            applyEditor(edit);
        }
    }

    public static int getTagTipsShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8441, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5)).intValue();
        }
        return AppUtil.getSharedPreferences("sp_mob_tag_tips_show_count_20170614", 0).getInt("mob_tag_tips_show_key", 0);
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8441, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, editor);
        } else if (editor != null) {
            editor.apply();
        }
    }
}
