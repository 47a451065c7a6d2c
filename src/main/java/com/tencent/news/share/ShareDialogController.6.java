package com.tencent.news.share;
import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.api.AdItemCallback;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.congress.CongressConfigUtils;
import com.tencent.news.core.list.model.ShareInfo2;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.MiniProgShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.ShareContentCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.utils.CaptureFullContentShareDialogHelperKt;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * This file holds one section of the share dialog controller. It covers the
 * handling of a user's choice from the share panel: it maps the chosen action
 * to a channel name and a tag, runs the matching share, poster, favour or
 * report step, and then passes the result on to applyShareSelection.
 *
 * Members from the other sections that this section uses:
 *   Item getShareItem()
 *   Context getContext()
 *   void dismiss()
 *   void shareNewsItem()
 *   void invokeAdCallback(Item item, int action, AdItemCallback callback)
 *   boolean checkWithFlag(int action, boolean flag, ShareChannelListener handler)
 *   void refreshData()
 *   void reportNewsItem()
 *   void shareWithCurrentContext()
 *   void updateFavorState(int action, boolean flag)
 *   void toggleSettingSwitch()
 *   static void shareByType(Context context, ShareData data, int type)
 *   void shareDirectly(Context context, ShareData data)
 *   void shareToQzone(Context context, ShareData data)
 *   void shareToQQ(Context context, ShareData data)
 *   void shareToWxCircle()
 *   void shareByMail()
 *   static void shareWithTarget(Context context, ShareData data, String target)
 *   static void shareToWeChat(Context context, ShareData data, ShareContentObj obj)
 *   void reportBadContent()
 *   void showShareConfirm()
 *   void addToBlacklist()
 *   void removeFromBlacklist()
 *   void shareAfterLoginCheck()
 *   void showGuestQrCode(boolean flag)
 *   void onShareCancelled()
 *   void shareSingleComment(int action, boolean flag)
 *   String getDefaultReportTag()
 *   void onConfirm(int action, Action1<Boolean> callback)
 *   void showQrCode(Runnable task)
 *   void showCaptureDialog(Boolean confirmed)
 *   void showPosterDefault(Item item)
 *   void showPosterWithIntro(Item item)
 *   void showPosterSimple(Item item)
 *   void showPosterTitled(Item item)
 *   void showPosterQuote(Item item)
 *   void showPosterShare(Item item)
 *   void showPosterWithTag(String tag, Item item)
 *   void showPosterIntro(Item item)
 *   void openShareEntry(String path)
 *   static void finishShare(ShareDialogController controller)
 *   void applyShareSelection(int action, boolean flag, Item item, String channel, String subChannel, boolean miniProgram)
 *   nested ShareDialogImageTask, ShareDialogSaveImageTask, ShareDialogShowTask, ShareDialogSaveTask
 */
public class ShareDialogController implements View.OnClickListener, ShareDialog {

    public ArrayList<ShareMenuItem> shareItems;
    public List<Integer> hiddenButtons;
    public PopUpDialog popUpDialog;
    public ShareData shareData;
    public ThemeSettingsHelper themeHelper;
    public WeakReference<Context> contextRef;
    public WeakReference<View> anchorViewRef;
    public int pageType;
    public boolean dismissed;
    public String favorId;
    public ShareStateListener adCallback;
    public ShareDismissListener shareHelper;
    public ShareDismissListener2 shareHelper2;
    public ShareBtnRegistry buttonRegistry;
    public int shareMode;

