/*
 * Base module for the room's anchor-info area, built on BaseAccessoryModule's lifecycle. In
 * onCreate it pulls the shared LogInterface from the room engine into logger. Each method first
 * asks PatchRedirectCenter for a redirector under id 14033. The lifecycle methods hand the call to
 * that redirector and skip their own body when one exists; the constructor also hands off to it
 * but has no body to skip.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 房间主播模块基类
 */
public class AnchorInfoBaseModule extends BaseAccessoryModule {
    public LogInterface logger;
    public BaseAnchorInfoComponent anchorInfoComponent;

    public AnchorInfoBaseModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14033, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14033, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // logger is set only after super.onCreate has run, so it stays null before onCreate;
        // anchorInfoComponent is not assigned anywhere in this class.
        logger = getRoomEngine().getService(LogInterface.class);
    }

    @Override
    public void onShow(boolean hasRtcVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14033, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, hasRtcVideo);
            return;
        }
        super.onShow(hasRtcVideo);
    }
}
