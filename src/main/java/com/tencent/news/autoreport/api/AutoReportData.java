/*
 * A single-method contract returning a String-keyed map of Object values.
 */
package com.tencent.news.autoreport.api;

import java.util.Map;

/**
 * 提供额外上报参数
 */
public interface AutoReportData {

    Map<String, Object> getExtraParams();

}
