/*
 * Builds the report factory once, eagerly, when the class loads and exposes it through
 * getReportFactory. Instantiation failures are logged and leave the factory null, so callers must
 * handle null.
 */
package com.tencent.qqlive.tvkplayer.report.api;

import com.tencent.qqlive.tvkplayer.report.factory.TVKReportFactory;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

public class TVKReportFactoryCreator {

    public final static ITVKReportFactory reportFactory = createReportFactoryInstance();

    public static ITVKReportFactory createReportFactoryInstance() {
        ITVKReportFactory reportFactory = null;
        try {
            // The reflective creation is cast, so a class that does not implement
            // ITVKReportFactory fails with a ClassCastException, which is caught as a
            // RuntimeException.
            reportFactory = (ITVKReportFactory) TVKReportFactory.class.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger2.warn("TVKReportFactoryCreator", "[createReportFactoryInstance] Fail to create report factory: " + e);
        }
        return reportFactory;
    }

    public static ITVKReportFactory getReportFactory() {
        return reportFactory;
    }
}
