/*
 * Variant of the weibo big-video list item. It reports itself busy when the item cannot be shown
 * as a weibo card, and it builds its action bar through ActionBarItemFactory. The static
 * isVideoWeiboItem lets callers pick this view: it is true only for a non-null item whose pic show
 * type is 56. The constructor adds nothing to the parent's setup apart from the redirector check.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;

public class SpecialPicListItemView extends WeiboBigVideoListItem {
    public SpecialPicListItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5686, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static boolean isVideoWeiboItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5686, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        return item != null && 56 == item.getPicShowType();
    }

    @Override
    public boolean isItemBusy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5686, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Busy is exactly the opposite of WeiboItemUtils.canShowWeiboCard for the current context
        // and item.
        return !WeiboItemUtils.canShowWeiboCard(this.context, this.item);
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5686, (short) 4);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 4, this);
        }
        // Each call builds a new action bar from newActionBar and passes it to the factory
        // together with topicFrameLayout.
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }
}
