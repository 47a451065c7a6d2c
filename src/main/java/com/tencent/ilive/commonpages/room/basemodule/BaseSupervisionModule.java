/*
 * Room module that holds the supervision service from room start to room exit. onCreate looks the
 * service up from the module's services, and onExitRoom calls clearEventOutput on it after the
 * base exit handling. It sends no requests itself.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 *
 * 1: 初始化监管服务
 *
 * 2: 释放监管服务
 *
 */
public class BaseSupervisionModule extends RoomBizModule {
    /**
     * Null until onCreate runs; onExitRoom checks for that before releasing.
     */
    public SupervisionModule supervisionService; //监管服务代理

    public BaseSupervisionModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14117, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context mContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14117, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mContext);
            return;
        }
        // The parent onCreate is called before the service lookup; a redirector skips both.
        super.onCreate(mContext);
        supervisionService = getServices().getService(SupervisionModule.class);
    }

    @Override
    public void onExitRoom(boolean isAnchorExit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14117, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isAnchorExit);
            return;
        }
        // The base exit handling runs before the event output is cleared; isAnchorExit is only
        // passed on to the parent.
        super.onExitRoom(isAnchorExit);
        // Guards against onExitRoom arriving when onCreate never set the service.
        if (supervisionService != null) {
            supervisionService.clearEventOutput();
        }
    }
}
