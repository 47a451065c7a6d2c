package com.tencent.falco.base.libapi.roomstatus;

import com.tencent.falco.base.libapi.Component2;

/**
 * 当前房间的会话状态: 房间id、直播/连麦状态、房间类型和附加参数
 */
public interface RoomStatusInterface extends Component2 {

    /**
     * 直播状态
     */
    enum LiveStatus {
        LIVEING
    }

    /**
     * 连麦状态
     */
    enum LiveLinkStatus {
        LIVENORMAL,
        LIVESUSPEND
    }

    /**
     * 直播间类型
     */
    enum LiveRoomType {
        ANCHOR,
        AUDIENCE
    }

    /**
     * 主播模式
     */
    enum AnchorLiveMode {
        NORMAL,
        CHAT_ROOM
    }

    void reset(long roomId, LiveRoomType liveRoomType);

    LiveRoomType getRoomType();

    long getRoomId();

    void setRoomExtra(String roomExtra);

    String getRoomExtra();

    void setLiveStatus(LiveStatus liveStatus);

    LiveStatus getLiveStatus();

    void setLiveLinkStatus(LiveLinkStatus linkStatus);

    LiveLinkStatus getLiveLinkStatus();

    void setLinkEnabled(boolean enabled);

    boolean isLinkEnabled();

    void setProcessing(boolean processing);

    boolean isProcessing();

    int getStatusCode();

    void putParam(String name, String value);

    String getParam(String name);

    AnchorLiveMode getAnchorLiveMode();

    void setAnchorLiveMode(AnchorLiveMode anchorMode);

    /** The session's status was reported at updateTime (ms) for a room of that type. */
    void updateRoomStatus(long updateTime, LiveRoomType liveRoomType);

    /** Whether the room is inactive: its live link is suspended (the anchor is away). */
    boolean isInactive();

    /** The session's status in one line, for reports. */
    String getStatusInfo();
}
