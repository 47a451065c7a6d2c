/*
 * Callback contract for an HTTP call. A success delivers the parsed response and whether it came
 * from cache. A failure delivers an HttpError holding the request URL, an error code, a business
 * code and a message.
 */
package com.lanvenex.aiagent.base.http;

public interface HttpCallback<T> {
    /**
     * @param response 返回结果
     * @param isFromCache 是否从缓存中获取的数据
     */
    void onSuccess(T response, boolean isFromCache);

    /**
     * 回复错误
     */
    void onFailure(HttpError error);

    /**
     * Plain mutable error holder. The constructor sets every field, and toString labels the output
     * RespError.
     */
    class HttpError {
        /**
         * 请求Url
         */
        public String reqUrl = "";

        /**
         * 错误码
         */
        public int errCode = 0;

        /**
         * 业务码
         */
        public int bizCode = 0;

        public String errMsg = "";

        public HttpError(String url, int errCode, int bizCode, String errMsg) {
            this.reqUrl = url;
            this.errCode = errCode;
            this.bizCode = bizCode;
            this.errMsg = errMsg;
        }

        @Override
        public String toString() {
            return "RespError [reqUrl=" + reqUrl + ", errCode=" + errCode + ", bizCode=" + bizCode + ", errMsg=" + errMsg + "]";
        }
    }
}
