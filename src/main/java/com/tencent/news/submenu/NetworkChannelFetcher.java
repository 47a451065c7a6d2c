/*
 * Base class for fetchers that load the channel list from the server. execute posts doFetch to a
 * CPU task, which builds the URL and submits either a protobuf or a JSON POST request. Both
 * request types share the same body parameters (data version, pending channel uploads, city
 * channels), a signing interceptor, the response processor and the response callback. Subclasses
 * supply the parsers and the names of the two parameters. pendingRequest holds the submitted
 * request until a callback or cancel clears it, and the processor merges a bundled asset config
 * into the result when the personalized switch is closed.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.http.ProtoRequest;
import com.tencent.news.http.interceptor.CityParamInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.SignSource;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.protocol.proto3.nano.GetQNChannels$QNChannelsRequest;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.qnchannel.api.ChannelRequest;
import com.tencent.news.qnchannel.api.ChannelRequestType;
import com.tencent.news.qnchannel.api.ChannelRequestTypes;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.PbDataManager;
import com.tencent.renews.network.base.command.ByteArrayParser;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.processor.ResponseProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 向服务端请求的Fetcher的基类
 */
public abstract class NetworkChannelFetcher<T extends ChannelConfig2> implements ChannelRequest {
    /**
     * Non-null while a request is in flight; doFetch sets it, and cancel and each response
     * callback reset it to null.
     */
    @Nullable
    public TNRequest<?> pendingRequest;

    @WorkerThread
    @Override
    public void execute(@NonNull RequestCallback callback,
                        @ChannelRequestType int allOrPartial) {
        // Returns before any request exists, so isRunning stays false until the CPU task has
        // submitted one.
        CpuTaskRunner.postCpuTask("NetworkChannelFetcher#request", () -> doFetch(callback, allOrPartial));
    }

    @Override
    public boolean isRunning() {
        return pendingRequest != null;
    }

    @Override
    public boolean cancel() {
        if (pendingRequest == null) {
            return false;
        }
        // run2 is called on the pending request before the reference is dropped; cancel returns
        // true only when a request was pending.
        pendingRequest.run2();
        pendingRequest = null;
        return true;
    }

    private void doFetch(RequestCallback callback, @ChannelRequestType int allOrPartial) {
        final String url = buildUrl();
        // Protobuf is used only when the app is not the plus version, PB data is not disabled and
        // the channel API experiment enables it; if any condition fails, the JSON request is used.
        boolean usePb = !AppEnv.isPlusVersion() && !PbDataManager.isPbDataDisabled() && ClientExpHelper.isChannelsApiPbDataEnabled();
        if (usePb) {
            ChannelDataHelper.logEvent("Fetcher/Net", "【导航接口】正在使用pb");
            pendingRequest = createProtoRequest(callback, url, allOrPartial);
        } else {
            pendingRequest = createJsonRequest(callback, url, allOrPartial);
        }
    }

    @NonNull
    public abstract StringParser<T> createJsonParser();

    @NonNull
    public abstract ByteArrayParser<T> createBytesParser();

    /**
     * Final and false, so both request builders ask for responses off the main thread.
     */
    public final boolean isResponseOnMain() {
        return false;
    }

    public abstract String getVersionParamName();

    public abstract String getChannelsParamName();

    @WorkerThread
    public final TNRequest<?> createJsonRequest(@NonNull RequestCallback callback, String url, @ChannelRequestType int allOrPartial) {
        TNRequest.PostRequest request = new TNRequest.PostRequest<>(url);
        // City-type requests add CityParamInterceptor; other request types send the same
        // parameters without it.
        if (ChannelRequestTypes.isCityType(allOrPartial)) {
            request.addTNInterceptor(new CityParamInterceptor());
        }
        // The JSON path passes a null SignSource, while the proto path supplies the getQNChannels
        // cgi and its own parameter map.
        return request.addBodyParams(buildRequestParams())
                .addNetInterceptor(new QnSignInterceptor(null))
                .jsonParser(createJsonParser())
                .addTNProcessor(createTNProcessor())
                .response(createResponseCallback(callback))
                .responseOnMain(isResponseOnMain())
                .submit();
    }

    @WorkerThread
    public final TNRequest<?> createProtoRequest(@NonNull RequestCallback callback, String url, @ChannelRequestType int allOrPartial) {
        ProtoRequest temp = new ProtoRequest<>(url, GetQNChannels$QNChannelsRequest.class);
        if (ChannelRequestTypes.isCityType(allOrPartial)) {
            temp.addTNInterceptor(new CityParamInterceptor());
        }
        // Held in a local so the anonymous SignSource reads the same map that is sent as the body.
        Map<String, String> params = buildRequestParams();
        return temp.addBodyParams(params)
                .addNetInterceptor(new QnSignInterceptor(new SignSource() {
                    @Override
                    public String getCgi() {
                        return "getQNChannels";
                    }

                    @Override
                    public String getParam(String key) {
                        return params.get(key);
                    }
                }))
                .bytesParser(createBytesParser())
                .addTNProcessor(createTNProcessor())
                .response(createResponseCallback(callback))
                .responseOnMain(isResponseOnMain())
                .submit();
    }

