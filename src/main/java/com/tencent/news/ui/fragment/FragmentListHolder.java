/*
 * A NewsListView bound to a channel. The constructor calls super first, lets a redirector take
 * over, and otherwise calls getPageId on a non-null fragment and discards the result.
 */
package com.tencent.news.ui.fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.list.framework.BaseListFragment;

public class FragmentListHolder extends NewsListView {
    public FragmentListHolder(String channel, BaseListFragment fragment) {
        super(channel);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15325, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) channel, (Object) fragment);
            return;
        }
        // A null fragment is accepted and simply skipped.
        if (fragment != null) {
            fragment.getPageId();
        }
    }
}
