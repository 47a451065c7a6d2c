/*
 * Handles user clicks in the full audience list panel that AudienceClickListener2 opens, reaching
 * the room module through that listener. When isToast is set, a short toast shows the user's uid
 * and nothing is posted. Otherwise the click is posted as a ClickUserHeadEvent, as in
 * AudienceClickListener2. Both the constructor and onUserClick defer to a PatchRedirectCenter
 * redirector when one is returned; onUserClick then skips its body.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.view.View;
import android.widget.Toast;

import com.tencent.ilive.pages.room.datamodel.UserIdInfo;
import com.tencent.ilive.pages.room.events.ClickUserHeadEvent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardClickFrom;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceClickListener;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserClickListener implements AudienceClickListener {
    /**
     * Used only to reach roomModule for the toast context and the event bus.
     */
    public final AudienceClickListener2 audienceListener;

    public UserClickListener(AudienceClickListener2 listener) {
        audienceListener = listener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14200, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener);
        }
    }

    /** The full list panel shows no "more" entry, so only user clicks reach this listener. */
    @Override
    public void onClick(int action, View view) {
    }

    @Override
    public void onUserClick(AudienceUser user, View view, boolean isToast, boolean isAuthSide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14200, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, user, view, Boolean.valueOf(isToast), Boolean.valueOf(isAuthSide));
            return;
        }
        // A toast click returns right after showing the uid, so no ClickUserHeadEvent is posted
        // for it.
        if(isToast){
            Toast.makeText(RoomAudienceModule.getToastContext(audienceListener.roomModule), "Userc click: " + user.uid, Toast.LENGTH_SHORT).show();
            return;
        }
        UserIdInfo userDataModel = new UserIdInfo();
        userDataModel.uid = user.uid;
        userDataModel.headUrl = user.headUrl;
        userDataModel.nick = user.nickName;
        // isAuthSide maps to ROOM_AUDIENCE_BOTTOM when true and ROOM_AUDIENCE_TOP when false, the
        // same as in AudienceClickListener2.
        audienceListener.roomModule.getEventBus().post(new ClickUserHeadEvent(userDataModel, isAuthSide ? MiniCardClickFrom.ROOM_AUDIENCE_BOTTOM : MiniCardClickFrom.ROOM_AUDIENCE_TOP));
    }
}
