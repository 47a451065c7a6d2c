/*
 * Static user-view helpers: formatDate builds a zero-padded date string, while addThumbUpView and
 * removeThumbUpView attach and detach a UCThumbUpView on an activity's root ViewGroup, finding it
 * through CommonResIds.ucThumbUpViewId. Each method first defers to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.news.user;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.ui.my.view.UCThumbUpView;
import com.tencent.news.utils.SLog;

public class UserViewUtils {
    public static String formatDate(int year, int month, int day) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4710, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, new Object[]{year, month, day});
        }
        String strMonth = String.valueOf(month);
        // Values below 10, including 0, get a zero prefix: month 3 gives "03", while 12 stays
        // "12"; the year is never padded.
        if (month < 10) {
            strMonth = String.format("0%s", month);
        }
        String strDay = String.valueOf(day);
        if (day < 10) {
            strDay = String.format("0%s", day);
        }
        return String.format("%s年%s月%s日", year, strMonth, strDay);
    }

    public static boolean removeThumbUpView(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4710, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, activity);
        }
        ViewGroup root = (ViewGroup) activity.findViewById(16908290);
        // False means the root or the thumb-up view was not found.
        if (root == null) {
            return false;
        }
        ViewGroup thumbUpRoot = (ViewGroup) activity.findViewById(CommonResIds.ucThumbUpViewId);
        if (thumbUpRoot == null) {
            return false;
        }
        // Visibility changes before removal, so it holds even if removeView throws; that path logs
        // and still returns true.
        thumbUpRoot.setVisibility(8);
        try {
            root.removeView(thumbUpRoot);
            return true;
        } catch (Exception e) {
            SLog.logException(e);
            return true;
        }
    }

    public static void addThumbUpView(Activity activity, String facebookTraceId, String likePagerId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4710, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, activity, facebookTraceId, likePagerId);
            return;
        }
        ViewGroup root = (ViewGroup) activity.findViewById(16908290);
        if (root == null) {
            return;
        }
        // An existing view with this id turns repeat calls into no-ops.
        if (activity.findViewById(CommonResIds.ucThumbUpViewId) != null) {
            return;
        }
        UCThumbUpView ucThumbUpView = new UCThumbUpView(activity);
        // This id is what removeThumbUpView and the check above look up.
        ucThumbUpView.setId(CommonResIds.ucThumbUpViewId);
        ucThumbUpView.setData(facebookTraceId, likePagerId);
        root.addView(ucThumbUpView, new ViewGroup.LayoutParams(-1, -1));
    }
}
