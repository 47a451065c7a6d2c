/*
 * A Weibo card row that keeps WeiboCardItem's behaviour and changes only two things. It reports
 * itself busy whenever WeiboItemUtils says the card cannot be shown, and it builds its action bar
 * through ActionBarItemFactory inside topicFrameLayout. The static hasWeiboImage test matches
 * items whose pic show type is 54. Each method hands the call to a patch redirector when one is
 * returned.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;

public class LongPicItem extends WeiboCardItem {
    public LongPicItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5685, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static boolean hasWeiboImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5685, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        // A null item yields false.
        return item != null && 54 == item.getPicShowType();
    }

    @Override
    public boolean isItemBusy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5685, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Busy is the inverse of canShowWeiboCard for the current context and item.
        return !WeiboItemUtils.canShowWeiboCard(this.context, this.item);
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5685, (short) 4);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 4, this);
        }
        // The new action bar is placed in topicFrameLayout, which the superclass provides.
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }
}
