/*
 * Abstract base for focus-feed news items. It takes its top padding from the TopicTitleHelper
 * service's style id, leaves the default span size to NewsListItem, and reports itself valid and
 * selectable. Every method, the constructor included, checks redirector key 14691 first and hands
 * the call over when a redirector exists.
 */
package com.tencent.news.framework.list.model.focus;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.api.TopicTitleHelper;

public abstract class FocusItemBase extends NewsListItem {
    public FocusItemBase(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14691, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getTopPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14691, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        // Services.getMayNull applies getStyleId to the TopicTitleHelper service and may return
        // null. A null result gives a top padding of 0; otherwise the style id itself is used as
        // the padding value.
        Integer num = Services.getMayNull(TopicTitleHelper.class, TopicTitleHelper::getStyleId);
        return num != null ? num.intValue() : 0;
    }

    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14691, (short) 2);
        // There is no local check, so validity is true unless the call is redirected.
        return redirector != null ? ((Boolean) redirector.redirect((short) 2, this)).booleanValue() : true;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14691, (short) 4);
        // Divider height defers to the inherited default.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, this)).intValue() : super.getDefaultSpanSize();
    }

    @Override
    public boolean isSelectable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14691, (short) 5);
        return redirector != null ? ((Boolean) redirector.redirect((short) 5, this)).booleanValue() : true;
    }
}
