/*
 * Gives a default ListPage that reports the page as showing and user-visible at index 0. Every
 * method except the last two first asks PatchRedirectCenter for a redirector keyed by this class's
 * id and a per-method index, and returns that redirector's answer when one exists. The callback
 * and fragment are always looked up through PageUtils2 using this instance.
 */
package com.tencent.news.list.framework.logic;

import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DefaultPageProvider implements ListPage {

    public DefaultPageProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30718, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isPageShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30718, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return true;
    }

    @Override
    public boolean getPageUserVisibleHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30718, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return true;
    }

    @Override
    public int getPageIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30718, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return 0;
    }

    /**
     * These two methods do no redirector check and go straight to PageUtils2 with this instance as
     * the key.
     */
    @Override
    public PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(DefaultPageProvider.this);
    }

    @Override
    public Fragment getFragment() {
        return PageUtils2.getPageFragment(DefaultPageProvider.this);
    }
}
