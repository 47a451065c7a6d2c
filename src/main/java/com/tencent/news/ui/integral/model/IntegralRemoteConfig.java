/*
 * Serializable configuration bundle made of two int gray flags, a switch and a list of
 * IntegralInfo entries; isSignGrayUser reads one of the flags.
 */
package com.tencent.news.ui.integral.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class IntegralRemoteConfig implements Serializable {
    private static final long serialVersionUID = -7377272293761280665L;
    public int gray_improve;
    public int gray_signin;
    public List<IntegralInfo> task_list;
    public boolean task_switch;

    public IntegralRemoteConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35248, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean isSignGrayUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35248, (short) 2);
        // Only gray_signin == 1 counts: 0, 2 or any other value gives false, unless a redirector
        // supplies the answer.
        return redirector != null ? (Boolean) redirector.redirect((short) 2, this) : this.gray_signin == 1;
    }
}
