/*
 * Builds and runs a share panel. Callers fill one ShareData through the setters (item, channel,
 * images, comment). showAtView, showWithParams, showWithData or showWithAnimation then reach
 * startShare, which stores pageType and shareMode, clears shareItems and calls buildMenu.
 * buildMenu picks id lists for the mode and turns each id into a ShareMenuItem through
 * addShareItemById, and showPanelDialog places those items in the top or bottom row of a
 * PopUpDialog. A tap on an entry reaches onClick, which reads the view's tag as an action id;
 * updateState then sends the share to the matching static helper, usually dismisses the panel and
 * reports the action through applyShareSelection. ShareBtnRegistry handlers get the first chance
 * to claim building, row placement and clicks, and most methods first ask PatchRedirectCenter for
 * a redirector, handing the whole call to it when one is returned.
 */
package com.tencent.news.share;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.api.AdItemCallback;
import com.tencent.news.boss.ShareTo;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.down.api.interfaces.DownloadUiBridge;
import com.tencent.news.favor.FavorApi;
import com.tencent.news.framework.entry.GateHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.WXArticleShareCreator;
import com.tencent.news.share.entry.WeiboShareEntry;
import com.tencent.news.share.entry.WorkWxShareHandler;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.utils.CaptureFullContentShareDialogHelperKt;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.share.utils.StringPair;
import com.tencent.news.share.view.poster.PosterShareLauncher2;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.SubscriptionHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.config.PageArea;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.pip.PipSetup;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import android.util.Pair;
import com.tencent.news.comment.api.ReplyMatcher;
import com.tencent.news.font.api.FontService;
import com.tencent.news.qnrouter.service.Function;
import com.tencent.news.res.DislikeIcons;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIcons;
import com.tencent.news.share.utils.ShareTextResolver;
import com.tencent.news.share.utils.ShareVipChecker;
import com.tencent.news.utils.remotevalue.RemoteValues;
import android.annotation.SuppressLint;
import android.app.Activity;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.basebiz.BaseBizIdsThree;
import com.tencent.news.comment.api.CommentOperationApi;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.oauth.BlacklistCallback;
import com.tencent.news.oauth.BlacklistDialog;
import com.tencent.news.oauth.UserBlacklistRequest;
import com.tencent.news.report.CollectPos;
import com.tencent.news.settings.ThemeSettingsApi;
import com.tencent.news.share.utils.ShareItemViewBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import java.util.SortedMap;
import rx.functions.Action0;
import rx.functions.Action1;
import android.content.SharedPreferences;
import com.tencent.news.boss.PageTypeProvider;
import com.tencent.news.congress.CongressConfigUtils;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.share.pager.SharePageChangeCallbackKt;
import com.tencent.news.share.pager.ShareStyle;
import com.tencent.news.webview.jsapi.CaptureParams;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.core.list.model.ShareInfo2;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.MiniProgShareObj;
import com.tencent.news.share.creator.ShareContentCreator;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import android.app.Dialog;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.kkvideo.widget.AnimConfigKt;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.share.creator.WXFriendShareCreator;
import com.tencent.news.share.entry.MailShareEntry;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.share.entry.plugin.PluginShareProxy;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import com.tencent.news.CardViewFactory;
import com.tencent.news.audio.api.AudioLifecycleApi;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.share.config.ShareDescManager;
import com.tencent.news.share.model.pojo.ShortCutInfo;
import com.tencent.news.share.utils.ShareWarmUp;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.DataBinder;
import com.tencent.news.utils.SLog;
import org.json.JSONObject;
import com.tencent.qqlive.module.videoreport.VideoReport;

/**
 * 分享管理类
 *
 */
public class ShareDialogController implements View.OnClickListener, ShareDialog {

    public static Bitmap shareBitmap;

    /**
     * The payload that every builder and share action reads. The constructor creates it and the
     * setters fill it; the null checks elsewhere exist because the field is public and can be
     * replaced.
     */
    public ShareData shareData;

    /**
     * The ids that initShareIds passes to setExcludedTypes. reset() clears this list and drops it
     * together with disabledShareIds.
     */
    public List<Integer> blockedShareIds;

    /**
     * When hasCustomList is set, buildOptionalButtons adds only the ids 23 to 26 found in this
     * list, in the list's order.
     */
    public List<Integer> disabledShareIds;

    /**
     * Selects the id lists in buildMenu and gates several entries. Modes 1001 and 1006 allow share
     * cards, 1002/1003/1010 share a guest's page, and 1006 is the single-comment mode. startShare
     * and showPanel write it.
     */
    public int shareMode;
    /**
     * Told through onStateChanged about the comment actions 80, 81, 83, 86 and 87.
     * setEventListener sets it.
     */
    public ShareStateListener adCallback;

    /**
     * Held weakly, so the controller does not keep the host alive. initViews replaces it only with
     * a non-null context, so getContext can still return null once the referent is collected.
     */
    public WeakReference<Context> contextRef;

    /**
     * The single panel shown at a time. Every show method dismisses an existing panel first, and
     * dismiss() sets this back to null.
     */
    public PopUpDialog popUpDialog;
    /**
     * The snapshot source given to startShare or setShareParams. The shareHelper2 dismiss hook and
     * unRegister clear it, and isSharing treats a non-null value as a flow still in progress.
     */
    public SnapshotProvider currentDialog;
    /**
     * The outer dismiss listener. shareHelper2 forwards each panel dismiss to it.
     */
    public ShareDismissListener2 dialogListener;
    /**
     * Receives onActionSelected from notifyListener at the end of each action that updateState
     * handles.
     */
    public ShareActionListener actionListener;
    public int entryType;

    /**
     * prepareShareData compares this against the long-picture and timeline targets.
     */
    @ShareTo
    public String shareTo;

    public boolean autoDismiss;

    /**
     * Bit 1 hides the top row and bit 2 hides the bottom row, through isFirstRowHidden and
     * isSecondRowHidden. openShareEntry also passes it to the mail share.
     */
    public int shareFlags;

    public boolean hasMainFlag;

    /**
     * 分享按钮列表
     */
    public ArrayList<ShareMenuItem> shareItems;

    /**
     * setExcludedTypes skips any id that is a key here, whatever the value is. A null map skips
     * nothing.
     */
    public HashMap<Integer, Integer> idMap;
    /**
     * The share scene stored by startShare. It gates the font-size entry (isPicShareSupported),
     * the questioner entry (94) and full-content capture (107).
     */
    public int pageType;

    /**
     * List parameters, held weakly, that toggleFavorite passes to the favourite save. A collected
     * holder passes null.
     */
    public WeakReference<ShareFilterUtil.ParamsHolder> listRef;
    /**
     * Registered channel handlers. Wherever anyHandler returns true, a handler has claimed the
     * step (building an entry, placing it in a row, building the menu or running a click), and the
     * built-in logic after it is skipped.
     */
    public ShareBtnRegistry buttonRegistry;

    public ShareItemsWatcher itemsWatcher;

    /**
     * The blacklist (56) and report (57) entries, offered for a guest who is not yet blacklisted.
     */
    public List<Integer> hiddenButtons;

    /**
     * The report (57) and remove-from-blacklist (58) entries, offered for a guest who is already
     * blacklisted.
     */
    public List<Integer> blackMenuIds;

    /**
     * refreshPopUpDialog installs this on every panel. It forwards the dismiss to dialogListener
     * and then drops currentDialog.
     */
    public ShareDismissListener2 shareHelper2;

    /**
     * Passed to ShareFilterUtil.computeShareFlags and to saveFavor. It defaults to true.
     */
    public boolean favorEnabled;
    /**
     * Actions 12 and 13 set this before updateFavorState. toggleFavorite acts only while it still
     * equals the current item's favourite id.
     */
    public String favorId;
    /**
     * setChannelList sets this flag. It switches buildOptionalButtons and refreshMenuItems to the
     * caller's lists; reset and unRegister clear it.
     */
    public boolean hasCustomList;
    /**
     * The last view given to bindReportParent. It is reused when a later call passes no view.
     */
    public WeakReference<View> anchorViewRef;

