package com.tencent.news.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ShareTo;
import com.tencent.news.config.PageArea;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.pip.PipSetup;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.CaptureFullContentShareDialogHelperKt;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Share menu controller. Every method first asks PatchRedirectCenter for a redirector keyed by
 * this class id and a method index. When one is present, the call is handed to it and the local
 * body is skipped, so a method's body runs only when no redirector is registered.
 */
public class ShareDialogController implements View.OnClickListener, ShareDialog {
    public HashMap<Integer, Integer> idMap;
    public boolean hasCustomList;
    public boolean autoDismiss;
    public boolean ignoreBack;
    public boolean favorEnabled;
    public WeakReference<Context> contextRef;
    public ShareDismissListener shareHelper;
    public ShareActionListener actionListener;
    public boolean isScreenshotAllowed;
    public boolean dismissOnShare;
    public ShareDismissListener2 shareHelper2;

    public List<Integer> blockedShareIds;

    public ShareDismissListener2 dialogListener;

    public List<Integer> disabledShareIds;

    @Override
    public void setIconOverrides(HashMap<Integer, Integer> idMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) this, (Object) idMap);
            return;
        }
        this.idMap = idMap;
    }


    public PopUpDialog popUpDialog;
    public SubscriptionHelper subscriptionHelper;
    public ShareData shareData;
    public ArrayList<com.tencent.news.share.model.ShareMenuItem> shareItems;
    @ShareTo
    public String shareTo;
    public int pageType;
    public SnapshotProvider currentDialog;
    public static Bitmap shareBitmap;

    @Override
    public void setShareItemInfo(Item item, String pageJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, (Object) this, (Object) item, (Object) pageJumpType);
        } else {
            // The item and jump type are stored before updateShareDataFromItem runs, because that
            // call reads newsItem back out of shareData. A null item is passed straight through,
            // since this method does no null check.
            this.shareData.newsItem = item;
            this.shareData.pageJumpType = pageJumpType;
            this.shareData.updateShareDataFromItem(this.shareData.newsItem, new ShareUrlParameterAttacher());
            // A non-empty fixedShareUrl takes precedence over whatever URL updateShareDataFromItem
            // derived. It is written back onto the item so that later readers of the item see the
            // same URL.
            if (!StringUtil.isEmpty(this.shareData.fixedShareUrl)) {
                this.shareData.newsItem.setShareUrl(this.shareData.fixedShareUrl);
            }
            // Both preloads run last, so they see the final share URL and data set by the steps
            // above.
            ShareUtil.preloadShareImagesForWX(this.shareData);
            com.tencent.news.share.entry.WeixinShareEntry.prepareShareItem(this.shareData.newsItem);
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

    @Override
    @Deprecated
    public void showShare(String vid, SimpleNewsDetail simpleNewsDetail, Item item, String jump, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, vid, simpleNewsDetail, item, jump, channelId);
        } else {
            // The deprecated overload delegates with a null callback, which clears any listener
            // set earlier, because showShareWithCallback always overwrites actionListener.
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
        // initViews runs even when item is null, and in that case the share data is left
        // unchanged.
        initViews(context);
        if (item != null) {
            setShareItemInfo(item, channel);
        }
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
            // The page id is stored in shareData.imageUrl, not in a page-id field. Anything
            // reading imageUrl after this call gets the page id.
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
            // The source name is stored in qrDecodeImageUrl.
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

    @Override
    public void setCopyLinkEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) Boolean.valueOf(enable));
        } else {
            // This toggle writes ignoreBack, not a copy-link flag.
            this.ignoreBack = enable;
        }
    }

    @Override
    public void setQrCodeEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, (Object) this, (Object) Boolean.valueOf(enable));
        } else {
            // This toggle writes autoDismiss, not a QR-code flag.
            this.autoDismiss = enable;
        }
    }

    @Override
    public void setDialogType(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, index);
        } else {
            // updateState is always called with true from this path.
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
        // vid is written directly rather than through setVid, so a redirected setVid is bypassed
        // here. The remaining setters go through their public methods.
        this.shareData.vid = vid;
        setNewsDetail(simpleNewsDetail);
        setShareItemInfo(item, jump);
        setChannelId(channelId);
        // Assigned last and unconditionally, so a null callback removes any previously set
        // listener.
        this.actionListener = shareCallback;
    }

    /**
     * Despite the name, each listed id is added through addShareItemById unless idMap already has
     * a key for it. A null idMap means every id is added, and a null list does nothing.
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
        // disabledShareIds is cleared only inside this branch, so it is assumed to be non-null
        // whenever blockedShareIds is non-null. If blockedShareIds is null, both lists are left as
        // they are.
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
        Item item = this.shareData.newsItem;
        // A report entry is added only when the item is an advert and its
        // "ad_report_enable_show_share_pannel" flag is true. A missing flag defaults to FALSE.
        if ((item instanceof IAdvert) && ItemClassifier.getBooleanValue(item, "ad_report_enable_show_share_pannel", Boolean.FALSE).booleanValue()) {
            this.shareItems.add(new com.tencent.news.share.model.ShareMenuItem(1014, "举报", ResourceIdTable.report_icon,
                    AttrRes2.report_color, ResourceIds.report_size).setSubTitle("em_report"));
        }
    }

    public static void shareToWeChat(Context context, ShareData shareData, ShareContentObj wxContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, context, shareData, wxContentObj);
        } else if (context == null) {
            com.tencent.news.log.LogFacade.e("ShareDialog", "context = null 微信分享失败!");
        } else {
            com.tencent.news.share.entry.WeixinShareEntry.shareToWeChat(context, wxContentObj, shareData);
            // The "share" origin is recorded only after the WeChat entry call returns without
            // throwing.
            SchemeFromHolder.setFrom("share");
        }
    }

    public static void shareToWeChatFriends(Context context, ShareData shareData, ShareContentObj wxFriendsContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, context, shareData, wxFriendsContentObj);
        } else if (context == null) {
            com.tencent.news.log.LogFacade.e("ShareDialog", "context = null 微信分享失败!");
        } else {
            com.tencent.news.share.entry.WeixinShareEntry.shareToWeChatFriends(context, wxFriendsContentObj, shareData);
            SchemeFromHolder.setFrom("share");
        }
    }

    public static void shareToQQ(Context context, ShareData shareData, ShareContentObj wxFriendsContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, context, shareData, wxFriendsContentObj);
        } else if (context == null) {
            com.tencent.news.log.LogFacade.e("ShareDialog", "context = null 微信分享失败!");
        } else {
            com.tencent.news.share.entry.WeixinShareEntry.shareToQQ(context, wxFriendsContentObj, shareData);
            SchemeFromHolder.setFrom("share");
        }
    }

    public static void shareByChannel(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, context, shareData);
        } else {
            com.tencent.news.share.entry.QZoneShareEntry.share(context, shareData);
        }
    }

    public static void shareWithTarget(Context context, ShareData shareData, @Nullable String target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 121);
        if (redirector != null) {
            redirector.redirect((short) 121, context, shareData, target);
        } else {
            com.tencent.news.share.entry.WeiboShareEntry.share(context, shareData, target);
        }
    }

    public static void shareByType(Context context, ShareData shareData, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, context, shareData, Integer.valueOf(type));
        } else if (type == 15) {
            com.tencent.news.share.entry.WorkWxShareEntry.share(context, shareData);
        } else if (type == 53 || type == 26) {
            com.tencent.news.share.entry.WorkWxShareEntry.shareFile(context, StoragePaths.SHARE_FILE_PATH);
        }
    }

    public static void shareDirectly(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, context, shareData);
            return;
        }
        final ShareContentObj shareContentObj = new com.tencent.news.share.creator.WXArticleShareCreator().create(shareData);
        // The Runnable is run immediately on the calling thread, not posted. It only wraps the
        // shareContent call so that it has its own redirect points.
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

    public static void shareByEntry(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, context, shareData);
        } else {
            com.tencent.news.share.entry.QqShareEntry.share(context, shareData);
        }
    }

    @Override
    public void unRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, (Object) this);
            return;
        }
        // Teardown order: the dialog is dismissed first, while views and listeners still exist,
        // then views and the listener are cleared, then cached dialogs, then the snapshot
        // provider.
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
            // Exposure reporting is carried out by the no-argument shareContent.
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
        PopUpDialog popUpDialog2 = this.popUpDialog;
        if (popUpDialog2 != null) {
            // The subscription is cleared before the dialog is hidden, so no further events reach
            // a dialog that is closing.
            if (this.subscriptionHelper.isSubscribed()) {
                this.subscriptionHelper.clearSubscription();
            }
            // Any exception from hide, cancel or dismiss (for example, when the window is already
            // gone) is swallowed. popUpDialog is still nulled, so isShowing reports false
            // afterwards.
            try {
                popUpDialog2.hide();
                this.popUpDialog.cancel();
                this.popUpDialog.dismiss();
                this.popUpDialog = null;
            } catch (Exception e) {
                this.popUpDialog = null;
            }
        }
        // This check runs even when no dialog was open, so a pending full-content preview check is
        // cancelled regardless.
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
        // Returns null instead of throwing when shareData is unset. Other getters here dereference
        // shareData without this guard.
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
        // A null pageJumpType becomes an empty string to honour @NonNull.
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
            // May return null when the referenced context has been collected.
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
        EventCollector.getInstance().onViewClickedBefore(view);
        // The view's tag must be an Integer dialog type. A missing tag causes a
        // NullPointerException and a non-Integer tag causes a ClassCastException. EventCollector
        // is still notified before and after, including for a null view.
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
}
