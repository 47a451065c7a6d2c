/*
 * Static source of the skin view for a ListBehavior, used by DefaultBehavior.getSkinView.
 */
package com.tencent.news.list.framework.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.view.SkinTag;

public final class SkinViewHelper {

    public static SkinTag getSkinView(ListBehavior behavior){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30660, (short) 1);
        if (redirector != null) {
            return (SkinTag) redirector.redirect((short) 1, behavior);
        }
        // Without a redirector the result is null, so a behavior has no skin view by default.
        return null;
    }
}
