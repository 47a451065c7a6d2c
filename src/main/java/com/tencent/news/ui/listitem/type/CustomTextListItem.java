/*
 * A text-size-aware list cell that binds an item the way its parent does, then refreshes the
 * title's text size against a dimension resource, using its own layout. Each method defers to a
 * PatchRedirectCenter redirector (class id 27394) when one exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;

public class CustomTextListItem extends TextSizeListItem {

    public CustomTextListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27394, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27394, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // The parent binds first so titleText already holds the item's title when its size is
        // refreshed; a redirected call returns early and skips both steps.
        super.setItemData(item, channel, position);
        CustomTextView.refreshTextSize(context, titleText, ResourceIds.resId216);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27394, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.resId141;
    }
}
