package com.tencent.news.topic.weibo.detail.graphic.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GraphicToggleEvent {

    /**
     * The state flag is passed only to the patch hook; without a patch it is discarded and the
     * event carries no state.
     */
    public GraphicToggleEvent(boolean state) {
        // Hot-patch hook: an installed patch takes over when a redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19017, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, state);
        }
    }
}
