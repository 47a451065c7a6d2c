/*
 * BaseWeiboCellModel cell that only selects layoutO as view type, under redirector class id 5017.
 * It inherits span, width and disabled behaviour untouched.
 */
package com.tencent.news.framework.list.model.weibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

public class WeiboModelTypeJ extends BaseWeiboCellModel {
    public WeiboModelTypeJ(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5017, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Returns layoutO for any item, null included, unless redirector index 2 overrides it.
     */
    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5017, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : WeiboLayoutIds.layoutO;
    }
}
