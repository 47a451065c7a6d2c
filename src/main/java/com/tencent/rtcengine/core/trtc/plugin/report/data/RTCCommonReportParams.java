/*
 * Exposes setters for the report fields shared by every report, and declares the ReportParam field
 * annotation.
 */
package com.tencent.rtcengine.core.trtc.plugin.report.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RTCCommonReportParams {

    public void setDeviceModel(String str) {
    }

    public void setDeviceId(String str) {
    }

    public void setPackageName(String str) {
    }

    public void setSdkVersion(String str) {
    }

    public void setOsType(String str) {

    }

    public void setModuleName(String str) {
    }

    public void setModuleVersion(String str) {
    }

    /**
     * Runtime retention on fields lets the key be read by reflection from each field declaration.
     */
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ReportParam {
        String key() default "";
    }
}
