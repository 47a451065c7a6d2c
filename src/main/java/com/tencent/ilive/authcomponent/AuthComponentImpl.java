/*
 * Authentication UI component that supplies no view and no view model of its own. The constructor
 * and both getters first ask PatchRedirectCenter for a redirector, keyed by one class id and a
 * per-method index. When a redirector is returned, it takes the call and its result is used.
 * Otherwise the getters fall through and return null.
 */
package com.tencent.ilive.authcomponent;

import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AuthComponentImpl extends UIBaseComponent implements UIOuter {

    public AuthComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33057, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33057, (short) 3);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 3, this);
        }
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33057, (short) 4);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 4, this);
        }
        return null;
    }
}
