/*
 * Keeps DetailHotListItemModel's separator-line rules and its span, flag and width answers,
 * changing only the reported view type to hotListNewsViewType. Its constructor and getViewType
 * first defer to a PatchRedirectCenter redirector under class id 26022 when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class HotListNewsModel extends DetailHotListItemModel {
    public HotListNewsModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26022, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26022, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.hotListNewsViewType;
    }
}
