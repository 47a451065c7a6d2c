package com.tencent.news.autoreport.api;

import java.util.Map;

public interface ElementParamsSource {
    /**
     * @return 是否开启上报
     */
    boolean isReportEnabled();

    /**
     * Key-value parameters reported for this element.
     */
    Map<String, Object> getReportParams();

    /**
     * 是否打印日志
     */
    boolean isDebugMode();

    /**
     * Whether the parameters are read on a background thread; sources that must be read on the
     * calling thread return false.
     */
    default boolean isAsync() {
        return true;
    }
}
