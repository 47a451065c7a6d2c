/*
 * Recorder that also handles upload responses. Its HTTP listener reacts only to requests tagged
 * for audio upload. A successful result becomes a JSON array of URLs passed with the request's
 * decoded URL to UploadCallback, ret "-1" triggers UploadFailedCallback, and HTTP errors go to the
 * recorder's error listener.
 */
package com.tencent.news.rose.controller;

import com.google.gson.Gson;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

public class AudioUploadRecorder extends AudioRecorder {

    public interface UploadCallback {
        void onUploaded(String path, String url);
    }

    public interface UploadFailedCallback {
        public void onFailed();
    }

    public UploadCallback callback;
    public UploadFailedCallback failCallback;

    public AudioUploadRecorder() {
        new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest req, Object response) {
                if (HttpTag.UPLOAD_AUDIO.equals(req.getBody())) {
                    // The response is cast on the assumption that the upload-audio tag always
                    // carries an UploadPicResult; a null result is ignored.
                    UploadPicResult result = (UploadPicResult) response;
                    if (result != null) {
                        // Success needs ret "0" and at least one URL; for example urls [a] becomes
                        // the string ["a"]. Any other ret, or "0" with no URLs, calls neither
                        // callback.
                        if ("0".equals(result.getRet()) && result.getUrls().length > 0) {
                            String url = new Gson().toJson(result.getUrls());
                            // The request is cast to MultipartUploadCommand to take its decoded
                            // URL as the path.
                            String path = ((MultipartUploadCommand) req).getDecodedUrl();
                            if (callback != null) {
                                callback.onUploaded(path, url);
                            }
                        } else if ("-1".equals(result.getRet())) {
                            if (failCallback != null) {
                                failCallback.onFailed();
                            }
                        }
                    }
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest req) {
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest req, HttpCode errCode, String msg) {
                // Goes through notifyError, so the message reaches the error listener on a net
                // pool task; cancellations call nothing.
                notifyError("语音上传出错 " + errCode);
            }
        };
    }
}
