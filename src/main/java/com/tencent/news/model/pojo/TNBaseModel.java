/*
 * Base response shape carrying an int status code, an error message and optional ErrorTips. The
 * constructor starts ret at -1 and errmsg empty, so an object never filled in counts as failed.
 * isDataRight treats the status as success only when it is exactly 0. Every method, including
 * those of the nested ErrorTips, first consults PatchRedirectCenter under class numbers 36850 and
 * 36849 and delegates when a redirector is found.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TNBaseModel implements Serializable {
    private static final long serialVersionUID = 4998552566617495632L;

    public int ret;
    public String errmsg;
    public ErrorTips errorTips;

    public TNBaseModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36850, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // Returning here skips the defaults, so under a redirector ret and errmsg start from
            // Java's 0 and null unless the redirected call sets them.
            return;
        }
        ret = -1;
        errmsg = "";
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36850, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    /**
     * Example: ret 0 gives true, while the default -1, or any other code such as 1, gives false.
     */
    public boolean isDataRight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36850, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return ret == 0;
    }

    public String getErrMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36850, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Returns errmsg as stored with no null guard; it is empty by default but becomes null if
        // null is assigned to the public field.
        return errmsg;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36850, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "TNBaseModel{" +
                "ret=" + ret +
                ", errmsg='" + errmsg + '\'' +
                ", errorTips=" + errorTips +
                '}';
    }

    /**
     * Holds a display type code and a message text, both left at 0 and null by its constructor and
     * shown together by toString.
     */
    public static class ErrorTips implements Serializable {
        private static final long serialVersionUID = 9048469003013635608L;
        public int showType;
        public String info;

        public ErrorTips() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36849, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36849, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return "ErrorTips{" +
                    "showType=" + showType +
                    ", info='" + info + '\'' +
                    '}';
        }
    }
}
