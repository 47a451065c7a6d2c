/*
 * Handles the photo-upload response of an UploadPicTask. A successful upload passes the task's
 * publish object on to sendTextComment. A cancel, an error or an unusable result shows an error or
 * a tip and clears the publisher's publishing flag, and error and bad-result paths also cancel the
 * weibo rebuilt from the same object.
 */
package com.tencent.news.module.comment.manager;

import com.google.gson.Gson;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.topic.pubweibo.PubWeiboApi;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class UploadPicCallback implements ResponseCallback<UploadPicResult> {
    private final UploadPicTask task;

    public UploadPicCallback(UploadPicTask task) {
        this.task = task;
    }

    @Override
    public void onCanceled(TNRequest<UploadPicResult> tNRequest, CommandResult<UploadPicResult> commandResult) {
        // The framework's extra text is used as the error message, so an empty extra makes
        // showPublishError return without effect. Unlike onError, a cancel does not cancel the
        // weibo.
        CommentPublisher.callShowPublishError(this.task.publisher, false, commandResult.getExtra(), HttpTagDispatch.HttpTag.UPLOAD_PHOTO);
        CommentPublisher.setPublishing(this.task.publisher, false);
        LogFacade.error("CommentManager_pub", "上传图片失败 onCanceled message:" + commandResult.getMessage());
    }

    @Override
    public void onError(TNRequest<UploadPicResult> tNRequest, CommandResult<UploadPicResult> commandResult) {
        CommentPublisher.callShowPublishError(this.task.publisher, false, commandResult.getExtra(), HttpTagDispatch.HttpTag.UPLOAD_PHOTO);
        // A fresh weibo built from the same publish object, and so carrying the same request ID,
        // is passed to cancelWeibo.
        TextPicWeibo textPicWeibo = CommentPublisher.buildTextPicWeibo(this.task.publishObj);
        Services.call(PubWeiboApi.class).cancelWeibo(textPicWeibo);
        CommentPublisher.setPublishing(this.task.publisher, false);
        LogFacade.error("CommentManager_pub", "上传图片失败 onError message:" + commandResult.getMessage());
        new ErrorReporter(5).reportError(500, "upload pic faied");
    }

    @Override
    public void onSuccess(TNRequest<UploadPicResult> tNRequest, CommandResult<UploadPicResult> commandResult) {
        boolean uploaded;
        UploadPicResult data = commandResult.getData();
        // The upload counts as successful only with ret "0" and at least one URL, and the URL JSON
        // is reported against the task's file path before the text request is sent.
        if (data != null && "0".equals(data.getRet()) && data.getUrls().length > 0) {
            String json = new Gson().toJson(data.getUrls());
            Services.call(CommentListService2.class).reportEvent(this.task.filePath, json);
            uploaded = true;
        } else {
            uploaded = false;
        }
        if (uploaded) {
            // publishing is not reset here because sendTextComment sets it to true again for the
            // text request.
            CommentPublisher.callSendTextComment(this.task.publisher, this.task.publishObj);
            return;
        }
        // A bad result does not call showPublishError. It logs the result, shows a tip, cancels
        // the weibo, refreshes the comment list, reports 500 and clears publishing.
        String str = "";
        try {
            str = new Gson().toJson(data);
        } catch (Exception e) {
            LogFacade.errorWithThrowable("CommentManager_pub", "上传图片失败 解析:", e);
        }
        LogFacade.error("CommentManager_pub", "上传图片失败 返回:" + str);
        ToastHelper2.getInstance().showTip("图片上传失败\n请稍后再试");
        Services.call(PubWeiboApi.class).cancelWeibo(CommentPublisher.buildTextPicWeibo(this.task.publishObj));
        CommentPublisher.setPublishing(this.task.publisher, false);
        CommentListenerManager.getInstance().dispatchRefresh(this.task.publishObj.getCommentId());
        new ErrorReporter(5).reportError(500, "upload pic faied");
    }
}
