/*
 * Share dialog for weibo and comment-weibo items held in shareData.newsItem. buildMenu picks the
 * excluded share ids, adds a delete entry when the current user owns the item, and installs
 * ScreenshotShareListener as channel callback. onConfirm routes the two delete types to
 * confirmation dialogs whose confirm button deletes through WeiboDeleteManager or
 * CommentController. Reporting is special-cased for comment weibos, and sharing needs a non-empty
 * share URL plus, for weibos, an audited status read from newsDetail. Each method and constructor
 * first asks PatchRedirectCenter for a redirector; a non-null one receives the call, and the
 * normal method body is skipped.
 */
package com.tencent.news.share.sharedialog;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.res.ResIcons;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareStringIds;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.topic.pubweibo.db.WeiboDeleteManager;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.webview.utils.HtmlHelper;

import rx.functions.Action1;

public class WeiboShareDialog extends ShareDialogController {
    /**
     * Public and never assigned in this class; isShareCardEnabled and buildMenu pass it to
     * isShareAllowed, where it only matters for weibo items.
     */
    public SimpleNewsDetail newsDetail;

    public WeiboShareDialog(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public boolean isShareCardEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Card sharing follows the same rules as the menu: the URL and audit checks in
        // hasValidShareUrl.
        return isShareAllowed(newsDetail);
    }

