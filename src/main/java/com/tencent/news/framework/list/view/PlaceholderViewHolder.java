/*
 * ViewHolder whose constructor and onBindContent only consult PatchRedirectCenter and otherwise do
 * nothing, so the item view stays as it was created and list data is never read. Unlike the other
 * holders, a returned redirector skips nothing here, because no code follows the call.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;

/**
 * 不绑定任何数据的占位 ViewHolder
 */
public class PlaceholderViewHolder extends BaseNewsViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    @Override
    public void onBindContent(@NonNull ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26144, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
        }
    }
}
