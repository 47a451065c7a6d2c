/*
 * Extends the landscape room module so that each control-bar show or hide also posts a
 * LandScapeEvent on the module's event bus, with show set to true or false. The base behaviour
 * runs first and the event is posted after it returns; a fresh event object is built for every
 * call.
 */
package com.tencent.ilive.screenswipe.module;

import com.tencent.ilive.audiencepages.room.bizmodule.LandscapeModule;
import com.tencent.ilive.audiencepages.room.events.LandScapeEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandScapeSwipeModule extends LandscapeModule {

    public LandScapeSwipeModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13800, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void showControlBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13800, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.showControlBar();
        LandScapeEvent event = new LandScapeEvent();
        event.show = true;
        this.getEvent().post(event);
    }

    @Override
    public void hideControlBar(boolean withAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13800, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, withAnim);
            return;
        }
        // withAnim goes only to the base class; the posted event carries just show = false.
        super.hideControlBar(withAnim);
        LandScapeEvent event = new LandScapeEvent();
        event.show = false;
        this.getEvent().post(event);
    }
}
