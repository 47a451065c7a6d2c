/*
 * Uploads a comment photo off the main thread. It checks that the file exists and marks the
 * publisher as publishing. Under a remote switch it saves the locally built comments right away,
 * then submits a multipart upload whose JSON reply is parsed with Gson and handled by
 * UploadPicCallback on the main thread.
 */
package com.tencent.news.module.comment.manager;

import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.module.comment.utils.CommentPublishHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.StringParser;

import java.io.File;

public class UploadPicTask extends NamedPriorityTask {
    /**
     * Package-visible so UploadPicCallback can read the publisher, publish object and path to
     * continue or cancel the publish.
     */
    final CommentPublisher publisher;
    final CommentPublishObj publishObj;
    final String filePath;

    public UploadPicTask(CommentPublisher commentPublisher, String name, String filePath, CommentPublishObj commentPublishObj) {
        super(name);
        this.publisher = commentPublisher;
        this.filePath = filePath;
        this.publishObj = commentPublishObj;
    }

    @Override
    public void run() {
        // An empty path returns silently: no tip, no report, and publishing unchanged.
        if (StringUtil.isEmpty((CharSequence) this.filePath)) {
            return;
        }
        // A missing file shows a tip, logs and reports 502. No request is sent and publishing is
        // never set.
        if (!new File(this.filePath).exists()) {
            ToastHelper2.getInstance().showTip("评论图片丢失");
            LogFacade.error("CommentManager_pub", "上传图片失败 not find file");
            new ErrorReporter(5).reportError(502, "pic missed");
            return;
        }
        CommentPublisher.setPublishing(this.publisher, true);
        // The switch defaults to false. The fake comments are built from the publisher's current
        // publishObj, not from this task's own field.
        if (RDConfig.getSwitch("news_immediately_fake_comment_pic", false)) {
            CommentPublishHelper.savePublishCommentsAsync(this.publisher.publishObj);
        }
        // responseOnMain(true) delivers the callback on the main thread, where it shows tips and
        // dispatches list updates.
        Services.call(CommentListService2.class).<UploadPicResult>createUploadRequest(this.filePath, "picture", "pic", "1").getConfig().jsonParser(new StringParser<UploadPicResult>() {
            @Override
            public UploadPicResult parse(String str) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(str, UploadPicResult.class);
            }
        }).response(new UploadPicCallback(this)).responseOnMain(true).submit();
    }
}
