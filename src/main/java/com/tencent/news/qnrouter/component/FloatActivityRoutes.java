/*
 * Registers four unrelated paths in the DefaultRouterComponent singleton, each naming its target
 * class by string. Two use third argument 1 and two use 2, and no aliases are added. When
 * PatchRedirectCenter returns a redirector, it runs in place of all four calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class FloatActivityRoutes {
    public static final void registerFloatActivityRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19536, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Because of this return, none of the four paths is registered here.
            return;
        }
        DefaultRouterComponent.getInstance().register("/creation/activity/rule", "com.tencent.news.activity.FloatHotActivityActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/minibar/pub_weibo_tip", "com.tencent.news.publish.view.GlobalPublishProgressTipFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/plugin/activity", "com.tencent.news.activity.PluginFragmentActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/topic/pubweibo/video", "com.tencent.news.pubvideo.PubLongVideoFragment", 2, null);
    }
}
