/*
 * A component that receives a report context through initialize and hands out its event reporter,
 * report manager and report listener.
 */
package com.tencent.ilivesdk.qualityreportservice_interface;

import com.tencent.falco.base.libapi.Component2;

public interface QualityReportService extends Component2 {
    void initialize(QualityReportContext context);

    QualityEventReporter getEventReporter();

    QualityReportManager getReportManager();

    QualityReportListener getReportListener();
}
