/*
 * Adds a pin-to-top entry (menu id 105) to a comment share menu and, when that entry is chosen,
 * marks the shared comment as picked, announces it, and sends a pick request whose result comes
 * back to this same object as its ResponseCallback. handleBatchShare appends the entry built by
 * createMakeTopShareItem, and handleShareResult captures the comment and item in shareComment and
 * targetItem. onSuccess and onError later read those fields: only a reply with ret 0 reaches
 * applyMakeTop. Every method first asks the patch redirector for an override and returns through
 * it when one exists.
 */
package com.tencent.news.module.comment.sharebtn;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.comment.list.api.CommentListApi;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.event.CommentEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.AbstractShareHandler;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Service(implName = "shareHandlerMakeTop", service = ShareChannelListener.class, singleton = false)
public class MakeTopShareHandler extends AbstractShareHandler implements ResponseCallback<TNBaseModel> {
    /**
     * Written by handleShareResult and read by the response callbacks and applyMakeTop. Its
     * disablePick field works as a pick flag: it is set to "1" before the request and set back to
     * "0" on error and on non-zero replies.
     */
    public Comment shareComment;
    /**
     * The item behind the share dialog when the entry was chosen; null means no request is sent.
     */
    public Item targetItem;

    public MakeTopShareHandler() {
        // Same pattern as every method below: a non-null redirector handles the call, and the body
        // after it is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private void applyMakeTop(CommentListApi service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, service);
            return;
        }
        // Runs only after a ret 0 reply and uses whatever handleShareResult last stored in the two
        // fields.
        service.addComment(shareComment, targetItem, true);
    }

    public final void dismissShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // getShareItem() can be null, so it is checked before dismissing.
        if (getShareItem() != null) {
            getShareItem().dismiss();
        }
    }

    public final void dispatchMakeTop(int i, boolean z, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z), item});
            return;
        }
        if (getShareItem() != null) {
            // Forwards the choice to the share item tagged "make_top" and "common", and does
            // nothing when there is no share item.
            getShareItem().applyShareSelection(i, z, item, "make_top", "common", false);
        }
    }

    public final boolean isMakeTopShare(Item item, int i, @Nullable ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, item, Integer.valueOf(i), shareData});
        }
        // Only id 105, the id given by createMakeTopShareItem, matches; item and shareData are not
        // consulted.
        return i == 105;
    }

    @Override // com.tencent.news.share.ShareChannelListener
    public boolean isOptionDisabled(@Nullable ShareMenuItem shareMenuItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, shareMenuItem);
        }
        return false;
    }

    @Override // com.tencent.news.share.ShareChannelListener
    public boolean isChannelVisible(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, i);
        }
        // Always false here, so no share channel is shown by this handler.
        return false;
    }

    @Override // com.tencent.news.share.ShareChannelListener
    public boolean isOptionVisible(@Nullable ShareMenuItem shareMenuItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, shareMenuItem);
        }
        return true;
    }

    @Override // com.tencent.news.share.ShareChannelListener
    public boolean handleShareResult(int i, boolean z, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z), shareData});
        }
        Item shareItem;
        // Any other menu id, or missing share data, is left to other handlers by returning false.
        if (i != 105 || shareData == null) {
            return false;
        }
        if (getShareItem() != null) {
            shareItem = getShareItem().getShareItem();
        } else {
            shareItem = null;
        }
        Comment comment = shareData.singleShareComment;
        // Both fields are overwritten before the null checks, so a null comment still clears the
        // previous one.
        shareComment = comment;
        targetItem = shareItem;
        if (comment != null && shareItem != null) {
            // A comment already flagged "1" is not picked again, so a repeat tap sends no second
            // request.
            if (TextUtils.equals(comment.disablePick, "1")) {
                return false;
            }
            // Flagged before the event is published and the request sent, so listeners already see
            // the comment as picked.
            shareComment.disablePick = "1";
            dispatchMakeTop(i, z, shareItem);
            RxBus.getDefault().publish(new CommentEvent(shareItem, shareComment));
            dismissShareDialog();
            // Sent last, after the dialog closes; onSuccess, onError or onCanceled on this object
            // receive the result.
            CommentRequestFactory.pickComment(shareComment.getReplyId(), shareComment.article_id, shareComment.getCommentID(), "1").response(this).build().start();
            return true;
        }
        return false;
    }

    @Override // com.tencent.news.share.ShareChannelListener
    public boolean handleBatchShare(int i, @NotNull List<ShareMenuItem> list, @Nullable ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), list, shareData});
        }
        // For example, i = 105 appends one pin-to-top entry and returns true; any other id leaves
        // the list unchanged and returns false.
        if (isMakeTopShare(getShareItem() != null ? getShareItem().getShareItem() : null, i, shareData)) {
            list.add(createMakeTopShareItem());
            return true;
        }
        return false;
    }

    @Override
    public void onCanceled(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> response) {
        // Cancellation does nothing beyond the patch hook, so disablePick keeps the "1" set before
        // the request.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, request, response);
        }
    }

    @Override
    public void onError(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, request, response);
            return;
        }
        Comment comment = shareComment;
        if (comment != null) {
            // Clears the flag so the comment can be picked again after a failed request.
            comment.disablePick = "0";
        }
        ToastHelper2.getInstance().showFor(AppUtil.getApplication().getResources().getString(CommentListStrings.makeTopFailed), 0);
    }

    @Override
    public void onSuccess(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, request, response);
            return;
        }
        // A null response returns without a toast and without resetting disablePick.
        if (response == null) {
            return;
        }
        TNBaseModel model = response.getData();
        if (model == null) {
            ToastHelper2.getInstance().showFor(AppUtil.getApplication().getResources().getString(CommentListStrings.makeTopFailed), 0);
            return;
        }
        int i = model.ret;
        // ret 0 is the only success; it shows the success toast and then updates the comment list.
        if (i == 0) {
            ToastHelper2.getInstance().showFor(AppUtil.getApplication().getResources().getString(CommentListStrings.makeTopSucceeded), 0);
            // applyMakeTop is reached only through this lambda, with the CommentListApi instance
            // supplied by the services lookup.
            Services.callMayNull(CommentListApi.class, service -> applyMakeTop(service));
            return;
        }
        TNBaseModel.ErrorTips errorTips = model.errorTips;
        // A non-empty server message is shown in place of the generic failure text.
        if (errorTips != null && !TextUtils.isEmpty(errorTips.info)) {
            Comment comment3 = shareComment;
            if (comment3 != null) {
                comment3.disablePick = "0";
            }
            ToastHelper2.getInstance().showFor(model.errorTips.info, 0);
            return;
        }
        // Fallback for a non-zero ret without usable error text: clear the flag and show the
        // generic failure text.
        Comment comment4 = shareComment;
        if (comment4 != null) {
            comment4.disablePick = "0";
        }
        ToastHelper2.getInstance().showFor(AppUtil.getApplication().getResources().getString(CommentListStrings.makeTopFailed), 0);
    }

    public final ShareMenuItem createMakeTopShareItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18589, (short) 8);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 8, this);
        }
        // Id 105 must stay in step with the checks in isMakeTopShare and handleShareResult.
        ShareMenuItem shareMenuItem = new ShareMenuItem(105, "置顶", ResStrings.makeTopIconFont, ResColors.makeTopIconColor, ResDrawables.makeTopIcon);
        shareMenuItem.setSubTitle("em_cmt_istop");
        return shareMenuItem;
    }
}
