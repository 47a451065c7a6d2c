package com.tencent.turingfd.sdk.base;

/**
 * Shows a query's answer to the host as an IdResult.
 */
public class ResultAdapter implements IdResult {

    public final ApiResponse response;

    public ResultAdapter(ApiResponse response) {
        this.response = response;
    }

    @Override
    public int getErrorCode() {
        return response.code;
    }

    @Override
    public String getOpenIdTicket() {
        return response.openIdTicket;
    }

    @Override
    public String getToken() {
        return response.token;
    }

    @Override
    public String getUnionId() {
        return response.unionId;
    }
}
