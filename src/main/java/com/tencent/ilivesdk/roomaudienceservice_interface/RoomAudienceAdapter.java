package com.tencent.ilivesdk.roomaudienceservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

import java.util.List;

/**
 * 观众服务向宿主取用的依赖: 通道, 推送, 日志, 以及按账号补全观众资料
 */
public interface RoomAudienceAdapter {

    ChannelApi getChannel();

    ChannelHelper getChannelHelper();

    LogInterface getLogger();

    /** 补全列表里各观众的昵称头像等资料, 结果按原顺序回调 */
    void queryUsersInfo(List<AudienceInfo> users, QueryUsersCallback callback);

    interface QueryUsersCallback {
        void onSuccess(List<AudienceInfo> list);

        void onFail(boolean isTimeout, int errCode, String errMsg);
    }
}
