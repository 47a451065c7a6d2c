/*
 * Asks the upload API for a temporary signed URL and a download URL for a local file.
 * buildTmpSignParams names the file by its hash plus extension. It also signs a timestamped user
 * string with the key cached in DclConfig, so the public key must be loaded first. requestFileUrl
 * sends those parameters and parses the JSON envelope into a CosFileUrl before calling back.
 */
package com.tencent.cosupload.upload;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.cosupload.bean.CosFileUrl;
import com.tencent.cosupload.bean.FileType;
import com.tencent.cosupload.bean.HttpParams;
import com.tencent.cosupload.bean.HttpResult;
import com.tencent.cosupload.bean.ParameterizedTypeImpl;
import com.tencent.cosupload.callback.ResultCallback;
import com.tencent.cosupload.core.DclConfig;
import com.tencent.cosupload.util.FileHasher;
import com.tencent.cosupload.util.HttpClient2;
import com.tencent.cosupload.util.RequestUtil2;
import com.tencent.cosupload.util.SignUtil;

import java.io.File;
import java.lang.reflect.ParameterizedType;

public class CosFileUrlRequest {

    /**
     * Because of type erasure, the HttpResult<dataType> type is built explicitly so Gson parses
     * the data field as dataType, e.g. as CosFileUrl.
     */
    public static <T> HttpResult<T> parseHttpResult(String body, Class<T> dataType) {
        ParameterizedType type = new ParameterizedTypeImpl(HttpResult.class, new Class[]{dataType});
        HttpResult<T> basicInfo = new Gson().fromJson(body, type);
        return basicInfo;
    }


    public static HttpParams buildTmpSignParams(File file, String fileTypeName) {
        final String filename = file.getAbsoluteFile().getName();
        // Takes the extension from the last dot; a name without a dot gives an empty suffix.
        final String suffix = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf(".")) : "";
        String md5 = FileHasher.hash(file);

        HttpParams params = new HttpParams();
        params.addQueryParams("appId", DclConfig.aiseeAppid);
        params.addQueryParams("module", fileTypeName);
        // The server-side name is the hash plus the suffix, e.g. hash abc and photo.jpg give
        // abc.jpg.
        params.addQueryParams("fileName", md5 + suffix);
        params.addQueryParams("fileMd5", md5);

        // The timestamp is taken 2000 ms before now and is used both in the signed data and in the
        // request id.
        final long ts = System.currentTimeMillis() - 2000;
        String dataStr = String.format("t=%s&userid=%s", ts, DclConfig.userId);
        // Signs with DclConfig.key; if SignUtil returns null, the data parameter is left out.
        String sign = SignUtil.sign(dataStr, DclConfig.key);
        if (null != sign) {
            params.addQueryParams("data", sign);
        }


        // The request id is 22 random characters, an underscore and ts in whole seconds, e.g. ts
        // 12345678 gives the suffix _12345.
        params.addHeaderParams("X-Tone-RequestId", RequestUtil2.randomString(22) + "_" + ts / 1000);
        params.addHeaderParams("Source", "api");
        return params;
    }

    public void requestFileUrl(String path, FileType type, ResultCallback<CosFileUrl> callback) {
        String url = "https://api.upload.example/tmp-sign-url";
        File file = new File(path);
        HttpParams params = buildTmpSignParams(file, type.getTypeName());
        HttpClient2.send(url, params, new HttpClient2.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                HttpResult<CosFileUrl> httpResult = parseHttpResult(body, CosFileUrl.class);
                // The callback runs only for errCode 0 with non-null data; any other response
                // returns without calling it.
                if (httpResult.getErrCode() == 0 && httpResult.getData() != null) {
                    CosFileUrl fileUrl = httpResult.getData();


                    callback.onResult(fileUrl);
                    Log.e("FileUrlRequest", "TmpSignUrl = " + fileUrl.getTmpSignUrl());
                    Log.e("FileUrlRequest", "DownloadUrl = " + fileUrl.getDownloadUrl());
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }
}
