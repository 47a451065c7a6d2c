/*
 * Audience chat module built on the shared chat base. onCreate, after the base setup, subscribes
 * to component-hide events and then posts an AudLoadUiEvent; onInitModule subscribes to player
 * state events and turns each one into a tip ChatMessage2 sent through the message service. The
 * remaining overrides show a toast for one send-failure code, report each sent comment to the data
 * report service and supply the chat list gravity. Every method, and every anonymous observer or
 * callback, first offers the call to a patch redirector and skips its body if one is registered.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.audiencepages.room.events.AudHideCompEvent;
import com.tencent.ilive.audiencepages.room.events.PlayerStateMessageEvent;
import com.tencent.ilive.commonpages.room.basemodule.BaseChatModule;
import com.tencent.ilive.pages.room.events.AudLoadUiEvent;
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponent;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2;
import com.tencent.livesdk.minisdkdepend.EventBus;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudChatModule extends BaseChatModule {

    public AudChatModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);

        // The observer acts only when both an event and a built chat component are present.
        getEventBus().subscribe(AudHideCompEvent.class, new Observer<AudHideCompEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13397, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudChatModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable AudHideCompEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13397, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                hideComponent(event);
            }

            // hideComponent belongs to the anonymous observer, not to the module; the module is
            // reached through AudChatModule.this.
            public void hideComponent(@Nullable AudHideCompEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13397, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                if (event == null) {
                    return;
                }
                // The component is read through the patchable accessor; it is still null before
                // the components are built, and then the handler stops.
                ChatComponent chatComponent = getChatComponent(AudChatModule.this);
                if(chatComponent == null){
                    return;
                }
                event.state.optJSONObject("3");
            }
        });

        // Posted only after the base onCreate and the hide-event subscription have run, so the
        // module is set up when the load event goes out.
        AudLoadUiEvent loadUiEvent = new AudLoadUiEvent((short) 2);
        getEventBus().post(loadUiEvent);
    }

    @Override
    public void onRoomEntered(boolean isVisibleToUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isVisibleToUser);
            return;
        }
        super.onRoomEntered(isVisibleToUser);
    }

    @Override
    public void onInitModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onInitModule();
        //播放器视频状态监听
        getEventBus().subscribe(PlayerStateMessageEvent.class, new Observer<PlayerStateMessageEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13399, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudChatModule.this);
                }
            }

            @Override
            public void onChanged(PlayerStateMessageEvent o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13399, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                onPlayerStateMessage(o);
            }

            // Runs once per PlayerStateMessageEvent; the event must not be null, since msginfo is
            // read without a check.
            public void onPlayerStateMessage(PlayerStateMessageEvent event) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13399, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, event);
                    return;
                }
                // the send callback hands this observer to its patch hook
                final Observer<PlayerStateMessageEvent> stateObserver = this;
                // A fresh message object is built for each event, with the event's msginfo as its
                // raw tip text, so separate sends never share one message.
                final ChatMessage2 msg = new ChatMessage2();
                msg.mMessageType = 4;
                msg.mRawTipStr = event.msginfo;
                // The null check goes through getMessageService while the send goes through
                // getMessageServiceForSend; both return the same messageService field unless
                // patched, but each has its own redirect index.
                if (getMessageService(AudChatModule.this) != null) {
                    getMessageServiceForSend(AudChatModule.this).sendMessage(msg, new MessageService.SendCallback() {
                        {
                            IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(13398, (short) 1);
                            if (redirector2 != null) {
                                redirector2.redirect((short) 1, this, stateObserver);
                            }
                        }

                        // Success and failure are only forwarded to a patch hook; with none
                        // registered, both callbacks do nothing.
                        @Override
                        public void onSuccess(String s, boolean b) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13398, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this, s, Boolean.valueOf(b));
                            }
                        }

                        @Override
                        public void onFail(int i, String s) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13398, (short) 3);
                            if (redirector != null) {
                                redirector.redirect((short) 3, this, i, s);
                            }
                        }
                    }, 2);
                }
            }
        });
    }

    @Override
    public void onMessageSendFailed(int code, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, code, msg);
            return;
        }
        // Only code 10010 reaches the user, as a toast of the message text; every other failure
        // code is ignored.
        if (code == 10010) {
            getLiveCase().getService(ToastService.class).show(msg);
        }
    }

    @Override
    public int getChatListGravity2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Returns a shared constant from the dependency EventBus class rather than a per-module
        // value.
        return EventBus.CHAT_LIST_GRAVITY;
    }

    @Override
    public void onMessageSent(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, content);
            return;
        }
        // Reporting is skipped when no report service is set; otherwise a sent comment is logged
        // as a comment action on room_page, with the content under zt_str1, and flagged to send
        // right away.
        if (dataReportService != null) {
            dataReportService.
                    createExtendedBuilder().setPage("room_page").setModule("直播间").setAction("comment").setActionDesc("弹幕发送（有可能不过审）")
                    .setResult("success").setEventDesc("观众弹幕发布成功时")
                    .addKeyValue("zt_str1", content).setSendNow(true).send();
        }
    }

    /**
     * These static accessors take the module explicitly so the anonymous observers can read its
     * fields through their own redirect indices.
     */
    public static ChatComponent getChatComponent(AudChatModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 8);
        if (redirector != null) {
            return (ChatComponent) redirector.redirect((short) 8, module);
        }
        return module.chatComponent;
    }

    public static MessageService getMessageService(AudChatModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 9);
        if (redirector != null) {
            return (MessageService) redirector.redirect((short) 9, module);
        }
        return module.messageService;
    }

    public static MessageService getMessageServiceForSend(AudChatModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13400, (short) 10);
        if (redirector != null) {
            return (MessageService) redirector.redirect((short) 10, module);
        }
        return module.messageService;
    }
}
