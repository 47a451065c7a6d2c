/*
 * Holds the view for a padded list entry: onBindContent casts the holder to PaddedNewsItem and
 * hands it to bindData. The only code in bindData is the redirector check, so without a registered
 * redirector binding changes no view.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.PaddedNewsItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

public class SimpleItemViewHolder extends BaseViewHolder {
    public SimpleItemViewHolder(View view) {
        super(view);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26147, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        // A registered redirector handles the call and the cast is skipped; otherwise a holder
        // that is not a PaddedNewsItem throws here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26147, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, listItemHolder);
            return;
        }
        bindData((PaddedNewsItem) listItemHolder);
    }

    public void bindData(PaddedNewsItem paddedNewsItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26147, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, paddedNewsItem);
        }
    }
}
