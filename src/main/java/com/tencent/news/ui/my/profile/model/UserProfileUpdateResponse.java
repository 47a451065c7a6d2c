/*
 * Response model for a profile update that adds no fields to TNBaseModel; its constructor only
 * offers the call to a PatchRedirectCenter redirector.
 */
package com.tencent.news.ui.my.profile.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

/**
 * update response info.
 *
 */
public class UserProfileUpdateResponse extends TNBaseModel {
    private static final long serialVersionUID = 3253418537451892057L;

    public UserProfileUpdateResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4636, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
