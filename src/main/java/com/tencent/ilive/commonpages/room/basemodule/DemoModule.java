/*
 * Room business module that builds a DemoComponent, reacts to chat events and room push messages,
 * and turns text clicks into a delayed gift event. onCreate builds the component first, then
 * registers the chat observer, the push handler and the click listener. A click goes to
 * DemoTextClickHandler, which posts a DelayedGiftRunnable on the main-looper handler made in the
 * constructor; after the delay the runnable calls sendGift, which posts SendGiftEvent on the event
 * bus. Each DemoModule method first asks PatchRedirectCenter for a redirector under class id 14136
 * and its own index; when one is returned, the call goes to it and the body is skipped.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.SendChatMessageEvent;
import com.tencent.ilive.pages.room.events.SendGiftEvent;
import com.tencent.ilive.uicomponent.DemoComponent;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DemoModule extends RoomBizModule {

    /**
     * Built in onCreate and null before that, so onActivityPause, registerTextClickListener and
     * the chat observer all rely on onCreate having run.
     */
    public DemoComponent demoComponent;
    /**
     * Main-looper Handler that DemoTextClickHandler reaches through getHandler to delay the gift;
     * it is created only when the constructor is not redirected.
     */
    public Handler handler;
    /**
     * Channel helper returned by setHandler in subscribeRoomPush, kept so onDestroy can call
     * unInit on it; stays null if the subscription never ran.
     */
    public ChannelHelper roomPushSubscription;

    public DemoModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static accessor used by the anonymous chat observer, as getHandler below is by
     * DemoTextClickHandler; each has its own redirector index, 8 and 9.
     */
    public static DemoComponent getDemoComponent(DemoModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 8);
        if (redirector != null) {
            return (DemoComponent) redirector.redirect((short) 8, module);
        }
        return module.demoComponent;
    }

    public static Handler getHandler(DemoModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 9);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 9, module);
        }
        return module.handler;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        demoComponent = (DemoComponent) getComponentFactory()
                .createComponent(DemoComponent.class)
                .withContainer(getContainer())
                .build();
        // These calls come after demoComponent is assigned: the click listener is added to it at
        // once, and the chat observer reads it through getDemoComponent whenever an event arrives.
        registerChatMessageObserver();
        subscribeRoomPush();

        registerTextClickListener();
    }

    public final void registerTextClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        demoComponent.addTextClickListener(new DemoTextClickHandler(this));
    }

    public final void registerChatMessageObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // An anonymous inner class reaches the module through DemoModule.this; its instance
        // initializer consults class id 14132, index 1, without skipping construction.
        getEventBus().observe(SendChatMessageEvent.class, new Observer<SendChatMessageEvent>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14132, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DemoModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable SendChatMessageEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14132, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onChatMessage(event);
            }

            public void onChatMessage(@Nullable SendChatMessageEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14132, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // A null event is ignored; any non-null event replaces the component's text with a
                // fixed string, whatever the event carries.
                if (event != null) {
                    DemoModule.getDemoComponent(DemoModule.this).setText("收到Event");
                }
            }
        });
    }

    public final void subscribeRoomPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Message id 291 is routed to the handler below, and the helper returned by setHandler is
        // stored for unInit in onDestroy.
        roomPushSubscription = getRoomEngine()
                .getService(RoomPushService.class)
                .getChannelHelper()
                .setHandler(291, new ChannelMessageHandler() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14133, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, DemoModule.this);
                        }
                    }

                    @Override
                    public void onMessage(int msgId, byte[] bytes, MsgExtInfo msgExtInfo) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14133, (short) 2);
                        if (redirector != null) {
                            // The message id, payload and extra info reach only the redirector,
                            // packed into one Object array with the int boxed.
                            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(msgId), bytes, msgExtInfo});
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The null check covers a module whose onCreate was redirected or never reached
        // subscribeRoomPush.
        super.onDestroy();
        // The helper is un-initialised only when the module is destroyed.
        if (roomPushSubscription != null) {
            roomPushSubscription.unInit();
        }
    }

    @Override
    public void onActivityPause(LifecycleOwner page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, page);
            return;
        }
        super.onActivityPause(page);
        // Overwrites any text the chat observer set; needs demoComponent from onCreate.
        demoComponent.setText("onActivityPause");
    }


    public void sendGift() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14136, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Reached from DelayedGiftRunnable after the click delay; each call posts a new
        // SendGiftEvent to observers of that event on the bus.
        getEventBus().post(new SendGiftEvent());
    }
}
