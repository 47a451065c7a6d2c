/*
 * Routed service interface for publishing text and picture posts: queueing, cancelling, draft
 * lookup, attaching a GIF or an uploaded picture, and publishing from a comment with an Observable
 * result.
 */
package com.tencent.news.topic.pubweibo;

import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.pubweibo.pojo.PubWeiboFromCommentResult;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.qnrouter.annotation.Api;

import rx.Observable;

@Api
public interface PubWeiboApi {
    void enqueueWeibo(TextPicWeibo weibo);
    void cancelWeibo(TextPicWeibo weibo);
    void setCurrentWeibo(TextPicWeibo weibo);

    /**
     * In PubWeiboServiceImpl the idList string is passed unchanged to PubSuccessStore.containsId.
     */
    boolean hasDraft(String idList);

    void publishCommentGif(TextPicWeibo publishWeibo, CommentGif gif);

    Observable<PubWeiboFromCommentResult> publishFromComment(TextPicWeibo weibo);

    void attachUploadedPic(TextPicWeibo weibo, UploadPicUrl uploadPicUrl);

    void dismissWeiboItem(PubWeiboItem weiboItem);
}
