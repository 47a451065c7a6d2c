/*
 * Wraps a feed Item as a list cell model whose span size, resolved width and legacy disabled flag
 * depend on flags of the item: slim-divider, detail and hot-trace signature values. Each method
 * first asks PatchRedirectCenter for a redirector keyed by class id 14704 and a method index. If
 * one exists, its result is returned instead of the local ternary chain. getLegacySpanSize calls
 * the virtual getDefaultSpanSize, so a subclass override of the latter also changes the former.
 */
package com.tencent.news.framework.list.model.weibo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.framework.list.model.focus.FocusItemBase;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;

public abstract class BaseWeiboCellModel extends FocusItemBase {
    public BaseWeiboCellModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14704, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        } else {
            // Runs only when no redirector handled the constructor, and tags the item with a true
            // check_weibo_cell_channel extra after super(item) has run.
            item.putExtraDataParcel("check_weibo_cell_channel", Boolean.TRUE);
        }
    }

    // Slim dividers are 1dp, detail cells have none, top-ranked items subtract an extra offset.
    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14704, (short) 6);
        // Slim-divider is tested before detail, so an item with both flags gets dpToPx(1).
        // Example: a default span of 20 and drawable10 resolving to 6 px give 14 for a top-ranked
        // item and 20 otherwise.
        return redirector != null ? ((Integer) redirector.redirect((short) 6, (Object) this)).intValue() : (getItem() == null || !getItem().isClientIsSlimDividerWeibo()) ? ((getItem() != null && getItem().isClientIsDetialWeibo()) ? 0 : getDefaultSpanSize() - (ItemClassifier.isTopRanked(this.item) ? DimenUtils.getDimenPxInt(DrawableResIds.drawable10) : 0)) : DimenUtils.dpToPx(1);
    }

    /**
     * Returns zero when the item has hot_trace_ignore_divider_bottom, or is a hot-trace page item
     * with hot_trac_has_collapse that is not a special group header. Past those checks it returns
     * 1 for slim dividers, 0 for detail items, and the inherited value for the rest.
     */
    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14704, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : (this.item == null || !this.item.hasSigValue("hot_trace_ignore_divider_bottom")) ? ((this.item == null ? false : this.item.isHotTracePageItem()) && (this.item == null ? false : this.item.hasSigValue("hot_trac_has_collapse")) && !this.item.isSpecialGroupHeader()) ? 0 : (getItem() == null || !getItem().isClientIsSlimDividerWeibo()) ? (getItem() == null || !getItem().isClientIsDetialWeibo()) ? super.getDefaultSpanSize() : 0 : 1 : 0;
    }

    /**
     * Slim-divider items return the SkinHelper theme colour for attrGroup2Sub8; all other items
     * get the inherited value.
     */
    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14704, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this, (Object) context)).intValue() : (getItem() == null || !getItem().isClientIsSlimDividerWeibo()) ? super.getResolvedWidth(context) : SkinHelper.getThemeColor(AttrRes2.attrGroup2Sub8);
    }

    /**
     * True only for a non-null item whose up label list is a non-empty array according to
     * CollectionUtils.isEmptyArray.
     */
    public boolean hasUpLabelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14704, (short) 5);
        return redirector != null ? ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue() : this.item != null && !CollectionUtils.isEmptyArray(this.item.getUp_labelList());
    }

    /**
     * The local logic reports slim-divider and detail items as enabled; all others defer to the
     * inherited flag.
     */
    @Override
    public boolean isDisabledLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14704, (short) 4);
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : (getItem() == null || !getItem().isClientIsSlimDividerWeibo()) && (getItem() == null || !getItem().isClientIsDetialWeibo()) && super.isDisabledLegacy();
    }
}
