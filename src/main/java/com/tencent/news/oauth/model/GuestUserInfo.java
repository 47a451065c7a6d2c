/*
 * Holds a guest user response: ret and info strings, a nested follow/fans list, a GuestInfo record
 * and optional error tips. The string getters and getErrorTips turn null into an empty string, and
 * getUsers creates an empty GuestFollowFansListInfo on demand, while getUserinfo may return null.
 * Each method first delegates to a redirector when PatchRedirectCenter supplies one for this class
 * id and method index.
 */
package com.tencent.news.oauth.model;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class GuestUserInfo implements Serializable {
    public GuestUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        ret = "";
        info = "";
    }
    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(ret);
    }
    public String getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(info);
    }
    public GuestFollowFansListInfo getUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 2);
        if (redirector != null) {
            return (GuestFollowFansListInfo) redirector.redirect((short) 2, this);
        }
        if (users == null) {
            // Stored on first access, so the caller and later calls share the same object, whose
            // own getters also never return null.
            users = new GuestFollowFansListInfo();
        }
        return users;
    }
    public GuestInfo getUserinfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 5);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 5, this);
        }
        // No default is created here, so callers must check for null.
        return userinfo;
    }
    public String getErrorTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Only the info text of the error tips is exposed; a null errorTips gives an empty string,
        // but a non-null one returns its info as it is.
        return errorTips != null ? errorTips.info : "";
    }
    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34502, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // ret and info are printed raw, so a null field shows as null, while errorTips goes
        // through getErrorTips and shows as empty; users and userinfo are left out.
        return "GuestUserInfo{" +
                "ret='" + ret + '\'' +
                ", info='" + info + '\'' +
                ", errorTips='" + getErrorTips() + '\'' +
                '}';
    }
    private static final long serialVersionUID = -1141010494070714737L;
    private String ret;
    private String info;
    private GuestFollowFansListInfo users;
    private GuestInfo userinfo;
    private TNBaseModel.ErrorTips errorTips;
}
