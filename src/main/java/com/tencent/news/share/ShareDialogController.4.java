package com.tencent.news.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporterBuilder;
import com.tencent.news.basebiz.BaseBizIdsThree;
import com.tencent.news.comment.api.CommentOperationApi;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.favor.FavorApi;
import com.tencent.news.managers.FlagParams;
import com.tencent.news.managers.ParamsHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.oauth.BlacklistCallback;
import com.tencent.news.oauth.BlacklistDialog;
import com.tencent.news.oauth.UserBlacklistRequest;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.CollectPos;
import com.tencent.news.settings.ThemeSettingsApi;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.utils.ShareItemViewBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Share-dialog controller: decides which share actions apply to the current item or comment and
 * runs them. Nearly every method first asks PatchRedirectCenter for a redirector under class id
 * 23232 and its own method index; when one is returned, the method hands over its arguments and
 * returns that result, skipping its own body.
 */
public class ShareDialogController implements View.OnClickListener, ShareDialog {
    public ShareStateListener adCallback;
    public WeakReference<View> anchorViewRef;
    public boolean specialShareEnabled;
    public HashMap<Integer, ShareClickListener> buttonMap;
    public ShareActionListener actionListener;
    public ShareDismissListener2 dialogListener;
    public ShareDismissListener shareHelper;
    public ShareDismissListener2 shareHelper2;
    public PopUpDialog popUpDialog;
    public ShareBtnRegistry buttonRegistry;
    public WeakReference<ParamsHolder> listRef;
    public WeakReference<Context> contextRef;
    public ShareData shareData;
    public ThemeSettingsHelper themeHelper;
    public String favorId;
    public int pageType;
    public int shareFlags;
    public int shareMode;
    public boolean favorEnabled;

    public boolean isPicShareSupported() {
        // The redirector check must stay the first statement, so that a redirect replaces the
        // whole body and no side effect runs twice.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 63);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 63, this);
        }

