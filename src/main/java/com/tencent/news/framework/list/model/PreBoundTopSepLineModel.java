/*
 * Marked with RegListPreBindRegistry, this model takes TopSepLineVariantModel's separator and
 * layout rules unchanged and reports preBoundTopSepLineViewType instead. Both members first defer
 * to a PatchRedirectCenter redirector under class id 26025 when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

@RegListPreBindRegistry
public class PreBoundTopSepLineModel extends TopSepLineVariantModel {

    public PreBoundTopSepLineModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26025, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26025, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // This view type is the only answer that differs from the parent chain.
        return NewsListResourceIds.preBoundTopSepLineViewType;
    }

}
