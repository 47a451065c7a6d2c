package com.tencent.ilivesdk.messageservice_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;

/**
 * 聊天消息服务向宿主取用的依赖: 通道与推送, 账号和房间, 过滤, 上报
 */
public interface SdkContext {

    long getAccountUin();

    long getAnchorUin();

    GeneralInfo getAppGeneralInfoService();

    ChannelApi getChannel();

    DataReporter getDataReport();

    HttpInterface getHttp();

    LogInterface getLogger();

    String getProgramId();

    /** 房间推送的通道 */
    ChannelHelper getChannelHelper();

    LiveProxyInterface getLiveProxy();

    MessageFilterService getMessageFilter();

    QualityReportService getQualityReportService();

    /** The application, as the host's general info gives it (null without one). */
    default Context getAppContext() {
        GeneralInfo generalInfo = getAppGeneralInfoService();
        return generalInfo == null ? null : generalInfo.getApplication();
    }
}
