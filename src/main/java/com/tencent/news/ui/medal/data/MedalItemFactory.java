/*
 * Wraps one MedalInfo in a MedalListItem so list code receives a ListItemHolder for each medal.
 */
package com.tencent.news.ui.medal.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.medal.MedalInfo;

public class MedalItemFactory {
    public static ListItemHolder createMedalItem(MedalInfo medal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4534, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, medal);
        }
        return new MedalListItem(medal);
    }
}
