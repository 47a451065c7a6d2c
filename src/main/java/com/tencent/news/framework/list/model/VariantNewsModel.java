/*
 * Inherits TopSepLineVariantModel's separator building through createSepLineBehavior and
 * TopSepLineNewsModel's span and flag rules, and reports only its own view type,
 * variantNewsViewType. Its constructor and getViewType defer to a PatchRedirectCenter redirector
 * under class id 26026 when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class VariantNewsModel extends TopSepLineVariantModel {

    public VariantNewsModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26026, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26026, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.variantNewsViewType;
    }
}
