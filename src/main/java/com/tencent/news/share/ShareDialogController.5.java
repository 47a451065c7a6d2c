package com.tencent.news.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.boss.PageTypeProvider;
import com.tencent.news.boss.ShareTo;
import com.tencent.news.congress.CongressConfigUtils;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.pager.SharePageChangeCallbackKt;
import com.tencent.news.share.pager.ShareStyle;
import com.tencent.news.ui.component.ComponentStyles;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.jsapi.CaptureParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds and shows the share panel for one item and decides which share buttons it holds; state is
 * kept in public fields that callers may set before showing.
 */
public class ShareDialogController implements View.OnClickListener, ShareDialog {
    public String favorId;
    public boolean dismissed;
    @ShareTo
    public String shareTo;
    public ShareData shareData;
    public ArrayList<ShareMenuItem> shareItems;
    public PopUpDialog popUpDialog;
    public ShareDismissListener2 shareHelper2;
    public WeakReference<Context> contextRef;
    public int shareMode;

    public List<Integer> blockedShareIds;
    public List<Integer> disabledShareIds;
    public int shareFlags;
    public boolean hasCustomList;
    public ShareBtnRegistry buttonRegistry;



    @NonNull
    public final List<Integer> getPrimaryShareIds() {
        return Arrays.asList(
                71, 72, 7, 90, 14, 74, 10, 170, 9, 16, 84, 77, 46, 47, 94
        );
    }

    public final List<Integer> getSecondaryShareIds() {
        return Arrays.asList(
                3, 4, 85, 5, 1, 11, 70, 0, 15, 6, 8
        );
    }

    public List<Integer> getTertiaryShareIds() {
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
        // With no stored value the first ShareStyle is used.
        int styleOrder = shareSp.getInt("DEFAULT_SHARE_POSITION", 0);
        ShareStyle[] values = ShareStyle.values();
        // The stored index is used to pick a ShareStyle by position, so an index outside
        // 0..values.length-1 yields null rather than an out-of-bounds error; with three styles, 3
        // or -1 both return null.
        if (styleOrder >= values.length || styleOrder < 0){
            return null;
        }
        ShareStyle[] shareStyles = values;
        return shareStyles[styleOrder].getPtype();
    }

    @NonNull
    public final String getShareCardType(Context context, String shareCardType) {
        // A non-empty type from the caller wins over anything derived from the item.
        if (!TextUtils.isEmpty(shareCardType)) {
            return shareCardType;
        }
        Item item = getShareItem();
        if(CongressConfigUtils.isMeetingPoster(item)) {
            return "two_sessions";
        }
        // Video-like items and timeline shares get "card", all others "abstract", so the result
        // looks like "card_<type>" or "abstract_<type>".
        boolean isVideo = ItemClassifier.isVideoLike(item) || ShareInfoHelper.hasTimeLine(context);
        String cardTitle = isVideo ? "card" : "abstract";
        return cardTitle + "_" + ShareInfoHelper.getShareType(context);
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

    public void prepareShare(int action, boolean append, Item item, String title,
                             String abstractContent, boolean putExtraTitle) {
        // The share item is set up before the data so prepareShareData and onShareActionPrepared
        // see it.
        setupShareItem(action, item);
        prepareShareData(action, append, title, abstractContent, putExtraTitle);
        onShareActionPrepared(action, title);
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
            // A placeholder Item is set when none is present so later code that reads newsItem
            // gets a non-null value; this only happens when append is true.
            if (null == shareData.newsItem) {
                shareData.newsItem = new Item();
            }
        }
    }

    public boolean isFirstRowHidden() {
        // True if the mode is 105, the popup reports its first row hidden, or bit 0 of shareFlags
        // is set; popUpDialog must already exist or this throws.
        return shareMode == 105 || popUpDialog.isFirstRowHidden() || (shareFlags & 1) != 0;
    }

