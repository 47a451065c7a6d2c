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

/**
 * 分享管理类
 *
 */
public class ShareDialogController implements View.OnClickListener, ShareDialog {

    public static Bitmap shareBitmap;

    public ShareData shareData;

    public List<Integer> blockedShareIds;

    public List<Integer> disabledShareIds;

    public int shareMode;
    public ShareStateListener adCallback;

    public WeakReference<Context> contextRef;

    public PopUpDialog popUpDialog;
    public SnapshotProvider currentDialog;
    public ShareDismissListener2 dialogListener;
    public ShareActionListener actionListener;
    public int entryType;

    @ShareTo
    public String shareTo;

    public boolean autoDismiss;

    public int shareFlags;

    public boolean hasMainFlag;

    /**
     * 分享按钮列表
     */
    public ArrayList<ShareMenuItem> shareItems;

    public HashMap<Integer, Integer> idMap;
    public int pageType;

    public WeakReference<ShareFilterUtil.ParamsHolder> listRef;
    public ShareBtnRegistry buttonRegistry;

    public ShareItemsWatcher itemsWatcher;

    public List<Integer> hiddenButtons;

    public List<Integer> blackMenuIds;

    public ShareDismissListener2 shareHelper2;

    public boolean favorEnabled;
    public String favorId;
    public boolean hasCustomList;
    public WeakReference<View> anchorViewRef;

    public ShareDialogController(Context context) {
        // When a patch redirector is registered for this method, the call is handed to it and the
        // rest of the constructor is skipped, so none of the fields below are initialised on that
        // path. Every method in this class follows the same pattern: a non-null redirector
        // replaces the method body entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, context);
            return;
        }
        shareItems = new ArrayList<>();
        buttonRegistry = new ShareBtnRegistry(this);
        // These are fixed-size lists from Arrays.asList. Adding to or removing from them throws,
        // so they must be replaced rather than edited.
        hiddenButtons = Arrays.asList(57, 56);
        blackMenuIds = Arrays.asList(57, 58);
        // This wrapper is kept separately from dialogListener, so callers can replace
        // dialogListener without losing the currentDialog reset.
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
                // The outer dismiss listener may be null, so it is checked before being forwarded.
                // currentDialog is cleared afterwards in every case, so a later show does not
                // reuse a dismissed dialog.
                if (getDismissListener(ShareDialogController.this) != null) {
                    getDismissListener(ShareDialogController.this).onDlgdismiss(dialed);
                }

