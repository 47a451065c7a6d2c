/*
 * Decides whether an Item gets a plain divider and sizes the divider's top spacer when bound. The
 * static shouldShowDivider check reads the Item directly, while onBindContent casts the bound
 * holder to NewsTypeListItem and passes it to applyDividerSpacing. Both read the same
 * "divider_top_space_dp" extra. Each method first asks PatchRedirectCenter for a redirector and,
 * if one is returned, uses it instead of its own body.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.NewsTypeListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class DividerViewHolder extends BaseViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26136, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    /**
     * Returns false when the item has a dynamic divider or a nonzero top space. Otherwise it
     * returns true only if both separator line types are 0 or 1: top 1 with bottom 0 gives true,
     * and top 1 with bottom 2 gives false.
     */
    public static boolean shouldShowDivider(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26136, (short) 3);
        boolean showDivider = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        } else if (!ItemStaticMethod.isDynamicDividerEmpty(item)) {
            return false;
        } else {
            // The extra is turned into a string and parsed with a fallback of 0, so only a value
            // that parses to a nonzero number stops the line-type test.
            if (StringUtil.parseIntSafe(String.valueOf(item.getExtraData("divider_top_space_dp")), 0) != 0) {
                return false;
            }
            if ((item.getTop_sep_line_type() == 0 || item.getTop_sep_line_type() == 1) && (item.getBottom_sep_line_type() == 0 || item.getBottom_sep_line_type() == 1)) {
                showDivider = true;
            }
            return showDivider;
        }
    }

    @Override
    public void onBindContent(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26136, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
        } else {
            applyDividerSpacing((NewsTypeListItem) item);
        }
    }

    /**
     * Sets the height of the dividerTopSpace view to dpToPx of the item's "divider_top_space_dp"
     * extra, so an extra of 8 gives dpToPx(8).
     */
    public void applyDividerSpacing(NewsTypeListItem item) {
        int dynamicTopPaddingDp = 0;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26136, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        // With no Item the value stays 0 and the height below is still set, so a recycled view
        // does not keep a spacer height from an earlier bind.
        if (item.getItem() != null) {
            dynamicTopPaddingDp = StringUtil.parseIntSafe(String.valueOf(item.getItem().getExtraData("divider_top_space_dp")), 0);
        }
        ViewUtils.setHeightValueLp(this.itemView.findViewById(ListResourceIds.dividerTopSpace), AdaptStrategy.DensityUtils.dpToPx(dynamicTopPaddingDp));
    }
}
