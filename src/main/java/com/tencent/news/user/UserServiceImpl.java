/*
 * Registers UserServiceImpl against the empty UserApi; with no methods to serve, its constructor
 * only checks PatchRedirectCenter and forwards construction when a redirector exists.
 */
package com.tencent.news.user;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = UserApi.class)
public class UserServiceImpl implements UserApi {
    public UserServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4703, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
