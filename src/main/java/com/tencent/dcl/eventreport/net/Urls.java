/*
 * Holds the service base URL and the endpoint paths that the request classes append to it. getUrl
 * returns BASE_URL unchanged, so each request URL is that base followed by one path constant from
 * Url, for example the base plus "/command" for command lookup.
 */
package com.tencent.dcl.eventreport.net;

public final class Urls {

    public interface Url {
        /**
         * 域名
         */
        String BASE_URL = "https://api.report-service.example";

        /**
         * 获取运行时事件上报配置
         */
        String RUNTIME_EVENT_CONFIG = "/reportConfig";

        /**
         * 查询事件是否需要上报接口
         */
        String RUNTIME_EVENT_STATUS = "/checkReport";
        /**
         * 下发指令查询接口
         */
        String COMMAND = "/command";
        /**
         * 运行时事件上报结果上传
         */
        String RUNTIME_EVENT_RESULT = "/eventResult";
        /**
         * 下发指令执行结果上报
         */
        String COMMAND_RESULT = "/executeResult";
        /**
         * 获取DCL openapi Key
         */
        String DCL_KEY = "/getDclAppIDKey";
    }

    public static String getUrl() {
        return Url.BASE_URL;
    }
}
