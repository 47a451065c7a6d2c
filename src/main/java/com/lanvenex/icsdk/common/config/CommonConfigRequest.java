/*
 * Describes the HTTP request that fetches named config entries for CommonConfig2. The constructor
 * stores the names, the Q-UA value and the guid. getRequestTag builds the query URL from them and
 * returns it. parseNetworkResponse decodes the reply bytes into a string, which CommonConfig2 then
 * parses as JSON.
 */
package com.lanvenex.icsdk.common.config;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response2;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.tencent.qqlive.core.CacheableRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonConfigRequest extends CacheableRequest<String> {

    private String[] cfgNames;
    private String qua;
    private String guid;

    public CommonConfigRequest(String[] cfgNames, String qua, String guid) {
        super(1, null, 3, null);
        // Response caching is turned off; any fallback to an earlier reply is handled by
        // CommonConfig2 through its own preference entry.
        setShouldCache(false);
        this.cfgNames = cfgNames;
        this.qua = qua;
        this.guid = guid;
    }


    @Override
    public Response2<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers through HttpHeaderParser, and the
            // decoded text is passed on unchanged as the success value.
            String parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            return Response2.success(parsed,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            // bizCode records which failure happened: one code for an unsupported charset, another
            // for running out of memory while building the string.
            bizCode = 65537;
            return Response2.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            bizCode = 65538;
            return Response2.error(new ParseError(e));
        }
    }

    @Override
    public String getRequestTag() {
        StringBuilder builder = new StringBuilder();
        // Joins the names with '+', so {"a", "b", "c"} becomes "a+b+c"; a null or empty array
        // leaves the joined text empty.
        if (cfgNames != null && cfgNames.length > 0) {
            for (int i = 0; i < cfgNames.length; i++) {
                if (i == cfgNames.length - 1) {
                    builder.append(cfgNames[i]);
                } else {
                    builder.append(cfgNames[i]);
                    builder.append("+");
                }
            }
        }
        try {
            StringBuilder reqUrlBuilder = new StringBuilder();
            reqUrlBuilder.append("https://");
            reqUrlBuilder.append(ServerConfig.getOttHost());
            reqUrlBuilder.append("/i-tvbin/cfg/get_cfg?");
            // 协议版本号
            reqUrlBuilder.append("protocol_version=1");
            //自定义参数 json格式
            reqUrlBuilder.append("&user_info=");
            // user_info is always an empty JSON object, sent URL-encoded as %7B%7D.
            reqUrlBuilder.append(URLEncoder.encode("{}", "UTF-8"));
            // 返回报文格式
            reqUrlBuilder.append("&format=json");
            // 版本，暂填0
            reqUrlBuilder.append("&version=0");
            // 是否返回客户端ip详细信息(具体结构参考客户端ip查询协议),1为是，0为否
            reqUrlBuilder.append("&need_client_ip=1");
            // 是否返回服务端时间
            reqUrlBuilder.append("&need_server_time=1");
            reqUrlBuilder.append("&guid=");
            reqUrlBuilder.append(guid);
            // 不同手机机型区分标志，同盒盖
            reqUrlBuilder.append("&Q-UA=");
            reqUrlBuilder.append(qua);
            // 需要拉取的配置项名称，以+连接
            reqUrlBuilder.append("&cfg_names=");
            // The joined names are URL-encoded, so each '+' separator is sent as %2B and not read
            // as a space; guid and qua above are appended without encoding.
            reqUrlBuilder.append(URLEncoder.encode(builder.toString(), "UTF-8"));
            String requestUrl = reqUrlBuilder.toString();
            InteractLog.info("CommonConfigRequest", "### getCommonCfg requestUrl:" + requestUrl);
            return reqUrlBuilder.toString();
        } catch (Exception e) {
            InteractLog.error("CommonConfigRequest", "getCommonCfg " + builder.toString() + " Exception:" + e);
        }
        // Reached only when building the URL throws; the error is logged with the joined names and
        // null is returned.
        return null;
    }

    @Override
    public String getCacheKey() {
        return "";
    }

    @Override
    public void reportRequest(String name, String url, int requestType, int httpStatusCode, int httpCostTime,
                              int receiveByteSize, int sendByteSize, int errType, String errMsg, int reportStage, int identifier, int level, int code) {

    }

    @Override
    public String getBodyContentType() {
        // Declares a JSON body type for this request.
        String contentType = "application/json; charset=utf-8";
        return contentType;
    }
}
