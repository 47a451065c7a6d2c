/*
 * A list row that carries one MedalInfo and reports the medal card view type. It is never enabled
 * for selection, and its disabled state is left to ListItemHolder.
 */
package com.tencent.news.ui.medal.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.medal.MedalInfo;

public class MedalListItem extends ListItemHolder {
    public MedalInfo medalInfo;

    public MedalListItem(MedalInfo medalInfo) {
        // When the redirect runs, the constructor returns before storing medalInfo, so the field
        // is only set if the redirector sets it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4533, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, medalInfo);
            return;
        }
        this.medalInfo = medalInfo;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4533, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return super.isDisabled();
    }

    public MedalInfo getMedalInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4533, (short) 5);
        if (redirector != null) {
            return (MedalInfo) redirector.redirect((short) 5, this);
        }
        return medalInfo;
    }

    @Override
    public int getViewType() {
        // Every medal row uses the same view type, so one view holder kind renders all medals.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4533, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return UserResIdsC.TYPE_MEDAL_CARD;
    }

    @Override
    public boolean isEnabled() {
        // Returns false, so rows are not enabled even though isDisabled falls back to the
        // superclass.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4533, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