    /**
     * Handles one choice from the share panel. The news item is read before shareNewsItem() runs,
     * so every branch and applyShareSelection see the item that was current when the choice was
     * made.
     */
    @Override
    public void updateState(int action, boolean isEnabled) {
        // When a patch redirector is registered for this method it takes over the whole call, and
        // nothing below runs, not even shareNewsItem() or applyShareSelection.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, new Object[]{this, Integer.valueOf(action), Boolean.valueOf(isEnabled)});
            return;
        }
        Item newsItem = this.shareData.newsItem;
        shareNewsItem();
        // This return comes after shareNewsItem() but before the ad callback, the switch and
        // applyShareSelection, so a choice made without a live context does nothing beyond
        // shareNewsItem().
        if (getContext() == null) {
            return;
        }
        // The ad callback is called only when an AdItemCallback service is present; an absent
        // service is skipped, not treated as an error.
        Services.callMayNull(AdItemCallback.class,
                (r) -> invokeAdCallback(newsItem, action, r));
        // A registered button handler that claims the action wins over the built-in switch. In
        // that case no branch below runs and applyShareSelection is not called.
        if (this.buttonRegistry.anyHandler(
                btn -> checkWithFlag(action, isEnabled, btn))) {
            return;
        }
        // channelId and bottomTag are handed on to applyShareSelection
        String channelId = "wx_friends";
        String bottomTag = "common";
        // cardTag starts as "card". Cases 64 to 68 replace it with getDefaultReportTag(), and it
        // then becomes bottomTag, or channelId in cases 59, 73 and the no-share-info poster
        // branch.
        String cardTag = "card";
        // Only case 3 can set this to true, and only when the creator builds a MiniProgShareObj
        // for the WeChat share.
        boolean miniProgram = false;
        Runnable executor = null;
        switch (action) {
            case 0:
                shareWithTarget(getContext(), this.shareData, null);
                this.dismiss();
                channelId = "sina";
                break;
            case 1:
                shareToQzone(getContext(), this.shareData);
                this.dismiss();
                channelId = "qq_zone";
                break;
            case 3: {
                ShareContentObj obj = new ShareContentCreator().create(this.shareData);
                miniProgram = obj instanceof MiniProgShareObj;
                shareToWeChat(getContext(), this.shareData, obj);
                this.dismiss();
                break;
            }
            case 4:
                this.shareToWxCircle();
                this.dismiss();
                channelId = "wx_circle";
                break;
            case 5:
                shareToQQ(getContext(), this.shareData);
                this.dismiss();
                channelId = "qq";
                break;
            case 6:
                this.shareByMail();
                this.dismiss();
                channelId = "mail";
                break;
            case 8:
                this.refreshData();
                this.dismiss();
                channelId = "doodle";
                bottomTag = "doddle";
                break;
            case 9:
                RouterFacade.build(getContext(), "/shell").withString("routingKey",
                        "/settings/fontsize").navigate();
                this.dismiss();
                channelId = "font_size";
                break;
            case 10:
                this.reportNewsItem();
                this.dismiss();
                channelId = "report_artical";
                break;
            case 11:
                this.shareWithCurrentContext();
                this.dismiss();
                channelId = "copy_url";
                break;
            case 12:
                // The favour cases keep the panel open, since neither calls dismiss(). The favor
                // id is stored on the controller before updateFavorState reads it.
                this.favorId = newsItem.getFavorId();
                this.updateFavorState(action, true);
                channelId = "add_favor";
                break;
            case 13:
                this.favorId = newsItem.getFavorId();
                this.updateFavorState(action, false);
                channelId = "del_favor";
                break;
            case 14:
                this.toggleSettingSwitch();
                this.dismiss();
                channelId = "night_mode";
                break;
            case 15:
                shareByType(getContext(), this.shareData, 15);
                this.dismiss();
                channelId = "work_wx";
                break;
            // Cases 16, 47 and 94 only name a channel. Any further work for them happens in
            // applyShareSelection or in a registered button handler.
            case 16:
                channelId = "hide_line";
                break;
            case 20:
            // 20 and 67 share the same flow. 67 differs only in taking its tag from
            // getDefaultReportTag() instead of "card". The pairs 23/64, 24/65, 25/66 and 26/68
            // follow the same pattern.
            case 67:
                if (action == 67) {
                    cardTag = this.getDefaultReportTag();
                }
                // The image share waits for a confirmation: run() asks onConfirm for this action,
                // and the chosen share happens only when the answer is true. The instance
                // initializer lets a patch redirector observe construction with the controller and
                // action.
                this.showQrCode(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23220,
                                (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this,
                                    action);
                        }
                    }

