/*
 * Holder for CardListItem models: onBindContent narrows the generic item and passes it to
 * bindListModel, which subclasses override; the base version does nothing.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.CardListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

/**
 * 使用CardListItem的ViewHolder
 */
public class ListModelViewHolder extends BaseViewHolder {
    public ListModelViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26133, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onBindContent(ListItemHolder data2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26133, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data2);
            return;
        }
        // Data that is not a CardListItem throws a ClassCastException, so this holder must only be
        // used for view types whose items are CardListItem.
        bindListModel((CardListItem) data2);
    }

    /**
     * An empty hook, so binding through this class alone leaves the view unchanged.
     */
    public void bindListModel(CardListItem listModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26133, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listModel);
        }
        //override this as need
    }
}
