/*
 * A base AudienceClickListener whose onClick does nothing on its own; it only forwards to a
 * redirector when PatchRedirectCenter returns one for key 33608. Subclasses still have to
 * implement onUserClick. The constructor checks slot 1 the same way, and onClick checks slot 3.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 房间观众列表 点击回调
 */
public abstract class AudienceClickAdapter implements AudienceClickListener {

    public AudienceClickAdapter() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(33608, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onClick(int action, View view) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(33608, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3, this, action, view);
        }
    }
}