                    // A false answer is ignored. A true one shares the image at SHARE_IMAGE_PATH,
                    // so that file has to be written before confirmation arrives.
                    private void handleConfirmResult(Boolean confirmed) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23220,
                                (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, confirmed);
                            return;
                        }
                        if (confirmed) {
                            ShareDialogController.shareWithTarget(ShareDialogController.this.getContext(),
                                    ShareDialogController.this.shareData, StoragePaths.SHARE_IMAGE_PATH);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23220,
                                (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        ShareDialogController.this.onConfirm(action, confirmed -> handleConfirmResult(confirmed));
                    }
                });
                this.dismiss();
                // Shares through shareWithTarget are reported under "sina", the same as case 0.
                channelId = "sina";
                bottomTag = cardTag;
                break;
            case 23:
            case 64:
                if (action == 64) {
                    cardTag = this.getDefaultReportTag();
                }
                this.showQrCode(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23221,
                                (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this,
                                    action);
                        }
                    }

                    private void handleConfirmResult(Boolean confirmed) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23221,
                                (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, confirmed);
                            return;
                        }
                        if (confirmed) {
                            // For WeChat the stored image is wrapped in an ImageShareObj, not
                            // built by ShareContentCreator as in case 3.
                            ImageShareObj obj = new ImageShareObj(StoragePaths.SHARE_IMAGE_PATH);
                            ShareDialogController.shareToWeChat(ShareDialogController.this.getContext(),
                                    ShareDialogController.this.shareData, obj);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23221,
                                (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        ShareDialogController.this.onConfirm(action, confirmed -> handleConfirmResult(confirmed));
                    }
                });
                this.dismiss();
                bottomTag = cardTag;
                break;
            case 24:
            case 65:
                if (action == 65) {
                    cardTag = this.getDefaultReportTag();
                }
                this.showQrCode(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23222,
                                (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this,
                                    action);
                        }
                    }

                    private void handleConfirmResult(Boolean confirmed) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23222,
                                (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, confirmed);
                            return;
                        }
                        if (confirmed) {
                            // The wx_circle image path finishes through finishShare and does not
                            // pass SHARE_IMAGE_PATH itself.
                            ShareDialogController.finishShare(ShareDialogController.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23222,
                                (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        ShareDialogController.this.onConfirm(action, confirmed -> handleConfirmResult(confirmed));
                    }
                });
                this.dismiss();
                channelId = "wx_circle";
                bottomTag = cardTag;
                break;
            case 25:
            case 66:
                if (action == 66) {
                    cardTag = this.getDefaultReportTag();
                }
                this.showQrCode(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23223,
                                (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this,
                                    action);
                        }
                    }

                    private void handleConfirmResult(Boolean confirmed) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23223,
                                (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, confirmed);
                            return;
                        }
                        if (confirmed) {
                            ShareDialogController.this.openShareEntry(StoragePaths.SHARE_IMAGE_PATH);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23223,
                                (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        ShareDialogController.this.onConfirm(action, confirmed -> handleConfirmResult(confirmed));
                    }
                });
                this.dismiss();
                channelId = "qq";
                bottomTag = cardTag;
                break;
            case 26:
            case 68:
                if (action == 68) {
                    cardTag = this.getDefaultReportTag();
                }
                this.showQrCode(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23224,
                                (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this,
                                    action);
                        }
                    }

                    private void handleConfirmResult(Boolean confirmed) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23224,
                                (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, confirmed);
                            return;
                        }
                        if (confirmed) {
                            // The image share reuses type 26, even when the action was 68.
                            ShareDialogController.shareByType(ShareDialogController.this.getContext(),
                                    ShareDialogController.this.shareData, 26);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23224,
                                (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        ShareDialogController.this.onConfirm(action, confirmed -> handleConfirmResult(confirmed));
                    }
                });
                this.dismiss();
                channelId = "work_wx";
                bottomTag = cardTag;
                break;
            // Actions that only need confirmation (40, 44, 45, 74, and any unknown action) pass a
            // null callback and keep the panel open here.
            case 40:
                this.onConfirm(action, null);
                channelId = "dislike";
                break;
            case 41:
                // Saving a photo opens the capture dialog with whatever onConfirm reports.
                this.onConfirm(action, confirmed -> showCaptureDialog(confirmed));
                channelId = "savePhoto";
                break;
            case 43: {
                // The context may already be gone from the weak reference; refresh runs only if it
                // is still there and implements Refreshable.
                Context current = this.contextRef.get();
                if (current instanceof Refreshable) {
                    ((Refreshable) current).refresh();
                }
                this.dismiss();
                channelId = "refresh";
                break;
            }
            case 44:
                this.onConfirm(action, null);
                channelId = "up";
                break;
            case 45:
                this.onConfirm(action, null);
                channelId = "down";
                break;
            case 47:
                channelId = "delete";
                break;
            // Cases 50 to 53 work only while a pop-up dialog exists. Otherwise nothing is shown
            // and the channel is reported as an empty string, while bottomTag stays "common".
            case 50:
                if (this.popUpDialog != null) {
                    bottomTag = this.getDefaultReportTag();
                    this.showQrCode(new ShareDialogImageTask(this, "wx_friends"));
                    channelId = "wx_friends";
                    break;
                }
                channelId = "";
                break;
            case 51:
                if (this.popUpDialog != null) {
                    bottomTag = this.getDefaultReportTag();
                    this.showQrCode(new ShareDialogSaveImageTask(this, "wx_circle"));
                    channelId = "wx_circle";
                    break;
                }
                channelId = "";
                break;
            case 52:
                if (this.popUpDialog != null) {
                    bottomTag = this.getDefaultReportTag();
                    this.showQrCode(new ShareDialogShowTask(this, "qq"));
                    channelId = "qq";
                    break;
                }
                channelId = "";
                break;
            case 53:
                if (this.popUpDialog != null) {
                    bottomTag = this.getDefaultReportTag();
                    this.showQrCode(new ShareDialogSaveTask(this, "work_wx"));
                    channelId = "work_wx";
                    break;
                }
                channelId = "";
                break;
            case 55:
                this.showShareConfirm();
                this.dismiss();
                channelId = "card";
                bottomTag = "card";
                break;
            case 56:
                this.addToBlacklist();
                this.dismiss();
                channelId = "pull_back";
                break;
            case 57:
                this.shareAfterLoginCheck();
                this.dismiss();
                channelId = "report_persion";
                break;
            case 58:
                this.removeFromBlacklist();
                this.dismiss();
                channelId = "cancel_pull_back";
                break;
            case 59:
                this.showGuestQrCode(false);
                this.dismiss();
                // cardTag is still "card" here, because only cases 64 to 68 change it.
                channelId = cardTag;
                break;
            case 60:
                this.onShareCancelled();
                this.dismiss();
                channelId = "longPhoto";
                bottomTag = cardTag;
                break;
            case 70:
                this.shareDirectly(getContext(), this.shareData);
                this.dismiss();
                channelId = "wx_glance";
                break;
            case 73:
                this.showGuestQrCode(true);
                this.dismiss();
                channelId = cardTag;
                break;
            case 74:
                this.onConfirm(action, null);
                channelId = "no_interest";
                break;
            case 75:
                this.shareSingleComment(action, true);
                this.dismiss();
                channelId = "thumb_down";
                break;
            case 76:
                this.shareSingleComment(action, false);
                this.dismiss();
                channelId = "cancel_thumb_down";
                break;
            // Comment actions 80, 81, 83, 86 and 87 are forwarded to the state listener when one
            // is set. The panel is not dismissed here.
            case 80:
                if (this.adCallback != null) {
                    this.adCallback.onStateChanged(action);
                }
                channelId = "copy";
                break;
            case 81:
                if (this.adCallback != null) {
                    this.adCallback.onStateChanged(action);
                }
                channelId = "report_comment";
                break;
            case 83:
                if (this.adCallback != null) {
                    this.adCallback.onStateChanged(action);
                }
                channelId = "delete";
                break;
            // The target is read from remote config on each tap.
            case 84:// 开通QQ王卡
                RouterFacade.build(this.contextRef.get(),
                        RemoteConfigValues
                                .getQqKingCardGuidePanelUrl())
                        .navigate();
                this.dismiss();
                channelId = "wangka";
                break;
            case 85: {
                // Poster sharing picks one poster builder. The checks run in order and the first
                // match wins, so a time-line page always gets the default poster even if later
                // checks would also match.
                final Item shareItem = this.getShareItem();
                boolean hasTimeLine = false;
                ShareInfo2 shareInfo = null;
                String boardDesc = null;
                // Time-line and share-info data come only from a context that is a DataStore. With
                // any other context both checks stay false or null, and the branch for missing
                // share info is taken unless an item check matches first.
                if (this.contextRef.get() instanceof DataStore) {
                    final Object eventTimeLineModuleObject = ((DataStore) this.contextRef.get())
                            .getValue(DataKey.TIME_LINE);
                    if (eventTimeLineModuleObject instanceof EventTimeLineModule) {
                        hasTimeLine = ((EventTimeLineModule) eventTimeLineModuleObject).hasTimeLineData();
                    }
                    final Object shareInfoObject = ((DataStore) this.contextRef.get())
                            .getValue(DataKey.SHARE_INFO);
                    if (shareInfoObject instanceof ShareInfo2) {
                        shareInfo = (ShareInfo2) shareInfoObject;
                        boardDesc = shareInfo.getShare_content();
                    }
                }
                // every branch but the one without share info is reported as a poster
                channelId = "poster";
                if (hasTimeLine) {
                    executor = () -> showPosterDefault(shareItem);
                } else if (PosterShareHelper.isRoseLivePosterShareable(shareItem)) {
                    executor = () -> showPosterWithIntro(shareItem);
                } else if (PosterShareHelper.hasShareNewsList(shareItem)) {
                    executor = () -> showPosterSimple(shareItem);
                    bottomTag = "card";
                } else if (PosterShareHelper.isLongVideoPoster(shareItem)) {
                    executor = () -> showPosterTitled(shareItem);
                    bottomTag = "card";
                } else if (PosterShareHelper.isNormalNewsItem(shareItem)) {
                    executor = () -> showPosterQuote(shareItem);
                    bottomTag = "card";
                } else if (PosterShareHelper.isWeiboItem(shareItem)) {
                    // For a Weibo item with a dismiss listener set, the listener is notified and
                    // executor stays null, so showQrCode gets null in that case.
                    if (this.shareHelper != null) {
                        this.shareHelper.onDismiss();
                    } else {
                        executor = () -> showPosterShare(shareItem);
                    }
                    bottomTag = "card";
                } else if (shareInfo == null) {
                    executor = () -> showPosterIntro(shareItem);
                    bottomTag = "card";
                    // Only this branch replaces the "poster" channel, with cardTag, which is
                    // "card" here.
                    channelId = cardTag;
                } else {
                    // boardDesc is assigned after its declaration, so it cannot be captured by the
                    // lambda directly; this final copy is captured instead.
                    final String boardDescStr = boardDesc;
                    executor = () -> showPosterWithTag(boardDescStr, shareItem);
                }
                this.showQrCode(executor);
                // The click is recorded for every poster choice, including the Weibo listener
                // path, and before the panel closes.
                ShareHistoryPrefs.markPosterShareClicked(CongressConfigUtils.isMeetingPoster(shareItem));
                this.dismiss();
                break;
            }
            case 86:
                if (this.adCallback != null) {
                    this.adCallback.onStateChanged(action);
                }
                channelId = "block_comment";
                break;
            case 87:
                if (this.adCallback != null) {
                    this.adCallback.onStateChanged(action);
                }
                channelId = "recommend_comment";
                break;
            case 94:
                channelId = "questioner";
                break;
            case 107:
                // The capture dialog gets the page type so it can build content for the current
                // page. The channel is left empty.
                CaptureFullContentShareDialogHelperKt.showCaptureShareDialog(this.contextRef.get(),
                        this.shareData, this.pageType);
                this.dismiss();
                channelId = "";
                break;
            case 1014:
                this.reportBadContent();
                this.dismiss();
                channelId = "report_ad";
                break;
            default:
                // An unknown action is reported under its number as text, so action 99 is reported
                // as "99".
                channelId = String.valueOf(action);
                this.onConfirm(action, null);
                break;
        }
        // Every branch reaches this, so each choice is passed on once with the chosen channel, tag
        // and mini-program flag, unless an early return above was taken.
        applyShareSelection(action, isEnabled, newsItem, channelId, bottomTag, miniProgram);
    }

    /**
     * A hosting context can implement this to be refreshed by action 43 from the share panel.
     */
    public interface Refreshable {
        void refresh();
    }
}
