/*
 * A single-image list cell that swaps in its own layout and colors its title text from the skin's
 * title color attribute. Each method first asks PatchRedirectCenter for a redirector under class
 * id 27358 and that method's own index. When a redirector is returned, the call is handed to it
 * and the local body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ExtendedListItemView;
import com.tencent.news.ui.listitem.ListImageHolder;

public class SkinnedListItem extends SingleImageItemView implements ExtendedListItemView {
    public SkinnedListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27358, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // This runs only when no redirector took the constructor. Since super(context) has
        // finished, the container the holder is built on is already available here.
        new ListImageHolder(container);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27358, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.skinnedListItem;
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27358, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The color is given as a theme attribute, not a fixed color, so the skin helper resolves
        // it against the current skin.
        SkinHelper.setTextColorRes(titleText, AttrRes2.titleTextColor);
    }
}
