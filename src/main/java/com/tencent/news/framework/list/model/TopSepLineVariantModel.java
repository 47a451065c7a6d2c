/*
 * Keeps TopSepLineNewsModel's span, flag and view-type answers and changes only how the top
 * separator is built. It passes the item's top type plus a true flag to createSepLineBehavior
 * instead of calling createSepLine. Both members defer to a PatchRedirectCenter redirector under
 * class id 26024 when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class TopSepLineVariantModel extends TopSepLineNewsModel {

    public TopSepLineVariantModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26024, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public void initSepLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26024, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        this.topSepLine = this.createSepLineBehavior(this.item.getTop_sep_line_type(), true);
    }

}
