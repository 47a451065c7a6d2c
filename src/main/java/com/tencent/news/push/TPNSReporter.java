/*
 * Tells the server the outcome of push token registration through HTTP POSTs to reportUrl. Both
 * reportToken and reportError start from buildReportRequest, which adds the channel key and device
 * fields, and set register_ret to "1" or "0". Only reportToken adds a JSON parser and
 * reportCallback, which checks the parsed ReportServerResult and logs success or failure. Each
 * method, the callback and the nested result classes first ask PatchRedirectCenter for a
 * redirector and, if one is found, pass the call to it and skip the local body.
 */
package com.tencent.news.push;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.network.HostConfig;
import com.tencent.news.system.BeaconReporter;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.io.Serializable;

public class TPNSReporter
{
    /**
     * Built once in the static block from the configured R host plus the i/doraemon path.
     */
    public static String reportUrl;
    /**
     * Set only in the constructor's local body, and used as the response handler for token
     * reports.
     */
    public ResponseCallback<ReportServerResult> reportCallback;

    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10);
        }
        else
        {
            reportUrl = HostConfig.getUrls().getRHost() + "i/doraemon";
        }
    }

    public TPNSReporter()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        // The anonymous callback looks up its own redirector under a separate id in its instance
        // initializer.
        this.reportCallback = new ResponseCallback<ReportServerResult>()
        {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3935, (short) 1);
                if (redirector1 != null)
                {
                    redirector1.redirect((short) 1, this, TPNSReporter.this);
                }
            }

            @Override
            public void onCanceled(TNRequest<ReportServerResult> request, CommandResult<ReportServerResult> commandResult)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3935, (short) 4);
                if (redirector != null)
                {
                    redirector.redirect((short) 4, this, request, commandResult);
                    return;
                }
                LogFacade.warnMessage("TPNSReporter", "Report Server Http Cancelled.");
            }

            @Override
            public void onError(TNRequest<ReportServerResult> request, CommandResult<ReportServerResult> commandResult)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3935, (short) 3);
                if (redirector != null)
                {
                    redirector.redirect((short) 3, this, request, commandResult);
                    return;
                }
                LogFacade.error("TPNSReporter", "Report Server Http Err.");
            }

            @Override
            public void onSuccess(TNRequest<ReportServerResult> request, CommandResult<ReportServerResult> commandResult)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3935, (short) 2);
                if (redirector != null)
                {
                    redirector.redirect((short) 2, this, request, commandResult);
                    return;
                }
                // A missing result or missing parsed data ends the callback without any log.
                if (commandResult == null || commandResult.getData() == null)
                    return;

                ReportServerResult result = commandResult.getData();
                // Success needs all three: top-level code 0, a non-null data object, and data code
                // 200. For example, code 0 with data code 500 goes to logReportFailure.
                if (result.code != 0
                        || result.data == null
                        || result.data.code != 200)
                {
                    logReportFailure(result);
                    return;
                }

                logReportSuccess();
            }
        };
    }

    public static ReportServerResult parseReportResult(String jsonData) throws Exception
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 7);
        if (redirector != null)
        {
            return (ReportServerResult) redirector.redirect((short) 7, jsonData);
        }
        // Uses the shared Gson instance; a parse error is thrown to the caller.
        return GsonProvider.getGsonInstance().fromJson(jsonData, ReportServerResult.class);
    }

    public final TNRequestBuilder<ReportServerResult> buildReportRequest(boolean tokenRegisterResult)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 4);
        if (redirector != null)
        {
            return (TNRequestBuilder<ReportServerResult>) redirector.redirect((short) 4, this, tokenRegisterResult);
        }
        // Every report carries the device id, the Beacon qimei, a bind_type of "1" when
        // TPNSAccount uses qimei36 and "0" otherwise, and the register result as "1" or "0".
        return TNRequest.<ReportServerResult>post(reportUrl)
                .addUrlParams("channel_key", "http-push-tpns-token")
                .addBodyParams("dev_id", PushSetup.getGUID())
                .addBodyParams("qimei36", BeaconReporter.getInstance().getQimei())
                .addBodyParams("bind_type", TPNSAccount.INSTANCE.useQimei36() ? "1" : "0")
                .addBodyParams("register_ret", tokenRegisterResult ? "1" : "0");
    }

    public final void logReportSuccess()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this);
            return;
        }
        LogFacade.warnMessage("TPNSReporter", "Report Server Success.");
    }

    public final void logReportFailure(ReportServerResult result)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 6);
        if (redirector != null)
        {
            redirector.redirect((short) 6, this, result);
            return;
        }
        // Builds one line from the top-level code and message, then adds the inner code and msg,
        // or " Data is Null." when there is no inner data.
        String message = "Report Server Return Fail, Code: " + result.code + " Msg: " + result.message;
        if (result.data != null)
        {
            message += " DataCode: " + result.data.code + " DataMsg: " + result.data.msg;
        }
        else
        {
            message += " Data is Null.";
        }
        LogFacade.error("TPNSReporter", message);
    }

    public void reportToken(String tpnsToken, String thirdPartyToken, String thirdPartyTokenType)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, tpnsToken, thirdPartyToken, thirdPartyTokenType);
            return;
        }
        // Adds the TPNS token and the third-party token and type, parses the reply with
        // parseReportResult, and routes the outcome to reportCallback.
        buildReportRequest(true).
                addBodyParams("tpns_token", tpnsToken)
                .addBodyParams("third_token", thirdPartyToken)
                .addBodyParams("third_type", thirdPartyTokenType)
                .jsonParser(response -> parseReportResult(response))
                .response(reportCallback)
                .build().start();
    }

    public void reportError(int errCode, String errMsg)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3938, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, this, errCode, errMsg);
            return;
        }
        // The error code is sent as a string; no parser or callback is attached, so the reply is
        // not checked or logged.
        buildReportRequest(false)
                .addBodyParams("err_code", errCode + "")
                .addBodyParams("err_msg", errMsg)
                .build().start();
    }

    /**
     * Gson fills this from the reply; code 0 means the top-level call succeeded, and data holds
     * the inner result.
     */
    public static class ReportServerResult implements Serializable
    {
        private static final long serialVersionUID = -2387308776919188924L;

        public int code;

        public String message;

        public ReportPushServerResult data;

        public ReportServerResult()
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3937, (short) 1);
            if (redirector != null)
            {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Inner result; reportCallback treats only code 200 as success.
     */
    public static class ReportPushServerResult implements Serializable
    {
        private static final long serialVersionUID = 812566263151381527L;

        public int code;

        public String msg;

        public ReportPushServerResult()
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3936, (short) 1);
            if (redirector != null)
            {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
