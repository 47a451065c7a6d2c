/*
 * Subclass of WeiboPreBindCellModel that keeps its item-driven span, width and disabled rules,
 * including the hot-trace zero in getDefaultSpanSize. It changes only the view type, to layoutL1.
 */
package com.tencent.news.framework.list.model.weibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

public class WeiboPreBindTypeModel extends WeiboPreBindCellModel {
    public WeiboPreBindTypeModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5021, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Redirector class id 5021 with index 2 can override this value; otherwise layoutL1 is
     * returned regardless of the item.
     */
    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5021, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : WeiboLayoutIds.layoutL1;
    }
}
