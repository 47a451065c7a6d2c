/*
 * A Hippy-rendered channel page that lists liked articles. It names the shared Hippy list page,
 * uses the page id "mine_like_article", and keeps a reference to an owning list fragment given
 * through setListFragment. That reference drives isFeatureEnabled, so it must be set before the
 * feature is asked for; until then "pageOnShow" reads false. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it instead of
 * running its body.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.ui.channel.HippyChannelFragment;
import com.tencent.news.list.framework.BaseListFragment;

public class MyArticleLikeListHippyFragment extends HippyChannelFragment {
    /**
     * Null until setListFragment runs; MyLikeTopFragment passes itself here when it builds its
     * pages.
     */
    public BaseListFragment listFragment;

    public MyArticleLikeListHippyFragment() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3647, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    // True for "pageOnShow" only while the owning list fragment is not showing.
    @Override
    public boolean isFeatureEnabled(String feature) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3647, (short) 5);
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
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3647, (short) 4);
        // The same page address as the video tab, so only getPageId tells the two pages apart.
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 4, this) : "http://hippy?resId=hippy_list&component=QNListPage&isChannel=1";
    }

    @Override
    public String getPageId() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3647, (short) 3);
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 3, this) : "mine_like_article";
    }

    public void setListFragment(BaseListFragment baseListFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3647, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, this, baseListFragment);
        } else {
            this.listFragment = baseListFragment;
        }
    }
}
