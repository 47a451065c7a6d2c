/*
 * Turns the upload response JSON into an UploadPicResult. It fills in the local path from the
 * subscriber that issued the request, then runs that subscriber's optional callback.
 */
package com.tencent.news.topic.pubweibo.controller;

import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.StringParser;

import rx.functions.Action0;

public class UploadPicParser implements StringParser<UploadPicResult> {

    public final UploadPicSubscriber subscriber;

    public UploadPicParser(UploadPicSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public UploadPicResult parse(String s) throws Exception {
        return parseUploadResult(s);
    }

    public UploadPicResult parseUploadResult(String json) throws Exception {

        UploadPicResult result = GsonProvider.getGsonInstance().fromJson(json, UploadPicResult.class);

        // When the response carries no local path, the path that was uploaded is filled in, so
        // callers can relate the result to the source file.
        if (StringUtil.isEmpty(result.mLocalPicPath))
            result.mLocalPicPath = subscriber.picPath;

        Action0 action = subscriber.action;
        // The callback runs after every successful parse, before the result is returned to the
        // stream.
        if (action != null) {
            action.call();
        }

        return result;
    }

}
