/*
 * Shows supervision messages addressed to the viewer in an audience room. onCreate keeps the
 * Context, and onEnterRoom records the logged-in uid and registers a listener on the supervision
 * service's personal-message channel. That listener compares each message's sender id with the
 * stored uid and, on a match, shows the text as a toast or as a one-button dialog. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it
 * and skips its own body.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.supervisionservice_interface.PersonalMessageInterface;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudPersonalMsgModule extends RoomBizModule {
    /**
     * Compared with each incoming senderId; it stays 0 until onEnterRoom finds login info.
     */
    public long uid;
    /**
     * Set in onCreate and read by the listener through getContext; the dialog branch casts it to
     * FragmentActivity, so it must be one there.
     */
    public Context context;

    public AudPersonalMsgModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13459, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessor the anonymous listener uses to read uid; when a redirector is returned, its
     * value is used instead of the field.
     */
    public static long getUid(AudPersonalMsgModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13459, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, module);
        }
        return module.uid;
    }

    public static Context getContext(AudPersonalMsgModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13459, (short) 6);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 6, module);
        }
        return module.context;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13459, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // Kept because the listener builds its dialog from this Context long after onCreate has
        // returned.
        this.context = context;
    }

    @Override
    public void onEnterRoom(boolean isVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13459, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isVisible);
            return;
        }
        super.onEnterRoom(isVisible);
        // The uid is read on every room entry, so a later login updates it; when login info
        // is null, the previous uid (initially 0) stays.
        LoginService loginService = getRoomEngine().getService(LoginService.class);
        if (loginService.getLoginInfo() != null) {
            uid = loginService.getLoginInfo().uid;
        }
        // Called on each room entry; the supervision service drops its listeners when the room is
        // exited (BaseSupervisionModule), so each entry registers the listener again.
        registerSupervisionListener();
    }

    public final void registerSupervisionListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13459, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        getRoomEngine().getService(SupervisionModule.class).getPersonalMessage().addListener(new PersonalMessageInterface.PersonalMessageListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13458, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudPersonalMsgModule.this);
                }
            }

            @Override
            public void onPersonalMessage(long senderId, String message, int dialogType) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13458, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Long.valueOf(senderId), message, Integer.valueOf(dialogType)});
                    return;
                }
                // Only messages whose sender id equals the stored uid are shown; all others are
                // dropped without any notice.
                if (AudPersonalMsgModule.getUid(AudPersonalMsgModule.this) == senderId) {
                    // A message containing "禁言" is toasted whatever its dialogType. Otherwise
                    // dialogType 1 gives a toast, 2 gives a dialog, and any other value shows
                    // nothing. For example, dialogType 2 with text lacking "禁言" opens the dialog.
                    if (message.contains("禁言")) {
                        getRoomEngine().getService(ToastService.class).showToast(message, 1);
                    } else if (dialogType == 1) {
                        getRoomEngine().getService(ToastService.class).showToast(message, 1);
                    } else if (dialogType == 2) {
                        // The dialog has an empty title and a single "确定" button; it is attached
                        // to the fragment manager of the stored Context, which must therefore be a
                        // FragmentActivity.
                        DialogFactory.createOneButtonDialogWithDismiss(AudPersonalMsgModule.getContext(AudPersonalMsgModule.this), "", message, "确定", true).show(((FragmentActivity) AudPersonalMsgModule.getContext(AudPersonalMsgModule.this)).getSupportFragmentManager(), "AudPersonalMsgModule");
                    }
                }
            }
        });
    }
}
