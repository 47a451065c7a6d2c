/*
 * Holder for solid-colour ColorListItem rows: onBindContent casts the item and passes it to
 * bindPlainModel, an empty hook for subclasses.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.ColorListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

/**
 * 纯色条目的ViewHolder
 */
public class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26134, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26134, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data);
            return;
        }
        // Items that are not a ColorListItem throw a ClassCastException, so this holder must be
        // registered only for view types that produce ColorListItem.
        bindPlainModel((ColorListItem) data);
    }

    /**
     * Does nothing here, so the row shows whatever its inflated layout already draws unless a
     * subclass overrides this.
     */
    public void bindPlainModel(ColorListItem data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26134, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
        }
        //override this as need
    }
}