                // This runs even when no outer listener is set.
                currentDialog = null;
            }
        };
        favorEnabled = true;
        hasCustomList = false;
        buttonMap = new HashMap<>();
        subscriptionHelper = new SubscriptionHelper();
        // These flags all start as true. dismissed = true means no dialog is considered open right
        // after construction.
        dismissOnShare = true;
        ignoreBack = true;
        dismissed = true;
        isScreenshotAllowed = true;
        // initViews runs before shareData and themeHelper are assigned. Anything it reaches must
        // not rely on those two fields yet.
        initViews(context);
        shareData = new ShareData();
        themeHelper = ThemeSettingsHelper.getInstance();
    }

    public HashMap<Integer, ShareClickListener> buttonMap;
    public boolean dismissOnShare;
    public SubscriptionHelper subscriptionHelper;
    public boolean ignoreBack;
    public boolean dismissed;
    public boolean isScreenshotAllowed;
    public ThemeSettingsHelper themeHelper;

    public static ShareDismissListener2 getDismissListener(ShareDialogController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 211);
        if (redirector != null) {
            return (ShareDismissListener2) redirector.redirect((short) 211, controller);
        }
        return controller.dialogListener;
    }

    public static boolean canAddQqBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85);
        }
        final int shareMode = getRemoteShareMode();
        final int qqVersionStatus = ShareUtil.getQQVersionStatus();
        // Both conditions must hold: bit 0x40 of the remote mode, and a QQ version status other
        // than 0. For example, a mode of 0x44 with status 0 still returns false.
        final boolean flag = (shareMode & 0x40) != 0
                && qqVersionStatus != 0;
        LogFacade.warnMessage("ShareDialog", String.format(
                Locale.CHINA, "canAddMobileQQBtn, remoteShareMode:%d, kShareModeQQ:%d, qqVersion:%d, ret:%s",
                shareMode, 64, qqVersionStatus, flag));
        return flag;
    }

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

    public static boolean canAddQzoneBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84);
        }
        // Bit 4 plus a non-zero QQ version status. The status is read again here rather than
        // shared with canAddQqBtn, so both calls see the current value.
        final boolean flag = (getRemoteShareMode() & 4) != 0 &&
                ShareUtil.getQQVersionStatus() != 0;
        return flag;
    }

    public static boolean canAddWeiboBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 83);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 83);
        }
        // The install check runs first, and && short-circuits, so the remote mode and the disable
        // switch are only read when Weibo is present.
        final boolean flag = WeiboShareEntry.isWeiboInstalled()
                && (getRemoteShareMode() & 0x20) != 0
                && !RemoteConfigValues.isShareToSinaWeiboDisabled();
        return flag;
    }

    public static boolean canAddWeChatBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 87);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 87);
        }
        final boolean flag = (getRemoteShareMode() & 0x10) != 0
                && WxApiHolder.isWxInstalled();
        return flag;
    }

    public static boolean canAddWeChatMomentsBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 86);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 86);
        }
        final boolean flag = (getRemoteShareMode() & 8) != 0
                && WxApiHolder.isWxInstalled();
        return flag;
    }

    public static boolean canAddWeixinPosterBtn(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 90);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 90, item);
        }
        if (item == null) {
            return false;
        }

        if (!WXArticleShareCreator.isShareSupported(item)) return false;
        if (!RemoteConfigValues.isWeixinGlanceShowEnabled()) {
            return false;
        }
        // Uses the same 0x10 bit and WeChat-installed test as canAddWeChatBtn, so this button can
        // only appear when the plain WeChat button would also be allowed. It additionally requires
        // a non-null item, item support and the remote switch.
        final boolean flag = (getRemoteShareMode() & 0x10) != 0
                && WxApiHolder.isWxInstalled();
        return flag;
    }

    public static boolean canAddPosterShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 97);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 97);
        }
        // Bit 0x80 is combined with the WeWork install check, not with any poster-specific
        // condition.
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
        // True only for a non-null Weibo item whose displayed description is empty. A null item
        // yields false.
        return item != null && item.isWeiBo()
                && TextUtils.isEmpty(Services.call(ItemDisplayApi.class).getDescription(item));
    }

    public static boolean isNotBound(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 144);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 144, item);
        }
        // A null item is treated as not bound to the current user.
        if (item == null) {
            return true;
        }
        return !GuestInfoUtils.isCurrentUser(GuestInfoUtils.getGuestInfo(item));
    }

    public static void copyShareUrl(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 153);
        if (redirector != null) {
            redirector.redirect((short) 153, context, shareData);
            return;
        }
        // shareData itself must not be null, because it is dereferenced before any check.
        final Item item = shareData.newsItem;

        // A null context does nothing at all, with no toast. A null item with a valid context
        // shows the failure toast.
        if (context != null) {
            if (item != null) {
                String str = item.getCommonShareUrl(shareData.pageJumpType,
                        shareData.channelId, new ShareUrlParameterAttacher());
                // For article type "16" the original URL replaces the common share URL, unless the
                // original URL is the empty string. A null original URL also replaces it, and the
                // empty check below then reports failure.
                if ("16".equals(item.getArticletype()) && !"".equals(item.getOrigUrl())) {
                    str = item.getOrigUrl();
                }

                // The success path copies the URL, shows a toast, records the share, increments
                // the item's share count, writes the new count back to lists with event 11, and
                // publishes a copy_url event. None of these run on failure.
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

    public static ShareData buildShareData(Item mNewsItem, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 162);
        if (redirector != null) {
            return (ShareData) redirector.redirect((short) 162, mNewsItem, channelId);
        }
        ShareData shareData = new ShareData();
        // The same thumbnail array is used for both the Weibo/QZone and the WeChat/QQ image lists.
        // A null item still produces ShareData, with an empty pageJumpType.
        String[] imgs = ShareThumbUtils.buildThumbArray(mNewsItem, null);

        shareData.newsItem = mNewsItem;
        // The null check here guards only pageJumpType. newsItem is stored as null.
        shareData.pageJumpType = mNewsItem == null ? "" : mNewsItem.getPageJumpType();
        shareData.channelId = channelId;
        shareData.setImageWeiBoQZoneUrls(imgs);
        shareData.setImageWeiXinQQUrls(imgs);

        return shareData;
    }

    public static int getRemoteShareMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 177);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 177);
        }
        final ShareConfig2 shareConfig = Services.get(ShareConfig2.class);
        final int remoteShareMode;
        if (shareConfig != null) remoteShareMode = shareConfig.getPriority();
        else {
            // With no ShareConfig2 service, 255 is used because it sets all eight low bits. Every
            // mask test below (4, 8, 0x10, 0x20, 0x40, 0x80) then passes, so each button depends
            // only on its other conditions, such as whether the app is installed.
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
        // This raw map is freshly built on each call, so callers may modify it.
        HashMap map = new HashMap();
        map.put("is_down", 0);
        return map;
    }

    private Boolean checkItemAt(int i, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 204);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 204, this, i, listener);
        }
        return listener.handleBatchShare(i, shareItems, shareData);
    }

    public static Map buildFavorParams(FavorApi favorApi, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 203);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 203, favorApi, id);
        }
        // The favourite state is reported as 1 or 0. favorApi must not be null.
        return new MapBuilder()
                .put("is_favor", favorApi.isFavor(id, 0) ? 1 : 0)
                .getParams();
    }

    private Boolean checkWithFlag(int i, boolean z, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 198);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 198,
                    new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z), listener});
        }
        return listener.handleShareResult(i, z, shareData);
    }

    private void showCaptureDialog(Boolean bool) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, bool);
            return;
        }
        CaptureFullContentShareDialogHelperKt.bindSavePhotoAction(this.popUpDialog);
    }

    private void showPosterDefault(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 196);
        if (redirector != null) {
            redirector.redirect((short) 196, this, item);
            return;
        }
        // The context comes from a WeakReference and may already be cleared, in which case null is
        // passed on to the launcher.
        PosterShareLauncher2.shareTopicTimeLine(contextRef.get(), "", item);
    }

    private void showPosterWithIntro(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 195);
        if (redirector != null) {
            redirector.redirect((short) 195, this, item);
            return;
        }
        PosterShareLauncher2.sharePictureFixed(contextRef.get(), shareData.getIntro(), item);
    }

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
        // This only forwards to toggleFavorite, so it can be used as a callback.
        toggleFavorite(z);
    }

    public static Map buildDownParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 201);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 201);
        }
        HashMap map = new HashMap();
        map.put("is_down", 1);
        return map;
    }

    public static Boolean checkShareItemType(ShareMenuItem menuItem, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 206);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 206, menuItem, listener);
        }
        return listener.isOptionDisabled(menuItem);
    }

    public static Boolean checkShareItemEnabled(ShareMenuItem s, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 205);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 205, s, listener);
        }
        return listener.isOptionVisible(s);
    }

    private Boolean checkPanelPosition(ShareChannelListener shareChannelListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 207);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 207, this, shareChannelListener);
        }
        return shareChannelListener.isChannelVisible(shareMode);
    }

    private void reportAdBad(IAdvert i, ReportBadNavigator nav) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 188);
        if (redirector != null) {
            redirector.redirect((short) 188, this, i, nav);
            return;
        }
        nav.openReportForAdvert(getContext(), i);
    }

    public static Boolean checkPlatform(int i13, ShareChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 210);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 210, new Object[]{Integer.valueOf(i13), listener});
        }
        // This always returns false after notifying the listener, whatever the channel does.
        listener.onChannelSelected(i13);
        return false;
    }

    public static void startDownload(String url, String srcApk, String path, boolean boo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 185);
        if (redirector != null) {
            redirector.redirect((short) 185, new Object[]{url, srcApk, path, Boolean.valueOf(boo)});
            return;
        }
        Services.call(DownloadUiBridge.class).startDownload(url, srcApk, path, boo);
    }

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
        // The dialog and count arguments are ignored; a cancel here still proceeds to
        // shareAfterLogin.
        shareAfterLogin();
    }

    private Map buildCardPanelParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 202);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 202, this);
        }
        Map map = new HashMap();
        // Without a popUpDialog, an empty map is returned rather than null.
        if (popUpDialog != null) {
            map.put("cardpanel_type", popUpDialog.getCardPanelType());
        }
        return map;
    }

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

    public static void invokeAdCallback(Item item, int i, AdItemCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, item, i, callback);
            return;
        }
        callback.onItemAdEvent(item, i);
    }
    public static void shareContent(Context cxt, ShareData shareData1, ShareContentObj shareContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 213);
        if (redirector != null) {
            redirector.redirect((short) 213, cxt, shareData1, shareContentObj);
            return;
        }
        // This always routes to the QQ share path, whatever channel shareData names.
        shareToQQ(cxt, shareData1, shareContentObj);
    }

    public static void finishShare(ShareDialogController shareDialogController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 212);
        if (redirector != null) {
            redirector.redirect((short) 212, shareDialogController);
            return;
        }
        // This runs shareImage on the given controller, which must not be null.
        shareDialogController.shareImage();
    }

    public static boolean canShowItem(Item item, boolean hasMainFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 99);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 99, item, hasMainFlag);
        }
        // A null item or an unsafe comment is never shown. Article type "17" is shown only when
        // hasMainFlag is true. Every other type is shown.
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

}
