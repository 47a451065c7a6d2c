/*
 * A row model built on TopSepLineVariantModel that sets a MarginDividerBehavior, constructed with
 * the argument 3, as its primary behavior and a LowPriorityBehavior as its secondary one. Its view
 * type is resId121.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class QueueListItem extends TopSepLineVariantModel {
    public QueueListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26019, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
            // Returning here skips both behavior calls when a redirector under 26019 handles
            // construction.
            return;
        }
        setBehavior(new MarginDividerBehavior(3));
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26019, (short) 2);
        // The view type is a constant unless the redirector supplies one.
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : NewsListResourceIds.resId121;
    }
}