    @WorkerThread
    public final Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        // allOrPartial does not change request_type; it only decides whether the city interceptor
        // is added.
        params.put("request_type", "all");
        // 频道版本号
        int version = 0;
        ChannelManager channelService = ChannelDataHelper.getChannelService();
        // Without a channel service the version parameter is left out, and the upload log below
        // prints version 0.
        if (channelService != null) {
            version = channelService.getData().getDataVersion();
            params.put(getVersionParamName(), String.valueOf(version));
        }
        // 频道上报内容
        ChannelUploadHelper.UploadPayload payload = ChannelUploadHelper.buildUploadPayload();
        // A null payload or an empty item list means nothing is uploaded and the channels
        // parameter is left out.
        List<Map<String, String>> items = payload != null ? payload.items : null;
        if (!CollectionUtils.isEmpty(items)) {
            String upload = toJson6(items);
            params.put(getChannelsParamName(), upload);
            ChannelDataHelper.logEvent("Fetcher/Net", "【导航上传】ver：%d，%s", version, upload);
            // An empty legacy qimei does not stop the upload; the case is only logged and reported
            // as empty_qimei.
            if (StringUtil.isEmpty(BeaconReporter.getInstance().getLegacyQimei())) {
                ChannelDataHelper.logEvent("Fetcher/Net", "【导航上传】异常，qimei为空");
                ChannelReporter reporter = Services.get(ChannelReporter.class);
                if (reporter != null) {
                    reporter.reportUpload("empty_qimei");
                }
            }
        }
        // city_channels is always sent; Gson turns a null result into the string "null".
        params.put("city_channels", toJson6(ChannelUploadHelper.getChannelTabParams("city_channels")));
        return params;
    }

    public String toJson6(Object object) {
        return GsonProvider2.getGson().toJson(object);
    }

    public final String buildUrl() {
        StringBuilder url = new StringBuilder();
        // The path is appended directly, so the host must end with a separator, for example host +
        // "getQNChannels".
        url.append(HostConfig.getUrls().getRHost());
        if (AppEnv.isPlusVersion()) {
            url.append("navbar/channels");
        } else {
            url.append("getQNChannels");
        }
        return url.toString();
    }

    @NonNull
    public final ResponseCallback<T> createResponseCallback(@NonNull RequestCallback callback) {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(TNRequest<T> request, CommandResult<T> result) {
                // Cleared first in every callback, so isRunning is already false when the outer
                // callback runs.
                pendingRequest = null;
                T data = result.getData();
                // The config is marked as upload-triggered only when the request body carried a
                // non-empty channels parameter, that is, when buildRequestParams found items to
                // upload.
                if (data != null && hasParams(request)) {
                    data.setTriggerByUpload();
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(TNRequest<T> request, CommandResult<T> result) {
                pendingRequest = null;
                callback.onError(result.getStatusCode(), result.getMessage());
            }

            @Override
            public void onCanceled(TNRequest<T> request, CommandResult<T> result) {
                pendingRequest = null;
                // Cancellation reaches the caller as an error with code -1 and message onCanceled.
                callback.onError(-1, "onCanceled");
            }

            public final boolean hasParams(TNRequest<T> request) {
                String body = request.getConfig().getBodyParams(getChannelsParamName());
                return !StringUtil.isEmpty(body);
            }
        };
    }

    public final ResponseProcessor createTNProcessor() {
        return new ResponseProcessor() {
            @Override
            public void process(TNRequest request, @Nullable Object parseResult, String errMsg) {
                // Results that are not configs, such as a null from a failed parse, are left
                // untouched.
                if (!(parseResult instanceof ChannelConfig2)) {
                    return;
                }
                // 处理个性化开关
                if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
                    return;
                }
                String content = FileUtil2.readAsset("qn_close_personal_recommend.json");
                try {
                    // The asset is parsed with the JSON parser even on the protobuf path; any
                    // read, parse or cast failure leaves the server result unmerged.
                    ChannelConfig2 config = (ChannelConfig2) createJsonParser().parse(content);
                    ((ChannelConfig2) parseResult).mergePersonalizedConfig(config);
                    ChannelDataHelper.logEvent("Fetcher/Net", "关闭个性化开关，合并内置与大圣下发数据");
                } catch (Exception e) {
                    // ignore
                }
            }
        };
    }

    /**
     * Does nothing here; results reach the caller only through the RequestCallback given to
     * execute.
     */
    @Override
    public void handleResult(ChannelConfig2 config) {

    }
}
