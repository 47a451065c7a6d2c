/*
 * HTTP component contract with GET, POST and download calls; results arrive through callbacks and
 * not as return values.
 */
package com.tencent.falco.base.libapi.http;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.log.LogInterface;

import java.util.Map;

import org.json.JSONObject;

public interface HttpInterface extends Component2 {

    /**
     * Supplies a report sender and a log to the HTTP component and is installed through
     * setDownloadCallback.
     */
    public interface HttpContext {
        DataReportSender getReportSession();
        LogInterface getLog();
    }

    void httpGet(String path, Map<String, String> params, JsonCallback2 callback);

    /**
     * Like httpGet but with no parameter map.
     */
    void httpGetSimple(String path, JsonCallback2 callback);

    void httpPost(String path, Map<String, String> params, JsonCallback2 callback);

    /**
     * Sends a JSONObject body to a full URL, while httpGet and httpPost take a path and a string
     * map.
     */
    void httpPostJson(String url, JSONObject payload, JsonCallback2 callback);

    void httpPostForm(String url, Map<String, String> headers, Map<String, String> files, JsonCallback2 callback);

    /**
     * Same parameters as httpPostForm but takes a JsonResponseHandler; since that extends
     * JsonCallback2, one handler can serve both calls.
     */
    void httpPostMultipart(String url, Map<String, String> headers, Map<String, String> files, JsonResponseHandler callback);

    /**
     * Sends raw bytes and answers through BytesCallback with the status, headers and body.
     */
    void httpPostBytes(String url, Map<String, String> headers, byte[] data, BytesCallback callback);

    void downloadFile(String url, Map<String, String> headers, String destPath, DownloadCallback callback);

    /**
     * Takes an HttpContext, not a DownloadCallback.
     */
    void setDownloadCallback(HttpContext callback);
}
