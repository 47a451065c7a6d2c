/*
 * Holder whose whole root view takes its height from a dimension resource named by a
 * DimenNewsModel. onBindContent casts the item and passes it to bindNewsItem.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.DimenNewsModel;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.utils.view.ViewUtils;

public class NewsItemViewHolder extends BaseViewHolder {

    public View contentView;

    public NewsItemViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26130, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // The content view is the root view passed in, so the height is set on the whole item.
        contentView = view;
    }

    @Override
    public void onBindContent(ListItemHolder data2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26130, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data2);
            return;
        }
        // Items that are not a DimenNewsModel throw a ClassCastException, so this holder fits only
        // view types backed by that model.
        bindNewsItem((DimenNewsModel) data2);
    }


    public void bindNewsItem(DimenNewsModel data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26130, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // The model names a dimension resource, and ViewUtils resolves it and applies it as the
        // content view's height.
        ViewUtils.setHeightFromDimen(contentView, data.getDimenRes());
    }
}
