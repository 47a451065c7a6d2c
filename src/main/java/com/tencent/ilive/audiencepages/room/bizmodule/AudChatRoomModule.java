/*
 * Audience-side chat room module that drives masks and seats from a chat room view case. onCreate
 * fetches the optional ViewCase and the toast service; onInitComponents builds the seat and mask
 * components and finds the mask container; onRoomEntered then attaches the case to that container
 * and registers the module as its callback and listener. While the page is visible, a stored
 * observer listens for anchor state events and shows or hides a mask over the case bounds per seat
 * uin, while case callbacks update seats, set room activity and clear masks when the room goes
 * inactive. Each method first defers to a patch redirector if one is registered.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.audiencebase.AudienceViewIds;
import com.tencent.ilive.audiencepages.room.events.ShowAnchorStateEvent;
import com.tencent.ilive.chataudienceseatcomponentinterface.AudienceSeatComponent;
import com.tencent.ilive.chatroommaskcomponentinterface.ChatRoomMaskComponent;
import com.tencent.ilive.chatroommaskcomponentinterface.ChatRoomMaskItem;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.minisdk.chatroomcaseinterface.CaseCallback;
import com.tencent.minisdk.chatroomcaseinterface.CaseParams;
import com.tencent.minisdk.chatroomcaseinterface.ViewCase;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudChatRoomModule extends BaseAudChatRoomModule implements CaseCallback, CaseParams {

    //遮罩容器
    public FrameLayout maskContainer;
    //视图case服务
    public ViewCase roomCaseService;
    //遮罩组件
    public ChatRoomMaskComponent maskComponent;
    //toast服务
    public ToastService toastService;
    //位置组件
    public AudienceSeatComponent seatComponent;

    /**
     * Kept in a field so that the very same instance is passed to subscribe and to unsubscribe as
     * visibility changes.
     */
    public Observer<ShowAnchorStateEvent> anchorStateObserver;

    public AudChatRoomModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // When a redirector exists the constructor returns before anchorStateObserver is
            // assigned, so the field stays null on that path.
            return;
        }
        // The observer is built once per module and reused for every visibility change.
        anchorStateObserver = new Observer<ShowAnchorStateEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13401, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudChatRoomModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable ShowAnchorStateEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13401, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                handleAnchorState(event);

            }

            public void handleAnchorState(@Nullable ShowAnchorStateEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13401, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                if (event == null) {
                    return;
                }

                // Anchor state is ignored while the room case is absent or inactive.
                ViewCase caseService = getRoomCaseService(AudChatRoomModule.this);
                if (caseService == null || !caseService.isActive()) {
                    return;
                }

                // The event's uin names the seat whose mask is shown or hidden.
                long usedSeat = event.uin;
                // RECOVER removes the mask for that seat; every other anchor state shows one.
                if (event.anchorState == ShowAnchorStateEvent.AnchorState.RECOVER) {
                    getMaskComponent(AudChatRoomModule.this).hide(usedSeat);
                } else {
                    // The mask covers the whole case area: bounds of left 10, top 20, right 110,
                    // bottom 220 give a mask at (10, 20) sized 100 by 200.
                    Rect bounds = getRoomCaseService(AudChatRoomModule.this).getBounds();
                    ChatRoomMaskItem chatRoomMaskItem = new ChatRoomMaskItem();
                    chatRoomMaskItem.left = bounds.left;
                    chatRoomMaskItem.top = bounds.top;
                    chatRoomMaskItem.width = bounds.right - chatRoomMaskItem.left;
                    chatRoomMaskItem.height = bounds.bottom - chatRoomMaskItem.top;
                    // The caption text is resolved from the module's context, read through the
                    // patchable accessor.
                    chatRoomMaskItem.text = getHostContext(AudChatRoomModule.this).getString(MiniSdkStrings.maskText);

                    getMaskComponent(AudChatRoomModule.this).show(usedSeat, chatRoomMaskItem);
                }
            }
        };
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        //case服务
        roomCaseService = getLiveCase().getServiceOrNull(ViewCase.class);
        //toast服务
        toastService = getLiveCase().getService(ToastService.class);
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isVisibleToUser);
            return;
        }
        super.onVisibleToUser(isVisibleToUser);

        // Subscription follows visibility, so anchor state events are only handled while the page
        // is visible to the user.
        if (isVisibleToUser) {
            registerAnchorStateObserver();
        } else {
            unregisterAnchorStateObserver();
        }
    }

    @Override
    public void onRoomEntered(boolean isFirst) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, isFirst);
            return;
        }
        super.onRoomEntered(isFirst);
        // Nothing is attached or registered without a case service. attachToContainer receives
        // maskContainer, which is only set in onInitComponents, so components must be initialised
        // before the room is entered.
        if (roomCaseService != null) {
            roomCaseService.attachToContainer(maskContainer);
            //设置回调
            roomCaseService.registerCallback(this);
            //设置参数
            roomCaseService.setListener(this);
        }
    }

    @Override
    public void onInitComponents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onInitComponents();
        //添加位置组件
        seatComponent = getComponentFactory().with(AudienceSeatComponent.class).bindTo(getRootView().findViewById(AudienceViewIds.seatComponentId)).build();
        //添加遮罩组件
        maskComponent = getComponentFactory().with(ChatRoomMaskComponent.class).bindTo(getRootView().findViewById(AudienceViewIds.maskComponentId)).build();
        //遮罩容器
        maskContainer = (FrameLayout) getRootView().findViewById(AudienceViewIds.maskContainerId);
        // The seat listener overrides no method; apart from the patch hook in its initializer it
        // keeps the interface's defaults.
        if (seatComponent != null) {
            seatComponent.setSeatListener(new AudienceSeatComponent.Listener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13403, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, AudChatRoomModule.this);
                    }
                }
            });
        }
    }

    /**
     * 订阅主播状态
     */
    public final void registerAnchorStateObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        getEventBus().subscribe(ShowAnchorStateEvent.class, anchorStateObserver);
    }

    /**
     * 取消订阅主播状态
     */
    public final void unregisterAnchorStateObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        getEventBus().unsubscribe(ShowAnchorStateEvent.class, anchorStateObserver);
    }

    @Override
    public void onStateChanged(boolean isActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isActivity);
            return;
        }
        Logger2.info("AudChatRoomModule", "onRoomStateChange:" + isActivity);
        // Room activity from the case is forwarded to the room state controller; on deactivation
        // all masks are cleared, which needs maskComponent to have been built in onInitComponents.
        getRoomStateController().setRoomActive(isActivity);
        if (!isActivity) {
            maskComponent.removeAll();
        }
    }

    @Override
    public void onEventTimed(String data, long seatUid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, data, Long.valueOf(seatUid));
            return;
        }
        // Timed seat data is passed on only when the seat component was built.
        if (seatComponent != null) {
            seatComponent.updateSeat(data, seatUid);
        }
    }

    @Override
    public void onDataReceived(ChatRoomBizEventData eventData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, eventData);
        }
    }

    /**
     * These static accessors let the anonymous anchor observer read the case service, the mask
     * component and the context through their own redirect indices.
     */
    public static ViewCase getRoomCaseService(AudChatRoomModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 15);
        if (redirector != null) {
            return (ViewCase) redirector.redirect((short) 15, module);
        }
        return module.roomCaseService;
    }

    public static ChatRoomMaskComponent getMaskComponent(AudChatRoomModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 16);
        if (redirector != null) {
            return (ChatRoomMaskComponent) redirector.redirect((short) 16, module);
        }
        return module.maskComponent;
    }
    public static Context getHostContext(AudChatRoomModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13406, (short) 17);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 17, module);
        }
        return module.context;
    }
}
