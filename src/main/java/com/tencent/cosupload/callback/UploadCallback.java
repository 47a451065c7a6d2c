/*
 * Receives the generated URL, then either the uploaded file's path or a failure message.
 */
package com.tencent.cosupload.callback;

public interface UploadCallback {
    /**
     * 生成cos-url成功
     */
    void onGenerateUrl(String url);


    void onSuccess(String filePath);

    void onFail(String msg);

}
