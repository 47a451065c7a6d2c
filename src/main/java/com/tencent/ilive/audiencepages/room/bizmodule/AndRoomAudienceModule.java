/*
 * Audience-list module that, once the switch UI exists, plugs in a filter deciding which audience
 * enter and exit events count. Each method first asks PatchRedirectCenter for a redirector under
 * its class and method index; when one is returned the call is handed over and the body below is
 * skipped. initSwitchModule gives audienceView an IModule whose check compares the user's uid with
 * ownerId, read through getAudienceUin so that read has its own patch point.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import com.tencent.ilive.commonpages.room.basemodule.RoomAudienceModule;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.IModule;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AndRoomAudienceModule extends RoomAudienceModule {
    public AndRoomAudienceModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13379, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13379, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
    }

    @Override
    public void initSwitchModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13379, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The field is copied into a local so the null check and the call see the same object;
        // without a view no filter is installed.
        RoomAudienceUIInterface audienceUI = audienceView;
        if (audienceUI != null) {
            audienceUI.initIModule(new IModule() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13378, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, AndRoomAudienceModule.this);
                    }
                }

                @Override
                public boolean userEnterOrExitValid(AudienceUser audience) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13378, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, audience);
                    }
                    // Rejects the room owner: with ownerId 1001, a uid of 1001 gives false and a
                    // uid of 1002 gives true. audience must not be null, since its uid is read
                    // directly.
                    return !(audience.uid == getAudienceUin(AndRoomAudienceModule.this));
                }
            });
        }
    }

    public static long getAudienceUin(AndRoomAudienceModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13379, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, module);
        }
        return module.ownerId;
    }
}
