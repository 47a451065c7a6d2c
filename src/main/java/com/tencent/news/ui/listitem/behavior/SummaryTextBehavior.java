/*
 * Builds list item text from the topic title. chooseTitleText returns ListItemUtils.getTopicTitle,
 * and buildTitle passes straight to the inherited TitleTextBehavior implementation. buildText
 * casts its argument to Item and calls buildTitle, so both text entry points produce the same
 * result. Each method first defers to a redirector if one is registered under its slot.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemUtils;

public class SummaryTextBehavior extends TitleTextBehavior {
    public SummaryTextBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27086, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String chooseTitleText(String channelId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27086, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, channelId, item);
        }
        // Picks the item's topic title in place of whatever the parent class would choose.
        return ListItemUtils.getTopicTitle(item);
    }

    @Override
    public CharSequence buildTitle(String channelId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27086, (short) 3);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 3, this, channelId, item);
        }
        // Keeps the parent's title building unchanged while still exposing its own redirector slot
        // 3.
        return super.buildTitle(channelId, item);
    }

    @Override
    public CharSequence buildText(String channelId, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27086, (short) 4);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 4, this, channelId, obj);
        }
        // The argument must be an Item: any other type throws ClassCastException, and null is
        // passed on to buildTitle as null.
        return buildTitle(channelId, (Item) obj);
    }
}
