package com.tencent.ilivesdk.domain.usecase;

import com.tencent.ilivesdk.domain.factory.UseCase;
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfo;
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfoModel;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * 主播资料: 取所进房间的主播信息; 房间信息还没有时给出null
 */
public class AnchorInfoUseCase extends UseCase<AnchorInfoModel, Object> {

    @Override
    public void onEngineReady(RoomEngineLogic engineLogic, Object param) {
        RoomInfo2 roomInfo = engineLogic == null ? null : engineLogic.getRoomInfo();
        AnchorInfo anchor = roomInfo == null ? null : roomInfo.anchorInfo;
        if (anchor == null) {
            post(null);
            return;
        }
        AnchorInfoModel model = new AnchorInfoModel();
        model.uid = anchor.uid;
        model.anchorId = anchor.businessUid;
        model.nick = anchor.nick;
        model.headUrl = anchor.headUrl;
        model.displayId = anchor.explicitId;
        post(model);
    }
}
