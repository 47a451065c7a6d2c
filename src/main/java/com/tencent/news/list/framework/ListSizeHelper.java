/*
 * Counts the items in a list data source by passing the collection from its getData() to
 * CollectionUtils.countOf, unless a returned redirector supplies the count; a null source throws.
 */
package com.tencent.news.list.framework;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

public final class ListSizeHelper {

    public static int getDataSize(ListDataSource<?, ?> cardContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36277, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, cardContext);
        }
        return CollectionUtils.countOf(cardContext.getData());
    }
}
