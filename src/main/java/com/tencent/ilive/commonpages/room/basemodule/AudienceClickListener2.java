/*
 * Handles clicks from a RoomAudienceModule's audience strip. A click of view type 0 hides the soft
 * keyboard and, unless the host's startup proxy reports itself available, opens the full user list
 * panel with a UserClickListener that points back here. A click on one user becomes a UserIdInfo,
 * posted as a ClickUserHeadEvent on the module's event bus. Each method first asks
 * PatchRedirectCenter for a redirector under its own index. If one is returned, the call goes to
 * it and, except in the constructor, the normal body is skipped.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.Activity;
import android.view.View;

import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.hostproxy.ProxyLifecycle;
import com.tencent.falco.utils.InputMethodUtils;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.pages.room.datamodel.UserIdInfo;
import com.tencent.ilive.pages.room.events.ClickUserHeadEvent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardClickFrom;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceClickListener;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudienceClickListener2 implements AudienceClickListener {
    /**
     * Supplies the context, audienceView and event bus used by every handler; UserClickListener
     * also reaches the module through this field. It is assigned before the redirector lookup, so
     * it is set whether or not a redirector is found.
     */
    public final RoomAudienceModule roomModule;

    public AudienceClickListener2(RoomAudienceModule self) {
        roomModule = self;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14201, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, self);
        }
    }

    @Override
    public void onClick(int viewType, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14201, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, viewType, view);
            return;
        }
        // Both context accessors return module.context, so this instanceof test guards the cast
        // below. The keyboard is hidden for every view type, not only 0.
        if(RoomAudienceModule.getAudienceContext(roomModule) instanceof Activity) {
            InputMethodUtils.hideInputMethod((Activity) RoomAudienceModule.getHostContext(roomModule));
        }
        if(viewType==0){
            final ProxyLifecycle startupProxy = EngineManager.getInstance().getServices().getService(ProxyHost.class).getStartupProxy();
            // If the startup proxy exists and is available for this view's context, the panel is
            // not opened.
            if (startupProxy != null && startupProxy.isAvailable(view.getContext())) {
                return;
            }
            // Clicks on users in the full panel reach UserClickListener, which gets the module
            // through this listener's roomModule field.
            roomModule.audienceView.showUserListPan(new UserClickListener(this));
        }
    }

    @Override
    public void onUserClick(AudienceUser user, View view, boolean isToast, boolean isAuthSide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14201, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, user, view, Boolean.valueOf(isToast), Boolean.valueOf(isAuthSide));
            return;
        }
        UserIdInfo userDataModel = new UserIdInfo();
        userDataModel.uid = user.uid;
        userDataModel.headUrl = user.headUrl;
        userDataModel.nick = user.nickName;
        // isAuthSide true gives ROOM_AUDIENCE_BOTTOM and false gives ROOM_AUDIENCE_TOP. isToast is
        // ignored here, while UserClickListener shows a toast when it is set.
        roomModule.getEventBus().post(new ClickUserHeadEvent(userDataModel, isAuthSide ? MiniCardClickFrom.ROOM_AUDIENCE_BOTTOM : MiniCardClickFrom.ROOM_AUDIENCE_TOP));
    }
}
