/*
 * Controls a share icon on a list item: the icon is revealed with an animation and, when tapped,
 * shares the bound item to WeChat. onItemBound treats a rebind of the same visible item within a
 * second as a no-op. Otherwise it rebuilds shareData and hides the icon until attachShareView or
 * showShareViewIfNeeded reveals it. A tap flows from the icon click to DefaultShareHelper.share
 * and then to ShareActionHandler2.setDialogType, which calls the channel's share entry and then
 * dismisses the helper. recordShowTime starts the one-second window that onItemBound checks.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.ShareContentCreator;
import com.tencent.news.share.entry.QZoneShareEntry;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.share.entry.WeiboShareEntry;
import com.tencent.news.share.entry.WeixinShareEntry;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.ui.view.FriendsShareRevealHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ShareBarPresenter extends FriendsShareRevealHelper {

    /**
     * A value of 1 makes onItemBound test only the time since recordShowTime; any other value,
     * including the default 0, also accepts a recent lastChangeTime.
     */
    public int displayMode;
    /**
     * Set by recordShowTime and reset to 0 on every full rebind; with 0, the elapsed time equals
     * the clock value, far outside the one-second window.
     */
    public long pageShowTime;
    public long lastChangeTime;
    /**
     * Id of the most recently bound item, compared by the same-item checks.
     */
    public String lastItemId;
    /**
     * Built by prepareShareData; it stays null until the first full rebind, and a tap with null
     * data shares nothing.
     */
    public ShareData shareData;
    /**
     * Created on the first tap from the icon's context and reused afterwards.
     */
    public DefaultShareHelper shareHelper;

    public ShareBarPresenter(IconFontView iconFontView, View revealView, View shareView, View revealContainer) {
        super(iconFontView, revealView, shareView, revealContainer);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, iconFontView, revealView, shareView, revealContainer);
            return;
        }
        displayMode = 0;
        if (iconFontView != null) {
            iconFontView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15377, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ShareBarPresenter.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(15377, (short) 2);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (shareHelper == null) {
                        shareHelper = new DefaultShareHelper(getViewContext());
                    }
                    shareHelper.share(shareData);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        getExpRatio();
    }

    /**
     * Helper whose share type is 3, which setDialogType routes to the WeChat branch.
     */
    public static class DefaultShareHelper extends ShareHelperBase {

        public DefaultShareHelper(Context context) {
            super(context);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15380, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
            }
        }

        @Override
        public int getShareType() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15380, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            return 3;
        }

        @Override
        public void share(@Nullable ShareData shareData) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15380, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, shareData);
                return;
            }
            super.share(shareData);
        }

        @Override
        public void dismiss() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15380, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this);
                return;
            }
            super.dismiss();
        }
    }

    /**
     * Performs the share for the given type as soon as setDialogType is called, then dismisses
     * listener.
     */
    public static class ShareActionHandler2 extends ShareDialogController {

        public ShareHelperBase listener;

        public ShareActionHandler2(Context context) {
            super(context);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15379, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
            }
        }

        @Override
        public void setDialogType(int type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15379, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, type);
                return;
            }
            // 5 goes to QQ, 0 to Weibo, 1 to QZone, 3 to WeChat with content built from shareData,
            // and 4 only reports exposure; any other value shares nothing but still reaches the
            // dismiss below.
            switch (type) {
                case 5:
                    QqShareEntry.shareNews(getContext(), shareData);
                    break;
                case 0:
                    WeiboShareEntry.share(getContext(), shareData);
                    break;
                case 1:
                    QZoneShareEntry.shareNews(getContext(), shareData);
                    break;
                case 3:
                    ShareContentObj shareObj = (new ShareContentCreator()).createShareContent(shareData);
                    shareToWeChat(getContext(), shareData, shareObj);
                    break;
                case 4:
                    reportExposure();
                    break;
                default:
                    break;
            }

            if (listener != null) {
                listener.dismiss();
            }
        }

        public void setListener(ShareHelperBase listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15379, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, listener);
                return;
            }
            this.listener = listener;
        }
    }

    /**
     * Base for share helpers: it holds the context and one lazily built ShareActionHandler2, and
     * subclasses choose the channel through getShareType.
     */
    public abstract static class ShareHelperBase {

        public ShareActionHandler2 shareHandler;
        public Context context;

        public ShareHelperBase(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15378, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
                return;
            }
            this.context = context;
        }

        public final ShareActionHandler2 getShareHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15378, (short) 2);
            if (redirector != null) {
                return (ShareActionHandler2) redirector.redirect((short) 2, this);
            }
            // Created on first use and reused, so its listener and shareData are overwritten by
            // each share call.
            if (shareHandler == null) {
                shareHandler = new ShareActionHandler2(context);
            }
            return shareHandler;
        }

        // 复制一份分享数据后按 getShareType() 直接分享
        public void share(@Nullable ShareData data) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15378, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, data);
                return;
            }
            // Null data, for example a tap before any full rebind, ends the call with nothing
            // shared.
            if (data == null) {
                return;
            }
            ShareActionHandler2 handler = getShareHandler();
            handler.setListener(this);
            // Only newsItem, channelId, vid and the two image arrays carry over; the new ShareData
            // keeps the handler from holding the caller's instance.
            ShareData copy = new ShareData();
            handler.shareData = copy;
            copy.newsItem = data.newsItem;
            copy.channelId = data.channelId;
            copy.vid = data.vid;
            copy.setImageWeiXinQQUrls(data.getImageWeiXinQQUrls());
            // handler.shareData is the copy at this point, so this fills the same object.
            handler.shareData.setImageWeiBoQZoneUrls(data.getImageWeiBoQZoneUrls());
            // setDialogType shares and then calls dismiss on this helper through the listener set
            // above.
            handler.setDialogType(getShareType());
        }

        /**
         * Apart from the redirector hook, the base version does nothing; DefaultShareHelper only
         * forwards here.
         */
        public void dismiss() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15378, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
            }
        }

        public abstract int getShareType();
    }

    /**
     * Sharing is offered only when the remote share mode has bit 0x10 set, WeChat is installed and
     * the bound item allows sharing; any exception during the check yields false.
     */
    public boolean canShowShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        boolean result;
        try {
            final boolean disableShare = this.item != null && this.item.isDisableShare();
            result = (getShareMode() & 0x10) != 0 && WxApiHolder.isWxInstalled() && !disableShare;
        } catch (Exception exp) {
            result = false;
        }
        return result;
    }

    public final Context getViewContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 17);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 17, this);
        }
        return iconView != null ? iconView.getContext() : null;
    }

    public final int getShareMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
        // Without a remote config every bit is set (0xFF), so the 0x10 check in canShowShare
        // passes.
        return config != null ? config.shareMode : 0xFF;
    }

    /**
     * True only when itemId is non-empty, equals lastItemId, the icon is visible and diffTime lies
     * strictly between -1000 and 1000 ms. For example, the same id 400 ms after recordShowTime
     * gives true, but 1000 ms gives false. iconView must be non-null, which onItemBound checks
     * first.
     */
    public final boolean isSameItemRecent(String itemId, long diffTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, new Object[]{this, itemId, Long.valueOf(diffTime)});
        }
        // 重复显示时对应的 item 的状态没改变
        boolean result = !(TextUtils.isEmpty(itemId) || !itemId.equals(lastItemId)
                || iconView.getVisibility() != View.VISIBLE
                    || diffTime >= 1000 || diffTime <= -1000);
        return result;
    }

    /**
     * Like isSameItemRecent, but recent if either difference is inside ±1000 ms: timeDiff1 = 5000
     * with timeDiff2 = 300 still gives true, and the result is false only when both are 1000 or
     * more away.
     */
    public final boolean isSameItemRecentBoth(String itemId, long timeDiff1, long timeDiff2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, new Object[]{this, itemId, Long.valueOf(timeDiff1), Long.valueOf(timeDiff2)});
        }
        // 重复显示时对应的 item 的状态没改变
        boolean result = !(TextUtils.isEmpty(itemId) || !itemId.equals(lastItemId)
                || iconView.getVisibility() != View.VISIBLE
                    || (timeDiff1 >= 1000 || timeDiff1 <= -1000)
                        && (timeDiff2 >= 1000 || timeDiff2 <= -1000));
        return result;
    }

    public void hideShareViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Stops a running reveal before resetting offsets, padding and revealPercent, so the next
        // reveal starts from zero.
        cancelAnimation();
        ViewUtils.setVisibilityValue(iconView, View.GONE);
        if (rootView != null) {
            ViewUtils.setVisibilityValue(rootView, View.GONE);
        }
        if (contentView != null) {
            contentView.setTranslationX(0);
            contentView.setPadding(contentView.getPaddingLeft(), 0, 0, 0);
            revealPercent = 0;
        }
        if (iconView != null) {
            iconView.setTranslationX(0);
        }
    }

    /**
     * Rebinding the same visible item within the window only updates item and lastItemId and
     * leaves shareData and the icon as they are; otherwise the share data is rebuilt and the icon
     * is hidden.
     */
    public void onItemBound(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, channelId);
            return;
        }
        if (iconView == null || item == null) {
            return;
        }

        String id = item.getId();

        // Elapsed milliseconds since the page was shown and since the last change; a zero
        // timestamp makes these equal the current clock value.
        long t1 = System.currentTimeMillis() - pageShowTime;
        long t2 = System.currentTimeMillis() - lastChangeTime;
        if (displayMode == 1) {
            if (isSameItemRecent(id, t1)) {
                this.item = item;
                lastItemId = id;
                return;
            }
        }
        else {
            if (isSameItemRecentBoth(id, t1, t2)) {
                this.item = item;
                lastItemId = id;
                return;
            }
        }
        // Clearing both timestamps makes the next bind fall outside the window until
        // recordShowTime sets pageShowTime again.
        pageShowTime = 0;
        lastChangeTime = 0;

        this.item = item;
        lastItemId = id;

        // Share data is rebuilt before the icon is hidden, so a later reveal and tap use the new
        // item.
        prepareShareData(item, channelId);
        hideShareViews();
    }

    /**
     * Reads the play-percent threshold from the client experiment and keeps it only when it is
     * strictly between 0 and 1; for example 0.3 stays, while 0, 1 or 1.2 become 0.5.
     */
    public static float getExpRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 5);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 5);
        }
        float ratio = ClientExpHelper.getShowShareButtonVideoPlayPercent();
        if (ratio <= 0 || ratio >= 1) {
            ratio = 0.5f;
        }
        return ratio;
    }

    /**
     * Starts the one-second window used by onItemBound.
     */
    public void recordShowTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        pageShowTime = System.currentTimeMillis();
    }

    public void setDisplayMode(int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mode);
            return;
        }
        displayMode = mode;
    }

    public final void prepareShareData(Item newsItem, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, newsItem, channelId);
            return;
        }
        // A fresh ShareData is built per rebind, with vid taken from VideoItemUtils for the item.
        shareData = new ShareData();
        shareData.newsItem = newsItem;
        shareData.channelId = channelId;
        shareData.vid = VideoItemUtils.getItemId(newsItem);

        // One thumbnail array serves both the WeChat/QQ and the Weibo/QZone image slots.
        String[] imgeArr = ShareThumbUtils.buildThumbArray(newsItem, null);
        shareData.setImageWeiXinQQUrls(imgeArr);
        shareData.setImageWeiBoQZoneUrls(imgeArr);
    }

    public void attachShareView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, view);
            return;
        }
        // The view is stored and revealed only when sharing is allowed; otherwise rootView keeps
        // its old value, unlike setShareView, which always assigns.
        if (canShowShare() && view != null) {
            rootView = view;
            showShareViewIfNeeded();
        }
    }

    public void setShareView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, view);
            return;
        }
        this.rootView = view;
    }

    public void onSelectionChanged(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, selected);
        }
    }

    @Override
    public void showWithAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.showWithAnimation();
        // The preload uses the bound item and runs only once share data has been prepared.
        if (shareData != null) {
            WeixinShareEntry.preloadMiniProgramImage(item);
        }
    }

    /**
     * Returns true only when it starts a reveal: the item allows sharing and the icon exists but
     * is not yet visible; an already visible or missing icon gives false.
     */
    public boolean showShareViewIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15381, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        if (this.item != null && this.item.isDisableShare()) {
            return false;
        }

        if (iconView != null && iconView.getVisibility() != View.VISIBLE) {
            showWithAnimation();
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }
}