    public ShareDialogController(Context context) {
        // When the patch centre returns a redirector, the constructor hands itself to it and
        // returns before any field is set, so all of the initialisation below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, context);
            return;
        }
        // shareItems and buttonRegistry must exist before any builder runs. The registry gets this
        // controller so its handlers can reach the controller's state.
        shareItems = new ArrayList<>();
        buttonRegistry = new ShareBtnRegistry(this);
        // Fixed id pairs for the guest modes in buildMenu: 57 and 56 for a guest who is not
        // blacklisted, 57 and 58 for one who already is.
        hiddenButtons = Arrays.asList(57, 56);
        blackMenuIds = Arrays.asList(57, 58);
        // The dismiss hook given to each panel. It looks up dialogListener only when the dismiss
        // happens, through getDismissListener, so a listener set after the panel was shown is
        // still called.
        shareHelper2 = new ShareDismissListener2() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23204, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShareDialogController.this);
                }
            }

            @Override
            public void onDlgdismiss(DialogInterface dialed) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23204, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialed);
                    return;
                }
                if (getDismissListener(ShareDialogController.this) != null) {
                    getDismissListener(ShareDialogController.this).onDlgdismiss(dialed);
                }

                // Clearing currentDialog after the outer listener has run makes isSharing false
                // once no panel is showing.
                currentDialog = null;
            }
        };
        favorEnabled = true;
        hasCustomList = false;
        buttonMap = new HashMap<>();
        subscriptionHelper = new SubscriptionHelper();
        // dismissOnShare, ignoreBack, dismissed and isScreenshotAllowed all start true.
        // isScreenshotAllowed is one of the gates checked in isScreenshotAvailable.
        dismissOnShare = true;
        ignoreBack = true;
        dismissed = true;
        isScreenshotAllowed = true;
        // initViews ignores null, so the deprecated no-argument constructor leaves contextRef
        // unset.
        initViews(context);
        // Every new controller starts with an empty payload. Item, detail and channel arrive later
        // through the setters.
        shareData = new ShareData();
        themeHelper = ThemeSettingsHelper.getInstance();
    }

    /**
     * Click listeners stored per action type by onOptionClick. clearDialogCache empties the map,
     * and unRegister calls it.
     */
    public HashMap<Integer, ShareClickListener> buttonMap;
    public boolean dismissOnShare;
    /**
     * Holds the PipSetup subscription made in showDialog. dismiss clears it, so a later PipSetup
     * event cannot dismiss a panel that was built afterwards.
     */
    public SubscriptionHelper subscriptionHelper;
    public boolean ignoreBack;
    public boolean dismissed;
    public boolean isScreenshotAllowed;
    /**
     * Theme state that labels the night-mode entry (14) and that toggleSettingSwitch flips.
     */
    public ThemeSettingsHelper themeHelper;

    /**
     * Static accessor that the anonymous dismiss hook uses to read the current dialogListener.
     */
    public static ShareDismissListener2 getDismissListener(ShareDialogController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 211);
        if (redirector != null) {
            return (ShareDismissListener2) redirector.redirect((short) 211, controller);
        }
        return controller.dialogListener;
    }

    /**
     * The QQ friend entries (5, 25, 52) need bit 0x40 of the remote share mode and a non-zero QQ
     * version status. With mode 255 and status 1 the result is true; with mode 0x3F bit 0x40 is
     * clear and the result is false. Each decision is logged together with its inputs.
     */
    public static boolean canAddQqBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85);
        }
        final int shareMode = getRemoteShareMode();
        final int qqVersionStatus = ShareUtil.getQQVersionStatus();
        final boolean flag = (shareMode & 0x40) != 0
                && qqVersionStatus != 0;
        LogFacade.warnMessage("ShareDialog", String.format(
                Locale.CHINA, "canAddMobileQQBtn, remoteShareMode:%d, kShareModeQQ:%d, qqVersion:%d, ret:%s",
                shareMode, 64, qqVersionStatus, flag));
        return flag;
    }

    /**
     * All three gates must pass: a non-empty guide panel URL, the experiment enabled, and no card
     * already active. Each failing gate logs its reason and returns false, so entry 84 is added
     * only when every check succeeds.
     */
    public static boolean canAddQQKingBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 92);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 92);
        }
        // 静态开关
        if (StringUtil.isEmpty(RemoteConfigValues.getQqKingCardGuidePanelUrl())) {
            LogFacade.error("ShareDialog", "can not add QQKingShareBtn due to QQKingShareBtnUrl is Empty");
            return false;
        }

        // 实验组
        if (!ClientExpHelper.isSharePanelQQCardEntranceShown()) {
            LogFacade.error("ShareDialog", "can not add QQKingShareBtn due to exp error");
            return false;
        }

        // 已开通王卡
        if (GateHolder.getGate().isKingCardActive()) {
            LogFacade.error("ShareDialog", "can not add QQKingShareBtn due to isKingCardActive");
            return false;
        }

        return true;
    }

    /**
     * The QZone entry (1) needs bit 4 of the remote mode and the same non-zero QQ version status
     * that canAddQqBtn checks.
     */
    public static boolean canAddQzoneBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84);
        }
        final boolean flag = (getRemoteShareMode() & 4) != 0 &&
                ShareUtil.getQQVersionStatus() != 0;
        return flag;
    }

    /**
     * The weibo entries (0, 20) need the app installed, bit 0x20 of the remote mode, and the
     * remote disable switch off.
     */
    public static boolean canAddWeiboBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 83);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 83);
        }
        final boolean flag = WeiboShareEntry.isWeiboInstalled()
                && (getRemoteShareMode() & 0x20) != 0
                && !RemoteConfigValues.isShareToSinaWeiboDisabled();
        return flag;
    }

    /**
     * The WeChat friend entries (3, 23, 50) need bit 0x10 of the remote mode and WeChat installed.
     */
    public static boolean canAddWeChatBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 87);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 87);
        }
        final boolean flag = (getRemoteShareMode() & 0x10) != 0
                && WxApiHolder.isWxInstalled();
        return flag;
    }

    /**
     * The moments entries (4, 24, 51) need bit 8 of the remote mode and WeChat installed. With the
     * fallback mode 255 only the install check decides.
     */
    public static boolean canAddWeChatMomentsBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 86);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 86);
        }
        final boolean flag = (getRemoteShareMode() & 8) != 0
                && WxApiHolder.isWxInstalled();
        return flag;
    }

    /**
     * A null item gives false. Otherwise the item must be shareable to the read list, the glance
     * remote switch must be on, and the same bit 0x10 and install checks as canAddWeChatBtn must
     * pass.
     */
    public static boolean canAddWeixinPosterBtn(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 90);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 90, item);
        }
        if (item == null) {
            return false;
        }

        if (!WXArticleShareCreator.canShareToReadList(item)) return false;
        if (!RemoteConfigValues.isWeixinGlanceShowEnabled()) {
            return false;
        }
        final boolean flag = (getRemoteShareMode() & 0x10) != 0
                && WxApiHolder.isWxInstalled();
        return flag;
    }

    /**
     * Gates the enterprise entries 15, 26 and 53 in addShareItemById and buildQuickShareItems: bit
     * 0x80 of the remote mode and the work app installed.
     */
    public static boolean canAddPosterShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 97);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 97);
        }
        final boolean show = (getRemoteShareMode() & 0x80) != 0
                && WorkWxShareHandler.isWeWorkInstalled();
        return show;
    }

    /**
     * 是否为描述为空的微博
     */
    public static boolean needsWeiboLink(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 94);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 94, item);
        }
        // True only for a non-null weibo item whose displayed description is empty; a null item
        // gives false.
        return item != null && item.isWeiBo()
                && TextUtils.isEmpty(Services.call(ItemDisplayApi.class).getDescription(item));
    }

    /**
     * A null item counts as not bound. Otherwise the result is true when the item's guest is not
     * the current user, so isShareableWeibo makes only other users' weibo reportable.
     */
    public static boolean isNotBound(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 144);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 144, item);
        }
        if (item == null) {
            return true;
        }
        return !GuestInfoUtils.isCurrentUser(GuestInfoUtils.getGuestInfo(item));
    }

    /**
     * Copies the item's common share URL to the clipboard. For article type 16 the original URL
     * replaces it unless that URL is the empty string; a null original URL still replaces it and
     * then leads to the failure toast. On success the item's share count goes up, a list
     * write-back (event 11) posts the new count, and a copy_url pair is published. A null item
     * shows the failure toast, and a null context does nothing at all.
     */
    public static void copyShareUrl(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 153);
        if (redirector != null) {
            redirector.redirect((short) 153, context, shareData);
            return;
        }
        final Item item = shareData.newsItem;

        if (context != null) {
            if (item != null) {
                String str = item.getCommonShareUrl(shareData.pageJumpType,
                        shareData.channelId, new ShareUrlParameterAttacher());
                if ("16".equals(item.getArticletype()) && !"".equals(item.getOrigUrl())) {
                    str = item.getOrigUrl();
                }

                if (TextUtils.isEmpty(str)) {
                    ToastHelper2.getInstance().showTip("复制失败");
                } else {
                    DeviceInfo2.copyToClipboard(str);
                    ToastHelper2.getInstance().showLegacy("复制成功");
                    ShareHistoryPrefs.recordShare("copy_url");

                    item.addOneShareNum();
                    ListWriteBackEvent.create(11).putLong(item.getId(), item
                            .getShareCountForInt()).post();

                    RxBus.getDefault().publish(new StringPair("copy_url", shareData.getItemId()));
                }
            } else {
                ToastHelper2.getInstance().showTip("复制失败");
            }
        }
    }

    /**
     * Builds a fresh ShareData for an item. The same thumbnail array feeds both the WeiBo/QZone
     * list and the WeiXin/QQ list, and a null item gets an empty page jump type rather than null.
     */
    public static ShareData buildShareData(Item mNewsItem, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 162);
        if (redirector != null) {
            return (ShareData) redirector.redirect((short) 162, mNewsItem, channelId);
        }
        ShareData shareData = new ShareData();
        String[] imgs = ShareThumbUtils.buildThumbArray(mNewsItem, null);

        shareData.newsItem = mNewsItem;
        shareData.pageJumpType = mNewsItem == null ? "" : mNewsItem.getPageJumpType();
        shareData.channelId = channelId;
        shareData.setImageWeiBoQZoneUrls(imgs);
        shareData.setImageWeiXinQQUrls(imgs);

        return shareData;
    }

    /**
     * The bit mask of enabled channels, taken from ShareConfig2's priority. Without that service
     * the value falls back to 255, which sets all eight bits from 0x01 to 0x80, so every bit-gated
     * channel passes and only the install and version checks remain.
     */
    public static int getRemoteShareMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 177);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 177);
        }
        final ShareConfig2 shareConfig = Services.get(ShareConfig2.class);
        final int remoteShareMode;
        if (shareConfig != null) remoteShareMode = shareConfig.getPriority();
        else {
            remoteShareMode = 255;
            LogFacade.error("sharedialog", "config=null show all btn");
        }
        return remoteShareMode;
    }

    /**
     * 没有下载
     */
    public static Map buildNotDownParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 200);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 200);
        }
        HashMap map = new HashMap();
        map.put("is_down", 0);
        return map;
    }

    /**
     * Adapter for anyHandler in addShareItemById. A handler that returns true has handled id i
     * itself, so the built-in switch is skipped.
     */
    private Boolean checkItemAt(int i, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 204);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 204, this, i, listener);
        }
        return listener.handleBatchShare(i, shareItems, shareData);
    }

    /**
     * The reporter lambda calls this when the exposure is sent, so is_favor is 1 or 0 according to
     * the favourite state at that moment, not when the entry was built.
     */
    public static Map buildFavorParams(FavorApi favorApi, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 203);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 203, favorApi, id);
        }
        return new MapBuilder()
                .put("is_favor", favorApi.isFavored(id, 0) ? 1 : 0)
                .getParams();
    }

    /**
     * Adapter for updateState. A handler that returns true consumes the click, and none of the
     * built-in actions or reporting run.
     */
    private Boolean checkWithFlag(int i, boolean z, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 198);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 198,
                    new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z), listener});
        }
        return listener.handleShareResult(i, z, shareData);
    }

    /**
     * Callback for action 41. The save-photo action is bound to the still-open panel whatever the
     * confirmation value is.
     */
    private void showCaptureDialog(Boolean bool) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, bool);
            return;
        }
        CaptureFullContentShareDialogHelperKt.bindSavePhotoAction(this.popUpDialog);
    }

    /**
     * The showPoster methods are the deferred actions chosen in case 85 of updateState. Each one
     * reads contextRef only when it runs, which is after the QR plugin has loaded; this one passes
     * an empty text.
     */
    private void showPosterDefault(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 196);
        if (redirector != null) {
            redirector.redirect((short) 196, this, item);
            return;
        }
        PosterShareLauncher2.shareTopicTimeLine(contextRef.get(), "", item);
    }

    /**
     * Passes the ShareData intro as the poster text.
     */
    private void showPosterWithIntro(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 195);
        if (redirector != null) {
            redirector.redirect((short) 195, this, item);
            return;
        }
        PosterShareLauncher2.sharePictureFixed(contextRef.get(), shareData.getIntro(), item);
    }

    /**
     * The only poster path that passes the item alone, with no text argument.
     */
    private void showPosterSimple(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 194);
        if (redirector != null) {
            redirector.redirect((short) 194, this, item);
            return;
        }
        PosterShareLauncher2.sharePost724(contextRef.get(), item);
    }

    private void showPosterTitled(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 193);
        if (redirector != null) {
            redirector.redirect((short) 193, this, item);
            return;
        }
        PosterShareLauncher2.shareLongVideo(contextRef.get(), shareData.getIntro(), item);
    }

    private void showPosterQuote(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, item);
            return;
        }
        PosterShareLauncher2.shareArticleDetail(contextRef.get(), shareData.getIntro(), item);
    }

    private void showPosterShare(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 191);
        if (redirector != null) {
            redirector.redirect((short) 191, this, item);
            return;
        }
        PosterShareLauncher2.shareWeibo(contextRef.get(), shareData.getIntro(), item);
    }

    /**
     * Uses the share content taken from the host's ShareInfo2 as the text, instead of the intro.
     */
    private void showPosterWithTag(String kPtypePost, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this, kPtypePost, item);
            return;
        }
        PosterShareLauncher2.shareTopicSummary(contextRef.get(), kPtypePost, item);
    }

    private void showPosterIntro(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 189);
        if (redirector != null) {
            redirector.redirect((short) 189, this, item);
            return;
        }
        PosterShareLauncher2.shareArticle(contextRef.get(), shareData.getIntro(), item);
    }

    private void onFavorToggle(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 184);
        if (redirector != null) {
            redirector.redirect((short) 184, this, z);
            return;
        }
        toggleFavorite(z);
    }

    /**
     * Exposure parameters for the dislike entry 75, the counterpart of buildNotDownParams.
     */
    public static Map buildDownParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 201);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 201);
        }
        HashMap map = new HashMap();
        map.put("is_down", 1);
        return map;
    }

    /**
     * Adapter for shouldHideFirstSet. A true result from any handler puts the item in the top row.
     */
    public static Boolean checkShareItemType(ShareMenuItem menuItem, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 206);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 206, menuItem, listener);
        }
        return listener.isOptionDisabled(menuItem);
    }

    /**
     * Adapter for shouldHideSecondSet. A true result from any handler puts the item in the bottom
     * row.
     */
    public static Boolean checkShareItemEnabled(ShareMenuItem s, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 205);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 205, s, listener);
        }
        return listener.isOptionVisible(s);
    }

    /**
     * Adapter for buildMenu. A true result stops buildMenu before its own switch on shareMode.
     */
    private Boolean checkPanelPosition(ShareChannelListener shareChannelListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 207);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 207, this, shareChannelListener);
        }
        return shareChannelListener.isChannelVisible(shareMode);
    }

    /**
     * Opens the ad report page with the current context. reportAd calls it when the user is
     * already logged in.
     */
    private void reportAdBad(IAdvert i, ReportBadNavigator nav) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 188);
        if (redirector != null) {
            redirector.redirect((short) 188, this, i, nav);
            return;
        }
        nav.openReportForAdvert(getContext(), i);
    }

    /**
     * Tells a handler which share scene was selected. It always returns false, so no handler
     * claims the scene through this call.
     */
    public static Boolean checkPlatform(int i13, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 210);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 210, new Object[]{Integer.valueOf(i13), listener});
        }
        listener.onChannelSelected(i13);
        return false;
    }

    /**
     * Forwards to the download bridge. shareSingleComment passes the reply, comment and article
     * ids in the url, apk and path slots.
     */
    public static void startDownload(String url, String srcApk, String path, boolean boo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 185);
        if (redirector != null) {
            redirector.redirect((short) 185, new Object[]{url, srcApk, path, Boolean.valueOf(boo)});
            return;
        }
        Services.call(DownloadUiBridge.class).startDownload(url, srcApk, path, boo);
    }

    /**
     * The first listener given to showBlacklistConfirm; it only closes the dialog. The second
     * listener, onCancelClick, goes on to shareAfterLogin.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 187);
        if (redirector != null) {
            redirector.redirect((short) 187, dialog, which);
            return;
        }
        dialog.dismiss();
    }

    private void onCancelClick(DialogInterface dialog, int nCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 186);
        if (redirector != null) {
            redirector.redirect((short) 186, this, dialog, nCount);
            return;
        }
        shareAfterLogin();
    }

    /**
     * Reporter for entry 85. It reads the panel's card type when the report is sent and leaves the
     * map empty when no panel exists at that time.
     */
    private Map buildCardPanelParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 202);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 202, this);
        }
        Map map = new HashMap();
        if (popUpDialog != null) {
            map.put("cardpanel_type", popUpDialog.getCardPanelType());
        }
        return map;
    }

    /**
     * Reporter for the quick-share items from createShareModel. The card type comes from
     * getShareCardType and the ptype from the stored default style; the ptype may be null.
     */
    private Map buildCardParams(Context context, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 208);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 208, this, context, id);
        }
        return new MapBuilder()
                .put("cardpanel_type", getShareCardType(context, id))
                .put("cardpanel_ptype", getDefaultSharePtype())
                .getParams();
    }

    /**
     * Lets the ad service see every clicked action, with the item that updateState captured before
     * shareNewsItem ran.
     */
    public static void invokeAdCallback(Item item, int i, AdItemCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, item, i, callback);
            return;
        }
        callback.onItemAdEvent(item, i);
    }
    /**
     * Also the target of shareLocalImage and of the Runnable in shareDirectly.
     */
    public static void shareContent(Context cxt, ShareData shareData1, ShareContentObj shareContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 213);
        if (redirector != null) {
            redirector.redirect((short) 213, cxt, shareData1, shareContentObj);
            return;
        }
        // This always routes to the WeChat read-list share path, whatever channel shareData names.
        shareToQQ(cxt, shareData1, shareContentObj);
    }

    /**
     * The confirm path for actions 24 and 65: the saved image file is shared through
     * shareLocalImage.
     */
    public static void finishShare(ShareDialogController shareDialogController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 212);
        if (redirector != null) {
            redirector.redirect((short) 212, shareDialogController);
            return;
        }
        shareDialogController.shareLocalImage();
    }

    /**
     * Null items and unsafe comments are never shown. Article type 17 also needs hasMainFlag;
     * isCopyLinkAvailable passes copyLinkEnabled as that flag, so copy link for type 17 items
     * appears only after setCopyLinkEnabled(true).
     */
    public static boolean canShowItem(Item item, boolean hasMainFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 99);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 99, item, hasMainFlag);
        }
        if (item == null) {
            return false;
        }

        if (ItemClassifier.isUnsafeComment(item)) {
            return false;
        } else if ("17".equals(item.getArticletype()) && !hasMainFlag) {
            return false;
        }
        return true;
    }
    /**
     * Told onDismiss by onShareDismissed, onShareCancelled, action 60 and the weibo branch of case
     * 85. setChannelCallback sets it.
     */
    public ShareDismissListener shareHelper;

    @Override
    public void setIconOverrides(HashMap<Integer, Integer> idMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) this, (Object) idMap);
            return;
        }
        this.idMap = idMap;
    }

    @Override
    public void setShareItemInfo(Item item, String pageJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, (Object) this, (Object) item, (Object) pageJumpType);
        } else {
            // Replaces the item and re-derives the payload from it. A fixed share URL, when
            // present, then overrides the item's own URL, and the WeChat images and mini-program
            // image start preloading before any channel is picked.
            this.shareData.newsItem = item;
            this.shareData.pageJumpType = pageJumpType;
            this.shareData.updateShareDataFromItem(this.shareData.newsItem, new ShareUrlParameterAttacher());
            if (!StringUtil.isEmpty(this.shareData.fixedShareUrl)) {
                this.shareData.newsItem.setShareUrl(this.shareData.fixedShareUrl);
            }
            ShareUtil.preloadShareImagesForWX(this.shareData);
            com.tencent.news.share.entry.WeixinShareEntry.preloadMiniProgramImage(this.shareData.newsItem);
        }
    }

    @Override
    public void setShareCallback(ShareActionListener shareActionListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, (Object) shareActionListener);
        } else {
            this.actionListener = shareActionListener;
        }
    }

    /**
     * Same as showShareWithCallback with a null callback, which also clears any actionListener set
     * earlier.
     */
    @Override
    @Deprecated
    public void showShare(String vid, SimpleNewsDetail simpleNewsDetail, Item item, String jump, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, vid, simpleNewsDetail, item, jump, channelId);
        } else {
            showShareWithCallback(vid, simpleNewsDetail, item, jump, channelId, null);
        }
    }

    @Override
    public void showShareMenu(Context context, Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, context, item, channel);
            return;
        }
        // Only stores the context and the item; nothing is shown. A null item keeps the previous
        // one.
        initViews(context);
        if (item != null) {
            setShareItemInfo(item, channel);
        }
    }

    @Override
    public void setImageUrls(String[] imageUrls) {
        // setImageUrls fills the WeiXin/QQ image list and setShareImageUrls fills the WeiBo/QZone
        // list. setExcludedOptions and setHiddenOptions write the same two lists.
        this.shareData.setImageWeiXinQQUrls(imageUrls);
    }

    @Override
    public void setShareImageUrls(String[] imageUrls) {
        this.shareData.setImageWeiBoQZoneUrls(imageUrls);
    }

    @Override
    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 163);
        if (redirector != null) {
            redirector.redirect((short) 163, (Object) this, (Object) vid);
        } else {
            this.shareData.vid = vid;
        }
    }

    @Override
    public void setPageId(String pageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 166);
        if (redirector != null) {
            redirector.redirect((short) 166, (Object) this, (Object) pageId);
        } else {
            this.shareData.imageUrl = pageId;
        }
    }

    @Override
    public void setChannelId(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 165);
        if (redirector != null) {
            redirector.redirect((short) 165, (Object) this, (Object) channelId);
        } else {
            this.shareData.channelId = channelId;
        }
    }

    @Override
    public void setSourceName(String srcName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 167);
        if (redirector != null) {
            redirector.redirect((short) 167, (Object) this, (Object) srcName);
        } else {
            this.shareData.qrDecodeImageUrl = srcName;
        }
    }

    @Override
    public void setPageArea(@PageArea String area) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 168);
        if (redirector != null) {
            redirector.redirect((short) 168, (Object) this, (Object) area);
        } else {
            this.shareData.shareFrom = area;
        }
    }

    /**
     * isCopyLinkAvailable passes this flag to canShowItem as hasMainFlag.
     */
    @Override
    public void setCopyLinkEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) Boolean.valueOf(enable));
        } else {
            this.copyLinkEnabled = enable;
        }
    }

    @Override
    public void setQrCodeEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, (Object) this, (Object) Boolean.valueOf(enable));
        } else {
            this.autoDismiss = enable;
        }
    }

    /**
     * Runs the action as an enabled click, the same path that onClick uses.
     */
    @Override
    public void setDialogType(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, index);
        } else {
            updateState(index, true);
        }
    }

    @Override
    public void showShareWithCallback(String vid, SimpleNewsDetail simpleNewsDetail, Item item, String jump, String channelId, ShareActionListener shareCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, vid, simpleNewsDetail, item, jump, channelId, shareCallback);
            return;
        }
        // Fills the payload in order: vid, detail, item, channel, and then the listener. Nothing
        // is shown; a show method must follow.
        this.shareData.vid = vid;
        setNewsDetail(simpleNewsDetail);
        setShareItemInfo(item, jump);
        setChannelId(channelId);
        this.actionListener = shareCallback;
    }

    /**
     * Turns each id in the list into a panel entry through addShareItemById, in list order, unless
     * idMap has the id as a key. A null list adds nothing, and an id that appears twice adds its
     * entry twice.
     */
    @Override
    public void setExcludedTypes(List<Integer> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, this, list);
        } else if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                int intValue = list.get(i).intValue();
                if (this.idMap == null || !this.idMap.containsKey(Integer.valueOf(intValue))) {
                    addShareItemById(intValue);
                }
            }
        }
    }

    @Override
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this);
            return;
        }
        // Drops the blocked and disabled id lists and turns off hasCustomList, so later builds go
        // back to the default lists.
        List<Integer> list = this.blockedShareIds;
        if (list != null) {
            list.clear();
            this.blockedShareIds = null;
            this.disabledShareIds.clear();
            this.disabledShareIds = null;
        }
        this.hasCustomList = false;
    }

    @Override
    public void setFavorEnabled(boolean favorEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, (Object) this, (Object) Boolean.valueOf(favorEnabled));
        } else {
            this.favorEnabled = favorEnabled;
        }
    }

    /**
     * showDialog subscribes this: a PipSetup event on the bus closes the panel.
     */
    private void dismissOnPip(PipSetup pipSetup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 209);
        if (redirector != null) {
            redirector.redirect((short) 209, (Object) this, (Object) pipSetup);
        } else {
            dismiss();
        }
    }

    public final void addReportOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, (Object) this);
            return;
        }
        // Adds the ad report entry 1014 only for advert items whose extra data turns it on.
        // Missing extra data counts as false.
        Item item = this.shareData.newsItem;
        if ((item instanceof IAdvert) && ItemClassifier.getExtraDataOrDefault(item, "ad_report_enable_show_share_pannel", Boolean.FALSE).booleanValue()) {
            this.shareItems.add(new com.tencent.news.share.model.ShareMenuItem(1014, "举报", ResIcons.reportIcon,
                    ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_report"));
        }
    }

    /**
     * Each static share helper here logs and returns when the context is null. Otherwise it hands
     * the content over and then marks the scheme source as share.
     */
    public static void shareToWeChat(Context context, ShareData shareData, ShareContentObj wxContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, context, shareData, wxContentObj);
        } else if (context == null) {
            com.tencent.news.log.LogFacade.error("ShareDialog", "context = null 微信分享失败!");
        } else {
            com.tencent.news.share.entry.WeixinShareEntry.shareToFriend(context, wxContentObj, shareData);
            SchemeFromHolder.setSchemeFrom("share");
        }
    }

    public static void shareToWeChatFriends(Context context, ShareData shareData, ShareContentObj wxFriendsContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, context, shareData, wxFriendsContentObj);
        } else if (context == null) {
            com.tencent.news.log.LogFacade.error("ShareDialog", "context = null 微信分享失败!");
        } else {
            com.tencent.news.share.entry.WeixinShareEntry.shareToMoments(context, wxFriendsContentObj, shareData);
            SchemeFromHolder.setSchemeFrom("share");
        }
    }

    public static void shareToQQ(Context context, ShareData shareData, ShareContentObj wxFriendsContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, context, shareData, wxFriendsContentObj);
        } else if (context == null) {
            com.tencent.news.log.LogFacade.error("ShareDialog", "context = null 微信分享失败!");
        } else {
            com.tencent.news.share.entry.WeixinShareEntry.shareToReadList(context, wxFriendsContentObj, shareData);
            SchemeFromHolder.setSchemeFrom("share");
        }
    }

    /**
     * Path for action 1: sends the payload through QZoneShareEntry.
     */
    public static void shareByChannel(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, context, shareData);
        } else {
            com.tencent.news.share.entry.QZoneShareEntry.shareNews(context, shareData);
        }
    }

    /**
     * A null target shares the payload itself (action 0). The QR confirm for actions 20 and 67
     * passes the saved image path as the target.
     */
    public static void shareWithTarget(Context context, ShareData shareData, @Nullable String target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 121);
        if (redirector != null) {
            redirector.redirect((short) 121, context, shareData, target);
        } else {
            com.tencent.news.share.entry.WeiboShareEntry.share(context, shareData, target);
        }
    }

    /**
     * Type 15 shares the link. Types 53 and 26 share the saved image at SHARE_IMAGE_PATH. Any
     * other type does nothing.
     */
    public static void shareByType(Context context, ShareData shareData, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, context, shareData, Integer.valueOf(type));
        } else if (type == 15) {
            com.tencent.news.share.entry.WorkWxShareEntry.share(context, shareData);
        } else if (type == 53 || type == 26) {
            com.tencent.news.share.entry.WorkWxShareEntry.shareImage(context, StoragePaths.SHARE_IMAGE_PATH);
        }
    }

    /**
     * Builds the read-list content immediately and then runs the Runnable directly with run(), so
     * the share happens on the calling thread rather than being posted.
     */
    public static void shareDirectly(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, context, shareData);
            return;
        }
        final ShareContentObj shareContentObj = new com.tencent.news.share.creator.WXArticleShareCreator().createShareContent(shareData);
        new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23219, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, context, shareData, shareContentObj);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23219, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                } else {
                    ShareDialogController.shareContent(context, shareData, shareContentObj);
                }
            }
        }.run();
    }

    /**
     * Path for action 5: sends the payload through QqShareEntry.
     */
    public static void shareByEntry(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, context, shareData);
        } else {
            com.tencent.news.share.entry.QqShareEntry.shareNews(context, shareData);
        }
    }

    @Override
    public void unRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, (Object) this);
            return;
        }
        // Tears down in order: close the panel, keep the old context (initViews ignores null),
        // drop the outer dismiss listener and the stored click listeners, then forget the snapshot
        // source and the custom list.
        dismiss();
        initViews(null);
        setDismissListener(null);
        clearDialogCache();
        this.currentDialog = null;
        this.hasCustomList = false;
    }

    @Override
    public void reportExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 160);
        if (redirector != null) {
            redirector.redirect((short) 160, (Object) this);
        } else {
            // Delegates to the no-argument shareContent, which walks the shown panel's views for
            // exposure reporting.
            shareContent();
        }
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 104);
        if (redirector != null) {
            redirector.redirect((short) 104, (Object) this);
            return;
        }
        // Removes the PipSetup subscription first, then hides, cancels and dismisses the panel.
        // popUpDialog becomes null even when one of those calls throws, so the next show always
        // builds a fresh panel.
        PopUpDialog popUpDialog2 = this.popUpDialog;
        if (popUpDialog2 != null) {
            if (this.subscriptionHelper.isSubscribed()) {
                this.subscriptionHelper.clearSubscription();
            }
            try {
                popUpDialog2.hide();
                this.popUpDialog.cancel();
                this.popUpDialog.dismiss();
                this.popUpDialog = null;
            } catch (Exception e) {
                this.popUpDialog = null;
            }
        }
        // The full-content preview check is cancelled only when that entry applies to the current
        // item, page type and payload.
        if (CaptureFullContentShareDialogHelperKt.canShareFullContent(getShareItem(), getShareData(), this.pageType)) {
            CaptureFullContentShareDialogHelperKt.cancelPreviewCheck();
        }
    }

    @Override
    public Item getShareItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 134);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 134, (Object) this);
        }
        ShareData shareData2 = this.shareData;
        if (shareData2 == null) {
            return null;
        }
        return shareData2.newsItem;
    }

    @NonNull
    @Override
    public String getPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 39);
        if (redirector != null) {
            return (String) redirector.redirect((short) 39, (Object) this);
        }
        return StringUtil.nullToEmpty(this.shareData.pageJumpType);
    }

    @Override
    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 103);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 103, (Object) this)).booleanValue();
        }
        PopUpDialog popUpDialog2 = this.popUpDialog;
        if (popUpDialog2 != null) {
            return popUpDialog2.isShowing();
        }
        return false;
    }

    @Override
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 172);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 172, (Object) this);
        }
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, (Object) this, (Object) view);
            return;
        }
        // Every entry view built by createShareView carries its action id as an Integer tag, which
        // this cast requires. The tag is then run as an enabled action between the collector's
        // before and after hooks.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view != null) {
            setDialogType(((Integer) view.getTag()).intValue());
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public SnapshotProvider getShareParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 174);
        return redirector != null ? (SnapshotProvider) redirector.redirect((short) 174, (Object) this) : this.currentDialog;
    }
    public boolean copyLinkEnabled;
    public boolean favorResultFlag;
    public boolean shareCardAllowed;
    /**
     * Entry 14 needs this flag as well as the theme service.
     */
    public boolean showNightModeItem;

    /**
     * Maps an action id to at most one entry appended to shareItems, each behind its own gate. Ids
     * outside the switch, or whose gate fails, add nothing. Paired ids (3/23, 4/24, 5/25, 15/26,
     * 55/60) share a label and gate but keep the id that was asked for, which later selects a
     * different branch in updateState.
     */
    public void addShareItemById(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, id);
            return;
        }
        // A registry handler can build the entry for any id itself; the built-in switch is then
        // skipped.
        if (this.buttonRegistry.anyHandler(handler -> checkItemAt(id, handler))) {
            return;
        }
        switch (id) {
            case 0:
                if (canAddWeiboBtn()) {
                    this.shareItems.add(new ShareMenuItem(0, ShareIconIds.weiboIcon, "新浪微博").setSubTitle("em_share_sina_weibo"));
                }
                return;
            case 1:
                if (canAddQzoneBtn()) {
                    this.shareItems.add(new ShareMenuItem(1, ShareIconIds.qzoneIcon, "QQ空间").setSubTitle("em_share_qzone"));
                }
                return;
            case 3:
            case 23:
                if (canAddWeChatBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.wechatFriendIcon, "微信好友").setSubTitle("em_share_friends"));
                }
                return;
            case 4:
            case 24:
                if (canAddWeChatMomentsBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.momentsIcon, "朋友圈").setSubTitle("em_share_moment"));
                }
                return;
            case 5:
            case 25:
                if (canAddQqBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.qqFriendIcon, "QQ好友").setSubTitle("em_share_qq"));
                }
                return;
            // The mail entry is gated by isShareVideoNews.
            case 6:
                if (isShareVideoNews()) {
                    this.shareItems.add(new ShareMenuItem(6, "邮件分享", ResIcons.mailIcon).setSubTitle("em_share_mail"));
                }
                return;
            case 7:
                // The favourite service supplies the entry model, whose look depends on the
                // current favourite state. The reporter reads that state again when the exposure
                // is sent.
                if (isFavorAvailable()) {
                    String favorId = this.shareData.newsItem.getFavorId();
                    FavorApi favorService = Services.call(FavorApi.class);
                    this.shareItems.add(favorService.getShareModel(favorService.isFavored(favorId, 0)).setSubTitle("em_favor")
                            .setReporter(() -> buildFavorParams(favorService, favorId)));
                }
                return;
            case 8:
                if (isScreenshotAvailable()) {
                    this.shareItems.add(new ShareMenuItem(8, "截屏分享", ResIcons.screenshotIcon).setSubTitle("em_share_screenshot"));
                }
                return;
            case 9:
                // The font-size entry. Its title depends on whether the font service reports its
                // feature as enabled.
                if (isPicShareSupported()) {
                    String fontTitle = Services.getMayNull(FontService.class, new Function<FontService, String>() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23217, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, ShareDialogController.this);
                            }
                        }

                        @Override
                        @Nullable
                        public String apply(FontService fontService) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23217, (short) 3);
                            if (redirector != null) {
                                return (String) redirector.redirect((short) 3, this, fontService);
                            }
                            return resolveTitle(fontService);
                        }

                        @Nullable
                        public String resolveTitle(FontService fontService) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23217, (short) 2);
                            if (redirector != null) {
                                return (String) redirector.redirect((short) 2, this, fontService);
                            }
                            return fontService.isFontEnabled() ? "字体字号" : "字体大小";
                        }
                    });
                    this.shareItems.add(new ShareMenuItem(9, fontTitle, ResIcons.fontSizeIcon).setSubTitle("em_fontsize"));
                }
                return;
            case 10:
                // The report entry, titled by the share type of the payload.
                if (isReportableItem()) {
                    this.shareItems.add(new ShareMenuItem(10, ShareTextResolver.INSTANCE.getShareTypeText(this.shareData), ResIcons.reportIcon, ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_report"));
                }
                return;
            case 11:
                if (isCopyLinkAvailable()) {
                    this.shareItems.add(new ShareMenuItem(11, "复制链接", ResIcons.copyLinkIcon).setSubTitle("em_share_copy_link"));
                }
                return;
            case 14:
                // The label and icon show the mode a tap switches to: day mode shows the night
                // entry, and night mode shows the day entry.
                if (canAddNightModeBtn() && this.showNightModeItem) {
                    boolean isNightMode = this.themeHelper.isNightMode();
                    this.shareItems.add(new ShareMenuItem(14, !isNightMode ? "夜间模式" : "日间模式", !isNightMode ? ResIcons.nightModeIcon : ResIcons.dayModeIcon, ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_night_mode"));
                }
                return;
            case 15:
            case 26:
                if (canAddPosterShareBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.enterpriseWechatIcon, "企业微信").setSubTitle("em_share_enterprise_wechat"));
                }
                return;
            case 20:
                if (canAddWeiboBtn()) {
                    this.shareItems.add(new ShareMenuItem(20, ShareIconIds.weiboIcon, "新浪微博").setSubTitle("em_share_sina_weibo"));
                }
                return;
            case 46:
                // Edit needs article type 233 content owned by the current user and not deleted.
                // Delete, below, drops the deleted check.
                if (ItemClassifier.containsArticleType233(getShareItem()) && GuestInfoUtils.isItemMyself(getShareItem()) && !ItemClassifier.isQuestionDeleted(getShareItem())) {
                    this.shareItems.add(new ShareMenuItem(46, "编辑", ResIcons.editIcon, ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_edit"));
                }
                return;
            case 47:
                if (ItemClassifier.containsArticleType233(getShareItem()) && GuestInfoUtils.isItemMyself(getShareItem())) {
                    this.shareItems.add(new ShareMenuItem(47, "删除", ResIcons.deleteIcon, ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_delete"));
                }
                return;
            case 55:
            case 60:
                if (isShareCardEnabled()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.posterIcon, "海报分享").setSubTitle("em_share_cardpanel"));
                }
                return;
            // Ids 56 to 59, 73, 75, 76, 80, 83, 86 and 87 are added without any gate; buildMenu
            // and the comment lists decide when they are asked for.
            case 56:
                this.shareItems.add(new ShareMenuItem(56, "拉黑", ResIcons.blacklistIcon).setSubTitle("em_cmt_blacklist"));
                return;
            case 57:
                this.shareItems.add(new ShareMenuItem(57, "举报", ResIcons.reportIcon).setSubTitle("em_report"));
                return;
            case 58:
                this.shareItems.add(new ShareMenuItem(58, "取消拉黑", ResIcons.unblacklistIcon));
                return;
            case 59:
                this.shareItems.add(new ShareMenuItem(59, "名片分享", ResIcons.bizCardIcon, ResColors.iconNormal, ResDimens.bizCardIconSize).setSubTitle("em_share_biz_card"));
                return;
            case 70:
                if (isSpecialShareAvailable()) {
                    this.shareItems.add(new ShareMenuItem(70, ShareIconIds.glanceIcon, "微信看一看").setSubTitle("em_share_glance"));
                }
                return;
            case 73:
                this.shareItems.add(new ShareMenuItem(73, "名片分享", ResIcons.bizCardIcon, ResColors.iconNormal, ResDimens.bizCardIconSize).setSubTitle("em_share_biz_card"));
                return;
            case 75:
                this.shareItems.add(new ShareMenuItem(75, "踩", DislikeIcons.dislikeIcon()).setSubTitle("em_down").setReporter(() -> buildDownParams()));
                return;
            case 76:
                this.shareItems.add(new ShareMenuItem(76, "取消踩", DislikeIcons.dislikedIcon()).setSubTitle("em_down").setReporter(() -> buildNotDownParams()));
                return;
            case 80:
                this.shareItems.add(new ShareMenuItem(80, "复制", ResIcons.copyIcon, ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_copy"));
                return;
            case 81: {
                // The comment report entry exists only for a single shared comment. When isSameId
                // holds, it is labelled as already reported, greyed out and hidden.
                ShareData data = this.shareData;
                if (data != null && data.singleShareComment != null) {
                    boolean isSameId = Services.call(ReplyMatcher.class).isSameId(this.shareData.singleShareComment.getCommentID(), this.shareData.singleShareComment.getReplyId());
                    String str = isSameId ? "已举报" : "举报";
                    int color = isSameId ? ResColors.iconDisabled : ResColors.iconNormal;
                    ShareMenuItem menuItem = new ShareMenuItem(81, str, ResIcons.reportCommentIcon, color);
                    menuItem.setSubTitle("em_report");
                    menuItem.setVisible(!isSameId);
                    this.shareItems.add(menuItem);
                }
                return;
            }
            case 83:
                this.shareItems.add(new ShareMenuItem(83, "删除", ResIcons.deleteIcon).setSubTitle("em_cmt_del"));
                return;
            case 84:
                // The free-data card entry, behind the three checks in canAddQQKingBtn.
                if (canAddQQKingBtn()) {
                    ShareMenuItem shareMenuItem = new ShareMenuItem(84, "免流量", ResIcons.freeDataIcon, ResColors.iconNormal, ResDimens.menuIconSize);
                    this.shareItems.add(shareMenuItem);
                }
                return;
            case 85:
                // The poster entry, gated by isCaptureEnabled. Its reporter reads the panel's card
                // type when the exposure is sent.
                if (isCaptureEnabled()) {
                    ShareDialogController controller = this;
                    ShareMenuItem posterItem = new ShareMenuItem(85, ShareIconIds.posterIcon, "海报分享").setSubTitle("em_share_cardpanel").setReporter(() -> controller.buildCardPanelParams());
                    this.shareItems.add(posterItem);
                }
                return;
            case 86:
                this.shareItems.add(new ShareMenuItem(86, "屏蔽", ResIcons.blockIcon).setSubTitle("em_cmt_block"));
                return;
            case 87:
                this.shareItems.add(new ShareMenuItem(87, "荐评", ResIcons.recommendCommentIcon).setSubTitle("em_cmt_rcmd"));
                return;
            case 94:
                // The questioner entry appears only for the two mode/page pairs 1012/190 and
                // 1013/192.
                if ((this.shareMode == 1012 && this.pageType == 190) || (this.shareMode == 1013 && this.pageType == 192)) {
                    this.shareItems.add(new ShareMenuItem(94, "提问者", ResIcons.questionerIcon).setSubTitle("em_questioner"));
                }
                return;
            case 107:
                // The full-content share entry. Its images start preloading as soon as the entry
                // is added.
                if (CaptureFullContentShareDialogHelperKt.canShareFullContent(getShareItem(), getShareData(), this.pageType)) {
                    CaptureFullContentShareDialogHelperKt.addFullContentShareEntry(this.shareItems);
                    CaptureFullContentShareDialogHelperKt.preloadImages(getShareItem());
                }
                return;
            default:
                return;
        }
    }

    public final void addRefreshItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102, this);
            return;
        }
        if (canRefreshPage()) {
            this.shareItems.add(new ShareMenuItem(43, "刷新页面", ResIcons.refreshIcon));
        }
    }

    public final void postShareEvent(int shareId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 117);
        if (redirector != null) {
            redirector.redirect((short) 117, this, shareId, item);
            return;
        }
        // Posts the chosen action and item on the bus. applyShareSelection does this before
        // preparing the payload and telling the listener.
        RxBus.getInstance().post(new IndexedItem(shareId, item));
    }

    public boolean isShareCardEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 93);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 93, this);
        }
        // The ternary yields 0 only when the remote card-disable value is not 1 and weibo card
        // sharing is not forbidden. Then only modes 1001 and 1006 with shareCardAllowed set enable
        // the card; for example, a remote value of 1 disables it in every mode.
        boolean enabled = false;
        if ((RemoteConfigValues.getInt("remote_disable_share_card_type", 0) != 1
                && !RemoteValueConfig.isWeiboCardShareForbidden() ? 0 : 1) == 0) {
            int mode = this.shareMode;
            if ((mode == 1001 || mode == 1006) && this.shareCardAllowed) {
                enabled = true;
            }
        }
        return enabled;
    }

    public boolean isCopyLinkAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 98);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 98, this);
        }
        return canShowItem(this.shareData.newsItem, this.copyLinkEnabled);
    }

    public boolean isScreenshotAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 82);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 82, this);
        }
        // Gates are checked in this order, and the first failing one returns false: VIP item,
        // ShareConfig2 present but disabled, isScreenshotAllowed off, unsafe comment, picture type
        // 465. A missing ShareConfig2 does not block. Finally at least one of the QQ, WeChat
        // friend or moments entries must be addable.
        boolean isVipItem = ShareVipChecker.INSTANCE.isVipShareItem(getShareData());
        boolean available = false;
        if (isVipItem) {
            return false;
        }
        ShareConfig2 shareConfig2 = Services.get(ShareConfig2.class);
        if (shareConfig2 != null ? !shareConfig2.isEnabled() : false) {
            return false;
        }
        if (!this.isScreenshotAllowed) {
            return false;
        }
        Item item = this.shareData.newsItem;
        if (ItemClassifier.isUnsafeComment(item)) {
            return false;
        }
        if (ItemClassifier.isPicType465(item)) {
            return false;
        }
        return canAddQqBtn() || canAddWeChatBtn() || canAddWeChatMomentsBtn() ? true : available;
    }

    public boolean isFavorAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 101);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 101, this);
        }
        ShareData data = this.shareData;
        // first: whether the favor entry is shown, second: extra favor state kept on the controller
        Pair pair = ShareFilterUtil.computeShareFlags(data.newsItem, this.favorEnabled, data.newsDetail);
        // Each call overwrites favorResultFlag as a side effect.
        this.favorResultFlag = (Boolean) pair.second;
        return (Boolean) pair.first;
    }

    public boolean isPicShareSupported() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 63);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 63, this);
        }

        // Gate for the font-size entry. The page type must be 101, 105, 150, 190, 191 or 192. The
        // article type must be non-empty and none of 5, 6, 9, 10, 11, 13, 15, 17, 102, 111 or 206;
        // the picture type must not be 465, and the item must not be a live video. A null item
        // gives false.
        if (shareData.newsItem != null) {

            boolean isCommonShare = pageType == 101 || pageType == 105 || pageType == 150 || pageType == 191 || pageType == 192 || pageType == 190;

            return isCommonShare && !"6".equals(shareData.newsItem.getArticletype()) && 465 != shareData.newsItem.getPicShowType() && !"17".equals(shareData.newsItem.getArticletype()) && !"5".equals(shareData.newsItem.getArticletype()) && !"9".equals(shareData.newsItem.getArticletype()) && !"10".equals(shareData.newsItem.getArticletype()) && !"11".equals(shareData.newsItem.getArticletype()) && !"13".equals(shareData.newsItem.getArticletype()) && !"15".equals(shareData.newsItem.getArticletype()) && !"102".equals(shareData.newsItem.getArticletype()) && !shareData.newsItem.isVideoLive() && !"111".equals(shareData.newsItem.getArticletype()) && !"206".equals(shareData.newsItem.getArticletype()) && !StringUtil.isEmpty(shareData.newsItem.getArticletype());
        }
        return false;
    }

    public boolean isShareVideoNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 79);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 79, this);
        }
        // Gate for the mail entry. Article types 0, 1, 3 to 10, 12, 16, 17 and 100, and video
        // specials, qualify unless the detail's attributes mark a video. Any other type, or a null
        // item, gives false.
        if (shareData.newsItem == null) {
            return false;
        } else {
            if ("0".equals(shareData.newsItem.getArticletype()) || "1".equals(shareData.newsItem.getArticletype()) || "3".equals(shareData.newsItem.getArticletype()) || "4".equals(shareData.newsItem.getArticletype()) || "5".equals(shareData.newsItem.getArticletype()) || "6".equals(shareData.newsItem.getArticletype()) || "7".equals(shareData.newsItem.getArticletype()) || "8".equals(shareData.newsItem.getArticletype()) || "9".equals(shareData.newsItem.getArticletype()) || "10".equals(shareData.newsItem.getArticletype()) || "12".equals(shareData.newsItem.getArticletype()) || "100".equals(shareData.newsItem.getArticletype()) || shareData.newsItem.isVideoSpecial() || "17".equals(shareData.newsItem.getArticletype()) || "16".equals(shareData.newsItem.getArticletype())) {
                return !hasVideoAttr();
            }
            return false;
        }
    }

    public final boolean hasVideoAttr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, this);
        }
        // Scans the detail's attributes. A key containing MOBVIDEONEWS_ counts at once; another
        // key containing VIDEO counts when its value, which must be a VideoValue for the cast, has
        // source type 2. Without a detail the result is false.
        if (shareData.newsDetail != null) {
            SortedMap<String, Object> sortedMap = shareData.newsDetail.getAttr();
            for (Map.Entry<String, Object> entry : sortedMap.entrySet()) {
                String key = entry.getKey();
                if (key.contains("MOBVIDEONEWS_") && sortedMap.size() > 0 && sortedMap.containsKey(key)) {
                    return true;
                }
                if (key.indexOf("VIDEO") > -1 && sortedMap.size() > 0 && sortedMap.containsKey(key) && "2".equals(((VideoValue) sortedMap.get(key)).getVideoSourceType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isReportableItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        // Gate for the report entry: types 0, 1, 4, 7, 102, 118 and 206, video specials, live
        // video, other users' weibo, or the QA types 232/233 when the enable_report_qa switch is
        // on. The && applies only to the QA alternative.
        return shareData.newsItem != null && ("0".equals(shareData.newsItem.getArticletype()) || "1".equals(shareData.newsItem.getArticletype()) || shareData.newsItem.isVideoSpecial() || "4".equals(shareData.newsItem.getArticletype()) || "102".equals(shareData.newsItem.getArticletype()) || "7".equals(shareData.newsItem.getArticletype()) || shareData.newsItem.isVideoLive() || "118".equals(shareData.newsItem.getArticletype()) || "206".equals(shareData.newsItem.getArticletype()) || isShareableWeibo(shareData.newsItem) || (ItemClassifier.containsArticleType233(shareData.newsItem) || ItemClassifier.containsArticleType232(shareData.newsItem)) && RDConfig.getSwitch("enable_report_qa", false));
    }

    public boolean isShareBlocked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 88);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 88, this);
        }
        return ItemClassifier.isShareDisabled(getShareItem());
    }

    @Override
    public void setEventListener(ShareStateListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, callback);
            return;
        }
        adCallback = callback;
    }

    public boolean isCurrentItemShareable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 89);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 89, this);
        }
        return canAddWeixinPosterBtn(shareData.newsItem);
    }

    public final boolean isShareableWeibo(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 142);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 142, this, item);
        }
        // Only weibo items posted by someone other than the current user qualify.
        return isNotBound(item) && item.isWeiBo();
    }

    public boolean hasShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 95);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 95, this);
        }
        // Decides whether there is a URL to share. An item with sharing disabled never has one.
        // The guest modes need the guest's share URL. Otherwise answers, and type 233 items that
        // are not plain, have none, and the item's common share URL must be non-empty.
        if (getShareItem() != null && getShareItem().isDisableShare()) {
            return false;
        }
        // These share modes share the guest's page instead of the item.
        if (shareMode == 1002 || shareMode == 1003 || shareMode == 1010) {
            GuestInfo guestInfo = getShareGuestInfo();
            if (guestInfo == null) return false;
            return !StringUtil.isEmpty(guestInfo.getShareUrl());
        }
        Item item = getShareItem();
        if (item == null || item.isAnswer()) {
            return false;
        }
        if (ItemClassifier.containsArticleType233(item) && !ItemClassifier.isPlainItem(item)) {
            return false;
        }
        return !StringUtil.isEmpty(item.getCommonShareUrl("", shareData.channelId));
    }

    public final boolean canShareSingleComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 96);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 96, this);
        }
        // Only mode 1006 qualifies. The comment must exist, not be disliked, not carry the publish
        // error status, and not be type 5 unless fake-comment sharing is on. It must also pass
        // isDeletable when that service exists, and have a share URL.
        if (shareMode == 1006) {
            if (shareData == null || shareData.singleShareComment == null) {
                return false;
            }
            if (shareData.singleShareComment.isDisliked()) {
                return false;
            }
            if (shareData.singleShareComment.getStatus().equals(PublishErrorConstants.errorPublish)) {
                return false;
            }
            if (shareData.singleShareComment.getCommentType() == 5
                && !RemoteConfigValues.isFakeCommentShareEnabled()) {
                return false;
            }
            final CommentOperationApi operationApi = Services.get(CommentOperationApi.class);
            if (operationApi != null && !operationApi.isDeletable(shareData.singleShareComment)) {
                return false;
            }
            return !StringUtil.isEmpty(shareData.singleShareComment.shareURL);
        }
        return false;
    }

    public final void removeFromBlacklist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139, this);
            return;
        }
        // Clears the local blacklist flag before the request is sent, so a menu built right
        // afterwards shows the guest as not blacklisted. In mode 1006 the target is the comment's
        // author rather than the item's guest.
        GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) return;
        guestInfo.setMyBlack(false);
        String suid;
        if (shareMode == 1006) {
            suid = shareData.singleShareComment.getSuid();
        } else {
            suid = guestInfo.getSuid();
        }
        UserBlacklistRequest.removeFromBlacklist(suid, "1", new BlacklistCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23215, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShareDialogController.this);
                }
            }

            @Override
            public void onSuccess() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23215, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showWithDuration("已从黑名单中移除",0);
            }

            @Override
            public void onFailure(@NonNull String message) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23215, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, message);
                    return;
                }
                ToastHelper2.getInstance().showWithDuration(message, 0);
            }
        });
    }

    public final void showShareConfirm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this);
            return;
        }
        // An Activity context shows the blacklist confirm, whose second button goes on to
        // shareAfterLogin. Any other context skips the confirm and goes straight to
        // shareAfterLogin.
        if (getContext() != null && getContext() instanceof Activity) {
            BlacklistDialog.showBlacklistConfirm(getContext(), (dialog, which) -> dismissDialog(dialog,which), (dialog, which) -> onCancelClick(dialog,which));
        } else {
            shareAfterLogin();
        }
    }

    public void shareNewsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, this);
            return;
        }
        // Stores the item's image URL as its temporary topic id. updateState does this before any
        // action runs; a null item is skipped.
        prepareTopicId(shareData.newsItem);
    }

    public void clearDialogCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this);
            return;
        }
        buttonMap.clear();
    }

    @SuppressLint("NewApi")
    public final void shareWithCurrentContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 152);
        if (redirector != null) {
            redirector.redirect((short) 152, this);
            return;
        }
        // Path for action 11. A null contextRef does nothing, and a collected context reaches
        // copyShareUrl as null, which also does nothing there.
        if (contextRef != null) {
            copyShareUrl(contextRef.get(), shareData);
        }
    }

    public final ShareMenuItem createShareModel(Context context, int actionId, int position, String shareChannel, String label, @Nullable String shareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 52);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 52, this, context,
                    Integer.valueOf(actionId), Integer.valueOf(position), shareChannel, label, shareUrl);
        }
        // The position argument receives an icon id from buildQuickShareItems. The value passed as
        // shareUrl is what buildCardParams treats as the card type, and the reporter computes
        // those params only when the exposure is sent.
        return new ShareMenuItem(actionId, position, label).setSubTitle(shareChannel).setReporter(() -> buildCardParams(context, shareUrl));
    }

    public final View createShareView(Context context, ShareMenuItem menuItem, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 45);
        if (redirector != null) {
            return (View) redirector.redirect((short) 45, this, context, menuItem, listener);
        }
        // An entry with a subtitle uses it as the element id of an exposure report, with the
        // entry's reporter as dynamic params. Entries without a subtitle, such as 58, 84 and 43,
        // are not reported.
        View newView = ShareItemViewBuilder.getInstance().createView(context, menuItem, listener);
        if (!StringUtil.isEmpty(menuItem.getSubTitle())) {
            new ElementReporterBuilder().setElementWithId(newView, menuItem.getSubTitle()).setEnableExposure(true).setDynamicParams(menuItem.getReporter()).report();
        }
        return newView;
    }

    public final boolean isDeleteDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        // canShowPersonalMenu reads this; a null item counts as deletable.
        return getShareItem() != null && getShareItem().getDisableDelete() == 1;
    }

    public final void notifyListener(int shareType, String paramObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, this, shareType, paramObject);
            return;
        }
        // applyShareSelection calls this last, with the channel tag as paramObject.
        if (actionListener != null) {
            actionListener.onActionSelected(shareType, paramObject);
        }
    }

    @Override
    public void showAt(Context context, int shareType, View anchorView, int flags, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, context, Integer.valueOf(shareType), anchorView, Integer.valueOf(flags), commentId);
            return;
        }
        ShareData data = shareData;
        // The JPEG compress format is set on ShareData as a whole, not on this payload. The flags
        // argument becomes shareMode in startShare.
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        data.commentId = commentId;
        startShare(context, shareType, anchorView, null, flags);
    }

    public void onShareDismissed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 147);
        if (redirector != null) {
            redirector.redirect((short) 147, this);
            return;
        }
        if (shareHelper != null) {
            shareHelper.onDismiss();
        }
    }

    public final void toggleSettingSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 143);
        if (redirector != null) {
            redirector.redirect((short) 143, this);
            return;
        }
        // Flips between theme modes 0 and 1: mode 1 becomes 0 and any other mode becomes 1. The
        // theme service must exist, which canAddNightModeBtn checks before entry 14 is offered.
        if (themeHelper.getThemeMode() == 1) {
            Services.get(ThemeSettingsApi.class).applyTheme(themeHelper, 0);
        } else {
            Services.get(ThemeSettingsApi.class).applyTheme(themeHelper, 1);
        }
    }

    public void onShareCancelled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 148);
        if (redirector != null) {
            redirector.redirect((short) 148, this);
            return;
        }
        // Cancelling and dismissing end in the same onDismiss call.
        if (shareHelper != null) {
            shareHelper.onDismiss();
        }
    }

    public final void showQrCode(Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 115);
        if (redirector != null) {
            redirector.redirect((short) 115, this, runnable);
            return;
        }
        // Runs the action only after the QR plugin has loaded. A null runnable does nothing, which
        // happens in case 85 when the weibo branch leaves no executor.
        if (runnable == null) return;
        QrCodeHelper.loadPluginThen(getContext(), runnable);
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 173);
        if (redirector != null) {
            redirector.redirect((short) 173, this, context);
            return;
        }
        // A null context keeps the previous reference.
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
    }

    public void onConfirm(int paramInt, Action1<Boolean> paramAction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 123);
        if (redirector != null) {
            redirector.redirect((short) 123, this, paramInt, paramAction);
            return;
        }
        // Confirms immediately with true, so a given callback runs synchronously inside this call.
        // A null callback makes the call a no-op.
        if (paramAction != null) {
            paramAction.call(true);
        }
    }

    public void toggleFavorite(boolean favorite) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, this, favorite);
            return;
        }
        Item item = shareData.newsItem;
        String pageJumpType = shareData.pageJumpType;
        // Saves the favourite only when favorId was set for this very item and the favourite entry
        // is still allowed. The Action0 passed to saveFavor asks for login with code 13. An RSS
        // item shown in a FavStateListener activity refreshes its bottom bar, and the panel is
        // dismissed in every case.
        if (favorId != null && item != null && favorId.equals(item.getFavorId()) && isFavorAvailable()) {
            Context activity = getContext();
            ShareFilterUtil.FlagParams flag = listRef != null && listRef.get() != null ? listRef.get().getParams() : null;
            Services.call(FavorApi.class).saveFavor(activity, favorite,
                    item, pageJumpType, favorEnabled, shareData.newsDetail,
                    shareData.channelId, flag, shareData.shareFrom,
                    new Action0() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23218, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, ShareDialogController.this, activity);
                            }
                        }

                        @Override
                        public void call() {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23218, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this);
                                return;
                            }
                            requestLogin(activity, 13, null, AppUtil.getString5(BaseBizIdsThree.resId02));
                        }
                    }, CollectPos.AT_DIALOG);

            if (activity != null && item.getIsRss() && activity instanceof FavStateListener) {
                ((FavStateListener) activity).updateBottomBarFavState();
            }
        }
        dismiss();
    }

    public final void updateFavorState(int id, final boolean favorite) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 155);
        if (redirector != null) {
            redirector.redirect((short) 155, new Object[]{this, Integer.valueOf(id), Boolean.valueOf(favorite)});
            return;
        }
        // Binds the favourite toggle to the entry view tagged with the action id. This needs a
        // shown panel.
        Services.call(FavorApi.class).bindFavorButton(popUpDialog.findItemViewByTag(id), () ->toggleFavorite(favorite));
    }

    public List<Integer> getDefaultShareIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // The mode 1001 id order. Entries appear in this order when their gates pass.
        return Arrays.asList(new Integer[]{55, 3, 4, 5, 1, 11, 70, 0, 15, 6, 8});
    }

    public List<Integer> getSingleCommentShareIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // The comment supplies its own ids. Without a comment the list is empty.
        if (shareData != null && shareData.singleShareComment != null) {
            return shareData.singleShareComment.getShareDialogIds();
        }
        return new ArrayList<>();
    }

    public View getAnchorView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 183);
        if (redirector != null) {
            return (View) redirector.redirect((short) 183, this);
        }
        return anchorViewRef != null ? anchorViewRef.get() : null;
    }

    public List<Integer> getCommonShareIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 175);
        if (redirector != null) {
            return (List) redirector.redirect((short) 175, this);
        }
        // A mutable copy of the tertiary list, unlike the fixed-size lists that Arrays.asList
        // returns below. getShareIdsAll does the same for the primary list.
        ArrayList<Integer> shareIds = new ArrayList<>();
        shareIds.addAll(getTertiaryShareIds());
        return shareIds;
    }

    public List<Integer> getShareIdsAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 176);
        if (redirector != null) {
            return (List) redirector.redirect((short) 176, this);
        }
        ArrayList<Integer> shareIds = new ArrayList<>();
        shareIds.addAll(getPrimaryShareIds());
        return shareIds;
    }



    @NonNull
    public final List<Integer> getPrimaryShareIds() {
        // The non-channel entries used by refreshMenuItems. Ids with no case in addShareItemById
        // (71, 72, 90, 74, 170, 16, 77) add nothing unless a registry handler builds them.
        return Arrays.asList(
                71, 72, 7, 90, 14, 74, 10, 170, 9, 16, 84, 77, 46, 47, 94
        );
    }

    public final List<Integer> getSecondaryShareIds() {
        // The mode 1011 list: the same channels as the tertiary list without 107, and with 70
        // before 0.
        return Arrays.asList(
                3, 4, 85, 5, 1, 11, 70, 0, 15, 6, 8
        );
    }

    public List<Integer> getTertiaryShareIds() {
        // The main channel list. setChannelList indexes into it, so its order fixes what each
        // index means: 0 is 3, 1 is 4, 2 is 85, 3 is 107, 4 is 5, 5 is 1.
        return Arrays.asList(
                3, 4, 85, 107, 5, 1, 11, 0, 70, 15, 6, 8
        );
    }

    @Nullable
    public final String getDefaultSharePtype() {
        SharedPreferences shareSp = SharePageChangeCallbackKt.getShareSp();
        if (null == shareSp) {
            return null;
        }
        // The stored style position selects a ShareStyle's ptype. Missing preferences, or a
        // position outside the enum such as a negative value, give null.
        int styleOrder = shareSp.getInt("DEFAULT_SHARE_POSITION", 0);
        ShareStyle[] values = ShareStyle.values();
        if (styleOrder >= values.length || styleOrder < 0){
            return null;
        }
        ShareStyle[] shareStyles = values;
        return shareStyles[styleOrder].getPtype();
    }

    @NonNull
    public final String getShareCardType(Context context, String shareCardType) {
        // A given card type wins. Otherwise a meeting poster gives two_sessions, and other items
        // give the context's share type prefixed with card_ (video-like item or timeline context)
        // or abstract_. For example, an article whose share type is X gives abstract_X.
        if (!TextUtils.isEmpty(shareCardType)) {
            return shareCardType;
        }
        Item item = getShareItem();
        if(CongressConfigUtils.isMeetingPoster(item)) {
            return "two_sessions";
        }
        boolean isVideo = ListItemUtils.isVideoLike(item) || ShareInfoHelper.hasTimeLine(context);
        String cardTitle = isVideo ? "card" : "abstract";
        return cardTitle + "_" + ShareInfoHelper.getShareType(context);
    }

    /**
     * The report tag of the panel's own entries ("common" here; the screenshot dialog reports
     * "screenshot").
     */
    public String getDefaultReportTag() {
        return "common";
    }

    public GuestInfo getShareGuestInfo() {
        Item item = getShareItem();
        if (item == null) {
            return null;
        }
        return GuestInfoUtils.getGuestInfo(item);
    }

    @Override
    public void setFullScreen(boolean isLandscape) {
        dismissed = isLandscape;
    }

    public void applyShareSelection(int action, boolean append, Item item, String title,
                             String abstractContent, boolean putExtraTitle) {
        // The last step of updateState: bus event, payload preparation, then the listener. The
        // parameters are positional, so updateState's channelId arrives as title, bottomTag as
        // abstractContent and miniProgram as putExtraTitle.
        postShareEvent(action, item);
        prepareShareData(action, append, title, abstractContent, putExtraTitle);
        notifyListener(action, title);
    }

    public final void prepareShareData(int action, boolean append, String title,
                                       String abstractContent, boolean putExtraTitle) {
        if (append) {
            boolean isLongPic = "longPhoto".equals(shareTo);
            boolean isTimeLine = "timeline".equalsIgnoreCase(shareTo);
            if (!TextUtils.isEmpty(shareData.getShareType())) {
                shareData.getShareType();
            }

            if (!TextUtils.isEmpty(shareData.actionSubType)) {
                String stats = shareData.actionSubType;
            }

            if (StringUtil.isEmpty(shareData.channelId)) {
                Services.call(PageTypeProvider.class).getPageType();
            }
            // With append set, a missing item is replaced by an empty Item, so later readers of
            // the payload see a non-null item.
            if (null == shareData.newsItem) {
                shareData.newsItem = new Item();
            }
        }
    }

    public boolean isFirstRowHidden() {
        // The top row hides in mode 105, when it has no items, or with bit 1 of shareFlags.
        // popUpDialog must exist, as it does inside showPanelDialog.
        return shareMode == 105 || popUpDialog.isTopItemsEmpty() || (shareFlags & 1) != 0;
    }

    public boolean isSecondRowHidden() {
        // The bottom row hides in mode 102, when it has no items, or with bit 2 of shareFlags.
        return shareMode == 102 || popUpDialog.isBottomItemsEmpty() || (shareFlags & 2) != 0;
    }

    @Override
    public void setLandscape(boolean isLandscape) {
        if (shareData != null) {
            shareData.photoFrom = isLandscape;
        }
    }

    @Override
    public void showPanel(Context context, int mode) {
        // Shows whatever shareItems already hold. Unlike startShare, this does not clear or
        // rebuild the menu.
        initViews(context);
        shareMode = mode;
        showPanelDialog(getContext(), mode, null);
        LogFacade.info("sharedialog", "shareMode=" + shareMode);
    }



    public final void showPopUpDialog(Context activity, boolean isLandscape, CaptureParams captureParams) {
        // Creates the panel only when none exists: layout 1 in landscape and 8 otherwise. In
        // portrait the window dim is removed and the capture params are attached.
        if (popUpDialog == null) {
            int layout = isLandscape ? 1 : 8;
            popUpDialog = new PopUpDialog(activity, BoolIds.shareDialogStyle, layout, shareData.newsItem);
            if (!isLandscape) {
                popUpDialog.getWindow().setDimAmount(0);

                popUpDialog.setCaptureParams(captureParams);
            }
        }
    }


    @Override
    public void setHiddenOptions(String[] imgShareExcludedItems) {
        // Writes the WeiBo/QZone image list, as setShareImageUrls does.
        shareData.setImageWeiBoQZoneUrls(imgShareExcludedItems);
    }


    public void buildQuickShareItems(Context context, @Nullable String cardType) {
        // Replaces shareItems with the quick-share set used by the doodle and view dialogs. Save
        // image (41) comes first when allowed, then moments (51), friend (50), QQ (52) and
        // enterprise (53), each behind the same gate as its panel counterpart. cardType reaches
        // every reporter.
        shareItems.clear();
        if (canSaveImage()) {
            shareItems.add(new ShareMenuItem(41, "\u4fdd\u5b58\u56fe\u7247", ResourceIdTable.saveImageIcon,
                    ResColors.iconNormal, ResDimens.menuIconSize).setSubTitle("em_save_image"));
        }
        if (canAddWeChatMomentsBtn()) {
            shareItems.add(createShareModel(context, 51, ShareIconIds.momentsIcon, "em_share_moment", "\u670b\u53cb\u5708", cardType));
        }
        if (canAddWeChatBtn()) {
            shareItems.add(createShareModel(context, 50, ShareIconIds.wechatFriendIcon, "em_share_friends", "\u5fae\u4fe1\u597d\u53cb", cardType));
        }
        if (canAddQqBtn()) {
            shareItems.add(createShareModel(context, 52, ShareIconIds.qqFriendIcon, "em_share_qq", "QQ\u597d\u53cb", cardType));
        }
        if (canAddPosterShareBtn()) {
            shareItems.add(createShareModel(context, 53, ShareIconIds.enterpriseWechatIcon, "em_share_enterprise_wechat", "\u4f01\u4e1a\u5fae\u4fe1", cardType));
        }
    }

    public void buildOptionalButtons() {
        shareItems.clear();
        // With a custom list, adds the image share ids 23 to 26 that appear in disabledShareIds,
        // in that list's order, and ignores any other id. Otherwise it adds all four.
        if (hasCustomList && disabledShareIds != null) {
            for (int i = 0; i < disabledShareIds.size(); i++) {
                if (disabledShareIds.get(i) == 23) {
                    addShareItemById(23);
                } else if (disabledShareIds.get(i) == 24) {
                    addShareItemById(24);
                } else if (disabledShareIds.get(i) == 25) {
                    addShareItemById(25);
                } else if (disabledShareIds.get(i) == 26) {
                    addShareItemById(26);
                }
            }
        } else {
            addShareItemById(23);
            addShareItemById(24);
            addShareItemById(25);
            addShareItemById(26);
        }
    }

    public void refreshPopUpDialog() {
        // popUpDialog must already exist. Every show path calls this before showDialog.
        popUpDialog.setDismissListener(shareHelper2);
    }

    public void initShareIds() {
        KmmBaseFeedsItem item = shareData.newsItem;
        // The custom-list path of refreshMenuItems: favourite first, then refresh unless the
        // article type is 5, then the blocked ids.
        addShareItemById(7);

        if (null == item || !"5".equals(item.getArticletype())) {
            addRefreshItem();
        }

        setExcludedTypes(blockedShareIds);
    }

    public boolean shouldHideFirstSet(final ShareMenuItem shareItem) {
        // Decides the top row: a handler claim first, then the channel ids. showPanelDialog checks
        // this before shouldHideSecondSet, so an id that matches both goes to the top, and an id
        // that matches neither is not placed.
        if (buttonRegistry.anyHandler(l -> checkShareItemType(shareItem, l))) {
            return true;
        }
        return shareItem.getActionType() == 3
                || shareItem.getActionType() == 4
                || shareItem.getActionType() == 70
                || shareItem.getActionType() == 15
                || shareItem.getActionType() == 5
                || shareItem.getActionType() == 1
                || shareItem.getActionType() == 0
                || shareItem.getActionType() == 6
                || shareItem.getActionType() == 8
                || shareItem.getActionType() == 107
                || shareItem.getActionType() == 11
                || shareItem.getActionType() == 55
                || shareItem.getActionType() == 60
                || shareItem.getActionType() == 59
                || shareItem.getActionType() == 73
                || shareItem.getActionType() == 85;
    }

    public boolean shouldHideSecondSet(final ShareMenuItem shareItem) {
        // The bottom row holds the action ids, such as favourite toggles 12/13, font size, report,
        // refresh, night mode, edit, delete, the comment actions and the free-data card.
        if (buttonRegistry.anyHandler(l -> checkShareItemEnabled(shareItem, l))) {
            return true;
        }
        return shareItem.getActionType() == 12
                || shareItem.getActionType() == 13
                || shareItem.getActionType() == 44
                || shareItem.getActionType() == 45
                || shareItem.getActionType() == 9
                || shareItem.getActionType() == 10
                || shareItem.getActionType() == 41
                || shareItem.getActionType() == 43
                || shareItem.getActionType() == 42
                || shareItem.getActionType() == 40
                || shareItem.getActionType() == 14
                || shareItem.getActionType() == 16
                || shareItem.getActionType() == 46
                || shareItem.getActionType() == 47
                || shareItem.getActionType() == 94
                || shareItem.getActionType() == 49
                || shareItem.getActionType() == 56
                || shareItem.getActionType() == 58
                || shareItem.getActionType() == 57
                || shareItem.getActionType() == 81
                || shareItem.getActionType() == 80
                || shareItem.getActionType() == 83
                || shareItem.getActionType() == 84
                || shareItem.getActionType() == 87
                || shareItem.getActionType() == 86
                || shareItem.getActionType() == 84;
    }

    @Override
    public void updateState(int action, boolean isEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, new Object[]{this, Integer.valueOf(action), Boolean.valueOf(isEnabled)});
            return;
        }
        // The item is captured before anything else runs; without a context nothing happens. The
        // ad service then sees the action, and a handler may consume it. Otherwise the switch
        // performs the action, usually dismissing the panel, and sets the tags that
        // applyShareSelection reports; isEnabled is passed on as the append flag.
        Item newsItem = this.shareData.newsItem;
        shareNewsItem();
        if (getContext() == null) {
            return;
        }
        Services.callMayNull(AdItemCallback.class,
                (r) -> invokeAdCallback(newsItem, action, r));
        if (this.buttonRegistry.anyHandler(
                btn -> checkWithFlag(action, isEnabled, btn))) {
            return;
        }
        // channelId and bottomTag are handed on to applyShareSelection
        String channelId = "wx_friends";
        String bottomTag = "common";
        // cardTag becomes the bottom tag of the image share cases. For the second id of each pair
        // (64 to 68) it is replaced by getDefaultReportTag, so 23 reports card while 64 reports
        // common.
        String cardTag = "card";
        // Only case 3 sets this, when the built content is a mini program.
        boolean miniProgram = false;
        // The poster action chosen in case 85. It stays null when the weibo branch hands off to
        // shareHelper.
        Runnable executor = null;
        switch (action) {
            case 0:
                shareWithTarget(getContext(), this.shareData, null);
                this.dismiss();
                channelId = "sina";
                break;
            case 1:
                shareByChannel(getContext(), this.shareData);
                this.dismiss();
                channelId = "qq_zone";
                break;
            // The friend share keeps the default channel tag wx_friends.
            case 3: {
                ShareContentObj obj = new ShareContentCreator().createShareContent(this.shareData);
                miniProgram = obj instanceof MiniProgShareObj;
                shareToWeChat(getContext(), this.shareData, obj);
                this.dismiss();
                break;
            }
            case 4:
                this.shareGeneratedContent();
                this.dismiss();
                channelId = "wx_circle";
                break;
            case 5:
                shareByEntry(getContext(), this.shareData);
                this.dismiss();
                channelId = "qq";
                break;
            case 6:
                this.openShareEntry();
                this.dismiss();
                channelId = "mail";
                break;
            case 8:
                // refreshData posts the screenshot capture to the task dispatcher, and the panel
                // is dismissed right after the post.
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
                // The favourite id is captured so toggleFavorite can check it. The panel stays
                // open until the bound toggle runs and dismisses it.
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
            case 16:
                channelId = "hide_line";
                break;
            case 20:
            // QR-gated image share: once the plugin loads, onConfirm confirms at once and the
            // saved image is shared to weibo with its path as the target. The panel is dismissed
            // straight away, without waiting for the plugin.
            case 67:
                if (action == 67) {
                    cardTag = this.getDefaultReportTag();
                }
                this.showQrCode(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23220,
                                (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this,
                                    action);
                        }
                    }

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
                channelId = "sina";
                bottomTag = cardTag;
                break;
            case 23:
            // The same pattern sends an ImageShareObj of the saved image to the friend path;
            // channelId keeps wx_friends.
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
            // The same pattern shares the saved image through finishShare and shareLocalImage.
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
            // The same pattern hands the saved image path to QqShareEntry through
            // dispatchShareEntry.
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
                            ShareDialogController.this.dispatchShareEntry(StoragePaths.SHARE_IMAGE_PATH);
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
            // The same pattern, with shareByType 26 sending the saved image.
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
            case 40:
                // Cases 40, 44, 45 and 74 only call onConfirm with no callback, so they act only
                // through the bus event and the listener in applyShareSelection.
                this.onConfirm(action, null);
                channelId = "dislike";
                break;
            case 41:
                // Save photo: the panel stays open and the confirmation binds the save action to
                // it.
                this.onConfirm(action, confirmed -> showCaptureDialog(confirmed));
                channelId = "savePhoto";
                break;
            case 43: {
                // Refreshes the host when it implements Refreshable; contextRef must be set.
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
            case 50:
                // Quick-share cases work only while a panel exists. Without one the channel tag is
                // empty and nothing is shared. The task objects run after the QR plugin loads.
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
                // Blacklist, report and remove-from-blacklist act on the guest from
                // getShareGuestInfo. Report (57) asks for login with code 84 first when there is
                // no main account.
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
                // Both cases show the guest QR card; 73 centres it. Their channel tag is the card
                // default.
                this.showGuestQrCode(false);
                this.dismiss();
                channelId = cardTag;
                break;
            case 60:
                // The long-picture share is handed to shareHelper's onDismiss.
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
            case 84:// 开通QQ王卡
                RouterFacade.build(this.contextRef.get(),
                        RemoteConfigValues
                                .getQqKingCardGuidePanelUrl())
                        .navigate();
                this.dismiss();
                channelId = "wangka";
                break;
            case 85: {
                final Item shareItem = this.getShareItem();
                boolean hasTimeLine = false;
                ShareInfo2 shareInfo = null;
                String boardDesc = null;
                // A host context that is a DataStore supplies whether a timeline exists and a
                // ShareInfo2 whose share content becomes the poster text. The first matching
                // branch below picks the launcher.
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
                    // With a shareHelper set, the weibo poster is left to it and executor stays
                    // null, so showQrCode does nothing.
                    if (this.shareHelper != null) {
                        this.shareHelper.onDismiss();
                    } else {
                        executor = () -> showPosterShare(shareItem);
                    }
                    bottomTag = "card";
                } else if (shareInfo == null) {
                    // This branch runs the article poster with the intro as its text.
                    executor = () -> showPosterIntro(shareItem);
                    bottomTag = "card";
                    channelId = cardTag;
                } else {
                    final String boardDescStr = boardDesc;
                    executor = () -> showPosterWithTag(boardDescStr, shareItem);
                }
                this.showQrCode(executor);
                // Recorded whether or not a launcher was chosen.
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
                CaptureFullContentShareDialogHelperKt.doFullContentShare(this.contextRef.get(),
                        this.shareData, this.pageType);
                this.dismiss();
                channelId = "";
                break;
            case 1014:
                this.reportAd();
                this.dismiss();
                channelId = "report_ad";
                break;
            default:
                // Unknown ids report their own number as the channel tag; for example, action 71
                // reports "71".
                channelId = String.valueOf(action);
                this.onConfirm(action, null);
                break;
        }
        // Every case that does not return reaches this line. The item captured at the start is the
        // one reported.
        applyShareSelection(action, isEnabled, newsItem, channelId, bottomTag, miniProgram);
    }

    /**
     * Implemented by a host context that entry 43 can refresh.
     */
    public interface Refreshable {
        void refresh();
    }
    /**
     * The tertiary ids left after setChannelList removes the indexes it was given. Both lists stay
     * empty when "all" is given.
     */
    public List<Integer> filteredShareIds;
    /**
     * The same filtering, applied to the first six tertiary ids only.
     */
    public List<Integer> filteredQuickShareIds;

    /**
     * Run after a successful login started by requestLogin.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    public void buildMenu() {
        // Chooses the id lists for shareMode and adds their entries in order, once a handler has
        // had the chance to build the menu itself. Modes 1002 and 1003 add the card ids 59 and 73
        // and the channels only when a share URL exists, then the blacklist-dependent pair. Mode
        // 1010 adds 59 only, and any mode not listed falls back to refreshMenuItems.
        if (buttonRegistry.anyHandler(handler -> checkPanelPosition(handler))) {
            return;
        }
        switch (shareMode) {
            case 1001: {
                setExcludedTypes(getDefaultShareIds());
            }
            break;
            case 1002: {
                if (hasShareUrl()) {
                    setExcludedTypes(CollectionUtils.listOf(59));
                    setExcludedTypes(CollectionUtils.listOf(73));
                    setExcludedTypes(getTertiaryShareIds());
                }
                final GuestInfo guestInfo = getShareGuestInfo();
                if (guestInfo != null && guestInfo.isMyBlack()) {
                    setExcludedTypes(blackMenuIds);
                } else {
                    setExcludedTypes(hiddenButtons);
                }
            }
            break;
            case 1003: {
                if (hasShareUrl()) {
                    setExcludedTypes(CollectionUtils.listOf(59));
                    setExcludedTypes(CollectionUtils.listOf(73));
                    setExcludedTypes(getTertiaryShareIds());
                }
                final GuestInfo guestInfo = getShareGuestInfo();
                // no report / blacklist entries when sharing one's own profile
                if (guestInfo != null && !GuestInfoUtils.isCurrentUser(guestInfo)) {
                    if (guestInfo.isMyBlack()) {
                        setExcludedTypes(blackMenuIds);
                    } else {
                        setExcludedTypes(hiddenButtons);
                    }
                }
            }
            break;
            case 1004:
            case 1005:
                // The long-picture entry 60 comes first, when a share URL exists and special image
                // sharing is not forbidden; the item-based menu follows.
                if (hasShareUrl() && !RemoteValueConfig.isSpecialImgShareForbidden()) {
                    setExcludedTypes(CollectionUtils.listOf(60));
                }
                refreshMenuItems();
                break;
            case 1006:
                // The comment's own ids come first; the channels are added only when the comment
                // can be shared.
                setExcludedTypes(getSingleCommentShareIds());
                if (canShareSingleComment()) {
                    setExcludedTypes(getTertiaryShareIds());
                }
                break;
            case 1010:
                if (hasShareUrl()) {
                    setExcludedTypes(CollectionUtils.listOf(59));
                    setExcludedTypes(getTertiaryShareIds());
                }
                break;
            case 1011:
                setExcludedTypes(getSecondaryShareIds());
                break;
            case 1016:
                if (hasShareUrl()) {
                    setExcludedTypes(getTertiaryShareIds());
                }
                break;
            default:
                refreshMenuItems();
                break;
        }
    }

    public final boolean canShowPersonalMenu() {
        // True when the personalised switch is off or the item has deleting disabled.
        return !PersonalizedSwitchManager.isPersonalizedSwitchOpen() || isDeleteDisabled();
    }

    public final void removePersonalItems() {
        if (CollectionUtils.isEmpty(shareItems)) {
            return;
        }
        // Drops entry 74 when canShowPersonalMenu holds and the remote switch keeps it off. The
        // matches are collected first and removed after the loop, because removing inside a
        // for-each would throw ConcurrentModificationException.
        if (canShowPersonalMenu()) {
            if (!RDConfig.getSwitch("enable_share_interest_no_person")) {
                List<ShareMenuItem> removeList = new ArrayList<>();
                for (ShareMenuItem item : shareItems) {
                    if (item != null && 74 == item.getActionType()) {
                        removeList.add(item);
                    }
                }
                shareItems.removeAll(removeList);
            }
        }
    }

    public void refreshMenuItems() {
        // The item-based menu. With a custom list, types 17, 5 and 6 take initShareIds. Otherwise
        // it adds the channels (when a share URL exists), then the primary entries, refresh and
        // the ad report. Without an item nothing is added.
        KmmBaseFeedsItem newsItem = shareData != null ? shareData.newsItem : null;
        if (newsItem != null) {
            if (hasCustomList && (
                    "17".equals(newsItem.getArticletype()) || "5".equals(newsItem.getArticletype()) || "6".equals(newsItem.getArticletype()))) {
                initShareIds();
            } else {
                if (hasShareUrl()) {
                    setExcludedTypes(getTertiaryShareIds());
                }
                setExcludedTypes(getPrimaryShareIds());
                addRefreshItem();
                addReportOption();
            }
        }
    }

    public final void addToBlacklist() {
        GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) {
            return;
        }
        // Sets the local blacklist flag before the request is sent. In mode 1006 the target is the
        // comment's author, and the success toast uses a fixed message.
        guestInfo.setMyBlack(true);
        UserBlacklistRequest.addToBlacklist(shareMode == 1006 ? shareData.singleShareComment.getSuid() : guestInfo.getSuid(), "1", new BlacklistCallback() {
            @Override
            public void onSuccess() {
                ToastHelper2.getInstance()
                        .showWithDuration("\u62c9\u9ed1\u6210\u529f\uff0c\u5df2\u6dfb\u52a0\u5230\u9ed1\u540d\u5355", 0);
            }

            @Override
            public void onFailure(@NonNull String message) {
                ToastHelper2.getInstance().showWithDuration(message, 0);
            }
        });
    }

    @Override
    public void onOptionClick(ShareClickListener listener, int actionType) {
        // Stores one listener per action type; registering again for the same type replaces the
        // earlier listener.
        buttonMap.put(actionType, listener);
    }

    public void reportAd() {
        Item newsItem = shareData.newsItem;
        // Works only for advert items and only when a report navigator exists. Logged-in users go
        // straight to the report page; others log in first and are sent there on success.
        if (!(newsItem instanceof IAdvert)) {
            return;
        }
        IAdvert advert = (IAdvert) newsItem;
        if (Services.get(ReportBadNavigator.class) == null) {
            return;
        }
        if (UserInfoManager.isLoggedIn()) {
            Services.callMayNull(ReportBadNavigator.class, navigator -> reportAdBad(advert, navigator));
        } else {
            LoginHelper.login(new AbsLoginSubscriber() {
                private void reportAfterLogin(IAdvert loginAdvert, ReportBadNavigator navigator) {
                    navigator.openReportForAdvert(ShareDialogController.this.getContext(), loginAdvert);
                }

                @Override
                public void onLoginSuccess(String result) {
                    Services.callMayNull(ReportBadNavigator.class, navigator -> reportAfterLogin(advert, navigator));
                }
            });
        }
    }

    public void reportNewsItem() {
        Item item = shareData.newsItem;
        if (item == null) {
            return;
        }
        ReportBadNavigator navigator = Services.get(ReportBadNavigator.class);
        if (navigator == null) {
            return;
        }
        // With a main account the report opens now. Otherwise login with code 46 comes first, and
        // on success the page opens on whatever activity is current then.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            navigator.openReportForItem(getContext(), item, true);
        } else {
            requestLogin(getContext(), 46, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    navigator.openReportForItem(ActivityMonitor.getCurrentActivity(), item, true);
                }
            }, AppUtil.getApplication().getResources().getString(com.tencent.news.biz.share.ShareStringRes.reportLoginTip));
        }
    }

    public void reportGuest() {
        // Returns without reporting when no guest is found. With a guest, the report opens if a
        // navigator exists, and the boss_guest_action_menu_report event is always sent.
        GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) {
            return;
        }
        ReportBadNavigator navigator = Services.get(ReportBadNavigator.class);
        if (navigator != null) {
            if (guestInfo.isOM()) {
                navigator.openReportForGuest(getContext(), guestInfo);
            } else {
                navigator.openReportForGuest(getContext(), guestInfo);
            }
        }
        new ReportBuilder("boss_guest_action_menu_report").report();
    }

    public final void clearShareItems() {
        shareItems.clear();
    }

    public void dispatchShareEntry(String entry) {
        // The confirm path for actions 25 and 66.
        QqShareEntry.shareImage(getContext(), entry, shareData);
    }

    public void setActionSubType(String actionSubType) {
        shareData.actionSubType = actionSubType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setListParams(ShareFilterUtil.ParamsHolder holder) {
        // A null holder keeps the previous one.
        if (holder != null) {
            listRef = new WeakReference<>(holder);
        }
    }

    public final void bindReportParent(View view) {
        // Links the panel window to the page root for element reporting. Without a view it falls
        // back to the stored anchor, then to the current activity's content view, and remembers
        // the view it used. popUpDialog must exist.
        if (view == null) {
            WeakReference<View> reference = anchorViewRef;
            if (reference != null && reference.get() != null) {
                view = anchorViewRef.get();
            } else {
                view = ViewUtils.getActivityContentView(ActivityMonitor.getCurrentActivity());
            }
        }
        ElementReporter.setLogicParent(popUpDialog.getWindow().getDecorView(), ViewHelper.findPageRoot(view));
        anchorViewRef = new WeakReference<>(view);
    }

    @Override
    public void setChannelList(List<String> indexes) {
        if (indexes == null) {
            return;
        }
        // Any non-null list turns on the custom list, even one holding "all", which leaves both
        // filtered lists empty.
        hasCustomList = true;
        List<Integer> shareIds = filteredShareIds;
        if (shareIds == null) {
            filteredShareIds = new ArrayList<>();
        } else {
            shareIds.clear();
        }
        List<Integer> quickShareIds = filteredQuickShareIds;
        if (quickShareIds == null) {
            filteredQuickShareIds = new ArrayList<>();
        } else {
            quickShareIds.clear();
        }
        if (indexes.contains("all")) {
            return;
        }
        filteredShareIds.addAll(getTertiaryShareIds());
        int index = 0;
        // i <= 5 takes at most six ids, indexes 0 to 5.
        for (int i = 0; i <= 5 && i < getTertiaryShareIds().size(); i++) {
            filteredQuickShareIds.add(getTertiaryShareIds().get(i));
        }
        // each entry is an index into getTertiaryShareIds()
        for (; index < indexes.size(); index++) {
            try {
                int position = Integer.parseInt(indexes.get(index));
                // get returns an Integer, so remove takes it as an object and removes that value
                // rather than a position. A non-number or out-of-range index, including a negative
                // one, throws inside get or parseInt and is skipped by the catch. For example,
                // ["0", "4"] removes 3 and 5, leaving 4, 85, 107 and 1 in the quick list.
                filteredShareIds.remove(getTertiaryShareIds().get(position));
                if (position >= 0 && position <= 5) {
                    filteredQuickShareIds.remove(getTertiaryShareIds().get(position));
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void setNewsDetail(SimpleNewsDetail newsDetail) {
        shareData.newsDetail = newsDetail;
    }

    public void setShareTo(@ShareTo String shareTo) {
        this.shareTo = shareTo;
    }

    public final void prepareTopicId(Item item) {
        if (item == null) {
            return;
        }
        item.setTempTopicIdForShare(Services.call(ItemDisplayApi.class).getImageUrl(item));
    }

    public void showImageShareDialog(Context context, Bitmap bitmap, boolean z, CaptureParams params) {
        // Needs a live context and a bitmap. It clears the stored click listeners and any shown
        // panel, then creates the panel with z selecting the landscape layout. The capture image
        // is set only when z is true, and shareImage always passes true.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing()) && bitmap != null) {
            initViews(context);
            clearDialogCache();
            if (popUpDialog != null) {
                dismiss();
            }
            showPopUpDialog(context, z, params);
            initViews(context);
            setPosterBitmap(bitmap, z);
            refreshPopUpDialog();
            showDialog(context);
        }
    }

    public final void shareLocalImage() {
        ImageShareObj obj = new ImageShareObj(StoragePaths.SHARE_IMAGE_PATH);
        shareContent(getContext(), shareData, obj);
    }

    public Dialog showShareDialog(Context context, int dialogType) {
        // All entries go to the bottom row of a panel with the given layout type. A non-Activity
        // context passes this check, but showDialog then does not show the panel; the panel is
        // still returned.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            initViews(context);
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, BoolIds.shareDialogStyle, dialogType, shareData.newsItem);
            }
            for (ShareMenuItem menuItem : shareItems) {
                popUpDialog.addToBottomItems(createShareView(context, menuItem, this));
            }
            bindReportParent(null);
            refreshPopUpDialog();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    public final void openShareEntry() {
        MailShareEntry.shareByMail(getContext(), shareData, shareFlags);
    }

    @Override
    public void shareImage(Context context, Bitmap bitmap) {
        showImageShareDialog(context, bitmap, true, null);
    }

    public final void shareGeneratedContent() {
        ShareContentObj obj = new WXFriendShareCreator().createShareContent(shareData);
        shareToWeChatFriends(getContext(), shareData, obj);
    }

    public final void showPanelDialog(Context context, int panelType, View anchorView) {
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            // Drops the personal entries, releases the QR plugin and preloads the base share
            // plugin, then replaces any shown panel with one whose style follows panelType.
            removePersonalItems();
            QrCodeHelper.releasePlugin();
            PluginShareProxy.preloadBasePlugin();
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, AnimConfigKt.getCardStyle(panelType), 1, shareData.newsItem);
            }
            bindReportParent(anchorView);
            // Each entry goes into the top or the bottom row; an entry that matches neither set is
            // left out of the panel.
            for (ShareMenuItem menuItem : shareItems) {
                if (shouldHideFirstSet(menuItem)) {
                    popUpDialog.addToTopItems(createShareView(context, menuItem, this));
                    continue;
                }
                if (shouldHideSecondSet(menuItem)) {
                    popUpDialog.addToBottomItems(createShareView(context, menuItem, this));
                }
            }
            if (isFirstRowHidden()) {
                popUpDialog.setTopItemsVisibility(View.GONE);
            } else {
                popUpDialog.setTopItemsVisibility(View.VISIBLE);
            }
            if (isSecondRowHidden()) {
                popUpDialog.setBottomItemsVisibility(View.GONE);
            } else {
                popUpDialog.setBottomItemsVisibility(View.VISIBLE);
            }
            refreshPopUpDialog();
            showDialog(context);
        }
    }
    public ShareStateListener stateListener;
    public ShareDismissListener dismissListener;
    /**
     * setShowTitle sets this and setNormalMode inverts it. In mode 1011 it lets isCaptureEnabled
     * skip the multi-image checks.
     */
    public boolean specialMode;

    /**
     * 依据 channelId 返回 shareScene
     */
    @Nullable
    public final String getShareChannelName(int channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 53);
        if (redirector != null) {
            return (String) redirector.redirect((short) 53, this, channelId);
        }
        // Scenes other than 10, 11 and 13 give null, and getShareCardType then derives the card
        // type from the item.
        if (channelId == 10) {
            return "huaci";
        } else if (channelId == 11) {
            return "comment";
        } else if (channelId == 13) {
            return "daily_sign";
        } else {
            return null;
        }
    }

    /**
     * In dialog style.
     *
     * @param context         ctx used for window show and dismiss
     * @param bitmapDoodle    涂鸦的笔迹
     * @param shareScene      分享场景
     * @return the shown dialog, or null when the context cannot show it
     */
    public Dialog showPosterDialog(
            Context context,
            Bitmap bitmapDoodle,
            int shareScene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 49);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 49, this, context, bitmapDoodle, shareScene);
        }
        if (context != null && !((context instanceof Activity)
                && ((Activity) context).isFinishing())) {
            // The quick items are built before the old panel is dismissed; dismiss does not touch
            // shareItems.
            buildQuickShareItems(context, getShareChannelName(shareScene));
            initViews(context);
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                // shareScene doubles as the panel layout type.
                popUpDialog = new PopUpDialog(context, BoolIds.BOOL_02, shareScene, shareData.newsItem);
            }
            popUpDialog.setDoodleBitmap(bitmapDoodle, shareData);
            for (ShareMenuItem item : shareItems) {
                popUpDialog.addToExtraContainer(createShareView(context, item, this));
            }
            // Only the extra container shows entries; the bottom row is hidden.
            popUpDialog.setBottomItemsVisibility(View.GONE);
            bindReportParent(null);
            refreshPopUpDialog();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    /**
     * In dialog style with anchor position relative
     *
     * @param context context to invoke activity callback
     * @param bitmap  截屏
     * @param an      params anchor
     * @return the shown dialog, or null when the context cannot show it
     */
    public Dialog showPosterDialogWithView(
            Context context,
            Bitmap bitmap,
            View an) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 50);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 50, this, context, bitmap, an);
        }
        if (context != null && !((context instanceof Activity)
                && ((Activity) context).isFinishing())) {
            buildQuickShareItems(context, null);
            initViews(context);
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                // The anchored variant always uses layout 6 and passes a null card type.
                popUpDialog = new PopUpDialog(context, BoolIds.BOOL_02, 6, shareData.newsItem);
            }
            popUpDialog.setDoodleBitmap(bitmap, shareData);
            for (ShareMenuItem item : shareItems) {
                popUpDialog.addToExtraContainer(createShareView(context, item, this));
            }
            popUpDialog.setBottomItemsVisibility(View.GONE);
            bindReportParent(an);
            refreshPopUpDialog();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    public Dialog showViewDialog(Context context, View view, int shareScene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 48);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 48, this, context, view, shareScene);
        }
        if (context != null && !((context instanceof Activity)
                && ((Activity) context).isFinishing())) {
            // Like showPosterDialog, but it binds a live view to the panel instead of a bitmap.
            buildQuickShareItems(context, getShareChannelName(shareScene));
            initViews(context);
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, BoolIds.BOOL_02, shareScene, shareData.newsItem);
            }
            popUpDialog.bindDoodleView(view, shareData);
            for (ShareMenuItem item : shareItems) {
                popUpDialog.addToExtraContainer(createShareView(context, item, this));
            }
            popUpDialog.setBottomItemsVisibility(View.GONE);
            bindReportParent(null);
            refreshPopUpDialog();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    public final void startShare(final Context context, int shareScene, View invokeView,
                            final SnapshotProvider dialog, final int shareMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, context, shareScene, invokeView, dialog, shareMode);
            return;
        }
        // The common show path: store context, scene and mode, let the handlers see the scene,
        // rebuild the menu from scratch, and show it. The snapshot source is stored only after the
        // panel is shown.
        initViews(context);
        pageType = shareScene;
        this.shareMode = shareMode;
        final int theShareScene = shareScene;
        buttonRegistry.anyHandler(channel -> checkPlatform(theShareScene, channel));
        ShareDescManager.getInstance();
        clearShareItems();
        buildMenu();
        showPanelDialog(getContext(), shareScene, invokeView);
        currentDialog = dialog;
        // Logs the remote channel mask, not the mode argument.
        LogFacade.warnMessage("sharedialog", "shareMode=" + getRemoteShareMode());
        ShareWarmUp.warmUp();
    }

    public final void shareSingleComment(int viewTag, final boolean showToast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this, viewTag, showToast);
            return;
        }
        // Requires singleShareComment. The download action is bound to the entry view tagged
        // viewTag, and without a panel a null view is passed.
        final String replyId = shareData.singleShareComment.getReplyId();
        final String commentId = shareData.singleShareComment.getCommentID();
        final String articleId = shareData.singleShareComment.getArticleID();
        PopUpDialog dialog = popUpDialog;
        View view = dialog != null ? dialog.findItemViewByTag(viewTag) : null;

        Services.call(DownloadUiBridge.class).bindViewAction(view,
                () -> startDownload(replyId, commentId, articleId, showToast));
    }

    public void requestLogin(final Context context, int requestCode, final SuccessCallback callback, String loginWord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 130);
        if (redirector != null) {
            redirector.redirect((short) 130, this, context, requestCode, callback, loginWord);
            return;
        }
        // Starts login with tips off, the given guide text and the clear-top flag; requestCode is
        // the login source. The callback runs only on success and may be null.
        Bundle extras = new Bundle();
        extras.putBoolean("com.tencent.news.login_is_show_tips", false);
        extras.putString("login_guide_word", loginWord);
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new AbsLoginSubscriber() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23210, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShareDialogController.this, callback);
                }
            }

            @Override
            public void onLoginSuccess(String loginFrom) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23210, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, loginFrom);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setContext(context).setLoginFrom(requestCode).putExtras(extras));
    }

    @Override
    public void setShareParams(SnapshotProvider dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, dialog);
            return;
        }
        currentDialog = dialog;
    }

    public final void shareAfterLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, this);
            return;
        }
        // Adds the guest to the blacklist, logging in first with code 86 when there is no main
        // account. Without a context nothing happens.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            Context context = getContext();
            if (context != null) {
                requestLogin(context, 86, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        addToBlacklist();
                    }
                }, AppUtil.getGlobalApplication().getResources().getString(ShareStringIds.shareStringSlot1));
            }
            return;
        }
        addToBlacklist();
    }

    public final void shareAfterLoginCheck() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this);
            return;
        }
        // Opens the guest report, logging in first with code 84 when there is no main account.
        // Without a context nothing happens.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            Context context = getContext();
            if (context != null) {
                requestLogin(context, 84, new SuccessCallback() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23213, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ShareDialogController.this);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23213, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        reportGuest();
                    }
                }, AppUtil.getGlobalApplication().getResources().getString(ShareStringIds.shareStringSlot2));
            }
            return;
        }
        reportGuest();
    }

    public final void addShareChannels(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, context);
            return;
        }
        // Puts only the image share entries 23 to 26 in the top row and hides the bottom row.
        // popUpDialog must exist.
        for (ShareMenuItem item : shareItems) {
            int actionType = item.getActionType();
            switch (actionType) {
                case 23:
                case 24:
                case 25:
                case 26:
                    break;
                default:
                    continue;
            }
            popUpDialog.addToTopItems(createShareView(context, item, this));
        }
        popUpDialog.setBottomItemsVisibility(View.GONE);
    }

    public final void setPosterBitmap(Bitmap posterBitmap, boolean showPosterHint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, posterBitmap, showPosterHint);
            return;
        }
        // The bitmap is used only when showPosterHint is true; popUpDialog must exist.
        if (showPosterHint) {
            popUpDialog.setCaptureImage(posterBitmap);
        }
    }

    public final void showDialog(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, context);
            return;
        }
        // Shows only for a live Activity. The PipSetup subscription is made before show, and a
        // failure to show is logged rather than thrown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            subscriptionHelper.subscribe(PipSetup.class, pipSetup -> dismissOnPip(pipSetup));
            popUpDialog.show();
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    public final void showGuestQrCode(final boolean isQrCodeCenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 116);
        if (redirector != null) {
            redirector.redirect((short) 116, this, isQrCodeCenter);
            return;
        }
        // Adds a guest card to the activity content once: an existing view with the qrcode_bar id
        // stops it. After the QR plugin loads, a centred card, a VIP card or an empty card is
        // created, given that id, bound to the guest when it accepts data, and added; audio is
        // destroyed at that point.
        final GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) {
            return;
        }
        final Context context = getContext();

        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        final Activity activity = (Activity) context;

        boolean hasShowQrCode = activity.findViewById(ResIds.qrcode_bar) != null;
        if (hasShowQrCode) {
            return;
        }

        QrCodeHelper.loadPluginThen(activity, new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23209, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShareDialogController.this, isQrCodeCenter, activity, guestInfo);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23209, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ViewGroup qrcodeBar;
                if (isQrCodeCenter) {
                    qrcodeBar = Services.call(CardViewFactory.class).createContentView(activity);
                } else {
                    if (GuestInfoUtils.isVip(guestInfo)) {
                        qrcodeBar = Services.call(CardViewFactory.class).create(activity);
                    } else {
                        qrcodeBar = Services.call(CardViewFactory.class).createEmptyView(activity);
                    }
                }
                qrcodeBar.setId(ResIds.qrcode_bar);
                if (qrcodeBar instanceof DataBinder) {
                    ((DataBinder) qrcodeBar).bindData(guestInfo);
                }
                ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                if (root != null) {
                    root.addView(qrcodeBar);
                    Services.call(AudioLifecycleApi.class).destroy();
                }
            }
        });
    }

    @Override
    public void showWithAnimation(Context context, int shareScene, int shareMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, context, shareScene, shareMode);
            return;
        }
        // Starts the share with no anchor and no snapshot source.
        startShare(context, shareScene, null, null, shareMode);
    }

    @Override
    public void setDismissListener(ShareDismissListener2 listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 164);
        if (redirector != null) {
            redirector.redirect((short) 164, this, listener);
            return;
        }
        dialogListener = listener;
    }

    public void setCanAddShareCount(boolean canAddShareCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 129);
        if (redirector != null) {
            redirector.redirect((short) 129, this, canAddShareCount);
            return;
        }
        ShareData data = shareData;
        if (data != null) {
            data.canAddShareCount = canAddShareCount;
        }
    }

    public boolean isCaptureEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 91);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 91, this);
        }
        // Gate for poster entry 85. VIP items and items offering full-content share get none.
        // Poster-type items need poster sharing not blocked by the detail, plus
        // isScreenshotAvailable. Mode 1011 with specialMode only needs the item not to be picture
        // type 465 or an unsafe comment. Other items must be multi-image, not those two kinds, not
        // normal news, and pass isScreenshotAvailable and the poster experiment.
        if (ShareVipChecker.INSTANCE.isVipShareItem(getShareData())) {
            return false;
        }
        if (CaptureFullContentShareDialogHelperKt.canShareFullContent(getShareItem(), getShareData(), this.pageType)) {
            return false;
        }
        Item shareItem = getShareItem();
        if (shareItem == null) {
            return false;
        }
        boolean isCaptureItem = PosterShareHelper.isRoseLivePosterShareable(shareItem)
                || PosterShareHelper.isLongVideoPoster(shareItem)
                || PosterShareHelper.hasShareNewsList(shareItem)
                || PosterShareHelper.isNormalNewsItem(shareItem)
                || PosterShareHelper.hasPosterShareImage(shareItem)
                || shareItem.isWeiBo();
        if (isCaptureItem) {
            if (PosterShareHelper.isPosterShareBlocked(getShareData().newsDetail)) {
                return false;
            }
            return isScreenshotAvailable();
        }
        if (shareMode == 1011 && specialMode) {
            return !ItemClassifier.isPicType465(shareItem) && !ItemClassifier.isUnsafeComment(shareItem);
        }
        if (!shareItem.isMultiImgMode()) {
            return false;
        }
        if (ItemClassifier.isPicType465(shareItem) || ItemClassifier.isUnsafeComment(shareItem)) {
            return false;
        }
        if (shareItem.isNormalNewsItem()) {
            return false;
        }
        return isScreenshotAvailable() && ClientExpHelper.isPosterShareEnabled();
    }

    @Override
    public void setShowTitle(boolean specialMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, specialMode);
            return;
        }
        this.specialMode = specialMode;
    }

    /**
     * Normal mode is the opposite of the special mode that setShowTitle turns on.
     */
    public void setNormalMode(boolean normalMode) {
        this.specialMode = !normalMode;
    }

    @Override
    public void refreshData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 149);
        if (redirector != null) {
            redirector.redirect((short) 149, this);
            return;
        }
        // Posts the screenshot share to the task dispatcher; the context is read only when the
        // task runs.
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23216, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShareDialogController.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23216, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ShareCaptureBehavior.shareScreenshot(ShareDialogController.this.getContext(), ShareDialogController.this);
            }
        });
    }

    @Override
    public ShareData getShareData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 127);
        if (redirector != null) {
            return (ShareData) redirector.redirect((short) 127, this);
        }
        return shareData;
    }

    @Override
    public void setCancelable(boolean dismissOnShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, dismissOnShare);
            return;
        }
        this.dismissOnShare = dismissOnShare;
    }

    @Override
    public void showAtView(Context context, int shareScene, @Nullable View invokeView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, context, shareScene, invokeView);
            return;
        }
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        // shareMode -1 matches no case in buildMenu, so the item-based refreshMenuItems builds the
        // menu.
        startShare(context, shareScene, invokeView, null, -1);
    }

    @Override
    public void setShareInfo(@Nullable ShortCutInfo mShortCutInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 128);
        if (redirector != null) {
            redirector.redirect((short) 128, this, mShortCutInfo);
            return;
        }
        ShareData data = shareData;
        if (data != null) {
            data.mShortCutInfo = mShortCutInfo;
        }
    }

    @Override
    public void showWithParams(Context context, int shareScene, View invokeView, SnapshotProvider dialog, int shareMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, context, shareScene, invokeView, dialog, shareMode);
            return;
        }
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        startShare(context, shareScene, invokeView, dialog, shareMode);
    }

    @Override
    public void showWithData(Context context, int shareScene, View invokeView, SnapshotProvider dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, context, shareScene, invokeView, dialog);
            return;
        }
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        // Same as showAtView, plus a snapshot source that startShare stores after showing.
        startShare(context, shareScene, invokeView, dialog, -1);
    }

    @Override
    public void setExcludedOptions(String[] urls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, urls);
            return;
        }
        // Writes the WeiXin/QQ image list, as setImageUrls does.
        shareData.setImageWeiXinQQUrls(urls);
    }

    public void setStateListener(ShareStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        stateListener = listener;
    }

    @Deprecated
    public ShareDialogController() {
        // Chains to the main constructor with a null context, so contextRef stays unset until
        // initViews receives a context. This redirector runs after that initialisation.
        this(null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    public boolean isShareAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        return true;
    }

    public String getDoodleTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 182);
        if (redirector != null) {
            return (String) redirector.redirect((short) 182, this);
        }
        // The same tag that case 8 reports as its bottom tag.
        return "doddle";
    }

    @Override
    public void setExtraJson(JSONObject object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 126);
        if (redirector != null) {
            redirector.redirect((short) 126, this, object);
        }
    }

    /** The night-mode entry needs the theme settings service that switches the mode. */
    public boolean canAddNightModeBtn() {
        return Services.get(ThemeSettingsApi.class) != null;
    }

    /** The WeChat "glance" entry: the remote experiment is on and WeChat can receive it. */
    public boolean isSpecialShareAvailable() {
        return ClientExpHelper.isDetailSelectedWeiboShareWxGlance() && canAddWeChatBtn();
    }

    /** The refresh entry (43) is offered only when the hosting context can be refreshed. */
    public boolean canRefreshPage() {
        return getContext() instanceof Refreshable;
    }

    /** Saving the picture follows the sharing gates: blocked or VIP-only items can't be saved. */
    public boolean canSaveImage() {
        return !isShareBlocked() && !ShareVipChecker.INSTANCE.isVipShareItem(getShareData());
    }

    /** Reports the exposure of the panel's entries: the shown dialog's views are traversed. */
    public final void shareContent() {
        if (popUpDialog != null && popUpDialog.getWindow() != null) {
            VideoReport.traversePage(popUpDialog.getWindow().getDecorView());
        }
    }

    /** Whether the share card (poster) entry may be offered; read by isShareCardEnabled. */
    @Override
    public void setPersistent(boolean persistent) {
        shareCardAllowed = persistent;
    }

    /** The listener told when the panel is dismissed or cancelled. */
    @Override
    public void setChannelCallback(ShareDismissListener listener) {
        shareHelper = listener;
    }

    /** A share flow is under way while its panel shows or its snapshot dialog is not dismissed. */
    @Override
    public boolean isSharing() {
        return isShowing() || currentDialog != null;
    }
}
