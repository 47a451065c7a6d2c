/*
 * A video-tag list row with its own layout that sets its title colour from the skin's
 * titleTextColor attribute whenever updateTitleColor runs. The constructor builds a
 * ListImageHolder over container but keeps no reference to it. Each member first asks
 * PatchRedirectCenter for a redirector under id 27360.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListImageHolder;

public class SkinAwareItem extends VideoTagItemHolder implements com.tencent.news.ui.listitem.ExtendedListItemView {

    public SkinAwareItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27360, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The holder is not stored, so any effect comes only from what its constructor does to
        // container. A redirected constructor skips it.
        new ListImageHolder(this.container);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27360, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.skinAwareItemLayout;
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27360, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The colour is given as a theme attribute resolved through SkinHelper, not as a fixed
        // colour value.
        SkinHelper.setTextColorRes(this.titleText, AttrRes2.titleTextColor);
    }
}
