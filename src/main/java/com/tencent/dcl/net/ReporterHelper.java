/*
 * Instance wrapper that forwards a startup report, with its JSON and callback, unchanged to the
 * static ReportHelper.startupUpload.
 */
package com.tencent.dcl.net;

import com.tencent.dcl.library.common.report.ReportHelper;
import com.tencent.dcl.library.common.utils.HttpUtil;

import org.json.JSONObject;

public class ReporterHelper {

    public void startupUpload(JSONObject param, HttpUtil.Callback callback) {
        ReportHelper.startupUpload(param, callback);
    }
}
