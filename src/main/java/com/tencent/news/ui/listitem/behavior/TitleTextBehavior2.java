/*
 * Builds list item text from the item's plain title. chooseTitleText returns
 * ItemHelper.Helper.getTitle, and buildTitle defers to ItemTextBehavior's implementation.
 * buildText casts its argument to Item and routes it through buildTitle, so both entry points give
 * the same text. Each method first checks for a redirector registered under its own slot.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;

public class TitleTextBehavior2 extends ItemTextBehavior {
    public TitleTextBehavior2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27085, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String chooseTitleText(String channelId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27085, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, channelId, item);
        }
        // Picks the title through ItemHelper.Helper instead of the parent's choice.
        return ItemHelper.Helper.getTitle(item);
    }

    @Override
    public CharSequence buildTitle(String channelId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27085, (short) 3);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 3, this, channelId, item);
        }
        // Adds only the redirector check; the title itself comes from ItemTextBehavior.
        return super.buildTitle(channelId, item);
    }

    @Override
    public CharSequence buildText(String channelId, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27085, (short) 5);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 5, this, channelId, obj);
        }
        // The argument must be an Item: any other type throws ClassCastException, and null passes
        // through to buildTitle unchanged.
        return buildTitle(channelId, (Item) obj);
    }
}
