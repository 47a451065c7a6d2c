/*
 * Cell model that, whenever it holds a non-null item, forces both span values to 1, uses the
 * inherited resolveWidth and reports the cell as enabled. This bypasses the slim-divider, detail
 * and top-ranked rules of BaseWeiboCellModel, which apply only when there is no item. The class
 * carries the RegListPreBindRegistry annotation, and WeiboPreBindTypeModel extends it with a
 * different layout.
 */
package com.tencent.news.framework.list.model.weibo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;

@RegListPreBindRegistry
public class WeiboPreBindCellModel extends BaseWeiboCellModel {
    public WeiboPreBindCellModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Only a null check; every override below branches on its result.
     */
    public boolean hasItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 2);
        return redirector != null ? ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue() : this.item != null;
    }

    /**
     * The hot-trace signature checks come first, so a collapsed hot-trace item still gets 0 even
     * though it has an item. WeiboPreBindItemModel omits these checks.
     */
    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : (this.item == null || !this.item.hasSigValue("hot_trace_ignore_divider_bottom")) ? ((this.item == null ? false : this.item.isHotTracePageItem()) && (this.item == null ? false : this.item.hasSigValue("hot_trac_has_collapse")) && !this.item.isSpecialGroupHeader()) ? 0 : hasItem() ? 1 : super.getDefaultSpanSize() : 0;
    }

    /**
     * No hot-trace check runs here, so the same collapsed hot-trace item yields 0 from
     * getDefaultSpanSize and 1 from this method.
     */
    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : hasItem() ? 1 : super.getLegacySpanSize();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : WeiboLayoutIds.layoutI1;
    }

    /**
     * The width path and the span paths all key off hasItem, so a non-null item switches them
     * together to their item-present values.
     */
    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 7);
        return redirector != null ? ((Integer) redirector.redirect((short) 7, (Object) this, (Object) context)).intValue() : hasItem() ? resolveWidth(context) : super.getResolvedWidth(context);
    }

    /**
     * Reports false whenever an item is present; for a null item the inherited isDisabled decides.
     */
    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5020, (short) 6);
        return redirector != null ? ((Boolean) redirector.redirect((short) 6, (Object) this)).booleanValue() : !hasItem() && super.isDisabled();
    }
}
