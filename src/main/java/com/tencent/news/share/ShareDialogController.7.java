package com.tencent.news.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.boss.ShareTo;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.extension.ViewUtils;
import com.tencent.news.kkvideo.widget.AnimConfigKt;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.BlacklistCallback;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.oauth.UserBlacklistRequest;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.WXFriendShareCreator;
import com.tencent.news.share.entry.MailShareEntry;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.share.entry.plugin.PluginShareProxy;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewHelper;
import com.tencent.news.webview.jsapi.CaptureParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialogController implements View.OnClickListener, ShareDialog {
    @ShareTo
    public String shareTo;
    public PopUpDialog popUpDialog;
    public WeakReference<Context> contextRef;
    public List<Integer> filteredShareIds;
    public List<Integer> filteredQuickShareIds;
    public int shareMode;
    public int entryType;
    public boolean hasMainFlag;
    public HashMap<Integer, Integer> idMap;
    public int shareFlags;
    public WeakReference<View> anchorViewRef;
    public WeakReference<ShareFilterUtil.ParamsHolder> listRef;
    public ArrayList<ShareMenuItem> shareItems;
    public ShareBtnRegistry buttonRegistry;
    public List<Integer> hiddenButtons;
    public List<Integer> blackMenuIds;
    public ShareDismissListener2 shareHelper2;
    public boolean favorEnabled;
    public boolean hasCustomList;
    public HashMap<Integer, ShareClickListener> buttonMap;
    public ShareData shareData;

    public interface Refreshable {
        void refresh();
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public void buildMenu() {
        // A registered handler that claims the panel position takes over, and none of the
        // mode-specific filtering below runs.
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
                // A guest already blacklisted by the viewer gets blackMenuIds instead of
                // hiddenButtons, never both.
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
                // The remote switch can suppress this entry even when a share URL exists.
                if (hasShareUrl() && !RemoteValueConfig.isSpecialImgShareForbidden()) {
                    setExcludedTypes(CollectionUtils.listOf(60));
                }
                refreshMenuItems();
                break;
            case 1006:
                setExcludedTypes(getSingleCommentShareIds());
                // Tertiary targets are added only when a single comment can be shared; the comment
                // IDs are added regardless.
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
        // True when the personalized switch is off, or when deletion is disabled regardless of the
        // switch.
        return !PersonalizedSwitchManager.isPersonalizedSwitchOpen() || isDeleteDisabled();
    }

    public final void removePersonalItems() {
        if (CollectionUtils.isEmpty(shareItems)) {
            return;
        }
        if (canShowPersonalMenu()) {
            // The remote switch keeps the action-type 74 entries even when the personal menu
            // condition holds.
            if (!RDConfig.getSwitch("enable_share_interest_no_person")) {
                // Matches are gathered first and removed afterwards; removing inside the for-each
                // loop would throw ConcurrentModificationException.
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
        // With no news item nothing is added, so the menu keeps whatever was set before.
        KmmBaseFeedsItem newsItem = shareData != null ? shareData.newsItem : null;
        if (newsItem != null) {
            // For these article types, a custom hidden list means the IDs are rebuilt from
            // scratch. This skips the refresh and report entries added in the other branch.
            if (hasCustomList && (
                    "17".equals(newsItem.getArticletype()) || "5".equals(newsItem.getArticletype()) || "6".equals(newsItem.getArticletype()))) {
                initShareIds();
            } else {
                if (hasShareUrl()) {
                    setExcludedTypes(getTertiaryShareIds());
                }
                setExcludedTypes(getPrimaryShareIds());
                addRefreshButton();
                addReportOption();
            }
        }
    }

    public final void addToBlacklist() {
        GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) {
            return;
        }
        // The local flag is set before the request completes, so buildMenu sees the guest as
        // blacklisted right away.
        guestInfo.setMyBlack(true);
        // In mode 1006 the target is the author of the shared comment, not the guest;
        // singleShareComment must be non-null then.
        UserBlacklistRequest.setBlack(shareMode == 1006 ? shareData.singleShareComment.getSuid() : guestInfo.getSuid(), "1", new BlacklistCallback() {
            @Override
            public void onSuccess() {
                ToastHelper2.getInstance()
                        .showToast("\u62c9\u9ed1\u6210\u529f\uff0c\u5df2\u6dfb\u52a0\u5230\u9ed1\u540d\u5355", 0);
            }

            @Override
            public void onError(@NonNull String message) {
                ToastHelper2.getInstance().showToast(message, 0);
            }
        });
    }

    @Override
    public void setShareClickListener(ShareClickListener listener, int actionType) {
        buttonMap.put(actionType, listener);
    }

    public void reportAd() {
        Item newsItem = shareData.newsItem;
        if (!(newsItem instanceof IAdvert)) {
            return;
        }
        IAdvert advert = (IAdvert) newsItem;
        // Without a navigator, returning here avoids sending the user through login only to do
        // nothing afterwards.
        if (Services.get(ReportBadNavigator.class) == null) {
            return;
        }
        if (UserInfoManager.isLoginSucceed()) {
            Services.callMayNull(ReportBadNavigator.class, navigator -> openAdReport(advert, navigator));
        } else {
            LoginHelper.login(new AbsLoginSubscriber() {
                private void reportAfterLogin(IAdvert loginAdvert, ReportBadNavigator navigator) {
                    navigator.reportAdvert(ShareDialogController.this.getContext(), loginAdvert);
                }

                @Override
                public void onLoginSuccess(String result) {
                    // The navigator is looked up again after login rather than reusing the one
                    // checked earlier.
                    Services.callMayNull(ReportBadNavigator.class, navigator -> reportAfterLogin(advert, navigator));
                }
            });
        }
    }

    public void reportNews() {
        Item item = shareData.newsItem;
        if (item == null) {
            return;
        }
        ReportBadNavigator navigator = Services.get(ReportBadNavigator.class);
        if (navigator == null) {
            return;
        }
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            navigator.reportNews(getContext(), item, true);
        } else {
            // After login the original context may be gone, so the report opens from the current
            // top activity instead.
            requestLogin(getContext(), 46, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    navigator.reportNews(ActivityMonitor.getTopActivity(), item, true);
                }
            }, AppUtil.getApplication().getResources().getString(ShareStrings.report_login_tip));
        }
    }

    public void reportGuest() {
        GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) {
            return;
        }
        ReportBadNavigator navigator = Services.get(ReportBadNavigator.class);
        if (navigator != null) {
            if (guestInfo.isOM()) {
                navigator.reportMedia(getContext(), guestInfo.suid, guestInfo.getMediaid());
            } else {
                navigator.reportUser(getContext(), guestInfo.coral_uid, guestInfo.uin);
            }
        }
        // The report event is sent even when no navigator is available or the guest is not
        // reported.
        new ReportBuilder("boss_guest_action_menu_report").report();
    }

    public final void clearShareItems() {
        shareItems.clear();
    }

    public void dispatchShareEntry(String entry) {
        QqShareEntry.share(getContext(), entry, shareData);
    }

    public void setActionSubType(String actionSubType) {
        shareData.actionSubType = actionSubType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setListParams(ShareFilterUtil.ParamsHolder holder) {
        // A null holder keeps the previous reference instead of clearing it.
        if (holder != null) {
            listRef = new WeakReference<>(holder);
        }
    }

    /**
     * popUpDialog must already exist, since its window's decor view is the reporting child. A null
     * view falls back to the last anchor, then to the top activity's content view.
     */
    public final void bindReportParent(View view) {
        if (view == null) {
            WeakReference<View> reference = anchorViewRef;
            if (reference != null && reference.get() != null) {
                view = anchorViewRef.get();
            } else {
                view = ViewUtils.getContentView(ElementReporter.getTopActivity());
            }
        }
        ElementReporter.setPageParent(popUpDialog.getWindow().getDecorView(), ViewHelper.findPageRoot(view));
        // The resolved view is remembered so later calls with null reuse the same anchor.
        anchorViewRef = new WeakReference<>(view);
    }

    @Override
    public void setHiddenShareIndexes(List<String> indexes) {
        if (indexes == null) {
            return;
        }
        // Marks the list as custom even when it ends up empty; refreshMenuItems uses this flag to
        // decide whether to rebuild the IDs.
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
        // "all" leaves both filtered lists empty while hasCustomList stays true, so every share
        // target is hidden.
        if (indexes.contains("all")) {
            return;
        }
        filteredShareIds.addAll(getTertiaryShareIds());
        int index = 0;
        // Only the first six tertiary IDs (positions 0 to 5) feed the quick-share row, so a list
        // of ten yields six quick entries.
        for (int i = 0; i <= 5 && i < getTertiaryShareIds().size(); i++) {
            filteredQuickShareIds.add(getTertiaryShareIds().get(i));
        }
        // each entry is an index into getTertiaryShareIds()
        for (; index < indexes.size(); index++) {
            try {
                int position = Integer.parseInt(indexes.get(index));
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
        // Finishing activities are rejected because showing a dialog on one fails; non-Activity
        // contexts are allowed through.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing()) && bitmap != null) {
            setActivity(context);
            prepareImageShare();
            // Any open dialog is closed before the image dialog is created, so only one is ever
            // shown.
            if (popUpDialog != null) {
                dismiss();
            }
            createImageDialog(context, z, params);
            initViews(context);
            setCaptureImage(bitmap, z);
            bindDialogListeners();
            showDialog(context);
        }
    }

    public final void shareLocalImage() {
        ImageShareObj obj = new ImageShareObj(StoragePaths.SHARE_IMAGE_PATH);
        shareContent(getContext(), shareData, obj);
    }

    public Dialog showShareDialog(Context context, int dialogType) {
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            setActivity(context);
            if (popUpDialog != null) {
                dismiss();
            }
            // A new dialog is built only if none survives the dismiss above.
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, BoolIds.shareDialogStyle, dialogType, shareData.newsItem);
            }
            // Items are added in shareItems order, so the menu order follows the list built by
            // buildMenu.
            for (ShareMenuItem menuItem : shareItems) {
                popUpDialog.addItemView(createItemView(context, menuItem, this));
            }
            bindReportParent(null);
            bindDialogListeners();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    public final void openShareEntry() {
        MailShareEntry.share(getContext(), shareData, shareFlags);
    }

    @Override
    public void showCaptureShareDialog(Context context, Bitmap bitmap) {
        showImageShareDialog(context, bitmap, true, null);
    }

    public final void shareGeneratedContent() {
        ShareContentObj obj = new WXFriendShareCreator().create(shareData);
        shareContent(getContext(), shareData, obj);
    }

    public final void showPanelDialog(Context context, int panelType, View anchorView) {
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            // Personal items are pruned before the rows are filled, so they never reach either
            // row.
            removePersonalItems();
            // Preloading before the dialog appears lets QR and plugin targets respond without a
            // first-tap delay.
            QrCodeHelper.preload();
            PluginShareProxy.preload();
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, AnimConfigKt.getDialogTheme(panelType), 1, shareData.newsItem);
            }
            // Bound after the dialog exists and before items are added, because bindReportParent
            // reads the dialog's window.
            bindReportParent(anchorView);
            for (ShareMenuItem menuItem : shareItems) {
                // An item matching the first row is never also placed in the second; items
                // matching neither row are dropped.
                if (isFirstRowItem(menuItem)) {
                    popUpDialog.addFirstRowView(createItemView(context, menuItem, this));
                    continue;
                }
                if (isSecondRowItem(menuItem)) {
                    popUpDialog.addSecondRowView(createItemView(context, menuItem, this));
                }
            }
            // Each row's visibility is set explicitly both ways, because a reused dialog could
            // still carry the previous state.
            if (hideFirstRow()) {
                popUpDialog.setFirstRowVisibility(View.GONE);
            } else {
                popUpDialog.setFirstRowVisibility(View.VISIBLE);
            }
            if (hideSecondRow()) {
                popUpDialog.setSecondRowVisibility(View.GONE);
            } else {
                popUpDialog.setSecondRowVisibility(View.VISIBLE);
            }
            bindDialogListeners();
            showDialog(context);
        }
    }
}
