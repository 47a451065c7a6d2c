/*
 * Deletes a comment, or an at-comment, on the server and updates the app. startDelete stores the
 * comment, context and item, clears the comment's cache, then calls sendDeleteRequest. That method
 * finishes on the device for an errorPublish comment, or builds a deleteComment command run
 * through NetworkCommandHelper with this object as its HttpRecvListener. onHttpRecvOK sends the
 * result to a handler chosen by the request body tag. A return value of "0" dispatches the comment
 * to CommentListenerManager; "-2" logs the QQ account out and opens the login page. The callbacks
 * then clear the shared fields.
 */
package com.tencent.news.module.comment.manager;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.AtCommentDeleteRet;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleRet;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;

public class DeleteCommentOperator extends CommentCacheHelper implements HttpRecvListener {
    public Item targetItem;
    public Context hostContext;
    public Comment targetComment;
    /**
     * Passed as the article-type parameter of the delete request. It is public, so a caller can
     * change it before startDelete.
     */
    public String articleType = "article";

    @Override
    public void onHttpRecvOK(CacheHttpRequest httpRequest, Object obj) {
        // The request body is compared with the HttpTag values to tell a normal delete from an
        // at-comment delete. A response matching neither tag only clears the fields.
        if (obj != null && hostContext != null && httpRequest.getBody().equals(HttpTagDispatch.HttpTag.DEL_ONE_COMMENT)) {
            // 删除一条评论
            handleDeleteResult((SimpleRet) obj);
        }
        if (obj != null && hostContext != null && httpRequest.getBody().equals(HttpTagDispatch.HttpTag.DEL_ONE_AT_COMMENT)) {
            // at:删除
            if (handleAtDeleteResult(obj)) {
                // When the at-comment result has an unexpected type, this returns before the
                // reset, so the fields keep their values.
                return;
            }
        }
        hostContext = null;
        targetComment = null;
        targetItem = null;
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest httpRequest, HttpCode httpCode, String retMsg) {
        // At-comment failures show commentListResId38; every other delete failure shows
        // commentListResId39, matching the texts used by the two result handlers.
        if (hostContext != null) {
            if (httpRequest.getBody().equals(HttpTagDispatch.HttpTag.DEL_ONE_AT_COMMENT)) {
                ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
            } else {
                ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId39));
            }
        }
        hostContext = null;
        targetComment = null;
        targetItem = null;
        LogFacade.error("CommentManager_pub", "DeleteManager onHttpRecvError retCode:" + httpCode + " msg:" + retMsg);
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest httpRequest) {
        if (hostContext != null) {
            if (httpRequest.getBody().equals(HttpTagDispatch.HttpTag.DEL_ONE_AT_COMMENT))
                ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
            else
                ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId39));
        }
        hostContext = null;
        targetComment = null;
        targetItem = null;
        LogFacade.error("CommentManager_pub", "onHttpRecvCancelled");
    }

    /**
     * 启动删除操作
     *
     * @param comment 评论
     * @param context 宿主ctx
     * @param item    新闻item
     */
    public void startDelete(Comment comment, Context context, Item item) {
        if (comment != null && context != null) {
            targetComment = comment;
            hostContext = context;
            targetItem = item;

            // The cache is cleared before the network outcome is known, as in the block flow.
            clearCommentCache(targetComment);
            sendDeleteRequest();
        }
    }

    /**
     * 处理at评论删除结果
     *
     * @param result 网络请求返回体
     * @return 返回体类型不符时为 true，此时不清理当前状态
     */
    public final boolean handleAtDeleteResult(Object result) {
        // For "0" the comment is dispatched as removed. For "-2" the QQ login is treated as lost:
        // logout, the login page, and a login-loss report with reason 16. Any other value shows
        // the failure tip and logs the JSON.
        if (result instanceof AtCommentDeleteRet) {
            AtCommentDeleteRet mSimpleReturnValue = (AtCommentDeleteRet) result;
            if ("0".equalsIgnoreCase(mSimpleReturnValue.getReturnValue())) {
                ToastHelper2.getInstance().showLegacy(hostContext.getResources().getString(CommentListResIds.commentListResId20));
                CommentListenerManager.getInstance().dispatchComment(targetComment,true);
            } else if ("-2".equalsIgnoreCase(mSimpleReturnValue.getReturnValue())) {
                ThirdPartyAccountManager.logoutQq();
                gotoLogin();
                WxLoginReporter.reportLoginStatusLost(16);
                LogFacade.warnMessage("CommentManager_pub", "-2, need relogin");
            } else {
                ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId38));
                LogFacade.error("CommentManager_pub", "DeleteManager onHttpRecvOK 删除失败 DEL_ONE_AT_COMMENT  返回:" + toJsonSafe(mSimpleReturnValue));
            }
            return false;
        } else {
            LogFacade.error("CommentManager_pub", "result !instanceof AtCommentDeleteRet");
            return true;
        }
    }

    /**
     * 处理删除评论请求的反馈
     *
     * @param result json解析的实体
     */
    public final void handleDeleteResult(SimpleRet result) {
        // A null result or a null return value falls through to the failure branch. "-2" is
        // matched after trim() but "0" is not, so " -2" counts as login loss while " 0" counts as
        // failure.
        if (result != null && result.getReturnValue() != null &&
                result.getReturnValue().equalsIgnoreCase("0")) {
            ToastHelper2.getInstance().showLegacy(hostContext.getResources().getString(CommentListResIds.commentListResId40));
            CommentListenerManager.getInstance().dispatchComment(targetComment,true);
            // Only a normal delete updates the item's exposure here; the at-comment success path
            // does not.
            ItemHotScoreUtil.applyExposure(targetItem, false);
            LogFacade.warnMessage("CommentManager_pub", "DeleteManager onHttpRecvOK 删除成功 DEL_ONE_COMMENT  返回:" + toJsonSafe(result));
        } else if (result != null && result.getReturnValue() != null &&
                result.getReturnValue().trim().equals("-2")) {
            ThirdPartyAccountManager.logoutQq();
            gotoLogin();
            // Uses login-loss reason 15, where the at-comment path uses 16.
            WxLoginReporter.reportLoginStatusLost(15);
        } else {
            ToastHelper2.getInstance().showTip(hostContext.getResources().getString(CommentListResIds.commentListResId39));
            LogFacade.error("CommentManager_pub", "DeleteManager onHttpRecvOK 删除失败 DEL_ONE_COMMENT  返回:" + toJsonSafe(result));
        }
    }

    public final String toJsonSafe(Object obj) {
        String json = "";
        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
            LogFacade.errorWithThrowable("CommentManager_pub", "DeleteManager 解析:", e);
        }
        return json;
    }


    public final void sendDeleteRequest() {
        // errorPublish comments never reach the server: they get the success toast and dispatch
        // right away, and the fields are cleared.
        if (targetComment.getStatus().equals(PublishErrorConstants.errorPublish)) {
            if (hostContext == null) {
                targetComment = null;
                return;
            }
            ToastHelper2.getInstance().showLegacy(hostContext.getResources().getString(CommentListResIds.commentListResId40));
            CommentListenerManager.getInstance().dispatchComment(targetComment,true);
            ItemHotScoreUtil.applyExposure(targetItem, false);

            hostContext = null;
            targetComment = null;
            targetItem = null;
        } else {
            UserInfo user = UserInfoManager.getUserInfo();
            String uin = user.getEncodeUinOrOpenid();
            String qq_mediaid = "";

            // The QQ media id is sent only when the main account is available and the id is
            // non-empty; otherwise an empty string is sent.
            if (user.isMainAvailable()) {
                if (user.getQQMediaID().length() > 0) {
                    qq_mediaid = user.getQQMediaID();
                }
            }
            // del becomes "1" only for a user with a non-empty encoded uin or openid whose comment
            // passes CommentViewHelper.isOwnComment. For example, a user with no uin deleting
            // their own comment still sends "0".
            String del = "0";
            if (uin != null && uin.length() > 0 && CommentViewHelper.isOwnComment(targetComment, user)) {
                del = "1";
            }

            NetworkCommandHelper.executeCommand(CommentRequestFactory.deleteComment(targetComment.getReplyId(),
                    targetComment.getCommentID(), targetComment.getArticleID(), qq_mediaid, targetComment.getCattr(), articleType, del), this);
        }
    }

    /**
     * Opens the "/user/login" route with login_from 12 and FLAG_ACTIVITY_CLEAR_TOP. It does
     * nothing without a host context.
     */
    public void gotoLogin() {
        if (hostContext == null) {
            return;
        }
        RouterFacade.requestFromString(hostContext, "/user/login")
                .putExtra("com.tencent.news.login_from", 12)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate();
    }
}
