/*
 * A vertical cell holder with its own layout, a label image size read from a dimension resource,
 * and clicks turned off. Each method defers to a redirector from PatchRedirectCenter when one
 * exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsA;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.utils.view.DimenUtils;

public class ContextListItem extends VerticalCellHolder {

    public ContextListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6168, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // A redirected constructor returns here, so labelImageSize keeps the value it had
            // before this point.
            return;
        }
        labelImageSize = DimenUtils.getDimensionPixelSize(ListItemIdsA.resId07);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6168, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }

        return ListItemIdsD.resId38;
    }

    @Override
    public boolean isClickEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6168, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }

        // Always false unless redirected, so this item does not react to taps.
        return false;
    }
}
