/*
 * Fetches the app id and key used to sign later upload requests. requestPublicKey sends the
 * configured dclAppId as a query parameter. The response body is parsed into HttpResult<Key>, and
 * the Key, or null when it cannot be obtained, goes to the ResultCallback.
 */
package com.tencent.cosupload.upload;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.cosupload.bean.HttpParams;
import com.tencent.cosupload.bean.HttpResult;
import com.tencent.cosupload.bean.Key;
import com.tencent.cosupload.callback.ResultCallback;
import com.tencent.cosupload.core.DclConfig;
import com.tencent.cosupload.util.HttpClient2;
import com.tencent.cosupload.util.RequestUtil2;

import java.lang.reflect.Type;

public class PublicKeyRequest {
    @SuppressWarnings("unchecked")
    public static void dispatchKeyResponse(PublicKeyRequest request, String body, ResultCallback callback) {
        request.parseKeyResponse(body, callback);
    }

    @SuppressWarnings("unchecked")
    public final void parseKeyResponse(String body, ResultCallback<Key> callback) {
        Log.e("PublicKeyRequest", "getPubKeySuccess:" + body);

        // The anonymous TypeToken subclass keeps the full HttpResult<Key> type so Gson can fill
        // data as a Key.
        Type type = new TypeToken<HttpResult<Key>>() {
        }.getType();
        HttpResult<Key> keyHttpResult = new Gson().fromJson(body, type);
        // A null parse or empty data calls back with null.
        if (keyHttpResult != null && keyHttpResult.getData() != null) {
            callback.onResult(keyHttpResult.getData());
        } else {
            callback.onResult(null);
        }
    }

    public void requestPublicKey(ResultCallback<Key> callback) {
        String url = "https://server.upload.example/v1/app/pub";
        HttpParams params = new HttpParams();
        // The app id is read from DclConfig.dclAppId at call time.
        params.addQueryParams("appid", DclConfig.dclAppId);
        Log.e("PublicKeyRequest", "dclAppId = " + DclConfig.dclAppId);
        // the secret key itself is never written to the log
        Log.e("PublicKeyRequest", "dclSecKey set = " + (DclConfig.dclSecKey != null));
        RequestUtil2.request("GET", url, params);
        HttpClient2.send(url, params, new HttpClient2.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // The success and failure paths both end in a single onResult call; UploadTask2
                // treats null as a failed key fetch.
                dispatchKeyResponse(PublicKeyRequest.this, body, callback);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Failure is logged and the callback receives null so the waiting upload can
                // report it.
                Log.e("PublicKeyRequest", "getPubKeyError:" + msg);
                callback.onResult(null);
            }
        });
    }
}
