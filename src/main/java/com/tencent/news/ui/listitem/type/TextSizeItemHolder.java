/*
 * Binds a video-tag list row with its own layout. After each parent bind it reapplies the title
 * text size from the titleTextSize resource through CustomTextView, so a reused row takes the
 * current size.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;

public class TextSizeItemHolder extends VideoTagItemHolder {

    public TextSizeItemHolder(Context context) {
        super(context);
        // When a redirector exists it receives the construction call; the constructor has no other
        // body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27355, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27355, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channelId, Integer.valueOf(index)});
            return;
        }
        super.setItemData(item, channelId, index);
        // Runs after super.setItemData, so this is the last size set on titleText during the bind.
        CustomTextView.refreshTextSize(context, titleText, ResourceIds.titleTextSize);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27355, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.textSizeItemLayout;
    }
}
