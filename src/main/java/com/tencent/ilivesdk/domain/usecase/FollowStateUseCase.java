package com.tencent.ilivesdk.domain.usecase;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilivesdk.domain.factory.UseCase;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * 是否已关注所进房间的主播; 没有关注服务或主播信息时为未关注
 */
public class FollowStateUseCase extends UseCase<Boolean, Object> {

    @Override
    public void onEngineReady(RoomEngineLogic engineLogic, Object param) {
        UserFollowService service = engineLogic == null ? null : engineLogic.getService(UserFollowService.class);
        MiniCardUidInfo anchor = RequestFollowUseCase.anchorOf(engineLogic);
        if (service == null || anchor == null) {
            post(false);
            return;
        }
        service.queryMiniCardFollowStatus(anchor, result -> post(result != null && result.isFollowed()));
    }
}
