/*
 * Keeps every span, width and disabled rule of WeiboImageExpCellModel and differs only in mapping
 * the cell to layoutT, under redirector class id 5023.
 */
package com.tencent.news.framework.list.model.weibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

public class WeiboImageExpTypeModel extends WeiboImageExpCellModel {
    public WeiboImageExpTypeModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5023, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Replaces the parent's layoutM1. Returning that same id here would make the two models share
     * a view type.
     */
    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5023, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : WeiboLayoutIds.layoutT;
    }
}
