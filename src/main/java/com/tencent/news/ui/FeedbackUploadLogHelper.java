/*
 * Handles a feedback deep link by reading a feedback id from its JSON data parameter. It then
 * compresses the app's log files in the background and uploads the zip as a multipart form.
 * Control runs from handleFeedbackUri to uploadFromData and startLogUpload. After compression it
 * goes on to buildUploadUrl, buildSignedUrl, uploadFile and uploadZipFile. The reply is parsed
 * into Result, and UploadFileResponse only logs it. Before compressing, the code also records a
 * privacy-policy entry through the privacy service. The scheme, host, path and upload URL are
 * mutable public static fields that every call reads.
 */
package com.tencent.news.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFileUtil;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.privacy.api.PrivacyItemCodes;
import com.tencent.news.privacy.api.model.PrivacyInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.algorithm.Base64Helper;
import com.tencent.news.utils.algorithm.RsaUtil2;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.log.LogConfig;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.MultipartBody;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackUploadLogHelper {

    public static String scheme = "aisee";
    public static String host = "feedback";
    public static String path = "/info";

    /**
     * buildSignedUrl appends the query string to this base endpoint.
     */
    public static String uploadUrl = "https://api.upload.example/upload-attach";

    /**
     * Runs on the main thread because of responseOnMain(true). Every callback only writes a log
     * line; nothing is retried or passed back to the code that started the upload.
     */
    public static class UploadFileResponse implements ResponseCallback<Result> {

        @Override
        public void onCanceled(TNRequest<Result> tnRequest, CommandResult<Result> commandResult) {
            AppEnv.getLogger().d("AiSeeService", "UploadFileResponse onCanceled");
        }

        @Override
        public void onError(TNRequest<Result> tnRequest, CommandResult<Result> commandResult) {
            AppEnv.getLogger().e("AiSeeService", "UploadFileResponse onError");
        }

        @Override
        public void onSuccess(TNRequest<Result> tnRequest, CommandResult<Result> commandResult) {
            // The command result or its parsed body may be null, for example when Gson is given an
            // empty reply. Either case is ignored without logging.
            if (commandResult == null){
                return;
            }
            Result result = commandResult.getData();
            if (result == null){
                return;
            }
            AppEnv.getLogger().e("AiSeeService", "UploadFileResponse onSuccess: code:" + result.code + " msg:" + result.msg);

        }
    }

    /**
     * Gson fills these fields from the upload reply's JSON, matching them by name.
     */
    public static class Result implements Serializable {
        public int code;
        public String msg;
    }

    // Handles feedback links whose "data" parameter carries the feedback id, and uploads the logs for it.
    public static boolean handleFeedbackUri(String uri) {
        // Empty input, an unparsable URI or any part mismatch gives false. A match gives true even
        // when the data parameter is missing or malformed and nothing is uploaded.
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri uriObj = Uri.parse(uri);
        if (uriObj == null) {
            return false;
        }
        if (scheme.equals(uriObj.getScheme()) && host.equals(uriObj.getHost()) && path.equals(uriObj.getPath())) {
            String data = uriObj.getQueryParameter("data");
            uploadFromData(data);
            return true;
        }
        return false;
    }

    public static void uploadFromData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String fid = null;
        try {
            // If data is not JSON or has no id, fid stays null and startLogUpload returns at once.
            // A numeric id such as 42 is read back as the string "42".
            fid = new JSONObject(data).getString("id");
        } catch (JSONException ignore) {

        }
        startLogUpload(fid);
    }


    public static void startLogUpload(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        // The privacy record is sent before compression starts, whether or not any logs are later
        // found or uploaded.
        requestPrivacyInfo();
        LogConfig logConfig = new LogConfig();
        // Debug and trace output is always collected. Error and info levels are dropped when their
        // remote switches are turned on.
        logConfig.setDebugEnabled(true);
        logConfig.setTraceEnabled(true);
        logConfig.setErrorEnabled(!RDConfig.getSwitch("disable_aisee_log_filter_database"));
        logConfig.setInfoEnabled(!RDConfig.getSwitch("disable_aisee_log_filter_mmkv"));
        LogFileUtil.compressLogFileAsync(new LogFileUtil.LogFileCallback() {

            @Override
            public void onCompressed() {

                File file = LogFileUtil.getCompressedLogFile();
                // The timestamp and feedback id, for example t=<current millis>&fid=42, are
                // encrypted together into the data parameter rather than sent in clear.
                String url = buildUploadUrl(uploadUrl, "t=" + System.currentTimeMillis() + "&fid=" + fileId);
                uploadFile(url, file);

            }

            @Override
            public void onCompressError() {
                AppEnv.getLogger().d("AiSeeService", "startUploadLogFile failure");
            }

            @Override
            public void onNoLogFiles() {
                AppEnv.getLogger().d("AiSeeService", "startUploadLogFile empty");

            }

        }, 200, false, logConfig, null);
    }

    public static void uploadFile(String url, File file) {
        uploadZipFile(url, file);
    }

    public static void uploadZipFile(String url, File file) {
        // A missing compressed file means no request is built at all.
        if (file == null || !file.exists()) {
            return;
        }

        TNRequest.MultipartRequest<Result> multipartRequest = TNRequest.upload(url);
        multipartRequest.responseOnMain(true)
                .jsonParser(new StringParser<Result>() {
                    @Override
                    public Result parse(String s) {
                       return GsonProvider.getGsonInstance().fromJson(s, Result.class);
                    }
                });

        // Form fields go before the file part; because a HashMap is used, their order is not
        // fixed.
        Map<String, String> map = new HashMap<>();
        map.put("fileType", "zip");
        map.put("needBind", "true");
        map.put("fileMd5", FileUtil2.computeMd5Path(file.getAbsolutePath()));

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = map.get(key);
            // If computeMd5Path yields null, the whole upload is abandoned. Some fields may
            // already have been added to the request that is then never submitted.
            if (value == null) {
                return;
            }
            multipartRequest.addPart(MultipartBody.Part.createFormData(key, value));
        }
        MediaType mediaType = MediaType.parse("application/zip");
        // The zip is attached under the form field file, keeping its own file name and using the
        // application/zip type.
        multipartRequest.addPart(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(mediaType, file)));
        multipartRequest.response(new UploadFileResponse());

        multipartRequest.disableParams(true);

        multipartRequest.submit();
    }


    public static String buildUploadUrl(String baseUrl, String data) {
        return buildSignedUrl(baseUrl, data);
    }

    // Encrypts the URL-encoded data with the service's RSA public key and appends it to the base URL.
    public static String buildSignedUrl(String baseUrl, String data) {
        String encodeSignature = "";
        StringBuilder sb = new StringBuilder();
        try {
            data = URLEncoder.encode(data, "UTF-8");
            byte[] secretBytes = RsaUtil2.encryptWithPublicKey(
                    data.getBytes("UTF-8"),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq+naR27F8OXyHXyXWxN1p1wEPUaYH1MflF" +
                            "XWEr7LwoQmuV7k37eF2ela3bWJeaGLyDACdguXNq3iZalssS2GUE6SjA4IPJbZj19XKdwidpDMjQQhcYwoDGp5DTmIi20deP+sbHL" +
                            "7rKNKIKzdWXrdwA97H2ulEntSrhmSGwcCAp/+0DnXgYQRBi3RtaDOQ5Zo57JqENDVCLbD9uGIy+YfnFkzV1UjqSB6r4FwG6AqL3TA1" +
                            "YdQJObDzvaaxM1E1PnKn2GfYV9psf+hBXEiuxW/FKUA2Ohx3DJGZBkVaBOTYPJBZVwfs9UY3JZbZY3th0So57LqSF6evax/xpll8feHuQ" +
                            "IDAQAB");
            // A null cipher result also leaves the signature empty.
            if (secretBytes != null) {
                encodeSignature = Base64Helper.encodeBase64(secretBytes);
            }
        } catch (Exception ignore) {

        }
        // appId and pid are fixed strings; only the data parameter changes from call to call.
        sb.append(baseUrl).append("?");
        sb.append("appId=").append("YOUR_APP_ID");
        sb.append("&pid=").append("1");
        sb.append("&data=").append(encodeSignature);
        return sb.toString();
    }

    public static void requestPrivacyInfo() {
       // sendPrivacyInfo is the action run with the privacy service that Services resolves.
       Services.callMayNull(PrivacyService.class, FeedbackUploadLogHelper::sendPrivacyInfo);
    }

    public static void sendPrivacyInfo(PrivacyService privacyService) {
        // Builds a fixed record from the C1-1 identifiers and the shared code lists, serialises it
        // with a new Gson, and passes the JSON to setPolicyVersion.
        PrivacyInfo C11 = new PrivacyInfo("C1-1", "C1-1-1",
                "",
                PrivacyItemCodes.csOneCodes, PrivacyItemCodes.crOneCodes, 1);
        String info = new Gson().toJson(C11);
        privacyService.setPolicyVersion(info);
    }
}
