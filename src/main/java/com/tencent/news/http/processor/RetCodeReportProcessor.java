/*
 * Reports responses whose return code is not 0. handleResponse first lets the base processor
 * handle the data. When the return code is not zero, it sends the code, the message and the
 * request URL through an error reporter with event id 10001 and also logs them. reportRetCodeError
 * is static, so other code can report an error without a processor instance.
 */
package com.tencent.news.http.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.processor.RetCodeProcessor;

/**
 * 返回错误码上报
 */
public class RetCodeReportProcessor extends RetCodeProcessor {
    public RetCodeReportProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32771, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Sends one error event and one log line for a failed request. A null invoker is reported with
     * an empty URL, not rejected.
     */
    public static void reportRetCodeError(TNRequest invoker, int errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32771, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, invoker, errCode, errMsg);
            return;
        }
        final String url;
        if (invoker != null) {
            url = invoker.getUrlString();
        } else {
            url = "";
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("url", url);
        // A new reporter is created for each call, and the URL travels only inside the properties.
        new ErrorReporter(10001).sendEvent(errCode, errMsg, properties);

        AppEnv.getLogger().e("TNRetCodeReportProcessor",
                "errCode:" + errCode + " errMsg:" + errMsg + " url:" + url);
    }

    /**
     * 处理从底层返回的数据实体 如果有错误时 可以去做一些错误的上报
     */
    @Override
    public void handleResponse(TNRequest invoker, Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32771, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, invoker, data);
            return;
        }
        // The base handling runs first, so reporting adds to it and never replaces it.
        super.handleResponse(invoker, data);

        // Return code 0 means success; every other value, negative ones included, is reported.
        if (getRet(data) != 0) {
            reportRetCodeError(invoker, getRet(data), getErrMsg(data));
        }
    }
}
