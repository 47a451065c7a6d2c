/*
 * Defines the callback for link-mic state pushes, with the enums and plain data holders that carry
 * the state. One update bundles the user list, positions, per-user status, room config and an
 * event id. LinkMicService implements this listener and reads eventId and userList from each
 * update.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

import java.util.List;

public interface LinkMicStateListener {
    void onStateChange(boolean isFirstRequest, LinkMicStateInfo stateInfo);

    /**
     * LinkMicService compares stateInfo.eventId with these ordinals, so LINK_MIC_EVENT_NOTIFY
     * matches eventId 1. Reordering the constants changes which events it handles.
     */
    enum LinkMicEventType {
        LINK_MIC_STATE_CHANGED,
        LINK_MIC_EVENT_NOTIFY
    }
    enum LinkMicVideoType {
        VIDEO,
        AUDIO
    }
    enum LinkMicPushType {
        SAME_SCREEN,
        BIG_SMALL_SCREEN
    }
    enum LinkMicChangeState {
        CLOSE, // 关闭
        OPEN // 开启
    }
    class LinkMicStateInfo {
        // 用户信息
        public LinkMicUserListInfo userList;
        // 位置信息
        public LinkMicLocationInfo locationInfo;
        // 用户状态信息
        public LinkMicStatusInfo statusInfo;
        // 房间配置
        public LinkMicRoomConfig config;
        // event id
        public long eventId;
    }

    class LinkMicUserListInfo {
        public long timestamp;
        public List<LinkMicUser> users;
    }

    class LinkMicRoomConfig {
        // 布局
        public int layoutMode;
        // 最大房间容量
        public int maxMembers;
        public long roomId;
    }

}
