/*
 * Fetches the remote description of one module. It checks the name and current version, builds the
 * query URL with ModuleInfoUrlBuilder, sends a GET through requestWithRetry, and turns the UTF-8
 * JSON reply into a TVKModuleInfo with ModuleUpdateUtil.parseModuleInfo. The failures handled here
 * return null instead of throwing: empty arguments, no response after both attempts, a nonzero
 * code field, or JSON that cannot be read. Callers such as TVKModuleDownloader therefore only need
 * a null check.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.http.HttpFactory;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务端获取组件信息
 */
public class ModuleInfoRequester {

    private static final String TAG = "TVKPlayer[TVKModuleInfoRequestWuJi]";

    /**
     * Kept only to be handed to a new ModuleInfoUrlBuilder on each request.
     */
    public Context context;

    /**
     * 构造函数
     *
     * @param context 应用的上下文对象
     */
    public ModuleInfoRequester(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 请求服务端，获取组件信息
     *
     * @param moduleName    组件名
     * @param curModuleName 当前组件版本
     * @return 远端组件信息
     */
    public TVKModuleInfo requestModuleInfo(@NonNull String moduleName, @NonNull String curModuleName) {
        // An empty argument stops the call before any network work or URL building.
        if (isInvalidParam(moduleName, curModuleName)) {
            Logger2.warn(TAG, "getRemoteModuleInfo invalid param, moduleName:" + moduleName + ", moduleVersion:" + curModuleName);
            return null;
        }
        String url = new ModuleInfoUrlBuilder(this.context).buildRequestUrl(moduleName, curModuleName);
        Logger2.info(TAG, "getRemoteModuleInfo requestUrl:" + url);

        // Null here means neither attempt produced a response.
        ITVKHttpProcessor.HttpResponse2 response = requestWithRetry(url);

        if (response == null) {
            Logger2.warn(TAG, "getRemoteModuleInfo response == null, return null");
            return null;
        }

        try {
            // The body is decoded as UTF-8 whatever charset the response declares.
            String body = new String(response.getBody(), Charset.forName("UTF-8"));
            JSONObject jsonObject = new JSONObject(body);
            // If code is missing or cannot be read as an int, getInt throws JSONException, which
            // is caught below and ends in null.
            int ret = jsonObject.getInt("code");
            if (ret != 0) {
                Logger2.warn(TAG, "getRemoteModuleInfo wuJiRet == " + ret + ", return null");
                return null;
            }
            // The data field is read as a string, and ModuleUpdateUtil parses it, given the module
            // name as well.
            String data = jsonObject.getString("data");
            return ModuleUpdateUtil.parseModuleInfo(data, moduleName);
        } catch (JSONException e) {
            Logger2.error(TAG, e);
        }
        return null;
    }

    /**
     * 判断入参合法性
     *
     * @param moduleName    组件名
     * @param curModuleName 当前组件版本
     * @return 是否非法
     */
    public final boolean isInvalidParam(@NonNull String moduleName, @NonNull String curModuleName) {
        // TextUtils.isEmpty is true for null as well as for "", so a null argument is treated as
        // invalid despite the annotations.
        return TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(curModuleName);
    }

    /**
     * 执行http请求，最多尝试两次
     *
     * @param url 请求地址
     * @return Http响应对象
     */
    public final ITVKHttpProcessor.HttpResponse2 requestWithRetry(String url) {
        ITVKHttpProcessor.HttpResponse2 response = null;
        // There are two attempts. A non-null response ends the loop at once. An IOException or a
        // null result moves on to the second attempt, so after two failures the method returns
        // null.
        for (int i = 0; i < 2; i++) {
            try {
                ITVKHttpProcessor.TVKHttpRequest request = new ITVKHttpProcessor.TVKHttpRequest.TVKHttpRequestBuilder(
                        ITVKHttpProcessor.TVKHttpRequest.HttpMethod.GET, "TVKModuleInfoRequestWuJi")
                        .setUrl(url)
                        .setWriteTimeout(TVKMediaPlayerConfig.PlayerConfig.fetch_remote_config_timeout_ms)
                        .build();
                response = HttpFactory.getProcessor().execute(request);
                if (response != null) {
                    break;
                }
            } catch (IOException e) {
                Logger2.error(TAG, e);
            }
        }

        return response;
    }
}
