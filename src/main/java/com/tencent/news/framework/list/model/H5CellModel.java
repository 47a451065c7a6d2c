/*
 * List model for an Item whose view type is looked up by CellViewTypeUtils under the key "H5Cell",
 * and which is marked as a NoPreloadCell. At construction, isH5Cell checks the item, and a passing
 * item gets a LowPriorityBehavior as its secondary behavior. Each method defers entirely to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.CellViewTypeUtils;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.NoPreloadCell;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.type.h5cell.ItemH5CellBehavior;

public class H5CellModel extends NewsListItem implements NoPreloadCell {
    public H5CellModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14688, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            // The early return keeps a redirected constructor from also attaching the behavior
            // below.
            return;
        }
        if (isH5Cell(item)) {
            setSecondaryBehavior(new LowPriorityBehavior());
        }
    }

    public final boolean isH5Cell(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14688, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        // A null item yields false, and so does any nonzero divider from ItemH5CellBehavior. Only
        // a non-null item with divider 0 gets the low-priority behavior.
        return item != null && new ItemH5CellBehavior(item).getDivider() == 0;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14688, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Reads the item field set by the super constructor, not a parameter.
        return CellViewTypeUtils.getViewType(this.item, "H5Cell");
    }
}
