/*
 * Variant of the weibo video item for vote posts that reports itself busy whenever the item cannot
 * be shown as a weibo card. The static hasVoteImage accepts an item only when it is non-null, has
 * a vote info object and has pic show type 54. The null check comes first, so null returns false
 * instead of throwing.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;

public class VoteListItemView extends WeiboVideoItem {
    public VoteListItemView(Context context) {
        super(context);
        // A redirector from PatchRedirectCenter for class id 5687 takes over the call when
        // present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5687, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static boolean hasVoteImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5687, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        return item != null && item.getVoteInfoObject() != null && 54 == item.getPicShowType();
    }

    @Override
    public boolean isItemBusy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5687, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Busy is the opposite of WeiboItemUtils.canShowWeiboCard, the same rule
        // SpecialPicListItemView uses.
        return !WeiboItemUtils.canShowWeiboCard(this.context, this.item);
    }
}
