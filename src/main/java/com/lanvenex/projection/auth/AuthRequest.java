/*
 * Parses a response body into a BaseDTO subclass with Gson and turns its result code into success
 * or failure. parseNetworkResponse decodes the bytes with the header charset. It fails on a
 * missing body, a missing DTO or result, a nonzero ret, or a decoding or JSON error, and records
 * the inherited bizCode and errorMessage for the caller.
 */
package com.lanvenex.projection.auth;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvenex.aiagent.base.http.dto.BaseDTO;
import com.lanvenex.aiagent.base.http.dto.ResultDTO;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.wan.https.request.ApiRequest;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response2;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class AuthRequest<T extends BaseDTO> extends ApiRequest<T> {
    public Class<T> dtoClass;
    public String requestUrl;

    /**
     * Stores the URL, which getRequestTag returns, and the DTO class that Gson builds.
     */
    public AuthRequest(String url, String requestTag, Class<T> clazz) {
        this.requestUrl = url;
        this.dtoClass = clazz;
    }

    @Override
    public Response2<T> parseNetworkResponse(NetworkResponse response) {
        if (response == null || response.data == null) {
            VolleyLog.e("parseNetworkResponse response invalid, url=%s", getUrl());
            return Response2.error(new ParseError(response));
        }

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Gson mGson = GsonHolder.getGson();
            T dto = mGson.fromJson(jsonString, dtoClass);

            if (dto == null || dto.result == null) {
                return Response2.error(new ParseError(new Exception("data error")));
            }

            ResultDTO result = dto.result;
            // A server-side failure, e.g. ret 5 with msg "expired", copies 5 into bizCode and
            // "expired" into errorMessage before failing.
            if (result.ret != 0) {
                bizCode = result.ret;
                errorMessage = result.msg;
                return Response2.error(new ParseError(new Exception("result error")));
            }

            Response2<T> success = Response2.success(dto, HttpHeaderParser.parseCacheHeaders(response));
            // The raw JSON is set on the same dto that the success response holds, so receivers of
            // the response see it.
            dto.jsonString = jsonString;
            return success;

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, url=%s", getUrl());
            // Decoding and JSON errors share code 65537, while running out of memory gets 65538.
            bizCode = 65537;
            return Response2.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            VolleyLog.e(e, "parseNetworkResponse JSONException, url=%s", getUrl());
            bizCode = 65537;
            return Response2.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("parseNetworkResponse OOM, data %d byte, url=%s", response.data.length, getUrl());
            bizCode = 65538;
            return Response2.error(new ParseError(e));
        }
    }

    /**
     * Tags by URL, so requests to the same URL share a tag.
     */
    @Override
    public String getRequestTag() {
        return requestUrl;
    }
}
