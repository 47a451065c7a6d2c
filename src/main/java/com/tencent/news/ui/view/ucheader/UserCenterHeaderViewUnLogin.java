/*
 * Supplies the logged-out variant of the user-center header by overriding two members of
 * BaseUCHeaderViewUnLogin: the layout id it returns and the default tip text. Each override and
 * constructor first offers the call to a PatchRedirectCenter redirector.
 */
package com.tencent.news.ui.view.ucheader;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.usercenter.UserCenterLayouts;

import org.jetbrains.annotations.NotNull;

public class UserCenterHeaderViewUnLogin extends BaseUCHeaderViewUnLogin {
    /**
     * Returned by getDefaultTips unless a redirector answers, which keeps that method's NotNull
     * contract.
     */
    private static final String DEFAULT_TIP = "一键登录";

    public UserCenterHeaderViewUnLogin(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7123, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7123, (short) 4);
        if (redirector != null) {
            // The redirector's result is cast to Integer and unboxed to int, so it must return a
            // non-null Integer.
            return (Integer) redirector.redirect((short) 4, this);
        }
        return UserCenterLayouts.userCenterHeaderUnLogin;
    }

    @Override
    @NotNull
    public String getDefaultTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7123, (short) 5);
        if (redirector != null) {
            // A redirector's String result is returned as is, without the fallback to DEFAULT_TIP.
            return (String) redirector.redirect((short) 5, this);
        }
        return DEFAULT_TIP;
    }

    public UserCenterHeaderViewUnLogin(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7123, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public UserCenterHeaderViewUnLogin(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7123, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }
}
