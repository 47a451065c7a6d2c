/*
 * Drives the action-bar share button: it keeps the button's share count in step with the article
 * and opens the share dialog on click or on a matching reply event. The button starts disabled and
 * is enabled, given a forbid icon, or removed once onDataReadyEvent sees the model. onRegistEvent
 * subscribes to write-back and reply events and onUnRegistEvent clears both, so they are meant to
 * be called in pairs. showSharePopup picks a dialog type and page area, fills the dialog, sets a
 * report callback and hands off to doShare.
 */
package com.tencent.news.actionbar.allshare;

import android.content.Context;
import android.view.View;

import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.ReplyEvent;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.simpleshare.SimpleShareButtonPresenter;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareSceneChecker;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import rx.functions.Action1;

/**
 * 分享按钮
 */
public class ShareNumPresenter extends BaseActionBar2 {
    public ShareNumActionButton shareButton;
    public SubscriptionHelper eventSubscriptions = new SubscriptionHelper();
    public SubscriptionHelper writeBackSubscriptions = new SubscriptionHelper();

    public ShareNumPresenter(Context context, ShareNumActionButton shareBtn,
                             DataHolder<ActionBarModel> dataHolder, ActionBarHost handler) {
        super(context, shareBtn, dataHolder, handler);
        shareButton = shareBtn;
        shareButton.setId(ResIds.shareButton);
        ViewUtils.setContentDescriptionValue(shareButton, AppUtil.getString(ResourceIdTable.shareDefaultText));
        // Disabled until onDataReadyEvent receives a model and decides whether sharing applies.
        shareButton.setEnable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        showSharePopup(v);
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        super.handleActionEvent(event);
        event.markHandled();
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        super.onDataReadyEvent(event);

        // Deleted articles and plain audio articles get no share button: it is hidden and the host
        // is told to drop it from the bar.
        if (isArticleDeleted(event.getModel()) || ItemStaticMethod.isNormalAudioArticle(event.getModel().getItem())) {
            shareButton.setVisibility(View.GONE);
            getHandler().onButtonRemove(shareButton);
        } else if (SimpleShareButtonPresenter.isShareDisabledForItem(event.getModel().getItem())) {
            shareButton.setEnable(true);
            shareButton.updateIconFontRes(shareButton.getConfig().getIconfontConfig().getForbidIconCode());
            updateShareCount();
        } else {
            shareButton.setEnabled(true);
            updateShareCount();
        }
    }

    @Override
    public void onRegistEvent() {
        super.onRegistEvent();
        // Write-back events carry updated share counts from lists; reply events may ask this page
        // to open the share popup.
        writeBackSubscriptions.subscribe(ListWriteBackEvent.class, event -> onListWriteBack(event));
        eventSubscriptions.subscribeIfAbsent(ReplyEvent.class, new Action1<ReplyEvent>() {
            @Override
            public void call(ReplyEvent replyEvent) {
                onShareStateChanged(replyEvent);
            }

            public void onShareStateChanged(final ReplyEvent event) {
                final Item ci = getModel().getItem();
                if (ci != null) {
                    shareButton.updateShareState(ci.getShareCountForInt());
                }
                // The popup opens only when the event's tag is the current item id and matchesOnce
                // accepts this context; the sticky event is then removed so it does not open the
                // popup again for later subscribers.
                if (ItemDataHelper.isSameIdNoLimit(event.getTag(), ItemStaticMethod.safeGetId(ci)) && event.matchesOnce(context)) {
                    showSharePopup(shareButton);
                    RxBus.getDefault().removeStickyEventIfMatch(event);
                }
            }
        });
    }

    @Override
    public void onUnRegistEvent() {
        super.onUnRegistEvent();
        // Clearing both helpers lets a later onRegistEvent subscribe afresh without old handlers
        // staying attached.
        eventSubscriptions.clearSubscription();
        writeBackSubscriptions.clearSubscription();
    }

    private void onListWriteBack(final ListWriteBackEvent event) {
        // Only code 11 events whose non-empty key equals the current item id are applied; e.g. key
        // "n1", item id "n1" and long value 42 store share count "42" and show 42 on the button.
        if (event == null || !StringUtil.isEqualNonEmpty(event.getKey(), ItemStaticMethod.safeGetId(item))
                || event.getCode() != 11) {
            return;
        }
        if (item == null || shareButton == null) {
            return;
        }
        item.setShareCount(String.valueOf(event.getLongValue()));
        shareButton.updateShareState(item.getShareCountForInt());
    }

    private void reportShareClick(Item i, int position, String chlid) {
        if (i.isWeiBo()) {
            return;
        }
        ShareReport.reportShare(context, i, "share_from_titlebar",
                chlid, context.getClass().getSimpleName(), "TitleBar");
    }

    public void doShare(int shareDialogIconType, String chlid, final Item i, View view) {
        // forceSnapType stays -1 unless the scene is a comment or detail scene, where 1008 is
        // passed to the dialog; the item is tagged with the scene before the dialog opens.
        int forceSnapType = -1;
        if (ShareSceneChecker.isCommentOrDetailScene(getModel().getScene())) {
            forceSnapType = 1008;
        }
        ItemDataHelper.setShareBtnScene(i, getModel().getScene());
        getHandler().getShareDialog().showWithParams(context, shareDialogIconType, view, commentHandler.getSnapShowMethod(), forceSnapType);
    }

    public final void updateShareCount() {
        if (item == null) {
            return;
        }
        // A loaded news detail's shareCount overrides the item's own value before the button is
        // refreshed.
        if (getModel().getNewsDetail() != null) {
            item.setShareCount(getModel().getNewsDetail().shareCount);
        }
        shareButton.updateShareState(item.getShareCountForInt());
    }

    @Override
    public String getReportKey() {
        return "em_more";
    }

    @Override
    public void onButtonClick() {

    }

    /**
     * Only a video detail page qualifies, which selects dialog type 150 in showSharePopup.
     */
    public final boolean canShowSharePopup() {
        return isVideoDetailPage();
    }

    public final void showSharePopup(View v) {
        if (getHandler() == null || getHandler().getShareDialog() == null) {
            return;
        }
        final Item i = model.self().getItem();
        if (i == null || isArticleDeleted(model.self())) {
            return;
        }
        // Type precedence: an Integer under share_pop_type wins, else an unaudited Weibo item gets
        // 105, else a video detail page gets 150, else 101 stays; e.g. an unaudited Weibo item
        // with no extra data opens type 105.
        int shareDialogType = 101;
        Object shareType = i.getExtraData("share_pop_type");
        if (shareType instanceof Integer) {
            shareDialogType = (int) shareType;
        } else if (i.isWeiBo() && !WeiBoStatus.isWeiBoAudited(i.getWeiboStatus())) {//微博不通过
            shareDialogType = 105;
        } else if (canShowSharePopup()) {
            shareDialogType = 150;
        }
        fillShareData(getHandler().getShareDialog(), model);
        String chlid;
        // The page area is commentBox only when a config exists and the button sits in bottom_bar;
        // every other placement uses titleBar.
        if (buttonConfig.getConfig() != null && "bottom_bar".equals(buttonConfig.getActionButtonLocation())) {
            chlid = "commentBox";
        } else {
            chlid = "titleBar";
        }
        getHandler().getShareDialog().setPageArea(chlid);
        // The callback reports each share choice through reportShareClick, which skips Weibo
        // items.
        getHandler().getShareDialog().setShareCallback((position, channel) -> reportShareClick(i, position, channel));
        doShare(shareDialogType, chlid, i, v);
    }
}
