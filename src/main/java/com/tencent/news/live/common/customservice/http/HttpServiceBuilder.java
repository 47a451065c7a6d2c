/*
 * Builds the HTTP component for the live SDK: it creates a CustomServiceHttpClient and hands it a
 * context that fetches the log and data-report services from the given provider. Both lookups run
 * each time the client asks for them, not during build.
 */
package com.tencent.news.live.common.customservice.http;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * HttpService生成builder 提供给ILiveSDK服务
 *
 */
public class HttpServiceBuilder implements ServiceBuilder {

    public HttpServiceBuilder() {

    }

    @Override
    public Component2 build(ServiceProvider provider) {
        HttpInterface httpService = new CustomServiceHttpClient();
        // The context captures provider, so every getLog or getReportSession call goes back to it.
        httpService.setDownloadCallback(new HttpInterface.HttpContext() {
            @Override
            public LogInterface getLog() {
                return provider.getService(LogInterface.class);
            }

            //for monitor data report
            @Override
            public DataReportSender getReportSession() {
                return provider.getService(DataReportSender.class);
            }
        });

        return httpService;
    }
}
