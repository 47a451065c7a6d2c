package com.tencent.beacon.event.open;

import android.content.Context;

import com.tencent.beacon.event.quic.BeaconQuicReport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the outside beacon reporting service. Nothing is sent: report only checks the
 * event and answers whether it would have been accepted. The settings the app hands over (user,
 * channel per app key, version, OAID, privacy modes, QUIC hook) are kept.
 */
public class BeaconReport {

    private static final BeaconReport INSTANCE = new BeaconReport();

    private final Map<String, String> channelIds = new HashMap<>();
    private final Set<SensitiveField> sensitiveFields = new HashSet<>();
    private final Set<String> sensitiveParams = new HashSet<>();
    private String userId;
    private String appVersion;
    private String oaid;
    private String appKey;
    private BeaconConfig config;
    private BeaconQuicReport quicReport;
    private boolean logAble;
    private boolean collectPersonalInfo = true;
    private boolean sensitiveMode;
    private boolean started;

    private BeaconReport() {
    }

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    /**
     * Accepted (error code 0) for an event with a code, else error code 1; no event leaves the
     * device.
     */
    public EventResult report(BeaconEvent event) {
        String code = event == null ? null : event.getCode();
        boolean accepted = code != null && code.length() > 0;
        return new EventResult(accepted ? 0 : 1, code);
    }

    public synchronized void start(Context context, String appKey, BeaconConfig config) {
        this.appKey = appKey;
        this.config = config;
        this.started = true;
    }

    public synchronized void setUserID(String userId) {
        this.userId = userId;
    }

    /**
     * False for an empty app key; else the channel is kept for that key.
     */
    public synchronized boolean setChannelID(String appKey, String channelId) {
        if (appKey == null || appKey.length() == 0) {
            return false;
        }
        channelIds.put(appKey, channelId);
        return true;
    }

    public synchronized void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public synchronized void setOAID(String oaid) {
        this.oaid = oaid;
    }

    public synchronized void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    public synchronized void setCollectPersonalInfo(boolean collect) {
        this.collectPersonalInfo = collect;
    }

    public synchronized void setIsSensitiveMode(boolean sensitiveMode) {
        this.sensitiveMode = sensitiveMode;
    }

    public synchronized void setFieldsNotReportInSensitiveMode(Set<SensitiveField> fields, Set<String> params) {
        sensitiveFields.clear();
        sensitiveParams.clear();
        if (fields != null) {
            sensitiveFields.addAll(fields);
        }
        if (params != null) {
            sensitiveParams.addAll(params);
        }
    }

    public synchronized void setBeaconQuicReport(BeaconQuicReport quicReport) {
        this.quicReport = quicReport;
    }

}
