/*
 * Adds a cancel-top button with id 106 to the share menu and, when it is picked, sends a request
 * to cancel the shared comment's top status. handleBatchShare inserts the button.
 * handleShareResult then stores the comment and item in the two fields, marks, reports and
 * publishes, closes the dialog and starts the request with this object as callback. onSuccess and
 * onError later read those same fields. The comment's disablePick value is the guard: "0" is
 * written before the request, failures write "1" back, and a comment already at "0" is not sent
 * again.
 */
package com.tencent.news.module.comment.sharebtn;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.comment.list.api.CommentListApi;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.event.CommentEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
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

@Service(implName = "shareHandlerCancelMakeTop", service = ShareChannelListener.class, singleton = false)
public class CancelMakeTopShareHandler extends AbstractShareHandler implements ResponseCallback<TNBaseModel> {
    /**
     * Written in handleShareResult and read later by the response callbacks to roll disablePick
     * back or to pass the comment to CommentListApi, so those callbacks depend on
     * handleShareResult having run first.
     */
    public Comment shareComment;
    /**
     * Item being shared when the button was picked, stored beside shareComment and handed to
     * CommentListApi.addComment after success.
     */
    public Item shareItem2;

    public CancelMakeTopShareHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onSuccess(TNRequest<TNBaseModel> tnRequest, CommandResult<TNBaseModel> commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, tnRequest, commandResult);
            return;
        }
        if (commandResult != null) {
            TNBaseModel tnBaseModel = commandResult.getData();
            // No model in the result counts as failure. disablePick returns to "1" so a later tap
            // passes the guard in handleShareResult again, and the generic failure text is shown;
            // a null commandResult is ignored entirely.
            if (tnBaseModel == null) {
                if (shareComment != null) {
                    shareComment.disablePick = "1";
                }
                ToastHelper2.getInstance().showWithDuration(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.cancelMakeTopFailedTip), 0);
            } else if (tnBaseModel.ret == 0) {
                ToastHelper2.getInstance().showWithDuration(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.cancelMakeTopSucceededTip), 0);
                Services.callMayNull(CommentListApi.class, this::cancelMakeTop);
            } else if (tnBaseModel.errorTips == null || TextUtils.isEmpty(tnBaseModel.errorTips.info)) {
                // A nonzero ret with no errorTips, or with empty info, falls back to the generic
                // failure text after resetting disablePick.
                if (shareComment != null) {
                    shareComment.disablePick = "1";
                }
                ToastHelper2.getInstance().showWithDuration(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.cancelMakeTopFailedTip), 0);
            } else {
                // Otherwise the server's errorTips.info is shown as the message, again after
                // resetting disablePick.
                if (shareComment != null) {
                    shareComment.disablePick = "1";
                }
                ToastHelper2.getInstance().showWithDuration(tnBaseModel.errorTips.info, 0);
            }
        }
    }

    /**
     * Passes the comment and item stored by handleShareResult to CommentListApi.addComment, with
     * false as the last argument.
     */
    private void cancelMakeTop(CommentListApi api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, api);
            return;
        }
        api.addComment(shareComment, shareItem2, false);
    }

    /**
     * A failed request rolls disablePick back to "1" and shows the failure text, the same as a
     * null model in onSuccess.
     */
    @Override
    public void onError(TNRequest<TNBaseModel> tnRequest, CommandResult<TNBaseModel> commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, tnRequest, commandResult);
            return;
        }
        if (shareComment != null) {
            shareComment.disablePick = "1";
        }
        ToastHelper2.getInstance().showWithDuration(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.cancelMakeTopFailedTip), 0);
    }

    /**
     * Without a redirector a canceled request changes nothing, so disablePick keeps the "0"
     * written before the request.
     */
    @Override
    public void onCanceled(TNRequest<TNBaseModel> tnRequest, CommandResult<TNBaseModel> commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, tnRequest, commandResult);
        }
    }

    @Override
    public boolean isChannelVisible(int channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, channel);
        }
        return false;
    }

    /**
     * Without a redirector, only channel 106 with non-null data is handled; everything else
     * returns false.
     */
    @Override
    public boolean handleShareResult(int channel, boolean succ, ShareData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(channel), Boolean.valueOf(succ), data});
        }
        if (channel == 106 && data != null) {
            final Item item = getShareItem() != null ? getShareItem().getShareItem() : null;
            // Both fields are overwritten before the null checks, even when the method then
            // returns false.
            shareComment = data.singleShareComment;
            shareItem2 = item;
            if (shareComment == null || item == null) {
                return false;
            }
            // A comment already at "0" is refused. This keeps a second tap from sending another
            // request while one is pending, or after a success left the flag at "0".
            if (TextUtils.equals(shareComment.disablePick, "0")) {
                return false;
            }
            // The flag is set and the CommentEvent is published before the request starts, so its
            // listeners see the changed comment before the server answers.
            shareComment.disablePick = "0";
            reportCancelMakeTop(channel, succ, item);
            RxBus.getDefault().publish(new CommentEvent(item, shareComment));
            dismissShareDialog();
            // The request carries the comment's reply, article and comment ids plus "2", and its
            // response comes back to this handler's callbacks.
            CommentRequestFactory.pickComment(shareComment.getReplyId(), shareComment.getArticleID(), shareComment.getCommentID(), "2").response(this).build().start();
            return true;
        }
        return false;
    }

    public final void dismissShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (getShareItem() != null) {
            getShareItem().dismiss();
        }
    }

    public final ShareMenuItem createCancelTopButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 8);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 8, this);
        }
        // Id 106 must match the channel tested in handleShareResult and isCancelMakeTopVisible, or
        // picking the button would not reach the request.
        ShareMenuItem cancelTopItem = new ShareMenuItem(106, "取消置顶", AttrRes2.cancelTopIcon,
                ResourceIdTable.cancelTopIconStyle, ResourceIds.cancelTopViewId);
        cancelTopItem.setSubTitle("em_cmt_istop");
        return cancelTopItem;
    }

    public final void reportCancelMakeTop(int channel, boolean succ, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Integer.valueOf(channel), Boolean.valueOf(succ), item});
            return;
        }
        // Reports the selection with the "cancel_make_top" and "common" labels; skipped when no
        // share item is attached.
        if (getShareItem() != null) {
            getShareItem().applyShareSelection(channel, succ, item, "cancel_make_top", "common", false);
        }
    }

    @Override
    public boolean handleBatchShare(int channel, @NotNull List<ShareMenuItem> menuItems, @Nullable ShareData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(channel), menuItems, data});
        }
        // The item is looked up, but visibility depends only on the channel, so the button is
        // added and true returned whenever channel is 106.
        final Item item = getShareItem() != null ? getShareItem().getShareItem() : null;
        if (isCancelMakeTopVisible(item, channel, data)) {
            menuItems.add(createCancelTopButton());
            return true;
        }
        return false;
    }

    @Override
    public boolean isOptionDisabled(@Nullable ShareMenuItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        return false;
    }

    @Override
    public boolean isOptionVisible(@Nullable ShareMenuItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item);
        }
        return true;
    }

    /**
     * Item and data are accepted but not read.
     */
    public final boolean isCancelMakeTopVisible(Item item, int channel, @Nullable ShareData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18588, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, item, Integer.valueOf(channel), data});
        }
        return channel == 106;
    }
}
