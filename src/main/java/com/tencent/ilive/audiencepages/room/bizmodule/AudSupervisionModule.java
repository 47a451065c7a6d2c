/*
 * Reacts to the viewer being removed from the room. onCreate stores the Context, takes the
 * kick-out manager from the room's SupervisionModule and registers a KickedOutListener. When a
 * removal push arrives, that listener reads this module's context and event bus. Each method
 * defers to a redirector when PatchRedirectCenter returns one.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.supervisionservice_interface.KickOutInterface;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudSupervisionModule extends RoomBizModule {
    /**
     * Set by initKickManager, so it is null until onCreate has run.
     */
    public KickOutInterface kickManager;
    public Context context;

    public AudSupervisionModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13471, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessor KickedOutListener uses to get the Context for its dialog; that listener
     * casts it to FragmentActivity.
     */
    public static Context getContext(AudSupervisionModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13471, (short) 5);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 5, module);
        }
        return module.context;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13471, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        this.context = context;
        // Order matters, because registerKickListener calls addListener on kickManager, which
        // initKickManager must have set first.
        initKickManager();
        registerKickListener();
    }

    /**
     * 初始化踢人管理器
     */
    public final void initKickManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13471, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        SupervisionModule supervisionService = getRoomEngine().getService(SupervisionModule.class);
        kickManager = supervisionService.getKickOutRoom();
    }

    /**
     * 注册踢人事件监听
     */
    public final void registerKickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13471, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        kickManager.addListener(new KickedOutListener(this));
    }

}