    public boolean isSecondRowHidden() {
        // Same rule for the second row, using mode 102 and bit 1 of shareFlags; popUpDialog must
        // not be null here either.
        return shareMode == 102 || popUpDialog.isSecondRowHidden() || (shareFlags & 2) != 0;
    }

    @Override
    public void setLandscape(boolean isLandscape) {
        if (shareData != null) {
            shareData.photoFrom = isLandscape;
        }
    }

    @Override
    public void show(Context context, int mode) {
        setContext(context);
        // The mode is stored before showing so row-visibility checks made while showing read the
        // new value.
        shareMode = mode;
        showWithAnchor(getContext(), mode, null);
        LogFacade.i("sharedialog", "shareMode=" + getShareMode());
    }



    public final void showPopUpDialog(Context activity, boolean isLandscape, CaptureParams captureParams) {
        // The dialog is created once and reused; later calls keep the first layout and item even
        // if isLandscape changes.
        if (popUpDialog == null) {
            int layout = isLandscape ? 1 : 8;
            popUpDialog = new PopUpDialog(activity, ComponentStyles.shareDialog, layout, shareData.newsItem);
            if (!isLandscape) {
                // Only the portrait dialog clears the window dim and takes capture params; the
                // landscape layout keeps its default dim.
                popUpDialog.getWindow().setDimAmount(0);

                popUpDialog.setCaptureParams(captureParams);
            }
        }
    }


    @Override
    public void setHiddenOptions(String[] imgShareExcludedItems) {
        shareData.setImageWeiBoQZoneUrls(imgShareExcludedItems);
    }


    public void buildQuickShareItems(Context context, @Nullable String cardType) {
        // The list is rebuilt from scratch each time, so quick-share items never stack up across
        // calls.
        shareItems.clear();
        // Items are added in display order: save image, moment, WeChat friend, QQ, enterprise
        // WeChat; each appears only if its check passes.
        if (canSaveImage()) {
            shareItems.add(new ShareMenuItem(41, "\u4fdd\u5b58\u56fe\u7247", ResourceIdTable.saveImageIcon,
                    AttrRes2.saveImageColor, ShareItemStyle.DEFAULT).setElementId("em_save_image"));
        }
        if (isMomentEnabled()) {
            shareItems.add(createShareItem(context, 51, ShareIcons.moment, "em_share_moment", "\u670b\u53cb\u5708", cardType));
        }
        if (isWxFriendEnabled()) {
            shareItems.add(createShareItem(context, 50, ShareIcons.wxFriend, "em_share_friends", "\u5fae\u4fe1\u597d\u53cb", cardType));
        }
        if (isQQEnabled()) {
            shareItems.add(createShareItem(context, 52, ShareIcons.qq, "em_share_qq", "QQ\u597d\u53cb", cardType));
        }
        if (isEnterpriseWechatEnabled()) {
            shareItems.add(createShareItem(context, 53, ShareIcons.enterpriseWechat, "em_share_enterprise_wechat", "\u4f01\u4e1a\u5fae\u4fe1", cardType));
        }
    }

    public void buildOptionalButtons() {
        shareItems.clear();
        // With a custom list, only the ids 23 to 26 found in disabledShareIds are added, in that
        // list's order and once per occurrence; other ids are ignored. Without one, all four are
        // added in fixed order.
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
        popUpDialog.setDismissListener(shareHelper2);
    }

    public void initShareIds() {
        KmmBaseFeedsItem item = shareData.newsItem;
        addShareItemById(7);

        // The refresh button is added when there is no item or its article type is not "5".
        if (null == item || !"5".equals(item.getArticletype())) {
            addRefreshButton();
        }

        // Blocked ids are applied last, after the fixed buttons above have been added.
        setExcludedTypes(blockedShareIds);
    }

    public boolean shouldHideFirstSet(final ShareMenuItem shareItem) {
        // A registered handler can force an item out of the first set before the fixed id list is
        // checked; any one match is enough.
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
        // Same ordering as shouldHideFirstSet: handlers are checked first, then the fixed id list
        // for the second set.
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
}
