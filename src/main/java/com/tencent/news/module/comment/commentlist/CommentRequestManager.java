package com.tencent.news.module.comment.commentlist;

import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.common.SyncList;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.utils.CommentFieldUtils;
import com.tencent.renews.network.base.command.BaseHttpRequest;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.HashMap;

/**
 * This class is used to manage comment requests, make them easy to cancel.
 */
public class CommentRequestManager {

    /**
     * Every request sent is added here so cancelAllRequests can cancel and clear them at once.
     */
    public SyncList<BaseHttpRequest> commandQueue; // to maintain command queue, make it easy to cancel request.
    public int requestSeq;                         // request seq for multi-request
    public String coralScore;
    public String transParam;

    public CommentRequestManager() {
        // Starts at 1; the origin path increments it, and the reply path resets it to 1.
        requestSeq = 1;
        coralScore = "";
        initCommandQueue();  // initialize commandQueue
    }

    public void cancelAllRequests() {
        // The size check runs outside the lock, and the loop and clear run under it.
        if (commandQueue.size() > 0) {
            synchronized (commandQueue) {
                for (int index = 0; index < commandQueue.size(); index++) {
                    // Each request is flagged as cancelled before the queue is emptied.
                    commandQueue.get(index).setCancelled(true);
                }
                commandQueue.clear();
            }
        }
    }

    public final void initCommandQueue() {
        commandQueue = new SyncList();
    }

    public void requestComments(boolean isTweet2Cmt, Item item, String pageIndex, String pageSize,
                                Comment originComment, Comment originSingleComment, int commetPosition,
                                HttpRecvListener origin, HashMap<String, String> agw) {
        // Tweet-to-comment requests build through buildCommentRequest; all others go through the
        // origin path.
        if (isTweet2Cmt) {
            requestCommentReply(item, pageIndex, pageSize, originComment, originSingleComment, commetPosition, origin, agw);
        } else {
            requestCommentsWithOrigin(item, pageIndex, pageSize, null,originComment, originSingleComment, commetPosition, origin, agw);
        }
    }

    // 请求评论列表
    public void requestCommentsWithOrigin(
            Item item,
            String part,
            String ls,
            String origin,
            Comment takenComment,
            Comment originSingleComment,
            int refreshHeadFlag,
            HttpRecvListener httpRecvListener,
            HashMap<String, String> addExtParams) {
        if (item == null) {
            return;
        }
        // Raised before the request is built, so the origin path never sends seq 1.
        requestSeq++;

        CacheHttpRequest request;
        if (item.isCommentWeiBo()) {
            // Weibo comment items ask for first-level replies using the current coral score and
            // transparam.
            request =  CommentRequestFactory.getFirstLevelReplyList(
                    CommentFieldUtils.getFirstCommentArticleId(item),
                    CommentFieldUtils.getFirstCommentId(item),
                    CommentFieldUtils.getFirstCommentReplyId(item),
                    coralScore, transParam);
        } else {
            request = CommentRequestFactory.getCommentList(
                    0,
                    part,
                    ls,
                    item,
                    takenComment,
                    originSingleComment,
                    refreshHeadFlag,
                    requestSeq,
                    addExtParams);
        }

        // Queued before it runs so a cancel can reach it while in flight.
        commandQueue.add(request);
        NetworkCommandHelper.executeCommand(request, httpRecvListener);
    }

    /**
     * Builds the comment list request and performs it.
     *
     * @param item     Be requested for the comment list
     * @param listener Result handler callback
     */
    public void requestCommentReply(
            Item item,
            String part,
            String ls,
            Comment takenComment,
            Comment originSingleComment,
            int refreshHeadFlag,
            HttpRecvListener listener,
            HashMap<String, String> extParams) {
        // buildCommentRequest already queues the request and returns null for a null item.
        CacheHttpRequest request = buildCommentRequest(item, part, ls, takenComment, originSingleComment, refreshHeadFlag, extParams);
        if (request == null) {
            return;
        }

        // perform request
        NetworkCommandHelper.executeCommand(request, listener);
    }

    public CacheHttpRequest buildCommentRequest(
            Item item,
            String part,
            String ls,
            Comment takenComment,
            Comment originSingleComment,
            int refreshHeadFlag,
            HashMap<String, String> extParams) {
        if (item == null) {
            return null;
        }

        // Always resets to 1, unlike the origin path, which increments.
        requestSeq = 1;
        CacheHttpRequest request;
        if (item.isCommentWeiBo()) {
            // The Weibo branch here passes an empty coral score and transparam instead of the
            // stored ones.
            request =  CommentRequestFactory.getFirstLevelReplyList(
                    CommentFieldUtils.getFirstCommentArticleId(item),
                    CommentFieldUtils.getFirstCommentId(item),
                    CommentFieldUtils.getFirstCommentReplyId(item),
                    "", "");
        } else {
            request = CommentRequestFactory.getCommentList(
                    item.isSchemaViaItemId() ? 1 : 0,
                    part,
                    ls,
                    item,
                    takenComment,
                    originSingleComment,
                    refreshHeadFlag,
                    requestSeq,
                    extParams);
        }
        // The part value is used as the request trace id.
        request.setTraceId(part);
        commandQueue.add(request);
        return request;
    }

    /**
     * get request seq
     *
     * @return requestSeq
     */
    public int getRequestSeq() {
        return requestSeq;
    }

    /**
     * @param articleId    article comment
     * @param commentId    user comment id
     * @param replyId      reply id
     * @param reply_id_ori origin reply comment
     * @param listener     request callback handler
     */
    public void requestThirdComment(String articleId, String commentId, String replyId, String reply_id_ori, Comment originReplyComment, HttpRecvListener listener) {
        // Not added to commandQueue, so cancelAllRequests cannot stop this request.
        NetworkCommandHelper.executeCommand(CommentRequestFactory.getSecondLevelReplyList(articleId, commentId, replyId, reply_id_ori, originReplyComment), listener);
    }

    /**
     * requestExprList
     *
     * @param item     Request item
     */
    public void requestExprList(Item item, String articleId, HttpRecvListener listener) {
        if (item == null) {
            return;
        }
        // Queued so it can be cancelled along with the other requests.
        CacheHttpRequest request = CommentRequestFactory.articleExprList(item.getId(), articleId, item);
        commandQueue.add(request);
        NetworkCommandHelper.executeCommand(request, listener);
    }

    /**
     * Remove request from request queue.
     */
    public void removeRequest(Object tag) {
        // Removes the request matching tag from the queue; it does not cancel the request.
        commandQueue.remove(tag);
    }

    public void setCoralScore(String coralScore) {
        this.coralScore = coralScore;
    }

    public void setTransParam(String transParam) {
        this.transParam = transParam;
    }
}
