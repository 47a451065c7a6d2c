/*
 * A list view holder whose constructor and onBindContent do nothing of their own beyond the base
 * constructor: each looks up a patch redirector and, if one is returned, passes the call and its
 * arguments to it, so without one binding leaves the item view unchanged.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

public class ArticleViewHolder extends BaseViewHolder<ListItemHolder> {
    public ArticleViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26132, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    @Override
    public void onBindContent(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26132, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
        }
    }
}