    @Override
    public void reportNewsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // A comment weibo reports its first comment rather than the item itself; any other item,
        // or a null item, falls back to the base report.
        if (shareData.newsItem != null && shareData.newsItem.isCommentWeiBo()) {
            final Comment comment = shareData.newsItem.getFirstComment();
            // Reporting a comment needs a logged-in main account; otherwise login is requested
            // first and the report opens only from onSuccess, with the same captured comment.
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                Services.callMayNull(ReportBadNavigator.class, p -> doReportComment(comment, p));
            } else {
                requestLogin(
                        getContext(), 46, new SuccessCallback() {
                            {
                                // The anonymous callback has its own redirector id, and its
                                // initializer hands the outer dialog and captured comment to a
                                // non-null redirector.
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5052, (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 1, this, WeiboShareDialog.this, comment);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5052, (short) 2);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 2, this);
                                    return;
                                }
                                Services.callMayNull(ReportBadNavigator.class, p -> doReportComment(comment, p));
                            }
                        },
                        AppUtil.getGlobalApplication().getResources().getString(
                                com.tencent.news.biz.share.ShareStringRes.reportLoginTip)
                );
            }
        } else {
            super.reportNewsItem();
        }
    }

    /**
     * Kept separate so the logged-in path and the post-login callback open the same report screen
     * with the dialog's context.
     */
    private void doReportComment(Comment comment, ReportBadNavigator p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, comment, p);
            return;
        }
        p.openReportForComment(getContext(), comment);
    }

    @Override
    public boolean isReportableItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // For a comment weibo the item is reportable only when the first comment's author is not
        // the current user; canDeleteItem uses the opposite test, so exactly one of report and
        // delete applies to a given comment.
        if (shareData.newsItem != null && shareData.newsItem.isCommentWeiBo()) {
            return !GuestInfoUtils.isCurrentUser(ItemHelper.Helper.getGuestInfoFromComment(
                    shareData.newsItem.getFirstComment()));
        }
        // Plain weibos and other items use the base class rule.
        return super.isReportableItem();
    }

    public final void addDeleteOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Only the owner gets a delete entry; canDeleteItem returned false for a null newsItem, so
        // it is non-null below. Type 48 marks a weibo and 49 a comment weibo, matching the cases
        // in onConfirm and the 48 check in shouldHideSecondSet.
        if (canDeleteItem()) {
            // isWeiBo is tested first, so an item reporting both kinds gets only the 48 entry,
            // while canDeleteItem decides its ownership by the comment check.
            if (shareData.newsItem.isWeiBo()) {
                shareItems.add(new ShareMenuItem(48, "删除",
                        ResIcons.deleteIcon));
            } else if (shareData.newsItem.isCommentWeiBo()) {
                shareItems.add(new ShareMenuItem(49, "删除",
                        ResIcons.deleteIcon));
            }
        }
    }

    public final boolean canDeleteItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        if (shareData.newsItem == null) {
            return false;
        } else if (shareData.newsItem.isCommentWeiBo()) {
            // 判断这条评论是不是自己发的
            return GuestInfoUtils.isCurrentUser(ItemHelper.Helper.getGuestInfoFromComment(
                    shareData.newsItem.getFirstComment()));
        } else if (shareData.newsItem.isWeiBo()) {
            // 判断这条微博是不是自己发的
            return !WeiboItemUtils.isNotGuestWeibo(shareData.newsItem);
        }
        // Items that are neither comment weibos nor weibos are never deletable.
        return false;
    }

    public final boolean isShareAllowed(SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, detail);
        }
        // Delegates wholly to hasValidShareUrl; detail only affects weibo items.
        return hasValidShareUrl(detail);
    }

    public final boolean hasValidShareUrl(SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, detail);
        }
        // Checks run in order: the item from shareData must exist, must not have sharing disabled,
        // and must have a non-empty weibo share URL. Weibo items also need the audit status parsed
        // from detail. Example: a weibo with a URL but an unaudited status yields false, while a
        // non-weibo item with the same URL yields true.
        Item item = shareData.newsItem;
        if (item == null) {
            return false;
        }
        if (item.isDisableShare()) {
            return false;
        }
        if (item.isWeiBo()) {
            return WeiBoStatus.isWeiBoAudited(HtmlHelper.getCheckWeiboStatus(detail))
                    && !StringUtil.isEmpty(item.getWeiBoShareUrl());
        } else {
            return !StringUtil.isEmpty(item.getWeiBoShareUrl());
        }
    }

    @Override
    public void onConfirm(int type, Action1<Boolean> onDismissListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, type, onDismissListener);
            return;
        }
        // dismiss runs for every type, including those this switch ignores; only 48 and 49 open a
        // follow-up dialog.
        dismiss();
        switch (type) {
            case 48:
                showDeleteWeiboDialog();
                break;
            case 49:
                showDeleteCommentDialog();
                break;
            default:
                break;
        }
    }

    public final void showDeleteCommentDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Without a context no dialog is built and nothing is deleted.
        if (getContext() != null) {
            // The button roles are swapped against their labels. The negative button carries the
            // confirm label and deletes, and the positive button carries the cancel label and only
            // closes the dialog.
            DialogBuilder.createDialogBuilder(getContext())
                    .setMessage(getContext().getResources().getString(WeiboStyleIds.delete_comment_message))
                    .setNegativeButton(
                            getContext().getResources().getString(
                                    ResourceIdTable.dialog_confirm),
                            new DialogInterface.OnClickListener() {
                                {
                                    // Each anonymous listener has its own redirector id, separate
                                    // from the dialog's; its initializer hands the outer dialog to
                                    // a non-null redirector.
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5051, (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 1, this, WeiboShareDialog.this);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5051, (short) 2);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 2, this, dialog, which);
                                        return;
                                    }
                                    // Deletion of the comment goes through confirmDeleteComment,
                                    // which repeats the comment-weibo check.
                                    WeiboShareDialog.this.confirmDeleteComment();
                                }
                            })
                    .setPositiveButton(
                            getContext().getResources().getString(
                                    ResourceIdTable.dialog_cancel),
                            new DialogInterface.OnClickListener() {
                                {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5050, (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 1, this, WeiboShareDialog.this);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5050, (short) 2);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 2, this, dialog, which);
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .create()
                    .show();
        }
    }

    public final void showDeleteWeiboDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Same layout and swapped button roles as showDeleteCommentDialog, but with the weibo
        // message and confirmDelete.
        if (getContext() != null) {
            DialogBuilder.createDialogBuilder(getContext())
                    .setMessage(getContext().getResources().getString(WeiboStyleIds.delete_weibo_message))
                    .setNegativeButton(
                            getContext().getResources().getString(
                                    ResourceIdTable.dialog_confirm),
                            new DialogInterface.OnClickListener() {
                                {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5049, (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 1, this, WeiboShareDialog.this);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5049, (short) 2);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 2, this, dialog, which);
                                        return;
                                    }
                                    WeiboShareDialog.this.confirmDelete();
                                }
                            })
                    .setPositiveButton(
                            getContext().getResources().getString(
                                    ResourceIdTable.dialog_cancel),
                            new DialogInterface.OnClickListener() {
                                {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5048, (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 1, this, WeiboShareDialog.this);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5048, (short) 2);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 2, this, dialog, which);
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .create()
                    .show();
        }
    }

    public final void confirmDeleteComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Assumes shareData.newsItem is non-null; the type check keeps getFirstComment from being
        // used on items that are not comment weibos.
        if (!shareData.newsItem.isCommentWeiBo()) {
            return;
        }
        CommentController.getInstance().dispatchComment(shareData.newsItem.getFirstComment(),
                getContext(), shareData.newsItem);
    }

    public final void confirmDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Reached from the 48 entry, which addDeleteOption only adds for weibo items the current
        // user owns; the item is passed on without further checks.
        WeiboDeleteManager.getInstance().deleteItem(shareData.newsItem);
    }

    @Override
    public void buildMenu() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Mode 1006 uses the base menu only: no delete entry and no screenshot callback.
        if (shareMode == 1006) {
            super.buildMenu();
        } else {
            // Common share ids are excluded only when sharing is allowed and the share item exists
            // and is not share-disabled; the calls after this block run in every case.
            if (isShareAllowed(newsDetail) && getShareItem() != null
                    && !getShareItem().isDisableShare()) {
                setExcludedTypes(getCommonShareIds());
            }
            addDeleteOption();
            setExcludedTypes(getShareIdsAll());
            // The listener keeps this dialog so PosterTask can later read shareData and the share
            // item.
            setChannelCallback(new ScreenshotShareListener(this));
        }
    }

    @Override
    public boolean shouldHideSecondSet(ShareMenuItem shareMenuItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5053, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, shareMenuItem);
        }
        // Keeps the base decision and also hides the weibo delete entry (48) from the second set;
        // the comment delete entry (49) follows the base rule only.
        boolean ret = super.shouldHideSecondSet(shareMenuItem);
        if (!ret && shareMenuItem.getActionType() == 48) {
            ret = true;
        }
        return ret;
    }
}
