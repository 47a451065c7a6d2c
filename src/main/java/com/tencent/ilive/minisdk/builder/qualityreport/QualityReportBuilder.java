package com.tencent.ilive.minisdk.builder.qualityreport;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.qualityreportservice.QualityReportServiceImpl;

/**
 * Builds the quality-report service.
 */
public class QualityReportBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new QualityReportServiceImpl();
    }
}
