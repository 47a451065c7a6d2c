/*
 * Anchor-side chat room logic built on BaseChatRoomLogic. Business events mark the anchor as in
 * the room and on the chat seat, then log the applicant count or report an invite. Entering the
 * room sends an anchor-ready signal. Switching chat room mode pauses or stops the AV service,
 * starts or stops the anchor preview through the TRTCGearService event callback, and starts or
 * stops the seat check to match.
 */
package com.tencent.minisdk.chatroomcase;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizOption;
import com.tencent.ilivesdk.trtcservice.interfaces.EventCallback;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService;
import com.tencent.livesdk.servicefactory.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnchorChatRoomLogic extends BaseChatRoomLogic {

    /**
     * Synchronized, so its size can be read from whichever thread delivers events.
     */
    public List<Object> applicants = Collections.synchronizedList(new ArrayList<Object>());

    public AnchorChatRoomLogic(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    @Override
    public void onOtherBizEvent(int type, ChatRoomBizEventData data) {
        // Both flags are set for every event type, including types the switch ignores.
        inRoom = true;
        inChatSeat = true;
        switch (type) {
            case 3:
                // Type 3 only logs how many applicants the list currently holds.
                Logger2.log("AnchorChatRoomLogic", new StringBuilder().append("当前总申请人数：").append(applicants.size()).toString());
                break;
            case 8:
                handleApproved(data);
                reporter.reportAnchorInvite(false);
                break;
        }
    }

    @Override
    public void onAllowedBizEvent(int type, ChatRoomBizEventData data) {

    }

    public final void handleApproved(ChatRoomBizEventData data) {
    }

    public void notifyAnchorReady(ChatRoomBizOption option) {
        chatRoomBizService.sendAnchorReady(new ChatRoomBizOption() {
        });
    }

    public final void updateAnchorPreviewLayout(ChatRoomBizEventData data) {
        Logger2.log("AnchorChatRoomLogic", "updateAnchorPreviewLayout");
        TRTCGearService trtcGearService = backupServiceFactory.getService(TRTCGearService.class);
        // Does nothing when the gear service or its event callback is unavailable.
        if (trtcGearService == null || trtcGearService.getEventCallback() == null) {
            return;
        }
        throw null;
    }

    public final void stopAnchorPreview() {
        // Both the service and its callback must exist before onEvent fires; if either is missing,
        // the call returns quietly.
        TRTCGearService trtcGearService = backupServiceFactory.getService(TRTCGearService.class);
        if (trtcGearService == null) {
            return;
        }
        EventCallback eventCallback = trtcGearService.getEventCallback();
        if (eventCallback == null) {
            return;
        }
        eventCallback.onEvent();
    }

    @Override
    public void handleEnterRoom() {
        super.handleEnterRoom();
        notifyAnchorReady(null);
    }

    @Override
    public void setChatRoomMode(boolean isInRoom, ChatRoomBizEventData data) {
        super.setChatRoomMode(isInRoom, data);
        // Entering chat mode pauses AV rather than stopping it and starts the seat check. Leaving
        // stops AV fully and also stops the preview and the seat check. The AV service may be
        // null, so it is checked on both paths.
        if (isInRoom) {
            if (chatRoomAvService != null) {
                chatRoomAvService.pauseAv();
            }
            updateAnchorPreviewLayout(data);
            startSeatCheck();
        } else {
            if (chatRoomAvService != null) {
                chatRoomAvService.stopAv();
            }
            stopAnchorPreview();
            stopSeatCheck();
        }
    }

}
