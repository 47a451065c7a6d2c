package com.tencent.ilive.minisdk.builder.linkmic;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.linkmicbizservice.LinkMicBizServiceImpl;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizDependencies;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the link-mic business service; its dependencies look the room's services up from the
 * provider on each call (the room id is that of the room entered, 0 before).
 */
public class LinkMicBizBuilder implements ServiceBuilder {

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        LinkMicBizServiceImpl service = new LinkMicBizServiceImpl();
        service.setContext(new LinkMicBizDependencies() {
            @Override
            public long getRoomId() {
                RoomService roomService = serviceProvider.getService(RoomService.class);
                RoomInfo2 roomInfo = roomService == null ? null : roomService.getRoomInfo();
                return roomInfo == null || roomInfo.roomInfo == null ? 0 : roomInfo.roomInfo.roomId;
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public ChannelHelper getChannelHelper() {
                return serviceProvider.getService(RoomPushService.class).getChannelHelper();
            }

            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public RoomStatusInterface getRoomStatus() {
                return serviceProvider.getService(RoomStatusInterface.class);
            }

            @Override
            public LoginState getLoginInfo() {
                LoginServiceInterface loginService = serviceProvider.getService(LoginServiceInterface.class);
                return loginService == null ? null : loginService.getLoginInfo();
            }
        });
        return service;
    }
}
