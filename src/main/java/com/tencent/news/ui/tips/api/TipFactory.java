/*
 * Creates a tip for a type id by scanning the creators registered in GlobalTipRegistry and using
 * the first whose type matches. It returns null when none matches, unless a redirector supplies
 * the result.
 */
package com.tencent.news.ui.tips.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 统一的 tip 创建入口, 按类型查找对应的 creator 创建 tip
 */
public class TipFactory {
    public static GlobalTip2 create(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24634, (short) 2);
        if (redirector != null) {
            return (GlobalTip2) redirector.redirect((short) 2, new Object[]{Integer.valueOf(type)});
        }
        // The first match wins, so registry order decides between creators sharing a type.
        for (TipCreator creator : GlobalTipRegistry.INSTANCE.getCreators()) {
            if (creator.getType() == type) {
                return creator.create();
            }
        }
        return null;
    }
}
