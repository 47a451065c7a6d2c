/*
 * Supplies the video stick-notice component: build returns a new VideoStickNoticeComponentImpl
 * each call, with no services or listeners attached.
 */
package com.tencent.ilive.components.videosticknotice;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.videosticknoticecomponent.VideoStickNoticeComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoStickNoticeComponentFactory extends BaseComponentBuilder {
    public VideoStickNoticeComponentFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13776, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        // If PatchRedirectCenter returns a redirector for these numbers, its result replaces the
        // fresh instance built below.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13776, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return new VideoStickNoticeComponentImpl();
    }
}
