/*
 * Configures the audience room's landscape barrage module. It supplies the barrage and gift view
 * stub ids from LiveBaseIds and decides full-screen mode from the room component hider service's
 * config. Each method first consults a PatchRedirectCenter redirector and, when one exists,
 * returns that redirector's result instead of running its own code.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilive.commonpages.room.basemodule.LandBarrageModuleBase;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilivesdk.roomcomponenthiderservice_interface.RoomComponentHiderService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONObject;

public class AudLandBarrageModule extends LandBarrageModuleBase {
    public AudLandBarrageModule() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13437, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    @Override
    public int getBarrageViewStubId() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13437, (short) 2);
        return patchRedirect != null ? ((Integer) patchRedirect.redirect((short) 2, this)).intValue() : LiveBaseIds.barrageViewStubId;
    }

    @Override
    public int getGiftViewStubId() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13437, (short) 3);
        return patchRedirect != null ? ((Integer) patchRedirect.redirect((short) 3, this)).intValue() : LiveBaseIds.giftViewStubId;
    }

    @Override
    public boolean isFullScreenMode() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13437, (short) 4);
        if (patchRedirect != null) {
            return ((Boolean) patchRedirect.redirect((short) 4, this)).booleanValue();
        }
        // Full screen is the default whenever the service, its hide config or the "5" entry is
        // missing.
        RoomComponentHiderService attachmentMatch = getServiceManager().getService(RoomComponentHiderService.class);
        if (attachmentMatch == null) {
            return true;
        }
        JSONObject hideConfig = attachmentMatch.getHideConfig();
        if (hideConfig == null) {
            return true;
        }
        JSONObject optJSONObject = hideConfig.optJSONObject("5");
        if (optJSONObject == null) {
            return true;
        }
        // Only an explicit "show" of 0 turns full screen off. For example, {"5":{"show":0}} gives
        // false and {"5":{"show":1}} gives true, while {"5":{}} falls back to the default -1 and
        // so also gives true.
        return optJSONObject.optInt("show", -1) != 0;
    }
}
