/*
 * Reports a click on the mini profile card's follow button as a real-time data event for the
 * audience room page. onCreate keeps the room engine's LoginService so that notifyMiniCardState
 * can send the viewer's own uid next to the card owner's uid. Each method hands its call to a
 * registered redirector when PatchRedirectCenter returns one.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.ilive.commonpages.room.basemodule.BaseMiniCardModule;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudMiniCardModule extends BaseMiniCardModule {
    public LoginService loginService2;

    public AudMiniCardModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13448, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13448, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // notifyMiniCardState reads the viewer uid through this field, so it depends on onCreate
        // having run first.
        this.loginService2 = getRoomEngine().getService(LoginService.class);
    }

    @Override
    public void notifyMiniCardState(boolean show, MiniCardUidInfo uid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13448, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, show, uid});
            return;
        }
        // zt_str1 is 1 when show is true and 2 otherwise, zt_str2 is the logged-in viewer's uid
        // and zt_str3 is the card's uid; the fixed page, module, action and element labels
        // identify the event.
        this.dataReportService.createExtendedBuilder().setPage("room_page").setModule("\u76f4\u64ad\u95f4").setAction("minicard_follow").setElement("\u8ff7\u4f60\u8d44\u6599\u5361\u5173\u6ce8\u6309\u94ae").setActType("click").setActTypeDesc("\u8ff7\u4f60\u8d44\u6599\u5361\u5173\u6ce8\u6309\u94ae\u70b9\u51fb").addKeyValue("zt_str1", show ? 1 : 2).addKeyValue("zt_str2", this.loginService2.getLoginState().uid).addKeyValue("zt_str3", uid.uid).setRealTimeUpload(true).send();
    }
}
