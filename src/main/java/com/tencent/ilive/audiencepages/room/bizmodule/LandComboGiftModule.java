/*
 * Landscape variant of the combo gift module. It hosts the gift view found under
 * landComboGiftViewId, hides the gift display on entering a room, and ties gift listening to the
 * module's visibility.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.view.View;

import com.tencent.ilive.commonpages.room.basemodule.ComboGiftModule;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandComboGiftModule extends ComboGiftModule {
    public LandComboGiftModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13519, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onEnterRoom(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13519, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, visible);
            return;
        }
        // The base entry runs first. The gift component is then hidden whatever visible is, so
        // landscape starts with no combo gift shown.
        super.onEnterRoom(visible);
        comboGiftComponent.hideGiftComponent();
    }

    @Override
    public void onVisibleChanged(boolean active) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13519, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, active);
            return;
        }
        // The listener is registered only while active. When active is true it is registered,
        // and when false it is unregistered.
        if (active) {
            registerGiftListener();
        } else {
            unregisterGiftListener();
        }
    }

    @Override
    public View getStubView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13519, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this);
        }
        // Looks up the landscape gift view by id in the root view each time it is called.
        return getRootView().findViewById(LiveBaseIdsB.landComboGiftViewId);
    }
}
