/*
 * Audience-side chat room logic. It sends join, cancel, accept, refuse and exit requests to
 * chatRoomBizService under linkMicId. It reacts to pushes by notifying CaseStateListeners or by
 * showing a refusal toast and turning the mic off. It moves the audio/video stream between roles
 * through chatRoomAvService. currentRole is shared state: switchRole skips when the role is
 * unchanged, and requestExitChat checks it to choose between a server exit request and a local
 * exit. Entering the room registers with PlayerPreloadHelper and, when a live anchor stream id
 * exists, sets up the stream listener as role 1. Exiting the room undoes this.
 */
package com.tencent.minisdk.chatroomcase;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService;
import com.tencent.ilivesdk.avplayerservice_interface.PlayerPreloadHelper;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizDefaultCallback;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizService;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceModel;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.chatroomcaseinterface.CaseStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudienceChatRoomLogic extends BaseChatRoomLogic implements PlayerPreloadHelper.Listener {
    /**
     * Taken from RoomSwitchService.isSwitching at construction; while true, enableGeneralInfo
     * leaves the test environment untouched.
     */
    public boolean trtcEnabled = false;
    public boolean isStarted = false;
    public boolean micEnabled = false;
    public final List<CaseStateListener> listeners = Collections.synchronizedList(new ArrayList<CaseStateListener>());
    /**
     * Starts at 0, so the first switchRole(1) is not skipped as a repeat.
     */
    public int currentRole;
    public FrameLayout anchorVideoContainer;
    public final PlayerPreloadHelper playerService;
    /**
     * Only its code is read: 0 is reported when it is null, and code 2 blocks turning link mic
     * off.
     */
    public ChatRoomBizService memberState;

    public AudienceChatRoomLogic(ServiceProvider serviceProvider) {
        super(serviceProvider);
        RoomSwitchService roomSwitchService = backupServiceFactory.getService(RoomSwitchService.class);
        if (null != roomSwitchService) {
            trtcEnabled = roomSwitchService.isSwitching();
        }
        // May be null; every register and unregister call checks for that.
        playerService = serviceProvider.getService(PlayerPreloadHelper.class);
    }

    @Override
    public void onCustomData(byte[] data) {
        onSeiData(data);
    }

    public void refuseInvite() {
        Logger2.getLogger().i("拒绝上麦邀请", "AudienceChatRoomLogic", "refuseInvite");
        chatRoomBizService.sendRefuseInvite(linkMicId, new ChatRoomBizDefaultCallback() {
        });
    }

    public void addListener(CaseStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CaseStateListener listener) {
        listeners.remove(listener);
    }

    public void requestExitChat(ChatRoomBizCallback callback) {
        Logger2.getLogger().i("观众端请求下麦", "AudienceChatRoomLogic", "requestExitChat, currentRole:" + currentRole);
        // Example: with inRoom true and currentRole 0, an exit request goes to the server. With
        // currentRole 1, or when not in the room, the exit is handled locally instead.
        if (inRoom && currentRole != 1) {
            chatRoomBizService.sendExitChat(linkMicId, callback);
        } else {
            handleExitChatIfNeed();
        }
    }

    @Override
    public void onAllowedBizEvent(int type, ChatRoomBizEventData data) {
        handleAllowedEvent(data);
    }

    @Override
    public void onOtherBizEvent(int type, ChatRoomBizEventData data) {
        switch (type) {
            case 6:
                Logger2.getLogger().i("收到邀请上麦push", "AudienceChatRoomLogic", "event_chat_invite");
                // The synchronizedList is locked while iterating so addListener or removeListener
                // on another thread cannot interfere.
                synchronized (listeners) {
                    // Type 6 (invite received) calls onStart on every registered listener.
                    for (CaseStateListener listener : listeners) {
                        listener.onStart();
                    }
                }
                break;
            case 5:
                Logger2.getLogger().i("收到上麦申请被拒绝push", "AudienceChatRoomLogic", "event_chat_approve_refuse");
                // Type 5 (application refused) shows a toast, re-applies general info, turns the
                // mic off and reports the audience status.
                toastService.showToast(context.getString(R.string.xchatroom_refuse_invite_toast));
                enableGeneralInfo();
                setMicEnabled(false);
                reporter.reportAudienceStatus(false);
                break;
        }
    }

    public void agreeInvite() {
        Logger2.getLogger().i("接受上麦邀请", "AudienceChatRoomLogic", "agreeInvite");
        chatRoomBizService.sendAgreeInvite(linkMicId, new ChatRoomBizDefaultCallback() {
        });
    }

    public void applyEnterChat(int type, ChatRoomBizCallback callback) {
        Logger2.getLogger().i("申请上麦", "AudienceChatRoomLogic", "applyEnterChat");
        chatRoomBizService.sendApplyEnterChat(linkMicId, type, callback);
    }

    public void cancelApplyEnterChat(ChatRoomBizCallback callback) {
        Logger2.getLogger().i("取消上麦申请", "AudienceChatRoomLogic", "cancelApplyEnterChat");
        chatRoomBizService.sendCancelApplyEnterChat(linkMicId, callback);
    }

    @Override
    public void handleEnterRoom() {
        super.handleEnterRoom();
        // Paired with unregisterListener in handleExitRoom, so the listener only lives between
        // enter and exit.
        if (playerService != null) {
            playerService.registerListener(this);
        }
        if (hasAnchorStream()) {
            Logger2.getLogger().i("TRTC音视频申请进房", "AudienceChatRoomLogic", "onEnterRoom");
            // Uses the anchor stream id as the URL with no user sig, enables the mic, and sets the
            // role to 1.
            audienceAvEnterChat(getAnchorStreamId(), null, true, 1);
        }

    }

    @Override
    public void handleExitRoom() {
        super.handleExitRoom();
        if (inRoom) {
            // Sent without a callback, so the exit result is not observed here.
            chatRoomBizService.sendExitChat(linkMicId, null);
        }
        if (inChatSeat) {
            chatRoomAvService.stopStream();
        }
        // Runs even when the user was never on a seat.
        chatRoomAvService.startAv();
        if (playerService != null) {
            playerService.unregisterListener(this);
        }
    }


    public final void handleAllowedEvent(ChatRoomBizEventData data) {
    }

    @Override
    public void setChatRoomMode(boolean isInRoom, ChatRoomBizEventData data) {
        super.setChatRoomMode(isInRoom, data);
        // Fill mode 1 applies while in the room and 0 after leaving.
        updatePortraitFillMode(isInRoom);
        if (!isInRoom) {
            // Listeners are notified only when the mic was actually on.
            if (micEnabled) {
                setMicEnabled(false);
            }
            handleExitChatIfNeed();
        }
    }

    @Override
    public void setLinkMicEnabled(boolean enable, ChatRoomBizCallback callback) {
        // With no member state, the request is dropped without any feedback.
        if (memberState == null) {
            return;
        }
        // Code 2 means the anchor has muted this member, so only turning link mic off is refused.
        // Turning it on still goes through.
        if (!enable && memberState.code == 2) {
            toastService.showToast("您已被主播静音，无权取消");
            return;
        }
        super.setLinkMicEnabled(enable, callback);
        reporter.reportSettings(false, enable);
    }

    public final void updatePortraitFillMode(boolean isInRoom) {
        // The builder service is cast to AvPlayerService; a missing service skips the fill-mode
        // change.
        AvPlayerService avPlayerService = (AvPlayerService) serviceFactory.getService(AVPlayerBuilderServiceInterface.class);
        if (isInRoom) {
            if (avPlayerService != null) {
                avPlayerService.setPortraitVideoFillMode(1);
            }
        } else if (avPlayerService != null) {
            avPlayerService.setPortraitVideoFillMode(0);
        }
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public final void setMicEnabled(boolean enable) {
        micEnabled = enable;
        // Every listener hears the new value, even if it matches the old one.
        for (CaseStateListener listener : listeners) {
            listener.onEnabledChanged(enable);
        }
    }

    public int getMemberState() {
        if (memberState != null) {
            return memberState.code;
        }
        return 0;
    }

    public final void audienceAvExitChat() {
        // The toast appears only when on a seat, but the stream stop and seat-check stop always
        // run.
        if (inChatSeat) {
            toastService.showToast(context.getString(R.string.xchatroom_chat_out_toast));
        }
        Logger2.getLogger().i("观众音视频下麦", "AudienceChatRoomLogic", "audienceAvExitChat");
        chatRoomAvService.stopStream();
        stopSeatCheck();
    }

    public void setAnchorVideoContainer(FrameLayout container) {
        this.anchorVideoContainer = container;
    }

    public final void enableGeneralInfo() {
        GeneralInfo generalInfo = backupServiceFactory.getService(GeneralInfo.class);
        // Test environment is switched on only when GeneralInfo exists and trtcEnabled is false.
        if (generalInfo != null && !trtcEnabled) {
            generalInfo.setTestEnv(true);
        }
    }

    public final void switchRole(int newRole, @Nullable String url, boolean autoPlay) {
        // An unchanged role returns early without restarting the stream. For example, once
        // currentRole is 1, handleExitChatIfNeed calling switchRole(1) does nothing.
        if (currentRole == newRole) {
            return;
        }
        Logger2.getLogger().i("切换房间角色", "AudienceChatRoomLogic", "switchRole:" + newRole);
        currentRole = newRole;
        chatRoomAvService.startStream(newRole, url);
        // autoPlay is passed straight to setMuted.
        chatRoomAvService.setMuted(autoPlay);
        updateTrtcLayout(chatRoomInfo);
    }

    public final void updateTrtcLayout(ChatRoomBizEventData data) {
        if (anchorVideoContainer == null) {
            Logger2.getLogger().i("更新连麦trtc布局失败", "AudienceChatRoomLogic", "mAnchorVideoContainer == null");
            return;
        }
        // Assumes the container's layout params are MarginLayoutParams. -1 is MATCH_PARENT, so
        // with zero margins the video fills its parent.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorVideoContainer.getLayoutParams();
        params.width = -1;
        params.height = -1;
        params.setMargins(0, 0, 0, 0);
        anchorVideoContainer.setLayoutParams(params);
    }

    public final void audienceAvEnterChat(String avUrl, String userSig, boolean enableMic, int memberRole) {
        Logger2.getLogger().i("观众进入音视频房间", "AudienceChatRoomLogic", "audienceAvEnterChat, role:" + memberRole + " ,rtcUserSig:" + avUrl + ", streamId:" + userSig);
        TRTCServiceModel trtcServiceModel = new TRTCServiceModel();
        // read but not passed on to the model
        long uin = loginService.getLoginInfo().uin;
        long mainRoomId = roomService.getRoomInfo().roomInfo.roomId;
        long subRoomId = roomService.getRoomInfo().roomInfo.roomId;
        // Assigned directly, which bypasses the unchanged-role check in switchRole.
        currentRole = memberRole;
        chatRoomAvService.setStreamListener(memberRole, trtcServiceModel);
    }

    public final String getAnchorStreamId() {
        // Returns null for a guest login, missing room info, an inactive room, missing enter-room
        // info, or a room that is not live. Otherwise it returns the enter-room stream id, which
        // may itself be empty.
        if (loginService == null || loginService.isGuest()) {
            return null;
        }
        if (roomService == null || roomService.getRoomInfo() == null) {
            return null;
        }
        if (roomStatus == null || roomStatus.isInactive()) {
            return null;
        }
        if (roomService.getEnterRoomInfo() == null) {
            return null;
        }
        if (roomStatus.getLiveStatus() != RoomStatusInterface.LiveStatus.LIVEING) {
            return null;
        }
        EnterRoomInfo streamInfo = roomService.getEnterRoomInfo();
        return streamInfo.streamId;
    }

    public boolean hasAnchorStream() {
        // True only when the stream id is neither null nor empty.
        return !TextUtils.isEmpty(getAnchorStreamId());
    }

    public final void handleExitChatIfNeed() {
        Logger2.getLogger().i("尝试处理ChatRoom退房", "AudienceChatRoomLogic", "handleExitChatIfNeed");
        // If the anchor stream is still available, the user falls back to role 1 with no URL and
        // autoPlay true. Otherwise the stream and seat check are stopped. General info is
        // re-applied in both cases.
        if (hasAnchorStream()) {
            int role = 1;
            switchRole(role, null, true);
        } else {
            audienceAvExitChat();
        }
        enableGeneralInfo();
    }

    public Rect getPreviewRect() {
        // Always a new Rect with all edges 0.
        return new Rect();
    }
}
