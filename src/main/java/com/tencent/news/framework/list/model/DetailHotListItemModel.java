/*
 * Marked with RegListPreBindRegistry, this hot-list item model inherits
 * FocusExpandBottomLineModel's span, flag and width logic and changes only its separator lines and
 * view type. initSepLines uses fixed separator types when the item is a hot-list module divider
 * and otherwise follows the item's own bottom separator type.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

@RegListPreBindRegistry
public class DetailHotListItemModel extends FocusExpandBottomLineModel {

    public DetailHotListItemModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26023, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public void initSepLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26023, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Example: a divider item gets bottom type 1 and, in the second check, top type 2; any
        // other item takes its bottom type from the item, and this method leaves topSepLine
        // untouched.
        if (item.isDetaiHotListModuleItemDiv()) {
            this.bottomSepLine = this.createSepLine(1);
        } else {
            this.bottomSepLine = this.createSepLine(this.item.getBottom_sep_line_type());
        }

        if (item.isDetaiHotListModuleItemDiv()) {
            this.topSepLine = this.createSepLine(2);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26023, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.detailHotListItemViewType;
    }
}
