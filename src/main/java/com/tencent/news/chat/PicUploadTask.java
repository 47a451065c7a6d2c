/*
 * Background task that uploads the sender's current image and hands the Gson-parsed reply to
 * UploadResultCallback, which reports back to the sender's handler.
 */
package com.tencent.news.chat;

import com.tencent.news.api.UploadPicApi;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.renews.network.base.command.StringParser;

/**
 * 图片上传task
 */
public class PicUploadTask extends NamedPriorityTask {

    final ChatSender sender;

    public PicUploadTask(ChatSender sender, String name) {
        super(name);
        this.sender = sender;
    }

    @Override
    public void run() {
        // Builds a time-based file name from the current milliseconds plus ".jpg".
        String imgName = System.currentTimeMillis() + ".jpg";
        String zipTag = "30";

        // The path is read from the sender when the task runs, not when it was posted.
        UploadPicApi.<UploadPicResult>uploadPic(ChatSender.getImgPath(sender), "picMsg", imgName, "", zipTag)
                .getConfig()
                .response(new UploadResultCallback(this))
                .jsonParser(new StringParser<UploadPicResult>() {
                    @Override
                    public UploadPicResult parse(String body) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(body, UploadPicResult.class);
                    }
                }).submit();
    }
}
