/*
 * Creates the chat message service and attaches an SdkContext through which it reads the logged-in
 * account, the room's anchor and program, and shared services such as the channel, HTTP,
 * reporting, logging, message filtering and quality reporting. Every getter queries the provider
 * at call time, so its answers follow the current login and room state instead of a snapshot taken
 * during build. Missing login or room data falls back to 0 or an empty string.
 */
package com.tencent.ilive.minisdk.builder.chatmessage;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService;
import com.tencent.ilivesdk.messageservice.MessageServiceImpl;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.messageservice_interface.SdkContext;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 聊天消息
 *
 */

public class ChatMessageBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        MessageService messageService = new MessageServiceImpl();
        messageService.attachService(new SdkContext() {
            @Override
            public long getAccountUin() {
                // Returns 0 when there is no login state, so callers get 0 instead of an exception
                // before login.
                LoginState loginState = provider.getService(LoginService.class).getLoginState();
                return loginState != null ? loginState.uin : 0;
            }

            @Override
            public long getAnchorUin() {
                // Only the room info object is null-checked, and when it is absent the anchor uin
                // is 0.
                RoomInfo2 roomInfo2 = provider.getService(RoomService.class).getRoomInfo();
                return roomInfo2 != null ? roomInfo2.anchorInfo.uin : 0;
            }

            @Override
            public GeneralInfo getAppGeneralInfoService() {
                return provider.getService(GeneralInfo.class);
            }

            @Override
            public ChannelApi getChannel() {
                // The ChannelApi is requested separately from the channel helper further down, and
                // the message service receives both.
                return provider.getService(ChannelApi.class);
            }

            @Override
            public DataReporter getDataReport() {
                return provider.getService(DataReporter.class);
            }


            @Override
            public HttpInterface getHttp() {
                return provider.getService(HttpInterface.class);
            }

            @Override
            public LogInterface getLogger() {
                return provider.getService(LogInterface.class);
            }

            @Override
            public String getProgramId() {
                RoomService roomService = provider.getService(RoomService.class);
                // The room info and its inner roomInfo must both be present, and if either is null
                // the program id is an empty string. Unlike the core data host, a null programId
                // is passed through unchanged.
                if (roomService.getRoomInfo() != null && roomService.getRoomInfo().roomInfo != null) {
                    return roomService.getRoomInfo().roomInfo.programId;
                } else {
                    return "";
                }
            }

            @Override
            public ChannelHelper getChannelHelper() {
                // The channel helper comes from the room push service, the same source the video
                // rate and core data hosts use, so messages share that channel.
                return provider.getService(RoomPushService.class).getChannelHelper();
            }

            @Override
            public LiveProxyInterface getLiveProxy() {
                return provider.getService(LiveProxyInterface.class);
            }

            @Override
            public MessageFilterService getMessageFilter() {
                return provider.getService(MessageFilterService.class);
            }

            @Override
            public QualityReportService getQualityReportService() {
                return provider.getService(QualityReportService.class);
            }
        });
        return messageService;
    }


   }
