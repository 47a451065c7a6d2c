package com.tencent.ilive.minisdk.builder.roomaudience;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.roomaudienceservice.RoomAudienceServiceImpl;
import com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceAdapter;
import com.tencent.ilivesdk.roomaudienceservice_interface.AudienceInfo;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the room audience service; its adapter looks the channel, push channel and logger up from
 * the provider, and fills the audience's names and avatars from the user info service.
 */
public class RoomAudienceBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        RoomAudienceServiceImpl service = new RoomAudienceServiceImpl();
        service.setAdapter(new RoomAudienceAdapter() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public ChannelHelper getChannelHelper() {
                return serviceProvider.getService(RoomPushService.class).getChannelHelper();
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public void queryUsersInfo(List<AudienceInfo> users, QueryUsersCallback callback) {
                List<Long> uids = new ArrayList<>();
                for (AudienceInfo user : users) {
                    uids.add(user.uid);
                }
                serviceProvider.getService(UserInfoService.class).batchQueryUserInfos(uids,
                        new UserInfoService.UserInfoListCallback() {
                            @Override
                            public void onSuccess(List<UserInfo> userInfoList) {
                                Map<Long, UserInfo> byUid = new HashMap<>();
                                for (UserInfo info : userInfoList) {
                                    byUid.put(info.uid, info);
                                }
                                for (AudienceInfo user : users) {
                                    UserInfo info = byUid.get(user.uid);
                                    if (info != null) {
                                        user.nickName = info.nick;
                                        user.headUrl = info.avatarUrl;
                                    }
                                }
                                callback.onSuccess(users);
                            }

                            @Override
                            public void onFail(boolean isTimeout, int errorCode, String errorMsg) {
                                callback.onFail(isTimeout, errorCode, errorMsg);
                            }
                        });
            }
        });
        return service;
    }
}