        // With no news item, picture sharing is always off.
        if (shareData.newsItem != null) {

            // Picture sharing is offered only for these page types; any other page type returns
            // false whatever the item is.
            boolean isCommonShare = pageType == 101 || pageType == 105 || pageType == 150 || pageType == 191 || pageType == 192 || pageType == 190;

            // Every article type listed here is excluded, and so are picShowType 465 and live
            // video. An empty article type is also refused, so an item whose type was never set
            // cannot get picture sharing.
            return isCommonShare && !"6".equals(shareData.newsItem.getArticletype()) && 465 != shareData.newsItem.getPicShowType() && !"17".equals(shareData.newsItem.getArticletype()) && !"5".equals(shareData.newsItem.getArticletype()) && !"9".equals(shareData.newsItem.getArticletype()) && !"10".equals(shareData.newsItem.getArticletype()) && !"11".equals(shareData.newsItem.getArticletype()) && !"13".equals(shareData.newsItem.getArticletype()) && !"15".equals(shareData.newsItem.getArticletype()) && !"102".equals(shareData.newsItem.getArticletype()) && !shareData.newsItem.isVideoLive() && !"111".equals(shareData.newsItem.getArticletype()) && !"206".equals(shareData.newsItem.getArticletype()) && !StringUtil.isEmpty(shareData.newsItem.getArticletype());
        }
        return false;
    }

    public boolean isShareVideoNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 79);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 79, this);
        }
        // With no news item, the item is never treated as a shareable video.
        if (shareData.newsItem == null) {
            return false;
        } else {
            // Only these article types, or a video-special item, count as candidates. Types 11, 13
            // and 15 are not in this list, so this set differs from the exclusion set in
            // isPicShareSupported.
            if ("0".equals(shareData.newsItem.getArticletype()) || "1".equals(shareData.newsItem.getArticletype()) || "3".equals(shareData.newsItem.getArticletype()) || "4".equals(shareData.newsItem.getArticletype()) || "5".equals(shareData.newsItem.getArticletype()) || "6".equals(shareData.newsItem.getArticletype()) || "7".equals(shareData.newsItem.getArticletype()) || "8".equals(shareData.newsItem.getArticletype()) || "9".equals(shareData.newsItem.getArticletype()) || "10".equals(shareData.newsItem.getArticletype()) || "12".equals(shareData.newsItem.getArticletype()) || "100".equals(shareData.newsItem.getArticletype()) || shareData.newsItem.isVideoSpecial() || "17".equals(shareData.newsItem.getArticletype()) || "16".equals(shareData.newsItem.getArticletype())) {
                // Even a candidate type is rejected when the detail carries a matching video
                // attribute.
                return !hasVideoAttr();
            }
            return false;
        }
    }

    /**
     * True when the news detail has an attribute whose key contains "MOBVIDEONEWS_", or whose key
     * contains "VIDEO" and whose VideoValue has source type "2". Returns false when newsDetail is
     * null.
     */
    public final boolean hasVideoAttr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, this);
        }
        if (shareData.newsDetail != null) {
            SortedMap<String, Object> sortedMap = shareData.newsDetail.getAttr();
            for (Map.Entry<String, Object> entry : sortedMap.entrySet()) {
                String key = entry.getKey();
                // The size and containsKey checks always hold for a key taken from the map's own
                // entry set. Only the key test decides the result.
                if (key.contains("MOBVIDEONEWS_") && sortedMap.size() > 0 && sortedMap.containsKey(key)) {
                    return true;
                }
                // This casts the value to VideoValue, so any key containing "VIDEO" must map to a
                // VideoValue, or a ClassCastException is thrown.
                if (key.indexOf("VIDEO") > -1 && sortedMap.size() > 0 && sortedMap.containsKey(key) && "2".equals(((VideoValue) sortedMap.get(key)).getVideoSourceType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isShareCountableType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 100);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 100, this);
        }
        // Needs all three: a news item, specialShareEnabled, and one of the listed article types.
        // The type list is a subset of the types isPicShareSupported excludes.
        return shareData.newsItem != null && specialShareEnabled && ("6".equals(shareData.newsItem.getArticletype()) || "17".equals(shareData.newsItem.getArticletype()) || "5".equals(shareData.newsItem.getArticletype()) || "9".equals(shareData.newsItem.getArticletype()) || "10".equals(shareData.newsItem.getArticletype()) || "11".equals(shareData.newsItem.getArticletype()) || "13".equals(shareData.newsItem.getArticletype()) || "15".equals(shareData.newsItem.getArticletype()));
    }

    public boolean isReportableItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        // The && binds only to the Q&A clause. Types 233 and 232 count as reportable only while
        // the "enable_report_qa" remote switch is on (default off). Every other listed type counts
        // regardless of the switch.
        return shareData.newsItem != null && ("0".equals(shareData.newsItem.getArticletype()) || "1".equals(shareData.newsItem.getArticletype()) || shareData.newsItem.isVideoSpecial() || "4".equals(shareData.newsItem.getArticletype()) || "102".equals(shareData.newsItem.getArticletype()) || "7".equals(shareData.newsItem.getArticletype()) || shareData.newsItem.isVideoLive() || "118".equals(shareData.newsItem.getArticletype()) || "206".equals(shareData.newsItem.getArticletype()) || isShareableWeibo(shareData.newsItem) || (ItemClassifier.containsArticleType233(shareData.newsItem) || ItemClassifier.containsArticleType232(shareData.newsItem)) && RDConfig.getSwitch("enable_report_qa", false));
    }

    public boolean isShareBlocked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 88);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 88, this);
        }
        return ItemClassifier.hasHiddenModuleTitleIcon(getShareItem());
    }

    @Override
    public void setAdCallback(ShareStateListener callback) {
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
        // Delegates to the poster check with the news item, which may be null.
        return canAddWeixinPosterBtn(shareData.newsItem);
    }

    public final boolean isShareableWeibo(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 142);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 142, this, item);
        }
        // A Weibo item counts here only when isNotBound also holds for it.
        return isNotBound(item) && item.isWeiBo();
    }

    public boolean hasShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 95);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 95, this);
        }
        // A share-disabled flag on the item overrides every mode below.
        if (getShareItem() != null && getShareItem().isDisableShare()) {
            return false;
        }
        // These share modes share the guest's page instead of the item.
        if (shareMode == 1002 || shareMode == 1003 || shareMode == 1010) {
            GuestInfo guestInfo = getShareGuestInfo();
            // A missing guest, or a guest with an empty share URL, means there is no link to
            // share.
            if (guestInfo == null) return false;
            return !StringUtil.isEmpty(guestInfo.getShareUrl());
        }
        Item item = getShareItem();
        // Answers are never shared by URL in the item modes.
        if (item == null || item.isAnswer()) {
            return false;
        }
        // A type-233 item is shareable only when it is also a plain item.
        if (ItemClassifier.containsArticleType233(item) && !ItemClassifier.isPlainItem(item)) {
            return false;
        }
        // Share URL is built with an empty first argument and the current channel. An empty result
        // hides URL-based sharing.
        return !StringUtil.isEmpty(item.getCommonShareUrl("", shareData.channelId));
    }

    public final boolean canShareSingleComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 96);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 96, this);
        }
        // Single-comment sharing applies only in mode 1006. Every other mode returns false.
        if (shareMode == 1006) {
            if (shareData == null || shareData.singleShareComment == null) {
                return false;
            }
            if (shareData.singleShareComment.isDisliked()) {
                return false;
            }
            // getStatus() is dereferenced directly, so a comment with a null status throws here
            // instead of returning false.
            if (shareData.singleShareComment.getStatus().equals(PublishErrorConstants.errorPublish)) {
                return false;
            }
            // Comment type 5 can be shared only while the remote fake-comment switch is on.
            if (shareData.singleShareComment.getCommentType() == 5
                && !RemoteConfigValues.isFakeCommentShareEnabled()) {
                return false;
            }
            final CommentOperationApi operationApi = Services.get(CommentOperationApi.class);
            // When the comment-operation service is absent, this check is skipped and does not
            // block sharing.
            if (operationApi != null && !operationApi.isDeletable(shareData.singleShareComment)) {
                return false;
            }
            // Sharing also needs a non-empty comment share URL.
            return !StringUtil.isEmpty(shareData.singleShareComment.shareURL);
        }
        return false;
    }

    public final void addToBlacklist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139, this);
            return;
        }
        // Without guest info nothing is sent. The local flag is cleared before the request result
        // arrives, so a failed request still leaves it false.
        GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) return;
        guestInfo.setMyBlack(false);
        String suid;
        // In single-comment mode the target is the comment author, not the guest. This assumes
        // singleShareComment is non-null in that mode.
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
        // The confirm dialog needs an Activity context. Otherwise the flow goes straight to
        // shareAfterLogin without confirmation.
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
        // contextRef is set only by initViews with a non-null context. The referenced context may
        // already be gone, so copyShareUrl can receive null.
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
        // The reporter is a lambda, so the card params are built when reporting asks for them,
        // using the context and URL captured here.
        return new ShareMenuItem(actionId, position, label).setSubTitle(shareChannel).setReporter(() -> buildCardParams(context, shareUrl));
    }

    public final View createShareView(Context context, ShareMenuItem menuItem, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 45);
        if (redirector != null) {
            return (View) redirector.redirect((short) 45, this, context, menuItem, listener);
        }
        View newView = ShareItemViewBuilder.getInstance().createView(context, menuItem, listener);
        // Exposure reporting is attached only to items with a subtitle. The subtitle serves as the
        // element id.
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
        // Only the value 1 disables delete. A null item means delete is allowed.
        return getShareItem() != null && getShareItem().getDisableDelete() == 1;
    }

    public final void notifyListener(int shareType, String paramObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, this, shareType, paramObject);
            return;
        }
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
        // This sets a static field shared by every ShareData: each showAt call resets the WeChat
        // compression format to JPEG for all of them.
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        data.commentId = commentId;
        // Passes null in the fourth argument and forwards the caller's flags unchanged.
        startShare(context, shareType, anchorView, null, flags);
    }

    public void onShareDismissed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 147);
        if (redirector != null) {
            redirector.redirect((short) 147, this);
            return;
        }
        // Dismiss and cancel both report to the same onDismiss listener, so a listener cannot tell
        // them apart.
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
        // Toggles between theme modes 0 and 1. Any mode other than 1 switches to 1.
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
        // With no runnable, the QR plugin is not loaded at all.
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
        // A null context keeps the previous weak reference rather than clearing it.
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
        // Confirms at once with true, whatever paramInt is. No dialog is shown.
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
        // The favorite is saved only when the dialog's favorId still matches the item and
        // favoriting is available. In every case the dialog is dismissed afterwards.
        if (favorId != null && item != null && favorId.equals(item.getFavorId()) && isFavorAvailable()) {
            Context activity = getContext();
            // Flag params come from the list holder only while its weak reference is still alive.
            // Otherwise null is passed.
            FlagParams flag = listRef != null && listRef.get() != null ? listRef.get().getParams() : null;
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
                            // Runs when the favor service needs a login: it requests login with
                            // code 13 for the captured context.
                            requestLogin(activity, 13, null, AppUtil.getString5(BaseBizIdsThree.resId02));
                        }
                    }, CollectPos.AT_DIALOG);

            // For RSS items, an activity that listens for favorite state gets its bottom bar
            // refreshed right away.
            if (activity != null && item.getIsRss() && activity instanceof FavStateListener) {
                ((FavStateListener) activity).updateBottomBarFavState();
            }
        }
        dismiss();
    }

    public final void updateFavorState(int id, final boolean favorite) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 155);
        if (redirector != null) {
            // This redirect packs its arguments into an Object array, unlike the other methods
            // here.
            redirector.redirect((short) 155, new Object[]{this, Integer.valueOf(id), Boolean.valueOf(favorite)});
            return;
        }
        // The view is looked up by tag in the popup dialog, so the popup must already exist when
        // this is called.
        Services.call(FavorApi.class).bindFavorButton(popUpDialog.findItemViewByTag(id), () ->applyMode(favorite));
    }

    public List<Integer> getDefaultShareIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // Arrays.asList returns a fixed-size list: callers cannot add or remove ids. The order
        // here is the display order.
        return Arrays.asList(new Integer[]{55, 3, 4, 5, 1, 11, 70, 0, 15, 6, 8});
    }

    public List<Integer> getSingleCommentShareIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        if (shareData != null && shareData.singleShareComment != null) {
            return shareData.singleShareComment.getShareDialogIds();
        }
        // Without a comment, a new empty list is returned, never null.
        return new ArrayList<>();
    }

    public View getAnchorView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 183);
        if (redirector != null) {
            return (View) redirector.redirect((short) 183, this);
        }
        // Returns null when the anchor was never set or has been collected.
        return anchorViewRef != null ? anchorViewRef.get() : null;
    }

    public List<Integer> getCommonShareIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 175);
        if (redirector != null) {
            return (List) redirector.redirect((short) 175, this);
        }
        // A fresh copy is returned, so callers may change it without touching the source ids.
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
}
