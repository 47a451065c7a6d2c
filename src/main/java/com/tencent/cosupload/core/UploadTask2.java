/*
 * Runs one upload job in three network steps: fetch the public key if it is not yet cached,
 * request a signed COS URL for the file, then PUT the file. Each step starts from the previous
 * step's callback, so run() returns before the upload finishes, and results arrive only through
 * UploadCallback. The key and app id are cached in DclConfig static fields, so once one task has
 * stored them, later tasks go straight to the URL request.
 */
package com.tencent.cosupload.core;

import android.util.Log;

import com.tencent.cosupload.bean.CosFileUrl;
import com.tencent.cosupload.bean.FileType;
import com.tencent.cosupload.bean.Key;
import com.tencent.cosupload.callback.ResultCallback;
import com.tencent.cosupload.callback.UploadCallback;
import com.tencent.cosupload.upload.CosFileUrlRequest;
import com.tencent.cosupload.upload.PublicKeyRequest;

import java.io.File;
import java.io.IOException;

public class UploadTask2 implements Runnable {
    public String path;
    public FileType type;
    public UploadCallback callback;

    public UploadTask2(String path, FileType type, UploadCallback callback) {
        this.path = path;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both values are needed to sign the URL request; if either is missing, a fresh key fetch
        // is made.
        if (DclConfig.aiseeAppid == null || DclConfig.key == null) {
            PublicKeyRequest publicKeyRequest = new PublicKeyRequest();
            publicKeyRequest.requestPublicKey(new ResultCallback<Key>() {
                @Override
                public void onResult(Key result) {
                    // A failed key request calls back with null; the caller is told through onFail.
                    if (result == null) {
                        getCallback(UploadTask2.this).onFail("get public key failed");
                        return;
                    }
                    // Stored globally, so every later task reuses them.
                    DclConfig.aiseeAppid = result.getAiseeAppid();
                    DclConfig.key = result.getKey();
                    Log.d("UploadTask", DclConfig.aiseeAppid);
                    Log.d("UploadTask", DclConfig.key);
                    // Uploading starts only from the key callback.
                    runUpload(UploadTask2.this);
                }
            });
        } else {
            requestUrlAndUpload();
        }
    }

    public final void requestUrlAndUpload() {
        CosFileUrlRequest request = new CosFileUrlRequest();
        request.requestFileUrl(path, type, new ResultCallback<CosFileUrl>() {
            @Override
            public void onResult(CosFileUrl result) {
                File file = new File(getPath(UploadTask2.this));
                // A missing file ends the task after reporting the failure through onFail.
                if (!file.exists()) {
                    Log.e("UploadTask", "file not exit!!");
                    getCallback(UploadTask2.this).onFail("file not exist: " + file.getPath());
                    return;
                }

                // The download URL is reported before the upload starts, so callers get
                // onGenerateUrl even when the upload later fails.
                getCallback(UploadTask2.this).onGenerateUrl(result.getDownloadUrl());

                try {
                    // Creating the request opens the file. Failures inside upload arrive through
                    // the callback's onFail, while an IOException thrown here is reported as its
                    // string.
                    UploadRequest uploadRequest = UploadRequest.create(file, result);
                    uploadRequest.upload(getCallback(UploadTask2.this));
                } catch (IOException e) {
                    e.printStackTrace();
                    getCallback(UploadTask2.this).onFail(e.toString());
                }
            }
        });
    }

    /**
     * Static forwarders used from the anonymous callbacks; they only read from or act on the given
     * task.
     */
    public static void runUpload(UploadTask2 task) {
        task.requestUrlAndUpload();
    }

    public static String getPath(UploadTask2 task) {
        return task.path;
    }

    public static UploadCallback getCallback(UploadTask2 task) {
        return task.callback;
    }
}
