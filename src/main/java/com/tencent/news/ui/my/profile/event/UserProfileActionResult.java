/*
 * Holds the outcome of a profile action as a success flag, a message and a return code. Each
 * constructor run also writes its return code into the static GuestInfo.updateRetCode.
 * isNotForbidden then checks that shared value without needing an instance. The most recently
 * constructed result therefore decides what isNotForbidden reports.
 */
package com.tencent.news.ui.my.profile.event;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

/**
 * user profile action result.
 *
 */
public class UserProfileActionResult {
    public boolean success;
    public String message;
    public int retCode;

    /**
     * If a redirector is returned the body is skipped, so neither the three fields nor
     * GuestInfo.updateRetCode are assigned.
     */
    public UserProfileActionResult(boolean success, String message, int retCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29065, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(success), message, Integer.valueOf(retCode)});
            return;
        }
        this.success = success;
        this.message = message;
        this.retCode = retCode;

        // 记录最近一次返回码, 供 isNotForbidden 判断
        GuestInfo.updateRetCode = retCode;
    }

    /**
     * 最近一次返回码为 40020 时返回 false
     */
    public static boolean isNotForbidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29065, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1);
        }
        // Reads only the shared static value, so the answer depends on construction order across
        // all instances rather than on any single result.
        return GuestInfo.updateRetCode != 40020;
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29065, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Gson serializes the three public fields, e.g.
        // {"success":true,"message":"ok","retCode":0}; a null message is left out by default.
        return new Gson().toJson(this);
    }
}
