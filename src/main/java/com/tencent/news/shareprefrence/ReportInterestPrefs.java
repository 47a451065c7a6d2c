/*
 * Records like or dislike feedback per item as booleans in the "sp_report_interest" file, and
 * keeps a face key and two tip texts there with built-in defaults. The static block opens that
 * file once into prefs and sets the defaults. When the patch redirector for class id 20760 claims
 * that block, prefs is set to null and the three defaults stay null. getFeedbackState turns the
 * stored boolean into a three-way state. Writes here go straight to PrefsHelper.applyEditor rather
 * than through SpApi.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 提交feed line反馈状态的sp
 */
public class ReportInterestPrefs {


    /**
     * Fallback for getFaceKey when nothing is stored under "face_key"; assigned only in the static
     * block.
     */
    public static String defaultFaceKey;

    /**
     * Fallback for getTipText(true) when no like tip has been stored.
     */
    public static String likeTipText;

    /**
     * Fallback for getTipText(false) when no dislike tip has been stored.
     */
    public static String dislikeTipText;

    /**
     * Opened once at class load and shared by every method in this class.
     */
    public static final SharedPreferences prefs;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            // 被补丁接管时保持未初始化时的值
            prefs = null;
        } else {
            defaultFaceKey = "https://images.example/newsapp_ls/0/4a0165f425e5b91e984863d3383eaee4/0";
            likeTipText = "我们将推荐更多类似内容";
            dislikeTipText = "我们减少推荐类似内容";
            prefs = AppUtil.getSharedPreferences("sp_report_interest", Context.MODE_PRIVATE);
        }
    }

    /**
     * 设置保存的状态的flag值
     */
    public static void setFlag(String key, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, key, flag);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, flag);
        PrefsHelper.applyEditor(editor);
    }

    /**
     * 获取保存的状态的flag值
     * @return 0 未保存； 1 flag为true， -1 flag为false
     */
    public static int getFeedbackState(String key){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, key);
        }
        // contains is checked first because getBoolean alone cannot tell a stored false from a
        // missing key: after setFlag(k, false) the result is -1, a never-set key gives 0, and
        // removeKey(k) returns it to 0.
        if (!prefs.contains(key)) {
            return 0;
        }else {
            return (prefs.getBoolean(key,false))?1:-1;
        }
    }

    /**
     * 移除key值
     */
    public static void removeKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, key);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        PrefsHelper.applyEditor(editor);
    }

    /**
     * 获取faceKey数据
     */
    public static String getFaceKey(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        return prefs.getString("face_key", defaultFaceKey);
    }

    /**
     * 设置faceKey数据
     */
    public static void setFaceKey(String faceKey){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, faceKey);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("face_key", faceKey);
        PrefsHelper.applyEditor(editor);
    }

    /**
     * 设置对应toast tip text，likeType false(dislikeTip) true(likeTip)
     */
    public static void setTipText(String tipText, boolean likeType){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, tipText, likeType);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // likeType picks one of two keys, so the like and dislike texts are stored independently.
        editor.putString(likeType?"like_tip_key":"dislike_tip_key", tipText);
        PrefsHelper.applyEditor(editor);
    }

    /**
     * 获取对应toast tip text，likeType false(dislikeTip) true(likeTip)
     */
    public static String getTipText(boolean likeType){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20760, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, new Object[]{Boolean.valueOf(likeType)});
        }
        // The default follows the same choice, so with nothing stored getTipText(true) returns
        // likeTipText and getTipText(false) returns dislikeTipText.
        return prefs.getString(likeType?"like_tip_key":"dislike_tip_key", likeType?likeTipText:dislikeTipText);
    }
}
