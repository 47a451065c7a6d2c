/*
 * Handles item actions for a topic list. onItemAction first tries to open the item's comment list;
 * if that does not happen, it configures and shows a share dialog taken from a weakly held
 * ShareDialogHolder. showShareDialog chooses the dialog type and icon overrides, and sets
 * copy-link and persistence from a remote switch and from how the item is classified. It then
 * attaches a ScreenshotShareListener, which later reads the dialog back through getShareDialog.
 * Because the context and the holder are weak references, sharing quietly does nothing once either
 * has been collected.
 */
package com.tencent.news.topic.recommend.ui.list.event;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.topic.api.TopicListItemHost;
import com.tencent.news.ui.listitem.CommentJumpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 列表项的分享操作处理类
 */
public class ShareActionHandler2 implements TopicListItemHost {
    public String channelId;
    /**
     * Source of share snapshot parameters. If none was set, the first showShareDialog fills it
     * with that dialog's share params and keeps them for later calls.
     */
    public SnapshotProvider snapshotProvider;
    /**
     * Dialog from the last successful showShareDialog; it is null before the first one.
     */
    public ShareDialog shareDialog;
    /**
     * Request code that onItemAction passes on to showWithParams; the constructor sets it to 1011.
     */
    public int requestCode;
    /**
     * Weak, so this handler does not keep the context alive; readers must cope with null.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<ShareDialogHolder> shareHostRef;

    public ShareActionHandler2(Context context, ShareDialogHolder shareHost, String channelId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, shareHost, channelId);
            // When redirected, no field is set, so requestCode stays 0 and both references stay
            // null; getContext and getShareHost then return null.
            return;
        }
        this.requestCode = 1011;
        this.contextRef = new WeakReference<>(context);
        this.shareHostRef = new WeakReference<>(shareHost);
        this.channelId = channelId;
    }

    /**
     * Static accessor used by ScreenshotShareListener on dismissal. It returns null if no dialog
     * has been shown yet.
     */
    public static ShareDialog getShareDialog(ShareActionHandler2 handler) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 11);
        return iPatchRedirector != null ? (ShareDialog) iPatchRedirector.redirect((short) 11, (Object) handler) : handler.shareDialog;
    }

    @Override
    public void onItemAction(Item item, String str, @Nullable View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, item, str, view, Boolean.valueOf(z));
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // When openCommentList returns true the action is considered handled, and no share dialog
        // is shown.
        if (CommentJumpHelper.openCommentList(context, item)) {
            return;
        }
        showShareDialog(item, str, view, z, this.requestCode);
    }

    @Override // com.tencent.news.topic.api.TopicListItemHost
    public void setShareListener(SnapshotProvider snapshotProvider) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) snapshotProvider);
        } else {
            this.snapshotProvider = snapshotProvider;
        }
    }

    @Override // com.tencent.news.topic.api.TopicListItemHost
    public String getChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, (Object) this) : this.channelId;
    }

    /**
     * Returns null when the reference was never set (redirected constructor) or when the context
     * has been garbage-collected.
     */
    public final Context getContext() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 2);
        if (iPatchRedirector != null) {
            return (Context) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Same pattern as getContext: null when unset or when the holder has been collected.
     */
    public final ShareDialogHolder getShareHost() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 3);
        if (iPatchRedirector != null) {
            return (ShareDialogHolder) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        WeakReference<ShareDialogHolder> weakReference = this.shareHostRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void showShareDialog(Item item, String str, @Nullable View view, boolean z, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8802, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, item, str, view, Boolean.valueOf(z), Integer.valueOf(i));
            return;
        }
        Context context = getContext();
        ShareDialogHolder shareHost = getShareHost();
        // Without both a holder and a context the call does nothing, and shareDialog keeps its
        // earlier value.
        if (shareHost != null && context != null) {
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            // Dialog type 102 is the default. Type-71 picture items switch to 120 and map icon
            // keys 9 and 14 to themselves in the overrides.
            int i2 = 102;
            if (ItemClassifier.isPicShowType71(item)) {
                i2 = 120;
                hashMap.put(9, 9);
                hashMap.put(14, 14);
            }
            ShareDialog shareDialogHolder = shareHost.getShareDialog();
            this.shareDialog = shareDialogHolder;
            // Both flags start as the inverse of the remote switch, so when weibo card sharing is
            // forbidden remotely, copy link and persistence begin disabled.
            shareDialogHolder.setCopyLinkEnabled(true ^ RemoteValueConfig.isWeiboCardShareForbidden());
            this.shareDialog.setPersistent(true ^ RemoteValueConfig.isWeiboCardShareForbidden());
            // Share-disabled items, type-533 pictures and article type "4" always lose copy
            // link and persistence. Other items lose them only when they carry the sig value and z
            // is false.
            if (!ItemClassifier.isShareDisabled(item) && !ItemClassifier.isPicShowType533(item) && !"4".equals(item.getArticletype())) {
                // For example, an ordinary item that carries the sig value keeps the
                // remote-derived flags when z is true, and has both turned off when z is false.
                if (item.hasSigValue("not_card_not_card_share") && !z) {
                    this.shareDialog.setCopyLinkEnabled(false);
                    this.shareDialog.setPersistent(false);
                }
            } else {
                this.shareDialog.setCopyLinkEnabled(false);
                this.shareDialog.setPersistent(false);
            }
            // One thumb array serves as both the hidden and the excluded option list.
            String[] buildThumbArray = ShareThumbUtils.buildThumbArray(item, null);
            this.shareDialog.setHiddenOptions(buildThumbArray);
            this.shareDialog.setExcludedOptions(buildThumbArray);
            this.shareDialog.setShareItemInfo(item, item.getPageJumpType());
            this.shareDialog.setChannelId(str);
            this.shareDialog.setIconOverrides(hashMap);
            // A provider given through setShareListener takes precedence. Otherwise the share
            // params of the first dialog are cached here and reused on later shows, even if the
            // holder returns a different dialog then.
            if (this.snapshotProvider == null) {
                this.snapshotProvider = this.shareDialog.getShareParams();
            }
            this.shareDialog.showWithParams(context, i2, view, this.snapshotProvider, i);
            // The callback is attached after showWithParams and holds this handler, so on
            // dismissal it reads whatever shareDialog is current at that moment.
            this.shareDialog.setChannelCallback(new ScreenshotShareListener(this, context, item));
        }
    }
}
