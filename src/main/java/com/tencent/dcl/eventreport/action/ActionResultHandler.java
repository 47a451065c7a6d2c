/*
 * Uploads a local file through UploadLauncher and, once the upload succeeds, reports the resulting
 * URL to the server and then cleans up. uploadFile starts the transfer. Its callback keeps the URL
 * given by onGenerateUrl, and on success calls uploadResult and then postUpload. In both methods
 * the insType argument picks the branch: null means a runtime event report sent with
 * ReqRuntimeResult, and any other value means a command result sent with ReqCommandResult. The
 * parameter maps and request objects are fields, so every call on one instance reuses and
 * overwrites them.
 */
package com.tencent.dcl.eventreport.action;

import com.tencent.cosupload.bean.FileType;
import com.tencent.cosupload.callback.UploadCallback;
import com.tencent.cosupload.core.UploadLauncher;
import com.tencent.dcl.eventreport.net.ReqCommandResult;
import com.tencent.dcl.eventreport.net.ReqRuntimeResult;
import com.tencent.dcl.eventreport.net.base.HttpReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.eventreport.net.resp.BaseResponse;
import com.tencent.dcl.eventreport.utils.CommonUtils;
import com.tencent.dcl.eventreport.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ActionResultHandler {
    private static final String TAG = "UPLOAD_HANDLER";

    /**
     * Both maps live as long as the handler, and each upload overwrites the same two keys instead
     * of building a fresh map.
     */
    private final Map<String, String> commandResultParamMap = new HashMap<>();
    private final Map<String, String> runtimeResultParamMap = new HashMap<>();

    private final HttpReq httpReq = new HttpReq();

    private final IHttpReq reqCommandResult = new ReqCommandResult<>();
    private final IHttpReq reqRuntimeResult = new ReqRuntimeResult<>();

    /**
     * A file is deleted only when insType is neither null nor "chistory", so event logs and
     * "chistory" files stay on disk; a failed delete is only logged.
     */
    private void postUpload(String insType, String filePath) {
        if (insType == null) {
            // event upload post process
            return;
        }

        if (CommonUtils.equals("chistory", insType)) {
            // debug trace upload post process
            return;
        }

        // finished upload the temp file
        boolean result = new File(filePath).delete();

        // print delete operation result
        LogUtils.log(TAG, "Temp file deleted:" + result);
    }

    private void uploadResult(String insType, String cosUrl, String pushId, final UploadStatusCallback uploadCallback) {
        if (insType == null) {
            // event upload, using the report info to request server
            runtimeResultParamMap.put("log_file", cosUrl);
            runtimeResultParamMap.put("report_id", pushId);

            reqRuntimeResult.prepareParam(runtimeResultParamMap);
            // uploadFinished fires only for a non-null response whose isSucceed() is true; errors,
            // null responses and unsuccessful responses are just logged or dropped, so the caller
            // hears nothing in those cases.
            reqRuntimeResult.prepareCallback(new JsonCallback<BaseResponse>() {
                @Override
                public void onError(int code, String msg) {
                    LogUtils.log(TAG, "upload result failed:" + code + msg);
                }

                @Override
                public void onSuccess(BaseResponse resp) {
                    if (resp == null) {
                        LogUtils.log(TAG, "resp from server is null");
                        return;
                    }

                    if (resp.isSucceed()) {
                        if (uploadCallback != null) {
                            uploadCallback.uploadFinished();
                        }
                    }
                }
            });

            httpReq.withHttpReq(reqRuntimeResult)
                    .execute();
        } else {
            // debug upload, using ftag to request server
            commandResultParamMap.put("ftag", cosUrl);
            commandResultParamMap.put("push_id", pushId);

            reqCommandResult.prepareParam(commandResultParamMap);
            // With no callback on the command branch, the caller's uploadCallback is never invoked
            // here.
            reqCommandResult.prepareCallback(null);

            httpReq.withHttpReq(reqCommandResult)
                    .execute();
        }
    }

    public void uploadFile(final String insType, final String filePath, final String pushId, final UploadStatusCallback uploadCallback) {
        // A null path or pushId drops the request silently, before any upload starts.
        if (filePath == null || pushId == null) {
            return;
        }

        UploadLauncher.start(filePath, FileType.ATTACHMENT, new UploadCallback() {
            // Holds the URL from onGenerateUrl; onSuccess sends this value rather than its own
            // path argument, so the server gets an empty string if onGenerateUrl has not run
            // first.
            public String cosUrl = "";

            @Override
            public void onFail(String msg) {
                LogUtils.log(TAG, "upload failed:" + msg);
            }

            @Override
            public void onGenerateUrl(String path) {
                LogUtils.log(TAG, "onGenerateUrl path = " + path);
                cosUrl = path;
            }

            @Override
            public void onSuccess(String path) {
                LogUtils.log(TAG, "upload file succeed, path = " + path);
                uploadResult(insType, cosUrl, pushId, uploadCallback);
                postUpload(insType, filePath);
            }
        });
    }

    public interface UploadStatusCallback {
        void uploadFinished();
    }
}
