/*
 * Drives the WeChat friends share button in an action bar. The button starts disabled;
 * onDataReadyEvent later decides from the current item whether it is removed, shown disabled or
 * enabled. onClick shares that item through a ShareHandler created lazily from
 * ShareHandlerService. On article detail scenes a WeiXinShareAnimator wraps the button: clicks and
 * action type 14 reset it, and a light-style type 17 event starts it. Every method defers to a
 * patch redirector (class id 21613) when one exists.
 */
package com.tencent.news.actionbar.weixinshare;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.NumActionButton;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.simpleshare.SimpleShareButtonPresenter;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.utils.ShareHandler;
import com.tencent.news.share.utils.ShareHandlerService;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.WeiBoTipUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;

public class WeixinSharePresenter extends BaseActionBar2 {
    /**
     * Null outside detail scenes, so each use checks it first.
     */
    @Nullable
    public WeiXinShareAnimator shareDialog;
    /**
     * Created on the first share and reused afterwards; stays null while ShareHandlerService
     * cannot be resolved.
     */
    public ShareHandler shareHelper;

    public NumActionButton actionButton;

    public WeixinSharePresenter(Context context, NumActionButton actionButton, DataHolder<ActionBarModel> model, ActionBarHost host) {
        super(context, actionButton, model, host);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, actionButton, model, host);
            return;
        }
        // The field must be set before initShareDialog, which wraps this button in the animator.
        // The button stays disabled until onDataReadyEvent enables it.
        this.actionButton = actionButton;
        this.actionButton.setId(ResIds.weixin_share_button);
        this.actionButton.setEnable(false);
        initShareDialog();
    }

    private void initShareHelper(ShareHandlerService shareHandlerService) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) shareHandlerService);
        } else {
            // The handler is bound to the wx_friends channel and to this presenter's context.
            this.shareHelper = shareHandlerService.createHandler(this.context, "wx_friends");
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) v);
            return;
        }
        // When the tip check returns true the click stops here: no base click handling, no share,
        // no event and no animator reset.
        if (WeiBoTipUtils.showWeiBoTipIfBlocked(this.model.getItem())) {
            return;
        }
        super.onClick(v);
        shareItem();
        // Posts a type 14 refresh event for this model, which is the same action type
        // handleActionEvent answers by resetting the animator.
        ActionBarRefreshEvent.obtain(14, this.model).postEvent();
        WeiXinShareAnimator weiXinShareAnimator = this.shareDialog;
        if (weiXinShareAnimator != null) {
            weiXinShareAnimator.reset(true);
        }
    }

    @Override
    public void onLongClick(View v) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) v);
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        }
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) event);
            return;
        }
        super.onDataReadyEvent(event);
        Item item = this.model.self().getItem();
        // The button is kept only when isNotNormalAudioArticle returns true for the item and
        // canAddWeChatBtn allows it. Otherwise it is hidden (8 is View.GONE) and removed through
        // the host.
        if (!ShareUtil.isNotNormalAudioArticle(item) || !ShareDialogController.canAddWeChatBtn()) {
            this.actionButton.setVisibility(8);
            removeButton(this.actionButton);
            return;
        }
        // Blocked items keep a visible but disabled, dimmed button, while items with sharing
        // disabled lose the button entirely. Only the remaining case restores alpha, enables it
        // and makes it visible (0 is View.VISIBLE).
        if (SimpleShareButtonPresenter.isShareBlocked(item)) {
            this.actionButton.setEnable(false);
            this.actionButton.setDisableAlpha();
        } else if (SimpleShareButtonPresenter.isShareDisabledForItem(item)) {
            removeButton(this.actionButton);
        } else {
            this.actionButton.setEnableAlpha();
            this.actionButton.setEnabled(true);
            this.actionButton.setVisibility(0);
        }
        // setEnable(true) runs after the branches, so it applies to blocked Weibo items too; the
        // dimmed alpha from the blocked branch is left unchanged.
        if (item != null && item.isWeiBo()) {
            this.actionButton.setEnable(true);
        }
    }

    @Override
    public void handleActionEvent(@NonNull ActionBarRefreshEvent event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) event);
            return;
        }
        // The base class handles the event first. This presenter then reacts only to types 14 and
        // 17, and type 17 starts the animation only for light-style events.
        super.handleActionEvent(event);
        int actionType = event.getActionType();
        if (actionType == 14) {
            WeiXinShareAnimator weiXinShareAnimator = this.shareDialog;
            if (weiXinShareAnimator != null) {
                weiXinShareAnimator.reset(true);
            }
        } else if (actionType == 17 && this.shareDialog != null && event.isLightStyle()) {
            this.shareDialog.startAnimation(true);
        }
    }

    public void removeButton(NumActionButton numActionButton) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) numActionButton);
        } else {
            // Removal is left to the handler returned by getHandler, through onButtonRemove.
            getHandler().onButtonRemove(numActionButton);
        }
    }

    public void initShareDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else if (StringUtil.equalsAny(getModel().getScene(), "news_detail", "news_detail_v2", "news_detail_right_comment", "news_detail_right_comment_v2")) {
            // The share animation is only shown on article detail scenes.
            this.shareDialog = new WeiXinShareAnimator(this.actionButton);
        }
    }

    @Override
    public Map<String, Object> getReportParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 10);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 10, (Object) this);
        }
        MapBuilder builder = new MapBuilder();
        // article_id is added only on long video detail pages with a non-null item; otherwise the
        // returned map is empty.
        if (isLongVideoDetail()) {
            KmmBaseFeedsItem item = this.item;
            if (item != null) {
                builder.put("article_id", item.getId());
            }
        }
        return builder.getParams();
    }

    @Override
    public String getReportKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 11);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 11, (Object) this) : "em_share_friends";
    }

    public void shareItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21613, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        ActionBarModel self = this.model.self();
        Item item = self.getItem();
        // Without an item nothing is shared and no share handler is created.
        if (item == null) {
            return;
        }
        String subject = self.getSubject();
        SimpleNewsDetail newsDetail = self.getNewsDetail();
        // callMayNull passes the service to initShareHelper only when it can be resolved. If it
        // cannot, shareHelper is still null below, the share is skipped, and the lookup is tried
        // again on the next call.
        if (this.shareHelper == null) {
            Services.callMayNull(ShareHandlerService.class, shareHandlerService -> initShareHelper(shareHandlerService));
        }
        ShareHandler shareHandler = this.shareHelper;
        if (shareHandler != null) {
            shareHandler.bindNews(item, newsDetail);
            // subject and newsDetail come from the same model snapshot as the item; commentType is
            // a field of the base presenter.
            this.shareHelper.share(subject, this.commentType, false);
        }
    }
}
