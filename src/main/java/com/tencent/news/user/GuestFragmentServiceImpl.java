/*
 * Supplies the GuestFragmentApi service, bound through @Service, by building a
 * GuestCommonFragment. The constructor and createGuestFragment each ask PatchRedirectCenter for a
 * redirector first; when one comes back, the call goes to it and its result replaces the local
 * body.
 */
package com.tencent.news.user;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.guest.commonfragment.GuestCommonFragment;
import com.tencent.news.user.api.GuestFragmentApi;

@Service(service = GuestFragmentApi.class)
public class GuestFragmentServiceImpl implements GuestFragmentApi {
    public GuestFragmentServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4706, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public BaseListFragment createGuestFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4706, (short) 2);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 2, this);
        }
        // Without a redirector, each call builds a new fragment; nothing is cached.
        return new GuestCommonFragment();
    }
}
