package com.tencent.ilivesdk.domain.usecase;

import android.content.Context;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilivesdk.domain.factory.UseCase;
import com.tencent.ilivesdk.domain.factory.UseCaseCallback;
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * 关注或取消关注所进房间的主播: 参数为当前是否已关注, 请求变为相反的状态
 */
public class RequestFollowUseCase extends UseCase<RequestFollowUseCase.Result, Boolean> {

    /** 每次请求只回调这次的结果, 不重放上一次的 */
    @Override
    public void load(RoomEngineLogic engine, Context context, Boolean param, UseCaseCallback<Result> callback) {
        release();
        super.load(engine, context, param, callback);
    }

    @Override
    public void onEngineReady(RoomEngineLogic engineLogic, Object param) {
        UserFollowService service = engineLogic == null ? null : engineLogic.getService(UserFollowService.class);
        MiniCardUidInfo anchor = anchorOf(engineLogic);
        if (service == null || anchor == null) {
            post(new Result(false, false, false));
            return;
        }
        FollowClickParams params = new FollowClickParams();
        params.selected = !Boolean.TRUE.equals(param);
        params.uidInfo = anchor;
        service.queryFollowStatus(params, status -> post(status == null
                ? new Result(true, true, false)
                : new Result(true, status.retCode != 0, status.followed)));
    }

    /** 所进房间的主播, 房间信息还没有时为null */
    static MiniCardUidInfo anchorOf(RoomEngineLogic engineLogic) {
        RoomInfo2 roomInfo = engineLogic == null ? null : engineLogic.getRoomInfo();
        AnchorInfo anchor = roomInfo == null ? null : roomInfo.anchorInfo;
        if (anchor == null) {
            return null;
        }
        MiniCardUidInfo info = new MiniCardUidInfo(anchor.uid, anchor.businessUid);
        info.nick = anchor.nick;
        info.headUrl = anchor.headUrl;
        return info;
    }

    /** valid: 请求已发出; failed: 请求失败; followed: 请求后的关注状态 */
    public static class Result {
        public final boolean valid;
        public final boolean failed;
        public final boolean followed;

        public Result(boolean valid, boolean failed, boolean followed) {
            this.valid = valid;
            this.failed = failed;
            this.followed = followed;
        }
    }
}
