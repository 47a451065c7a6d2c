/*
 * Restyles a ViewPager's page-margin drawable for the current skin. setPageMarginResId stores a
 * drawable resource id and reapplies at once. applySkin passes that id through sanitizeColor and
 * loads the skinned drawable through SkinInternalHelper, using shouldUseNight(). An id of zero,
 * the default, leaves the pager's margin drawable untouched.
 */
package com.tencent.news.skin.core;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PagerSkin extends SkinViewHelper<ViewPager> {
    public PagerSkin(ViewPager holder) {
        super(holder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37253, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, holder);
            return;
        }
        pageMarginResId = 0;
    }

    /**
     * Drawable resource id for the gap between pages; 0 means none has been set.
     */
    public int pageMarginResId;

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37253, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // 获取View
        final ViewPager pager = getView();
        if (pager == null) return;

        // The stored pageMarginResId is resolved first; the drawable is loaded from the resolved id.
        final int resolvedResId = sanitizeColor(pageMarginResId);
        // A zero result skips the call, so an unset id never replaces a margin drawable set
        // elsewhere.
        if (resolvedResId != 0) {
            pager.setPageMarginDrawable(SkinInternalHelper.getSkinDrawableOf(pager, resolvedResId, shouldUseNight()));
        }
    }

    public void setPageMarginResId(@DrawableRes int pageMarginResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37253, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pageMarginResId);
            return;
        }
        this.pageMarginResId = pageMarginResId;
        applySkin();
    }
}
