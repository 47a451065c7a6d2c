/*
 * Presents the simple share button of an action bar. The button is kept disabled until action-bar
 * data arrives; it is then removed, greyed out or enabled, and on click it fills and opens the
 * host's share dialog. onClick runs the base handling and then performShare. performShare checks
 * the host, dialog and item, fills the dialog's data, sets its page area and reporting callback in
 * configureShareDialog, and shows it in showShareDialog. The item comes from the action-bar model
 * held by the base class and the dialog from the host handler, so both are looked up again on each
 * click. Every method first hands off to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.actionbar.simpleshare;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.BaseActionButton;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareActionListener;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareSceneChecker;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

import java.util.Map;

public class SimpleShareButtonPresenter extends BaseActionBar2 {
    public BaseActionButton button;

    public SimpleShareButtonPresenter(Context context, BaseActionButton button, DataHolder<ActionBarModel> loader, ActionBarHost handler) {
        super(context, button, loader, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, button, loader, handler);
            return;
        }
        this.button = button;
        // The button starts disabled; only onDataReadyEvent can enable it once the item is known.
        this.button.setId(ResIds.shareButton);
        this.button.setEnable(false);
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        super.onClick(v);
        performShare(v);
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 3);
        // Nothing runs here besides the redirect check; share clicks are handled in onClick, and
        // onLongClick likewise does nothing more.
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onLongClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
        }
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, event);
            return;
        }
        super.onDataReadyEvent(event);
        Item item = model.self().getItem();
        // Checks run in order and the first match wins. The button is hidden and removed when
        // ShareUtil.isNotNormalAudioArticle returns false, greyed out when isShareBlocked holds,
        // removed when isShareDisabledForItem holds, and shown enabled otherwise. A blocked item
        // therefore stays in the bar, greyed out, even if sharing is also disabled for it.
        if ( !ShareUtil.isNotNormalAudioArticle(item))  {
            button.setVisibility(View.GONE);
            getHandler().onButtonRemove(this.button);
        }else if(isShareBlocked(item)){
            button.setEnable(false);
            button.setDisableAlpha();
        }else if(isShareDisabledForItem(item)){
            getHandler().onButtonRemove(button);
        }else {
            button.setEnableAlpha();
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isShareBlocked(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, item);
        }
        return ListItemUtils.isWeiboNonInteraction(item) ||
                ListItemUtils.isVirtualCommentWeibo(item);
    }

    public static boolean isShareDisabledForItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, item);
        }
        // A null item counts as disabled. Otherwise the result is true when the item disables
        // sharing, or when it is an album audio article and the new audio share switch is off. For
        // example, an album audio article that allows sharing gives false with the switch on and
        // true with it off.
        return null == item ? true
                : item.isDisableShare() ||
                (ItemStaticMethod.isAlbumAudioArticle(item) &&
                        (item.isDisableShare() || !RemoteConfigValues.isNewAudioShareEnabled()));

    }

    @Override
    public Map<String, Object> getReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 11);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 11, this);
        }
        MapBuilder props = new MapBuilder();
        // Yields an empty map unless the page is a long video detail and an item is present; in
        // that case article_id carries the item's id.
        if(isLongVideoDetail() && item!=null){
            props.put("article_id", item.getId());
        }
        return props.getParams();
    }


    public void performShare(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, v);
            return;
        }
        // Returns without doing anything in three cases: there is no host handler or it has no
        // share dialog, ListItemUtils.canShare rejects the model's item, or the model yields a
        // null item.
        if (getHandler()==null || getHandler().getShareDialog()==null) {
            return;
        }

        if(! ListItemUtils.canShare(this.getModel().getItem())){
            return;
        }
        ShareDialog shareDialog = getHandler().getShareDialog();
        ActionBarModel aModel = this.model.self();
        Item item = aModel.getItem();
        if (item == null) {
            return;
        }
        String channel = aModel.getSubject();
        String scene = aModel.getScene();

        // The dialog's data is filled before its page area and callback are set and before it is
        // shown, so it opens with the current model.
        fillShareData(getHandler().getShareDialog(), model);
        // pageArea is "titleBar" only when the button has a config and sits at the "title_bar"
        // location; in every other case, including a missing config, it is "commentBox".
        final String pageArea = this.buttonConfig.getConfig() != null && "title_bar".equals(this.buttonConfig.getActionButtonLocation()) ? "titleBar" : "commentBox";
        configureShareDialog(shareDialog, item, scene, pageArea);
        showShareDialog(shareDialog, item, channel, pageArea, v);
    }

    public void showShareDialog(ShareDialog shareDialog, Item item, String channel, String pageArea, View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, shareDialog, item, channel, pageArea, v);
            return;
        }
        // The last show argument is 1008 when ShareSceneChecker treats the model's scene as a
        // comment or detail scene, and -1 otherwise.
        int showChID = ShareSceneChecker.isCommentOrDetailScene(this.getModel().getScene()) ? 1008 : -1;
        shareDialog.showWithParams(context, 102, v, commentHandler.getSnapShowMethod(), showChID);
    }

    public void configureShareDialog(ShareDialog shareDialog, final Item item, String scene, String pageArea) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, shareDialog, item, scene, pageArea);
            return;
        }
        // The right-side comment entries of the detail page get no page area or share callback
        if (!"news_detail_right_comment".equals(scene) && !"news_detail_right_comment_v2".equals(scene)) {
            shareDialog.setPageArea(pageArea);
            shareDialog.setShareCallback(new ShareActionListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21604, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, SimpleShareButtonPresenter.this, item);
                    }
                }

                @Override
                public void onActionSelected(int shareType, String shareChannel) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21604, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, shareType, shareChannel);
                        return;
                    }
                    // Each selected share channel is reported with the item, the fixed source
                    // "share_from_bottom", the class name of the presenter's context and
                    // "WritingComment".
                    ShareReport.reportShare(SimpleShareButtonPresenter.getContext(SimpleShareButtonPresenter.this), item, "share_from_bottom", shareChannel,
                            SimpleShareButtonPresenter.getHostContext(SimpleShareButtonPresenter.this).getClass().getSimpleName(), "WritingComment");
                }
            });
        }
    }

    /**
     * Static accessor the anonymous share callback uses to reach the presenter's context;
     * getHostContext returns the same field.
     */
    public static Context getContext(SimpleShareButtonPresenter simpleShareButtonPresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 13);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 13, simpleShareButtonPresenter);
        }
        return simpleShareButtonPresenter.context;
    }

    public static Context getHostContext(SimpleShareButtonPresenter simpleShareButtonPresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 14);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 14, simpleShareButtonPresenter);
        }
        return simpleShareButtonPresenter.context;
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21605, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // Fixed key under which this button's actions are reported.
        return "em_share";
    }



}
