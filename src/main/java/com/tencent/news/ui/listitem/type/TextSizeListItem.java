/*
 * A single-image list cell that uses its own layout and resizes its title to the user's text-size
 * setting each time it is bound. As elsewhere, each method defers to a redirector from
 * PatchRedirectCenter, under class id 27388 and a per-method index, when one is present.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;

public class TextSizeListItem extends SingleImageItemView {
    public TextSizeListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27388, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item data, String channelName, int listPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27388, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, data, channelName, Integer.valueOf(listPos)});
            return;
        }
        // The base binding runs first, so the text-size refresh below is applied last and wins
        // over whatever size the base class set on titleText.
        super.setItemData(data, channelName, listPos);
        // This runs on every bind, so a recycled cell picks up a text-size change made since it
        // was last shown.
        CustomTextView.refreshTextSize(context, titleText, ResourceIds.titleTextSize);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27388, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.textSizeListItem;
    }
}
