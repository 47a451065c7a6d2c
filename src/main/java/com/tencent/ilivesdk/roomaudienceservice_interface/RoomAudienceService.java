package com.tencent.ilivesdk.roomaudienceservice_interface;

import com.tencent.falco.base.libapi.Component2;

import java.util.List;

/**
 * 房间观众服务: 贡献榜, 观众分页列表, 以及进出房与榜单变化的推送
 */
public interface RoomAudienceService extends Component2 {

    void setAdapter(RoomAudienceAdapter adapter);

    /** 进房后开始接收观众进出和榜单的推送 */
    void onEnterRoom();

    void queryRankUserList(long anchorUid, long roomId, UserListCallback callback);

    void queryUserList(long subRoomId, int index, UserListCallback callback);

    void addUserChangeListener(UserChangeListener listener);

    interface UserChangeListener {
        void userRankChanged(List<AudienceInfo> list);

        void onUserEnter(long roomId, AudienceInfo user, int userNum);

        void onUserExit(long roomId, AudienceInfo user, int userNum);
    }
}
