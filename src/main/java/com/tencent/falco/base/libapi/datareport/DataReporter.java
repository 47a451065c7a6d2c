/*
 * Sits at the centre of event reporting. It exposes the shared report parameters, creates builders
 * of several kinds (default, lite, extended and plain key-value) and sends events either queued or
 * at once, with flushReports forcing the queue out. ReporterConfig gathers what an implementation
 * needs: the debug flag, user key, logger, live proxy, app info, room status, channel id and app
 * version.
 */
package com.tencent.falco.base.libapi.datareport;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;

import java.util.Map;

/**
 * 数据上报接口定义
 */
public interface DataReporter extends Component2 {
    /**
     * 获取所有上报字段
     * */
    Map<String, String> getParams();

    /**
     * 创建默认上报builder
     */
    ReportBuilder createReport();

    /**
     * Returns the richer ReportBuilderV2, which adds page, module, action-type and real-time
     * fields.
     */
    ReportBuilderV2 createExtendedBuilder();

    ReportBuilder createLiteBuilder();

    ReportBuilder createDefaultBuilder();

    /**
     * 强制上报
     */
    void flushReports();

    /**
     * Returns the plain key-value DataReportBuilder; BarrageReadReporter uses it to send read
     * records.
     */
    DataReportBuilder createBuilder();

    /**
     * 输出上报字段
     * @param output 输出
     */
    void putExtraParams(Map<String, String> output);

    /**
     * 上报事件和属性
     *
     * @param eventId 事件id
     * @param output 属性
     * @param now 是否立即上报
     */
    void reportEvent(String eventId, Map<String, String> output, boolean now);

    /**
     * 上报事件和属性
     *
     * @param now 是否立即上报
     * @param output 事件和属性
     */
    void reportWithParams(boolean now, Map<String, String> output);

    interface ReporterConfig {

        boolean isDebugMode();

        String getUserKey();
        void setUserKey(String value);

        LogInterface getLog();

        LiveProxyInterface getLiveProxy();

        GeneralInfo getAppInfo();

        RoomStatusInterface getRoomStatus();

        String getChannelId();

        String getAppVersion();
    }
}
