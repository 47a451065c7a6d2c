/*
 * Cell model for a focus-feed item rendered with RECOMMEND_LAYOUT_ID_9. Its layout changes when
 * the wrapped item is in live style and also carries live info. In that case it forces a bottom
 * padding of 1, computes its width with resolveWidth, and reports itself enabled. For any other
 * item, each of these defers to BaseWeiboCellModel. Redirector key 5847 is checked first in every
 * method.
 */
package com.tencent.news.framework.list.model.focus;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.type.MyAttentionListItem;

public class FocusLiveItem extends BaseWeiboCellModel {
    public FocusLiveItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5847, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getBottomPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5847, (short) 3);
        // Both checks must hold. A live-style item without live info, or live info on an item that
        // is not live style, falls back to the parent's padding.
        return redirector != null ? ((Integer) redirector.redirect((short) 3, this)).intValue() : (MyAttentionListItem.isLiveStyle(this.item) && MyAttentionListItem.hasLiveInfo(this.item)) ? 1 : super.getBottomPadding();
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5847, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this, context)).intValue();
        }
        if (MyAttentionListItem.isLiveStyle(this.item) && MyAttentionListItem.hasLiveInfo(this.item)) {
            return resolveWidth(context);
        }
        return super.getResolvedWidth(context);
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5847, (short) 4);
        // Because of the ||, the parent's isEnabled is consulted only when the live condition
        // fails. A live item with live info is enabled whatever the parent returns.
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, this)).booleanValue() : MyAttentionListItem.isLiveStyle(this.item) && MyAttentionListItem.hasLiveInfo(this.item) || super.isEnabled();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5847, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : RecommendLayoutIds.RECOMMEND_LAYOUT_ID_9;
    }
}
