/*
 * Blocks one comment on the server and tells the app about it. startBlock keeps the comment, host
 * context and news item in three public fields and clears the comment's cached copies. It then
 * calls sendBlockRequest, which either finishes on the device (for a comment whose status equals
 * errorPublish), reports failure when there is no item, or submits a hideComment request with this
 * object as its callback. The callbacks show a toast, dispatch the comment through
 * CommentListenerManager when the server returns 0, and null the fields. The fields describe a
 * single operation, so a second startBlock before a callback overwrites what that callback will
 * read.
 */
package com.tencent.news.module.comment.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 对评论的屏蔽操作处理
 */
public class BlockCommentOperator extends CommentCacheHelper implements ResponseCallback {
    /**
     * The callbacks and sendBlockRequest read these three fields after startBlock has filled them
     * in; the end-of-operation paths set them back to null.
     */
    public Item targetItem;
    public Context hostContext;
    public Comment targetComment;

    @Override
    public void onSuccess(TNRequest tnRequest, CommandResult commandResult) {
        // If hostContext was already cleared, the server result is dropped without a toast; the
        // cast assumes the response data is a TNBaseModel.
        if (commandResult != null && hostContext != null) {
            handleBlockResult((TNBaseModel) commandResult.getData());
        }
        // The fields are reset whatever the outcome, so the Context is not held after the request
        // and the next startBlock starts from nothing.
        hostContext = null;
        targetComment = null;
        targetItem = null;
    }

    @Override
    public void onError(TNRequest tnRequest, CommandResult commandResult) {
        if (hostContext != null) {
            // Errors show the same failure tip (commentListResId38) that handleBlockResult shows
            // for a non-zero ret.
            ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
        }
        hostContext = null;
        targetComment = null;
        targetItem = null;
        LogFacade.error("CommentManager_pub", "BlockCommentOperator onHttpRecvError retCode:" + commandResult.toString());
    }

    @Override
    public void onCanceled(TNRequest tnRequest, CommandResult commandResult) {
        if (hostContext != null) {
            ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
        }
        hostContext = null;
        targetComment = null;
        targetItem = null;
        LogFacade.error("CommentManager_pub", "onHttpRecvCancelled");
    }

    /**
     * 启动屏蔽操作
     *
     * @param comment 评论
     * @param context 宿主ctx
     * @param item    新闻item
     */
    public void startBlock(Comment comment, Context context, Item item) {
        // A null comment or context starts nothing. The item may be null, but the non-failed path
        // then reports a failure in sendBlockRequest.
        if (comment != null && context != null) {
            targetComment = comment;
            hostContext = context;
            targetItem = item;

            // Cached copies are removed before the request is sent, so they stay removed even if
            // the server later rejects the block.
            clearCommentCache(targetComment);
            sendBlockRequest();
        }
    }

    /**
     * 处理屏蔽请求的结果
     *
     * @param obj 网络请求返回体
     * @return 始终为 false
     */
    public final boolean handleBlockResult(Object obj) {
        TNBaseModel ret = (TNBaseModel) obj;
        // A ret of 0 counts as success: it shows commentListResId20 and dispatches the comment
        // with true. Any other value, for example 1, shows the failure tip and logs the response
        // as JSON.
        if (ret.getRet() == 0) {
            ToastHelper2.getInstance().showLegacy(hostContext.getResources().getString(CommentListResIds.commentListResId20));
            CommentListenerManager.getInstance().dispatchComment(targetComment,true);
        } else {
            ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
            LogFacade.error("CommentManager_pub", "BlockCommentOperator onHttpRecvOK屏蔽失败返回:" + toJsonSafe(ret));
        }
        return false;
    }

    /**
     * Gson exceptions are caught and logged, and the initial value is returned, so logging a
     * response can never throw from here.
     */
    public final String toJsonSafe(Object obj) {
        String json = "";
        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
            LogFacade.error("CommentManager_pub", "BlockCommentOperator 解析:" + e.getMessage());
        }
        return json;
    }

    public final void sendBlockRequest() {
        // A comment with errorPublish status is handled on the device with no network call. It
        // gets the same success toast and dispatch as a server ret of 0, plus an exposure update
        // on the item.
        if (targetComment.getStatus().equals(PublishErrorConstants.errorPublish)) {
            // Without a context no toast can be shown, so only the comment reference is dropped.
            if (hostContext == null) {
                targetComment = null;
                return;
            }
            ToastHelper2.getInstance().showLegacy(hostContext.getResources().getString(CommentListResIds.commentListResId20));
            CommentListenerManager.getInstance().dispatchComment(targetComment,true);
            ItemHotScoreUtil.applyExposure(targetItem, false);

            hostContext = null;
            targetComment = null;
            targetItem = null;
        } else if (targetItem == null) {
            if (hostContext != null) {
                ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
            }
            hostContext = null;
            targetComment = null;
        } else {
            // The request carries the reply id, the item id and the comment id, and this object
            // receives onSuccess, onError or onCanceled.
            CommentRequestFactory.hideComment(targetComment.getReplyId(), targetItem.getId(), targetComment.getCommentID()).response(this).submit();
        }
    }
}
