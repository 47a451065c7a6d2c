/*
 * Builds the room-audience UI component: build creates a RoomAudienceUIComponentNewsImpl and gives
 * it a RoomAudienceComponent adapter made from the builder's inherited services, so the UI reaches
 * room services through that adapter.
 */
package com.tencent.ilive.components.roomaudiencecomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.roomaudienceui.RoomAudienceUIComponentNewsImpl;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomAudienceComponentFactory extends BaseComponentBuilder {
    public RoomAudienceComponentFactory() {
        // If PatchRedirectCenter returns a redirector for this pair of numbers, the constructor
        // call is handed to it.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14297, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14297, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, (Object) this);
        }
        RoomAudienceUIInterface roomAudienceUIComponentNewsImpl = new RoomAudienceUIComponentNewsImpl();
        // The adapter is attached before returning, so callers receive a component already wired
        // to services.
        roomAudienceUIComponentNewsImpl.setAudienceAdapter(new RoomAudienceComponent(this.services));
        return roomAudienceUIComponentNewsImpl;
    }
}
