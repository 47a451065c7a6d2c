/*
 * Page lifecycle behavior bound to one fragment. Each time the page is shown, it records a
 * user-action trace with the fragment's page name and id, and for main fragments it publishes that
 * fragment's tab id in a static field shared by all instances.
 */
package com.tencent.news.injection;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.module.core.PageLifecycleBehavior;
import com.tencent.news.ui.utils.UserActionTraceHelper;

public class TabShowListener extends PageLifecycleBehavior {
    public static String currentTabId;
    public AbsBaseFragment fragment;

    public TabShowListener(AbsBaseFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14793, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
            return;
        }
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14793, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        UserActionTraceHelper.traceUserAction(fragment, fragment.getPageName(), fragment.getPageId());
        if (fragment instanceof AbsMainFragment) {
            // The static field keeps the tab of the last shown main fragment; other fragment types
            // leave it unchanged.
            currentTabId = ((AbsMainFragment) fragment).getTabId();
        }
    }
}
