/*
 * The model behind the audience UI: it is filled with a user list and returns rank users and top
 * users separately.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

import com.tencent.ilive.uicomponent.UIOuter;

import java.util.List;

public interface RoomAudienceUIModelInterface extends UIOuter {

    void initUserList(List<AudienceUser> userList);

    List<AudienceUser> getRankUsers();

    List<AudienceUser> getTopUsers();
}
