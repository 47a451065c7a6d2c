/*
 * Stand-in for the live SDK's monitor report sender (traffic and detail statistics sent to the
 * live report server): it keeps the monitor's report config (its frequencies, as the live config
 * gives them) and writes each report to the system log; nothing is sent.
 */
package com.tencent.falco.base.datareport;

import android.content.Context;
import android.util.Log;

import com.tencent.falco.base.libapi.datareport.DataReportSender;

import org.json.JSONObject;

public class DataReportSenderImpl implements DataReportSender {
    public static final String TAG = "DataReportSender";

    public Context context;
    public JSONObject reportConfig;

    public void setReportConfig(JSONObject reportConfig) {
        this.reportConfig = reportConfig;
    }

    @Override
    public void reportSimple(int action, String cluster, long trafficCount) {
        Log.i(TAG, "simple " + cluster + " action=" + action + " traffic=" + trafficCount);
    }

    @Override
    public void reportWithId(String subCluster, long reportId, int action, String statBody) {
        Log.i(TAG, "id " + subCluster + " #" + reportId + " action=" + action + " " + statBody);
    }

    @Override
    public void flush() {
    }

    @Override
    public void reportDetail(int report_part, String value, long day, int hour, int minute, String content) {
        Log.i(TAG, "detail part=" + report_part + " " + value + " " + day + " " + hour + ":" + minute + " " + content);
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
