/*
 * Holds one shared controller that gives callers a single entry point for publishing comments,
 * acting on single comments and sending comment events. The constructor builds one
 * CommentPublisher, one DeleteCommentOperator and one BlockCommentOperator; the public methods
 * either reach these through their getters or forward to the CommentListenerManager singleton,
 * which passes events on to the CommentListener objects registered through addCommentListener.
 * Every member, the static initializer included, first asks PatchRedirectCenter for a redirector
 * under id 18545 and a per-member index; when one is returned, the call and its arguments go to it
 * and the local body is skipped.
 */
package com.tencent.news.module.comment.manager;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPublishObj;

import org.jetbrains.annotations.NotNull;

public class CommentController {

    /**
     * Set once in the static initializer; it is null when the redirector for index 20 exists,
     * because that branch assigns null instead of building a controller.
     */
    public static final CommentController INSTANCE;

    public CommentPublisher publisher;

    public DeleteCommentOperator actionHandler;

    public BlockCommentOperator pageHandler;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            INSTANCE = null;
        } else {
            INSTANCE = new CommentController();
        }
    }

    /**
     * When redirected, none of the three operator fields is assigned, so the getters below return
     * null unless they are redirected too.
     */
    public CommentController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        publisher = new CommentPublisher();
        actionHandler = new DeleteCommentOperator();
        pageHandler = new BlockCommentOperator();
    }

    /**
     * Returns INSTANCE unless index 2 is redirected, in which case the redirector's result is cast
     * and returned instead.
     */
    public static CommentController getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 2);
        if (redirector != null) {
            return (CommentController) redirector.redirect((short) 2);
        }
        return INSTANCE;
    }

    /**
     * The methods below read the operators through these getters rather than the fields, so a
     * redirected getter also changes which operator those methods use.
     */
    public final BlockCommentOperator getPageHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 7);
        if (redirector != null) {
            return (BlockCommentOperator) redirector.redirect((short) 7, this);
        }
        return pageHandler;
    }

    public final DeleteCommentOperator getActionHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 6);
        if (redirector != null) {
            return (DeleteCommentOperator) redirector.redirect((short) 6, this);
        }
        return actionHandler;
    }

    public final CommentPublisher getPublisher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 5);
        if (redirector != null) {
            return (CommentPublisher) redirector.redirect((short) 5, this);
        }
        return publisher;
    }

    public String getPublisherKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // The key is whatever request id the publisher currently reports, read through
        // getPublisher().
        return getPublisher().getPublishingRequestId();
    }

    public void updateCommentStatus(String status, String comment, boolean isNightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, status, comment, Boolean.valueOf(isNightMode)});
            return;
        }
        // The status, comment and night-mode flag go unchanged to the listener manager's
        // thumb-down dispatch.
        CommentListenerManager.getInstance().dispatchThumbDownComment(status, comment, isNightMode);
    }

    public void updateComment(@NotNull Comment comment, @NotNull Item item, boolean isOldComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, comment, item, Boolean.valueOf(isOldComment)});
            return;
        }
        // Forwards to the listener manager, which passes the comment, its item and the
        // isOldComment flag to registered listeners.
        CommentListenerManager.getInstance().dispatchItemComment(comment, item, isOldComment);
    }

    public void addCommentListener(CommentListener commentListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, commentListener);
            return;
        }
        // A listener stays registered until removeCommentListener is called with the same object;
        // CommentViewManager adds its callback in initialize and removes it in onDestroy.
        CommentListenerManager.getInstance().addListener(commentListener);
    }

    public void removeCommentListener(CommentListener commentListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, commentListener);
            return;
        }
        CommentListenerManager.getInstance().removeListener(commentListener);
    }

    public void publishComment(CommentPublishObj commentPublishObjNew, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, commentPublishObjNew, context);
            return;
        }
        // Sending is left entirely to the publisher, which receives the publish object and the
        // context.
        getPublisher().send(commentPublishObjNew, context);
    }

    public void removeComment(String publishingRequestId, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, publishingRequestId, context);
            return;
        }
        // The request id and context go to the publisher's sendFromDraft.
        getPublisher().sendFromDraft(publishingRequestId, context);
    }

    public void submitFeedback(String commentId, String replyId, String reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, commentId, replyId, reason);
            return;
        }
        // The three strings go to the listener manager's up-comment dispatch.
        CommentListenerManager.getInstance().dispatchUpComment(commentId, replyId, reason);
    }

    public void submitReport(String commentId, String replyId, String reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, commentId, replyId, reason);
            return;
        }
        // The three strings go to the listener manager's down-comment dispatch.
        CommentListenerManager.getInstance().dispatchDownComment(commentId, replyId, reason);
    }

    public void dispatchComment(Comment comment, Context context, Item page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, comment, context, page);
            return;
        }
        // Starts the block operator on this comment, with the context and the page item.
        getPageHandler().startBlock(comment, context, page);
    }

    public void replyToComment(Comment comment, Context context, Item page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18545, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, comment, context, page);
            return;
        }
        // Starts the delete operator on this comment, with the context and the page item.
        getActionHandler().startDelete(comment, context, page);
    }
}
