/*
 * Cell model for items that pass Item.checkSatisfyWeiboImageExp1. For those items it forces both
 * span values to 1, uses the inherited resolveWidth and reports the cell as enabled. Any other
 * item falls back to the BaseWeiboCellModel rules. Its view type is layoutM1, under redirector
 * class id 5022.
 */
package com.tencent.news.framework.list.model.weibo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

public class WeiboImageExpCellModel extends BaseWeiboCellModel {
    public WeiboImageExpCellModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Returns false for a null item; the span, width and disabled overrides below all branch on
     * this result.
     */
    public boolean hasWeiboImageExp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 2);
        return redirector != null ? ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue() : this.item != null && this.item.checkSatisfyWeiboImageExp1();
    }

    /**
     * The hot-trace zero checks are repeated before the image test so that they win over the
     * forced 1. When the image test fails, the base method evaluates them again, finds them false
     * and continues to its slim and detail rules.
     */
    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : (this.item == null || !this.item.hasSigValue("hot_trace_ignore_divider_bottom")) ? ((this.item == null ? false : this.item.isHotTracePageItem()) && (this.item == null ? false : this.item.hasSigValue("hot_trac_has_collapse")) && !this.item.isSpecialGroupHeader()) ? 0 : hasWeiboImageExp() ? 1 : super.getDefaultSpanSize() : 0;
    }

    /**
     * No hot-trace check runs here, so an image-exp item gets 1 even where getDefaultSpanSize
     * returns 0. Otherwise the base version runs, and its getDefaultSpanSize call dispatches back
     * to this class's override.
     */
    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : hasWeiboImageExp() ? 1 : super.getLegacySpanSize();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : WeiboLayoutIds.layoutM1;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 7);
        return redirector != null ? ((Integer) redirector.redirect((short) 7, (Object) this, (Object) context)).intValue() : hasWeiboImageExp() ? resolveWidth(context) : super.getResolvedWidth(context);
    }

    /**
     * This overrides isDisabled, not isDisabledLegacy. Image-exp items report false, and the rest
     * defer to the inherited flag.
     */
    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5022, (short) 6);
        return redirector != null ? ((Boolean) redirector.redirect((short) 6, (Object) this)).booleanValue() : !hasWeiboImageExp() && super.isDisabled();
    }
}
