/*
 * Carries one page's exposure key and base report parameters, and records which usage keys have
 * already been exposed. The report getters each build a new map from baseReportData instead of
 * handing out the field itself. hasExposed and setHasExposed share the single set returned by
 * getExposedKeys, and triggerOnce hands this object and the usage key to ExposureKt.
 */
package com.tencent.news.hippy.report;

import androidx.annotation.Nullable;

import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 曝光信息
 */
public class ExposureReportData implements IExposureJava {
  public Map<String, String> baseReportData;

  public String exposureKey;

  /**
   * 记录已曝光的 key
   */
  public Set<String> exposedKeys = new HashSet<>();

  public ExposureReportData(String pageId, Map<String, String> baseReportData) {
    // The page id doubles as the exposure key.
    this.exposureKey = pageId;
    this.baseReportData = baseReportData;
  }

  @Nullable
  @Override
  public Map<String, Object> getAutoReportData() {
    return new MapBuilder().putMap(getBaseReportData()).getParams();
  }

  @Nullable
  @Override
  public Map<String, String> getBaseReportData() {
    // Starts from a new HashMap on every call, so callers never receive the baseReportData field
    // itself.
    return CollectionUtils.putAllNonBlank(new HashMap<>(), baseReportData);
  }

  @Override
  public String getExposureKey() {
    return exposureKey;
  }

  @Nullable
  @Override
  public Map<String, String> getFullReportData() {
    // Full and base data are identical here, and both come from the same copying step.
    return getBaseReportData();
  }

  @Override
  public boolean hasExposed(String usageKey) {
    return getExposedKeys().contains(usageKey);
  }

  @Override
  public void setHasExposed(String usageKey) {
    getExposedKeys().add(usageKey);
  }

  @Override
  public void triggerOnce(String usageKey, Function0<Unit> action) {
    ExposureKt.triggerOnce(this, usageKey, action);
  }

  /**
   * exposedKeys is public and could be set to null from outside, so it is recreated on demand.
   * Both hasExposed and setHasExposed read through this method.
   */
  public final Set<String> getExposedKeys() {
    if (exposedKeys == null) {
      exposedKeys = new HashSet<>();
    }
    return exposedKeys;
  }

}
