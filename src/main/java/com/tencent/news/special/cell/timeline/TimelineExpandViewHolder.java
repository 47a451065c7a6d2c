/*
 * View holder for the expand row. It binds TimelineExpandItemData through the superclass's
 * bindItem, then sets the title text and the container padding, both chosen by the inherited
 * isExpandable flag. sidePadding is read once in the constructor from ResourceIds.verticalPadding.
 * It serves as the bottom padding and, for rows that are not expandable, as the top padding too.
 */
package com.tencent.news.special.cell.timeline;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TimelineExpandViewHolder extends ExpandableTimelineViewHolder {

    public TimelineExpandViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9918, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // Skipped when a redirector handles construction, in which case sidePadding keeps its
        // default of 0 unless the redirector sets it.
        sidePadding = DimenUtils.getDimensionPixelSize(ResourceIds.verticalPadding);
    }

    public int sidePadding;

    @Override
    public void onBindContent(ListItemHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9918, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, holder);
            return;
        }
        bindItem((TimelineExpandItemData) holder);
    }

    @Override
    public void bindItem(TimelineExpandItemData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9918, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // The superclass bind runs first, so the text and padding below read isExpandable as that
        // bind leaves it.
        super.bindItem(data);
        bindExpandText(data.expandItem);
        applyPadding();
    }

    public final void applyPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9918, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Expandable rows get no top padding; the others get sidePadding on top as well as on the
        // bottom, with horizontalPadding on both sides.
        if (isExpandable) {
            ViewUtils.setPaddingRect(container,
                    DimenUtils.getDimenPx(ResourceIds.horizontalPadding),
                    0, DimenUtils.getDimenPx(ResourceIds.horizontalPadding), sidePadding);
        } else {
            ViewUtils.setPaddingRect(container,
                    DimenUtils.getDimenPx(ResourceIds.horizontalPadding),
                    sidePadding, DimenUtils.getDimenPx(ResourceIds.horizontalPadding), sidePadding);
        }
    }


    public final void bindExpandText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9918, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        // A null item leaves the title text unchanged.
        if (item == null) return;
        if (isExpandable) {
            ViewUtils.setTextValue(titleView, "展开更多");
        } else {
            // For example, a join count of 12 gives 查看剩余12条脉络.
            ViewUtils.setTextValue(titleView, "查看剩余" + item.getJoinCount() + "条脉络");
        }

    }
}
