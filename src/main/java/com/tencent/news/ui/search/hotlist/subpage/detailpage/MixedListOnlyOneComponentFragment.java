/*
 * Mixed-list fragment that differs from its parent only in the layout it inflates,
 * BizLayoutIds.fragmentMixedListOnlyOneComponent.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.search.biz.BizLayoutIds;

public class MixedListOnlyOneComponentFragment extends MixedListComponentFragment {
    public MixedListOnlyOneComponentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7378, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getLayoutResID() {
        // When a redirector is registered for this method, the layout id comes from it and the
        // default below is never reached.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7378, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return BizLayoutIds.fragmentMixedListOnlyOneComponent;
    }
}
