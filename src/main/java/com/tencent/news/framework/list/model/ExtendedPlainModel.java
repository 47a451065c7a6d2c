/*
 * Shares all of WeiboCardModel's behaviour. Its constructor and getViewType each check
 * PatchRedirectCenter under class id 5007 before falling back to the inherited work or the fixed
 * view type.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;

/**
 * Reuses WeiboCardModel's behaviour and only reports a different view type, taken from
 * ResourceIdBlockA.
 */
public class ExtendedPlainModel extends WeiboCardModel {
    public ExtendedPlainModel(Item item) {
        super(item);
        // Runs after super(item), so a returned redirector receives an already constructed
        // WeiboCardModel and cannot replace the parent's construction.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5007, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIdBlockA.extendedPlainViewType;
    }
}
