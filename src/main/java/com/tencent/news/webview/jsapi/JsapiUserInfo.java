/*
 * Plain data holder for a logged-in user as handed to page script: an account type string plus
 * nested QQUserInfo and WXUserInfo objects. Every accessor and constructor first asks
 * PatchRedirectCenter for a redirector, keyed by the class's own id and a per-method index. If one
 * exists, the call is forwarded to it and the field is left untouched. All fields are public, so
 * callers can also read and write them directly without the redirector.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class JsapiUserInfo {
    /**
     * Free-form string; nothing here restricts its values.
     */
    public String accountType;
    public QQUserInfo qqUserInfo;
    public WXUserInfo wxUserInfo;

    /**
     * When redirected, the constructor returns before creating the nested objects, so both stay
     * null; otherwise the getters start out returning empty nested holders.
     */
    public JsapiUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        qqUserInfo = new QQUserInfo();
        wxUserInfo = new WXUserInfo();
    }

    /**
     * Like every getter here, returns the redirector's value when one exists and the field
     * otherwise.
     */
    public String getAccountType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return accountType;
    }

    public void setAccountType(String accountType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, accountType);
            return;
        }
        this.accountType = accountType;
    }

    public QQUserInfo getQqUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 4);
        if (redirector != null) {
            return (QQUserInfo) redirector.redirect((short) 4, this);
        }
        return qqUserInfo;
    }

    /**
     * Accepts null, which later getQqUserInfo calls then return.
     */
    public void setQqUserInfo(QQUserInfo qqUserInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, qqUserInfo);
            return;
        }
        this.qqUserInfo = qqUserInfo;
    }

    public WXUserInfo getWxUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 6);
        if (redirector != null) {
            return (WXUserInfo) redirector.redirect((short) 6, this);
        }
        return wxUserInfo;
    }

    public void setWxUserInfo(WXUserInfo wxUserInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22848, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, wxUserInfo);
            return;
        }
        this.wxUserInfo = wxUserInfo;
    }

    /**
     * QQ account fields. Only nick, qqNumber and head_url have accessors; the login flag, luin,
     * key, token and appid fields are read and written only as public fields.
     */
    public static class QQUserInfo {
        public String nick;
        public String qqNumber;
        public String head_url;
        //是否使用wtlogin登录
        public boolean isUseWtloginNow;
        public String luin;
        public String lskey;
        public String skey;

        public String openid;
        public String access_token;
        public String pay_token;
        public String appid;

        /**
         * The redirector call does not end construction early, and the fields keep their Java
         * defaults, null and false, either way.
         */
        public QQUserInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Redirector indices here do not follow declaration order: the head_url accessors use 2
         * and 3, nick uses 4 and 5, and qqNumber uses 6 and 7.
         */
        public String getNick() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return nick;
        }

        public void setNick(String nick) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, nick);
                return;
            }
            this.nick = nick;
        }

        public String getQqNumber() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return qqNumber;
        }

        public void setQqNumber(String qqNumber) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, qqNumber);
                return;
            }
            this.qqNumber = qqNumber;
        }

        public String getHead_url() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return head_url;
        }

        public void setHead_url(String head_url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22846, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, head_url);
                return;
            }
            this.head_url = head_url;
        }
    }

    /**
     * WX account fields; access_token has no accessor and is reachable only as a public field.
     */
    public static class WXUserInfo {
        public String nick;
        public String head_url;
        public String openid;
        public String access_token;

        /**
         * As in QQUserInfo, construction continues after the redirector call and all fields start
         * null.
         */
        public WXUserInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Under this class's own redirector id, head_url uses indices 2 and 3, nick uses 4 and 5,
         * and openid uses 6 and 7.
         */
        public String getHead_url() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return head_url;
        }

        public void setHead_url(String head_url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, head_url);
                return;
            }
            this.head_url = head_url;
        }

        public String getNick() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return nick;
        }

        public void setNick(String nick) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, nick);
                return;
            }
            this.nick = nick;
        }

        public String getOpenid() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return openid;
        }

        public void setOpenid(String openid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22847, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, openid);
                return;
            }
            this.openid = openid;
        }
    }
}
