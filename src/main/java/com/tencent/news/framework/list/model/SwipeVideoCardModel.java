/*
 * Swipe card variant that changes only the view type and keeps SwipeCardModel's loading, enabled
 * and visibility results. Its constructor runs SwipeCardModel's constructor and patch hook (5978)
 * before its own hook (5979).
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.model.pojo.Item;

public class SwipeVideoCardModel extends SwipeCardModel {
    public SwipeVideoCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5979, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Replaces the parent's ListItemIdsD.resId16 with resId22; patches on class id 5978 index
        // 2 no longer reach this method.
        return ListItemIdsD.resId22;
    }
}
