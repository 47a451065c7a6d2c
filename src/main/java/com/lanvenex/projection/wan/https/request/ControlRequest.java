/*
 * Control request whose JSON body is given at construction. ApiRequest parses its reply into
 * CommonRes, and getRequestTag builds the /tv/cast/push URL from the current API host on every
 * call.
 */
package com.lanvenex.projection.wan.https.request;

import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.projection.wan.https.body.response.CommonRes;

public class ControlRequest extends ApiRequest<CommonRes> {

    /**
     * @param requestBody request body
     */
    public ControlRequest(String requestBody) {
        super(1, null, 3, null);
        setRequestBody(requestBody);
    }

    @Override
    public String getRequestTag() {
        return String.format("https://%s/tv/cast/push", ServerConfig.getApiHost());
    }
}
