/*
 * A Hippy-rendered channel page that lists liked videos, served from the same Hippy list address
 * as the article tab but under the page id "mine_like_video". Its owning list fragment arrives
 * through setListFragment and decides the "pageOnShow" feature, so the owner has to be set before
 * that feature is queried, or the answer stays false. Each method first asks PatchRedirectCenter
 * for a redirector; when one is returned, the call is handed over and the local body never runs.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.ui.channel.HippyChannelFragment;
import com.tencent.news.list.framework.BaseListFragment;

public class MyVideoLikeListHippyFragment extends HippyChannelFragment {
    /**
     * Null until setListFragment is called; MyLikeTopFragment sets itself as the owner when
     * building its pages.
     */
    public BaseListFragment listFragment;

    public MyVideoLikeListHippyFragment() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3673, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    // True for "pageOnShow" only while the owning list fragment is not showing.
    @Override
    public boolean isFeatureEnabled(String feature) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3673, (short) 5);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 5, this, feature)).booleanValue();
        }
        if ("pageOnShow".equals(feature)) {
            BaseListFragment baseListFragment = this.listFragment;
            if (baseListFragment != null) {
                return !baseListFragment.isShowing();
            }
        }
        return false;
    }

    @Override
    public String getHippyPageName() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3673, (short) 4);
        // Identical to the article page's address, so the page id is what separates the two tabs.
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 4, this) : "http://hippy?resId=hippy_list&component=QNListPage&isChannel=1";
    }

    @Override
    public String getPageId() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3673, (short) 3);
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 3, this) : "mine_like_video";
    }

    public void setListFragment(BaseListFragment baseListFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3673, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, this, baseListFragment);
        } else {
            this.listFragment = baseListFragment;
        }
    }
}
