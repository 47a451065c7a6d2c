package com.tencent.news.autoreport.api;

import androidx.annotation.NonNull;

import com.tencent.news.utils.AppUtil;

import java.util.Map;

/**
 * What the auto report needs of one reported element (a list item's view): its params, its unique
 * id and whether it is reported. The params source of the element report is {@link #getParams()}.
 */
public interface ReportElementInfo extends ElementParamsSource {

    @NonNull
    String getUniqueId();

    /** Whether the element takes part in the report at all. */
    boolean isEnable();

    Map<String, Object> getParams();

    @Override
    default Map<String, Object> getReportParams() {
        return getParams();
    }

    @Override
    default boolean isDebugMode() {
        return AppUtil.isDebugMode();
    }
}
