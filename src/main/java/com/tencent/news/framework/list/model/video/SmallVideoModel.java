/*
 * Video entry that returns the small video layout as its view type and the list holder's default
 * size as its span size. Its behaviors, color and disabled flag all come from BaseVideoModel. Each
 * method defers to a redirector registered under class id 14699 when PatchRedirectCenter returns
 * one.
 */
package com.tencent.news.framework.list.model.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;

public class SmallVideoModel extends BaseVideoModel {
    public SmallVideoModel(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14699, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14699, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : ResourceIdBlockA.smallVideoItem;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14699, (short) 3);
        // Returns the same value BaseVideoModel already returns, but checks this class's own
        // redirector index first.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, this)).intValue() : ListItemHolder.sDefaultSize;
    }
}
