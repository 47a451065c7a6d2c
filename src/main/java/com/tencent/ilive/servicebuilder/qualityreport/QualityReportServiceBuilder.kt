/*
 * Creates a new live quality report service on every build call and attaches a fresh
 * QualityReportCallback as its listener before returning it, with no caching.
 */
package com.tencent.ilive.servicebuilder.qualityreport

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.livequalityreportservice.LiveQualityReportService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class QualityReportServiceBuilder : ServiceBuilder {
    override fun build(serviceFactory: ServiceProvider): Component2 {
        val service = LiveQualityReportService(serviceFactory)
        service.setListener(QualityReportCallback())
        return service
    }
}
