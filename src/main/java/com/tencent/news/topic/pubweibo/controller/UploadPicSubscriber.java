/*
 * Runs an image upload when an rx Observable is subscribed. It checks that the file exists, then
 * sends the request with an UploadPicParser bound to this object, so the parser can read picPath
 * and action.
 */
package com.tencent.news.topic.pubweibo.controller;

import com.tencent.news.api.UploadPicApi;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.topic.pubweibo.error.PubWeiboException;
import com.tencent.news.utils.file.FileUtil2;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * 上传图片
 */
public class UploadPicSubscriber implements Observable.OnSubscribe<UploadPicResult> {
    public final String picPath;
    public final Action0 action;

    public UploadPicSubscriber(AbstractPubWeiboController controller, String picPath, Action0 action) {
        this.picPath = picPath;
        this.action = action;
    }

    @Override
    public void call(Subscriber<? super UploadPicResult> subscriber) {
        subscribeUpload(subscriber);
    }

    public void subscribeUpload(Subscriber<? super UploadPicResult> subscriber) {
        // The file is checked first; a missing file produces error 209 and no request is sent.
        if (FileUtil2.pathExists(picPath)) {
            // The parser receives this subscriber so it can fill the local path and run the
            // action. The request is submitted only after the Rx subscriber is attached, so its
            // result reaches that subscriber.
            UploadPicApi.<UploadPicResult>uploadPic(picPath, "picture", "pic", "1", "10")
                    .getConfig()
                    .jsonParser(new UploadPicParser(this))
                    .subscribe(subscriber)
                    .submit();
        } else {
            subscriber.onError(PubWeiboException.build(209,
                    "pic to upload does not exit, picPath:" + picPath));
        }
    }
}
