package com.tencent.ilive.minisdk.builder.roompush;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.roompushservice.RoomPushServiceImpl;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushContext;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the room push service; its context looks the services up from the provider on each call,
 * and the programme id is that of the room entered.
 */
public class RoomPushBuilder implements ServiceBuilder {

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        RoomPushServiceImpl service = new RoomPushServiceImpl();
        service.init(new RoomPushContext() {
            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public LoginServiceInterface getLoginService() {
                return serviceProvider.getService(LoginServiceInterface.class);
            }

            @Override
            public LoginServiceInterface getLoginServiceV2() {
                return serviceProvider.getService(LoginServiceInterface.class);
            }

            @Override
            public LiveProxyInterface getLiveProxy() {
                return serviceProvider.getService(LiveProxyInterface.class);
            }

            @Override
            public RoomStatusInterface getRoomStatus() {
                return serviceProvider.getService(RoomStatusInterface.class);
            }

            @Override
            public String getProgramId() {
                RoomService roomService = serviceProvider.getService(RoomService.class);
                RoomInfo2 roomInfo = roomService == null ? null : roomService.getRoomInfo();
                return roomInfo == null || roomInfo.roomInfo == null ? "" : roomInfo.roomInfo.programId;
            }

            @Override
            public LiveConfigServiceInterface getLiveConfig() {
                return serviceProvider.getService(LiveConfigServiceInterface.class);
            }

            @Override
            public GeneralInfo getGeneralInfo() {
                return serviceProvider.getService(GeneralInfo.class);
            }

            @Override
            public DataReporter getDataReporter() {
                return serviceProvider.getService(DataReporter.class);
            }
        });
        return service;
    }
}
