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
}
