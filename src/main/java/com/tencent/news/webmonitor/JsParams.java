/*
 * Holds the monitoring configuration and serializes it into the JSON object that is handed to page
 * scripts. WebMonitor fills an instance through the setters. toJsonString then assembles the
 * top-level fields plus the nested cgi, atta, report and cookie objects, with the last two built
 * by buildReportJson and buildCookieJson. Optional strings are written only when non-empty, and
 * sampling rates only when above zero, so unset values leave keys out rather than sending empty
 * strings or 0.
 */
package com.tencent.news.webmonitor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 配置参数
 */
public class JsParams {
    public String name;  // 配置信息追加 name字段
    public boolean debug = false; // 配置信息追加 debug字段
    /**
     * The default 0 keeps the sampling key out of the JSON, because only values above zero are
     * written.
     */
    public float sampling = 0.0f; // 配置信息追加 sampling字段
    public String ptag;
    public float cgiSampling = 0.0f; // cgi 上报配置
    public String attaName;
    public String mode;
    public String qimei;
    public String traceId;
    public String guid;
    public String omgId;

    public String wxOpenId;
    public String qqUin;
    public String qqOpenId;

    public String getAttaName() {
        return attaName;
    }

    public void setAttaName(@ModeValue String attaName) {
        this.attaName = attaName;
    }

    public float getCgiSampling() {
        return cgiSampling;
    }

    public void setCgiSampling(float cgisampling) {
        cgiSampling = cgisampling;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getQqUin() {
        return qqUin;
    }

    public void setQqUin(String qqUin) {
        this.qqUin = qqUin;
    }

    @ModeValue
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOmgId() {
        return omgId;
    }

    public void setOmgId(String omgId) {
        this.omgId = omgId;
    }

    public String getPtag() {
        return ptag;
    }

    public void setPtag(String ptag) {
        this.ptag = ptag;
    }

    public String getQimei() {
        return qimei;
    }

    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public float getSampling() {
        return sampling;
    }

    public void setSampling(float sampling) {
        this.sampling = sampling;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @NonNull
    public String toJsonString() {

        JSONObject paramsJson = new JSONObject();

        try {
            // Android's org.json removes the key when the value is null, so an unset name (and an
            // unset mode below) produces no key at all, while debug is always written.
            paramsJson.put("name", getName());
            paramsJson.put("debug", isDebug());
            // Worked case: sampling 0.5f gives "sampling":0.5, while 0 or any negative value adds
            // nothing.
            if (getSampling() > 0) {
                paramsJson.put("sampling", getSampling());
            }
            if (!TextUtils.isEmpty(getPtag())) {
                paramsJson.put("ptag", getPtag());
            }

            // cgi and atta are added even when their only field is unset, so the output then
            // carries "cgi":{} and "atta":{} rather than omitting them.
            JSONObject cgi = new JSONObject();
            if (getCgiSampling() > 0) {
                cgi.put("sampling", getCgiSampling());
            }
            paramsJson.put("cgi", cgi);

            JSONObject atta = new JSONObject();
            if (!TextUtils.isEmpty(getAttaName())) {
                atta.put("name", getAttaName());
            }
            paramsJson.put("atta", atta);

            paramsJson.put("mode", getMode());
            paramsJson.put("report", buildReportJson());
            paramsJson.put("cookie", buildCookieJson());
        } catch (Exception e) {
            e.printStackTrace();
            MonitorUtils.logWarning("JsParams json exception err:%s", e.getMessage());
        }

        // The whole JSON, including the report and cookie ids, is logged at warning level on every
        // call.
        MonitorUtils.logWarning("JsParams json str:%s", paramsJson.toString());

        return paramsJson.toString();
    }

    /**
     * Copies each non-empty id into its s_-prefixed report key, and returns an empty object when
     * all four are unset. Exceptions propagate to toJsonString, which catches them.
     */
    public final JSONObject buildReportJson() throws Exception {

        JSONObject report = new JSONObject();

        if (!TextUtils.isEmpty(getQimei())) {
            report.put("s_qimei", getQimei());
        }

        if (!TextUtils.isEmpty(getTraceId())) {
            report.put("s_traceid", getTraceId());
        }

        if (!TextUtils.isEmpty(getGuid())) {
            report.put("s_guid", getGuid());
        }

        if (!TextUtils.isEmpty(getOmgId())) {
            report.put("s_omgid", getOmgId());
        }

        return report;
    }

    /**
     * Same pattern as buildReportJson for the three account ids, each written under a key ending
     * in _key only when non-empty.
     */
    public final JSONObject buildCookieJson() throws Exception {
        JSONObject cookie = new JSONObject();

        if (!TextUtils.isEmpty(getWxOpenId())) {
            cookie.put("wx_openid_key", getWxOpenId());
        }

        if (!TextUtils.isEmpty(getQqUin())) {
            cookie.put("qq_uin_key", getQqUin());
        }

        if (!TextUtils.isEmpty(getQqOpenId())) {
            cookie.put("qq_openid_key", getQqOpenId());
        }

        return cookie;
    }

    /**
     * Holder for the two mode strings. It marks setAttaName's parameter and getMode's result, but
     * nothing here checks a value against these constants.
     */
    public @interface ModeValue {
        String MODE_PECKER = "pecker";
        String MODE_007 = "007";
    }
}
