/*
 * Records, for each logged-in account, which float guides have been shown for which guest user.
 * Keys combine a template name and the guest's user info id, and the value is the date the guide
 * was shown. The preference file name ends with the current uin, so switching accounts switches
 * the set of records. markShown writes a record, isShown only checks that one exists, and the
 * weak-float methods fix the template to "weak_float". Each method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.sp;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

/**
 * “关注弱浮层” 的 SharePrefrences 集合
 *
 * 存储器结构大致如下,跟随用户uin存储
 * "focus_$template_$userInfoId: Date"
 */
public class FocusFloatGuideSp {
    public static SharedPreferences getPreferencesByName(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3, (Object) uin);
        }
        return AppUtil.getSharedPreferences("focus_float_guide_sp" + uin, 0);
    }

    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        // The uin is read on every call, so records follow whichever account is current at that
        // moment.
        return getPreferencesByName(ShareUinUtils.getCurrentUin());
    }

    public static String getTodayString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return DateUtils2.formatDate(System.currentTimeMillis());
    }

    /**
     * Returns an empty key for a null guest; isShown and markShown check for null before calling,
     * so neither of them uses that empty key.
     */
    public static String buildKey(GuestInfo guest, String template){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) guest, (Object) template);
        }
        if(guest == null){
            return "";
        }
        // A null or empty template leaves the middle part empty: a guest with id "42" gives
        // "focus_weak_float_42" with template "weak_float" and "focus__42" with no template.
        return "focus_" + (StringUtil.isEmpty(template) ? "" : template) +"_"+ guest.getUserInfoId();
    }

    /**
     * 判断浮层是否已经展示过
     *
     * @param info 头条号id
     * @return true : 已经展示过浮层；false : 没有展示
     */
    public static boolean isShown(GuestInfo info, String template) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) info, (Object) template)).booleanValue();
        }
        if(info==null){
            return false;
        }
        String key = buildKey(info, template);
        // Any non-empty stored value counts as shown; the stored date is not compared with today,
        // so a record never expires here.
        return !StringUtil.isEmpty(getPreferences().getString(key, ""));
    }

    /**
     * 记录浮层已展示，值为当天日期
     *
     * @param info 头条号id
     */
    public static void markShown(GuestInfo info, String template) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) info, (Object) template);
            return;
        }
        if(info!=null){
            String key = buildKey(info, template);
            // Stores today's date string from getTodayString as the value; marking the same guest
            // and template again just overwrites it.
            getPreferences().edit()
                    .putString(key, getTodayString())
                    .apply();
        }

    }

    public static boolean isWeakFloatShown(GuestInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) info)).booleanValue();
        }
        return isShown(info, "weak_float");
    }

    public static void markWeakFloatShown(GuestInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15001, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) info);
        } else {
            markShown(info, "weak_float");
        }
    }
}
