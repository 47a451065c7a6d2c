/*
 * Turns the image upload reply into handler messages for the sender. A successful upload stores
 * its md5 and url on the sender and continues to the send step. A failure ends the send through
 * the failure path.
 */
package com.tencent.news.chat;

import android.os.Message;

import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 图片上传结果回调
 */
public class UploadResultCallback implements ResponseCallback<UploadPicResult> {

    /**
     * Kept only to reach the sender the task was created for.
     */
    private final PicUploadTask task;

    public UploadResultCallback(PicUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(TNRequest<UploadPicResult> tnRequest, CommandResult<UploadPicResult> commandResult) {
        UploadPicResult picResult = commandResult.getData();
        // The md5 and url are written before MSG_UPLOAD_SUCCESS is posted, so sendChatMsg on the
        // handler thread sees them. Any ret other than "0" becomes the message obj and then the
        // listener's errorCode.
        if ("0".equals(picResult.getRet())) {
            ChatSender.setPicMd5(task.sender, picResult.getPic_md5());
            ChatSender.setPicUrl(task.sender, picResult.getPic_url());
            ChatSender.getHandler(task.sender).sendEmptyMessage(ChatSender.MSG_UPLOAD_SUCCESS);
        } else {
            Message message = Message.obtain();
            message.obj = picResult.getRet();
            message.what = ChatSender.MSG_UPLOAD_FAILED;
            ChatSender.getHandler(task.sender).sendMessage(message);
        }
    }

    @Override
    public void onError(TNRequest<UploadPicResult> tnRequest, CommandResult<UploadPicResult> commandResult) {
        // A transport error posts a bare failure message, so the listener receives errorCode "".
        ChatSender.getHandler(task.sender).sendEmptyMessage(ChatSender.MSG_UPLOAD_FAILED);
    }

    @Override
    public void onCanceled(TNRequest<UploadPicResult> tnRequest, CommandResult<UploadPicResult> commandResult) {

    }

}
