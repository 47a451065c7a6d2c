/*
 * The host's side of the audience UI contract. It supplies enter and exit room hooks and queries
 * for the audience list and rank list, both answered through ISeverUIBack. It also takes
 * registration for user enter, exit and rank events and for anchor popularity changes, keyed by a
 * tag. A logger, a data reporter and PanConfig complete the contract.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;

import java.util.List;

public interface RoomAudienceAdapter {
    /**
     * PanModule 依赖接口，用于注册 user 状态改变 回调
     */
    void registerUserChangeEvent(IUserUIEvent service);

    void onEnterRoom();

    void onExitRoom();

    /**
     * 获取观众列表
     */
    void queryUserList(long roomId, int index, ISeverUIBack callback);

    /**
     * 获取分享小助手榜单用户列表
     */
    void queryRankUserList(long roomId, long anchorId, ISeverUIBack callback);

    LogInterface getLogger();

    DataReporter getDataReporter();

    PanConfig getPanConfig();

    void registerAnchorPopularityEvent(long tag, IAnchorPopularityEvent event);

    /**
     * onSuccess passes the user list along with a flag for showing fans and the online count;
     * onError passes an int code and a message.
     */
    interface ISeverUIBack {
        void onSuccess(List<AudienceUser> userList, boolean isNeedShowFans, int onlineNum);

        void onError(int i, String msg);
    }

    /**
     * user 改变 回调
     */
    interface IUserUIEvent {
        void userEnter(long anchorId, AudienceUser user, int popularity);

        void userExit(long anchorId, AudienceUser user, int popularity);

        void userRankChanged(List<AudienceUser> rankContainerList);
    }

    interface IAnchorPopularityEvent {
        void anchorPopularityChanged(long totalPop);
    }
}
