/*
 * Implements QualityReportContext with an empty body, overriding nothing.
 */
package com.tencent.ilive.servicebuilder.qualityreport

import com.tencent.ilivesdk.livequalityreportservice_interface.QualityReportContext

class QualityReportCallback : QualityReportContext
