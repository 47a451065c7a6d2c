/*
 * Declares what a quality report service is given when initialized: an enabled flag, an HTTP
 * client, the live configuration service and a data reporter.
 */
package com.tencent.ilivesdk.qualityreportservice_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;

public interface QualityReportContext {
    boolean isEnabled();

    HttpInterface getHttpClient();

    LiveConfigServiceInterface getLiveConfig();

    DataReporter getDataReporter();
}
