/*
 * Same pattern as WeiboPreBindCellModel, under redirector class id 5015. A non-null item gets span
 * 1 from both span methods, the inherited resolveWidth and an enabled state, and the view type is
 * layoutE1. WeiboModelTypeG and WeiboModelTypeH extend this class and change only the view type.
 */
package com.tencent.news.framework.list.model.weibo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;

@RegListPreBindRegistry
public class WeiboPreBindItemModel extends BaseWeiboCellModel {
    public WeiboPreBindItemModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * A plain null check that the span, width and disabled overrides all branch on.
     */
    public boolean hasItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 3);
        return redirector != null ? ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue() : this.item != null;
    }

    /**
     * No hot-trace signature checks precede the item test, so any non-null item gets 1, including
     * a collapsed hot-trace item. The base chain runs only for a null item.
     */
    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 6);
        return redirector != null ? ((Integer) redirector.redirect((short) 6, (Object) this)).intValue() : hasItem() ? 1 : super.getDefaultSpanSize();
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : hasItem() ? 1 : super.getLegacySpanSize();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : WeiboLayoutIds.layoutE1;
    }

    /**
     * resolveWidth is inherited. This width path and both span paths switch on hasItem together,
     * so a present item always gets all three item-driven values.
     */
    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 7);
        return redirector != null ? ((Integer) redirector.redirect((short) 7, (Object) this, (Object) context)).intValue() : hasItem() ? resolveWidth(context) : super.getResolvedWidth(context);
    }

    /**
     * Enabled whenever an item is present; for a null item the inherited isDisabled decides.
     */
    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5015, (short) 4);
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : !hasItem() && super.isDisabled();
    }
}
