/*
 * Subclass of WeiboPreBindItemModel that keeps its item-driven span, width and disabled rules and
 * swaps the view type for layoutD1, with redirector class id 5016.
 */
package com.tencent.news.framework.list.model.weibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

public class WeiboModelTypeH extends WeiboPreBindItemModel {
    public WeiboModelTypeH(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5016, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Apart from a redirector at index 2, this yields layoutD1 for every instance, whether or not
     * an item is held.
     */
    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5016, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : WeiboLayoutIds.layoutD1;
    }
}
