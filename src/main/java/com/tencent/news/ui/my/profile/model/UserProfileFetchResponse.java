/*
 * Response model extending TNBaseModel that carries a fetched UserProfile in data. data stays null
 * until something assigns it.
 */
package com.tencent.news.ui.my.profile.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

/**
 * fetch user profile
 *
 */
public class UserProfileFetchResponse extends TNBaseModel {
    private static final long serialVersionUID = 3546850632920873897L;

    public UserProfile data;

    public UserProfileFetchResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4634, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
