/*
 * Wraps an Item in the BaseWeiboCellModel hierarchy rather than NewsListItem, and specialises only
 * the view type. The constructor and getViewType each defer to a patch registered under class id
 * 5006 when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel;
import com.tencent.news.model.pojo.Item;

public class WeiboCardModel extends BaseWeiboCellModel {
    public WeiboCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5006, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5006, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a patch the view type is always ResourceIdBlockA.resIdB012, whatever the item
        // holds.
        return ResourceIdBlockA.resIdB012;
    }
}
