/*
 * Mutable holder of a single HttpCode; setBody2 accepts bytes but stores nothing.
 */
package com.tencent.renews.network.base.command;

/**
 * Http请求命令结果
 */
public class HttpCodeHolder {

    public HttpCode httpCode;

    public HttpCode getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(HttpCode code) {
        this.httpCode = code;
    }

    public void setBody2(byte[] body2) {

    }
}
