/*
 * Context type for quality reporting, declaring no methods.
 */
package com.tencent.ilivesdk.livequalityreportservice_interface;

public interface QualityReportContext {
}
