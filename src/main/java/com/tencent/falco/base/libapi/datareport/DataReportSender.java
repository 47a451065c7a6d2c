/*
 * Sends app statistics in simple, id-keyed or detailed forms, with flush to push out anything
 * buffered.
 */
package com.tencent.falco.base.libapi.datareport;

import com.tencent.falco.base.libapi.Component2;

/**
 * App数据上报接口定义
 */
public interface DataReportSender extends Component2 {

    void reportSimple(int action, String cluster, long trafficCount);

    void reportWithId(String subCluster, long reportId, int action, String statBody);

    /**
     * Nested hook through which another component can expose its DataReporter.
     */
    interface DataReportProvider {
        DataReporter getDataReporter();
    }

    void flush();

    void reportDetail(int report_part, String value, long day, int hour, int minute, String content);
}
