package com.tencent.ilivesdk.roompushservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;

/**
 * Liveroom context
 */
public interface RoomPushContext {

    /**
     * internal log
     */
    LogInterface getLogger();

    /**
     * live channel
     */
    ChannelApi getChannel();

    /**
     * get login service
     *
     * @return LoginServiceInterface
     */
    LoginServiceInterface getLoginService();

    /**
     * get login service
     */
    LoginServiceInterface getLoginServiceV2();

    /**
     * proxy interface
     */
    LiveProxyInterface getLiveProxy();

    /**
     * get room status interface
     */
    RoomStatusInterface getRoomStatus();

    /**
     * program id.
     */
    String getProgramId();

    /**
     * live config service
     */
    LiveConfigServiceInterface getLiveConfig();

    /**
     * general info
     */
    GeneralInfo getGeneralInfo();

    /**
     * data collection
     */
    DataReporter getDataReporter();

}
