/*
 * Ties the audience chat-room option component to a ViewCase taken from the live case. onCreate
 * registers this module on the case as callback and state listener, fetches the toast service and
 * subscribes to AudChatRoomOperateEvent so options get refreshed. onInitComponents builds the
 * option component over the chatRoomAudOptionView view and gives it an OptionCallback, through
 * which user actions return to the case. A case state change posts a PendantControllerShowEvent
 * and enables or disables the options. Every method, including those of the anonymous classes,
 * first asks PatchRedirectCenter for a redirector and hands its arguments to any it gets;
 * onDestroy undoes onCreate's registrations, so onCreate must run first.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.audiencebase.AudienceViewIds;
import com.tencent.ilive.audiencepages.room.events.AudChatRoomOperateEvent;
import com.tencent.ilive.chatroomaudoptioncomponentinterface.AudOptionComponent;
import com.tencent.ilive.pages.room.events.PendantControllerShowEvent;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;
import com.tencent.minisdk.chatroomcaseinterface.CaseCallback;
import com.tencent.minisdk.chatroomcaseinterface.CaseStateListener;
import com.tencent.minisdk.chatroomcaseinterface.ViewCase;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudChatRoomOptionModule extends BaseAudChatRoomModule implements CaseCallback, CaseStateListener {
    /**
     * Null until onInitComponents builds it, and still null if the factory returns null, so every
     * reader here checks for null before use.
     */
    public AudOptionComponent optionComponent;
    /**
     * Assigned in onCreate and dereferenced without a null check by onDestroy, requestSeat and,
     * through getChatRoomCase, by OptionCallback and MicPermissionCallback, so none of these may
     * run before onCreate.
     */
    public ViewCase chatRoomCase;
    public ToastService toaster;

    public AudChatRoomOptionModule() {
        // Hot-patch hook: when a redirector is registered it takes over the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        chatRoomCase = getLiveCase().getCase(ViewCase.class);
        // The module goes on both listener lists of the case; onDestroy removes it from both, and
        // skipping either removal would leave the case holding this module.
        chatRoomCase.registerCallback(this);
        chatRoomCase.addStateListener(this);
        toaster = getLiveCase().getService(ToastService.class);
        this.getEventBus().subscribe(AudChatRoomOperateEvent.class, new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13407, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudChatRoomOptionModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13407, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                // A null value passes the cast unchanged, and handleEvent never reads the event's
                // fields: any AudChatRoomOperateEvent just triggers a refresh.
                handleEvent((AudChatRoomOperateEvent) o);
            }

            public void handleEvent(@Nullable AudChatRoomOperateEvent audChatRoomOperateEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13407, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, audChatRoomOperateEvent);
                    return;
                }
                // optionComponent stays null until onInitComponents has run and built it, so
                // events arriving earlier are dropped.
                if (AudChatRoomOptionModule.getOptionComponent(AudChatRoomOptionModule.this) != null) {
                    AudChatRoomOptionModule.getOptionComponent(AudChatRoomOptionModule.this).refreshOptions();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onDestroy();
        // Removes exactly the two registrations made in onCreate.
        chatRoomCase.unregisterCallback(this);
        chatRoomCase.removeStateListener(this);
    }

    @Override
    public void onInitComponents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onInitComponents();
        // The component is bound to the view with id chatRoomAudOptionView under the module's root
        // view; the cast narrows the built result to AudOptionComponent.
        this.optionComponent = (AudOptionComponent) getComponentFactory().forType(AudOptionComponent.class).withView(getRootView().findViewById(AudienceViewIds.chatRoomAudOptionView)).build();
        AudOptionComponent audOptionComponent = this.optionComponent;
        if (audOptionComponent != null) {
            // Each build gets a new OptionCallback holding this module, so panel actions are
            // routed back to this module's chatRoomCase.
            audOptionComponent.setOptionListener(new OptionCallback(this));
        }
    }

    /**
     * Toggles the options' enabled state through setOptionEnabled rather than changing view
     * visibility, and does nothing while optionComponent is still null.
     */
    public final void setOptionVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, z);
            return;
        }
        AudOptionComponent audOptionComponent = this.optionComponent;
        if (audOptionComponent == null) {
            return;
        }
        audOptionComponent.setOptionEnabled(z);
    }

    @Override
    public void onEnabledChanged(boolean z) {
        // With no redirector this does nothing: the enabled change from the case is ignored here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
        }
    }

    @Override
    public void onStateChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
            return;
        }
        // The pendant event is posted first, then the options follow the same flag: true gives a
        // PendantControllerShowEvent(true) and enabled options, false gives the opposite.
        getEventBus().post(new PendantControllerShowEvent(z));
        setOptionVisible(z);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Every start collapses the options, if the component exists yet.
        AudOptionComponent audOptionComponent = this.optionComponent;
        if (audOptionComponent != null) {
            audOptionComponent.hideOptions();
        }
    }

    @Override
    public void onEventTimed(String str, long j) {
        // Apart from the redirector this ignores the timed event; the long is boxed because this
        // redirect overload takes an Object array.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, str, Long.valueOf(j)});
        }
    }

    @Override
    public void onDataReceived(ChatRoomBizEventData chatRoomBizEventData) {
        // Apart from the redirector, received biz data is not handled here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, chatRoomBizEventData);
        }
    }

    public final void requestSeat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Asks the case to update its size with 0; the anonymous callback adds nothing but its
        // patch lookup, so no result is handled in this module.
        this.chatRoomCase.updateSize(0, new ChatRoomBizCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13411, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudChatRoomOptionModule.this);
                }
            }
        });
    }

    /**
     * These static accessors let OptionCallback, MicPermissionCallback and the anonymous observer
     * reach the module's state; each returns the field as is, possibly null.
     */
    public static AudOptionComponent getOptionComponent(AudChatRoomOptionModule audChatRoomOptionModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 14);
        if (redirector != null) {
            return (AudOptionComponent) redirector.redirect((short) 14, audChatRoomOptionModule);
        }
        return audChatRoomOptionModule.optionComponent;
    }

    public static ViewCase getChatRoomCase(AudChatRoomOptionModule audChatRoomOptionModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 15);
        if (redirector != null) {
            return (ViewCase) redirector.redirect((short) 15, audChatRoomOptionModule);
        }
        return audChatRoomOptionModule.chatRoomCase;
    }

    public static ToastService getToaster(AudChatRoomOptionModule audChatRoomOptionModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 16);
        if (redirector != null) {
            return (ToastService) redirector.redirect((short) 16, audChatRoomOptionModule);
        }
        return audChatRoomOptionModule.toaster;
    }

    /**
     * Entry point used by OptionCallback.onMicClicked to reach requestSeat.
     */
    public static void triggerRequestSeat(AudChatRoomOptionModule audChatRoomOptionModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13412, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, audChatRoomOptionModule);
            return;
        }
        audChatRoomOptionModule.requestSeat();
    }
}
