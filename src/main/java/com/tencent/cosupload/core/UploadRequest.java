/*
 * Performs the final PUT of one local file to the signed URL held in a CosFileUrl. The constructor
 * opens the file through a FileUploader. upload then builds the request headers, sends the bytes,
 * and turns the uploader's listener result into an UploadCallback onSuccess or onFail. The
 * FileUploader closes its file channel when it finishes, so each UploadRequest can upload only
 * once.
 */
package com.tencent.cosupload.core;

import com.tencent.cosupload.bean.CosFileUrl;
import com.tencent.cosupload.bean.HttpParams;
import com.tencent.cosupload.callback.UploadCallback;
import com.tencent.cosupload.upload.FileUploader;
import com.tencent.cosupload.util.Base64Md5;
import com.tencent.cosupload.util.FileChecker;
import com.tencent.cosupload.util.FileHasher;
import com.tencent.cosupload.util.Logger2;
import com.tencent.cosupload.util.MimeTypes;

import java.io.File;
import java.io.IOException;

public class UploadRequest {
    public File file;
    public CosFileUrl url;
    public FileUploader uploader;
    /**
     * Set when upload begins; onFinish logs the elapsed milliseconds measured from it.
     */
    public long startTime;

    public UploadRequest(File file, CosFileUrl url) {
        this.file = file;
        FileChecker.check(file.getAbsolutePath());
        this.url = url;
        this.uploader = new FileUploader(file);
        Logger2.log("UploadRequest", "file size =  " + file.length());
        Logger2.log("UploadRequest", UploadRequest.class.getSimpleName());
    }

    public static UploadRequest create(File file, CosFileUrl url) {
        return new UploadRequest(file, url);
    }

    public void upload(UploadCallback callback) throws IOException {
        startTime = System.currentTimeMillis();
        HttpParams params = new HttpParams();
        params.setFileName(file.getAbsolutePath());
        // Hash from FileHasher; it is passed through Base64Md5 to build the Content-MD5 header
        // below.
        String md5 = FileHasher.hash(file);

        params.addHeaderParams("Content-Length", String.valueOf(file.length()));
        params.addHeaderParams("Content-Type", MimeTypes.getMimeType(file));
        params.addHeaderParams("Content-MD5", Base64Md5.encode(md5));
        params.addHeaderParams("x-cos-acl", "default");
        params.addHeaderParams("x-cos-storage-class", "STANDARD");
        params.addHeaderParams("x-cos-traffic-limit", "10485760");
        params.addHeaderParams("referer", "https://api.upload.example");
        // The target is the temporary signed URL, not the download URL that UploadTask2 has
        // already reported through onGenerateUrl.
        uploader.upload(url.getTmpSignUrl(), params, new FileUploader.UploadListener2() {
            @Override
            public void onError(int errorCode, String msg) {
                Logger2.log("UploadRequest", "errorCode = " + errorCode + " msg = " + msg);
                // The code is folded into the message, e.g. 403 with body "denied" becomes
                // "errorCode = 403, denied".
                callback.onFail("errorCode = " + errorCode + ", " + msg);
            }

            @Override
            public void onFinish(String rspMsg) {
                Logger2.log("UploadRequest", "cost time : " + (System.currentTimeMillis() - startTime));
                Logger2.log("UploadRequest", rspMsg);
                // Success reports the local absolute path, not a remote URL.
                callback.onSuccess(file.getAbsolutePath());
            }
        });
    }
}
