/*
 * Restates ListApiItem's exposure flags and report-data getters with Android nullability
 * annotations, and adds triggerOnce, an exposure key and a base report-data map.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.core.list.api.ListApiItem;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IExposureJava extends ListApiItem {
    @Override
    boolean hasExposed(@org.jetbrains.annotations.Nullable String str);

    @Override
    void setHasExposed(@org.jetbrains.annotations.Nullable String str);

    void triggerOnce(@NonNull String str, @NonNull Function0<Unit> function0);

    @Nullable
    String getExposureKey();

    @Nullable
    Map<String, String> getBaseReportData();

    @Override
    @Nullable
    Map<String, String> getFullReportData();

    @Override
    @Nullable
    Map<String, Object> getAutoReportData();
}
