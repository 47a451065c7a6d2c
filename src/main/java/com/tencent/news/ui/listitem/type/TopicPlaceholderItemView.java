/*
 * Reuses the vertical-video-pair list item and only swaps in the topic placeholder layout. Like
 * the other items, its methods first hand off to a patch redirector when one is registered.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;

public class TopicPlaceholderItemView extends VerticalVideoPairItem {
    public TopicPlaceholderItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6180, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6180, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        // The parent uses this resource in place of its own layout.
        return ResourceIdBlockA.topicPlaceholderItem;
    }
}
