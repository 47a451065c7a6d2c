package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.config.TVKUrlConfig;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.http.okhttp.PageModelConverter;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.ButtonBinder.PlayerErrorCode;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.VinfoResultCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The online vod vinfo request (TVKCGIVinfoRequest): it asks the vinfo server (the host set as
 * "vod_vinfo_host" in TVKUrlConfig) for the vid and definition on the given executor, parses the
 * answer and hands the result to the callback, unless it was canceled meanwhile.
 */
public class ButtonBinder implements ITVKCGIRequestBase {

    /** Local failure codes (in the 1401000 range, like the offline ones). */
    public static final int ERR_NO_HOST = 1401030;
    public static final int ERR_NETWORK = 1401031;

    private final Logger logger;
    private final int requestId;
    private final VodRequestParams requestParams;
    private final PushClickParser parser;
    private final VinfoResultCallback callback;
    private final Executor executor;
    private volatile boolean canceled;

    public ButtonBinder(int requestId, TVKContext context, VodRequestParams requestParams, PushClickParser parser,
                        VinfoResultCallback callback, Executor executor) {
        this.logger = new LogImpl(context, "TVKCGIVinfoRequest");
        this.requestId = requestId;
        this.requestParams = requestParams;
        this.parser = parser;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void execute() {
        executor.execute(this::request);
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    private void request() {
        String host = TVKUrlConfig.getUrl("vod_vinfo_host");
        if (TextUtils.isEmpty(host)) {
            fail(new TVKError(PlayerErrorCode.MODULE_CGI, ERR_NO_HOST, "no vinfo host"));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("vid", requestParams.getVid());
        params.put("defn", requestParams.getDefinition());
        params.put("platform", SdkInfo.getPlatform());
        params.put("sdtfrom", SdkInfo.getSdtfrom());
        params.put("otype", "xml");
        params.putAll(requestParams.getExtraParams());
        StringBuilder url = new StringBuilder(host);
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), StandardCharsets.UTF_8));
        }
        ITVKHttpProcessor.TVKHttpRequest request = new ITVKHttpProcessor.TVKHttpRequest.TVKHttpRequestBuilder(
                ITVKHttpProcessor.TVKHttpRequest.HttpMethod.GET, "").setUrl(url.toString()).build();
        String body;
        try {
            body = new String(PageModelConverter.getInstance().execute(request).getBody(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.warn("vinfo request failed: " + e);
            fail(new TVKError(PlayerErrorCode.MODULE_CGI, ERR_NETWORK, String.valueOf(e.getMessage())));
            return;
        }
        AttachmentParser result = parser.parse(body);
        PushTokenHandler errInfo = result.getErrInfo();
        if (errInfo.getErrCode() != 0) {
            TVKError error = new TVKError(PlayerErrorCode.MODULE_CGI, 1300000 + errInfo.getErrCode(), errInfo.getErrMsg());
            error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, body);
            error.addExtraInfo(TVKError.ExtraInfoKey.ERROR_INSTRUCTION, errInfo.getErrInstruction());
            error.addExtraInfo(TVKError.ExtraInfoKey.IP_LIMITATION_INFO, errInfo.getIpLimitationInfo());
            fail(error);
        } else if (!canceled) {
            callback.onSuccess(requestId, result.getVideoInfo());
        }
    }

    private void fail(TVKError error) {
        if (!canceled) {
            callback.onFailure(requestId, error);
        }
    }
}
