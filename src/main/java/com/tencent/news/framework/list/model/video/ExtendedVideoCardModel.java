/*
 * A video card entry that differs from VideoCardModel only in its view type, so it keeps the
 * parent's color and span-size rules. Both methods defer to a redirector from PatchRedirectCenter
 * under class id 14703 when one exists.
 */
package com.tencent.news.framework.list.model.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;

public class ExtendedVideoCardModel extends VideoCardModel {
    public ExtendedVideoCardModel(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14703, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14703, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : ResourceIdBlockA.extendedVideoCardItem;
    }
}
