package com.tencent.ilivesdk.chatroombizserviceinterface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 房间业务服务接口
 */
public interface ChatRoomBizManager extends Component2 {

    /**
     * Registers an option through which an outer room carries out business steps.
     */
    void  addOption(ChatRoomBizOption option);

    /**
     * 设置房间相关回调
     *
     * @param listener 监听实现
     */
    void setRoomListener(ChatRoomBizAbstractService listener);

    /**
     * 设置房间业务流程回调
     * @param roomListener 监听实现
     */
    void setEventListener(ChatRoomBizEventListener roomListener);

    /**
     * 创建房间
     * @param roomId 房间id
     * @param callback 回调
     */
    void createRoom(String roomId,ChatRoomBizCallback callback);

    /**
     * 加入房间
     * @param roomId 群id
     * @param callback 回调
     */
    void  joinRoom(String roomId,int roleType,ChatRoomBizCallback callback);

    /**
     * 离开房间
     */
    void  leaveRoom(String roomId,ChatRoomBizCallback callback);


    /**
     * 退出房间
     */
    void  exitRoom(String roomId,ChatRoomBizCallback callback);

    /**
     * 全员禁言
     * @param roomId 房间id
     * @param muted 是否禁言
     * @param callback 回调
     */
    void setRoomMute(String roomId, boolean muted, ChatRoomBizCallback callback);
    /**
     * 查询房间属性
     */
    void  queryRoom(String roomId,ChatRoomBizCallback callback);


    /**
     * 移除事件回调
     */
    void removeEventListener(ChatRoomBizEventListener roomListener);

    /**
     * Sets the request implementation that the manager uses to reach the server.
     */
    void setRequest(ChatRoomBizRequest request);

    /** Tells the room's members that the anchor is ready for the chat room. */
    void sendAnchorReady(ChatRoomBizOption option);

    void sendApplyEnterChat(String roomId, int type, ChatRoomBizCallback callback);

    void sendCancelApplyEnterChat(String roomId, ChatRoomBizCallback callback);

    void sendAgreeInvite(String roomId, ChatRoomBizCallback callback);

    void sendRefuseInvite(String roomId, ChatRoomBizCallback callback);

    void sendExitChat(String roomId, ChatRoomBizCallback callback);
}
