/*
 * Plain BaseWeiboCellModel cell that keeps all of the base's span, width and disabled behaviour
 * and only selects the layoutK view type, with redirector class id 5009.
 */
package com.tencent.news.framework.list.model.weibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

public class WeiboModelTypeB extends BaseWeiboCellModel {
    public WeiboModelTypeB(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5009, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Unless redirector index 2 supplies a value, layoutK is returned for every item, including a
     * null one.
     */
    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5009, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : WeiboLayoutIds.layoutK;
    }
}
