package com.tencent.news.share;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CardViewFactory;
import com.tencent.news.audio.api.AudioLifecycleApi;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.down.api.interfaces.DownloadUiBridge;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.pip.PipSetup;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.share.config.ShareDescManager;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.pojo.ShortCutInfo;
import com.tencent.news.share.utils.CaptureFullContentShareDialogHelperKt;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.share.utils.ShareVipChecker;
import com.tencent.news.share.utils.ShareWarmUp;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.ui.view.DataBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareDialogController implements View.OnClickListener, ShareDialog {
    public ShareDismissListener2 dialogListener;
    public ShareStateListener stateListener;
    public SnapshotProvider currentDialog;
    public PopUpDialog popUpDialog;
    public WeakReference<Context> contextRef;
    public List<Integer> blackMenuIds;
    public int pageType;
    public int shareMode;
    public boolean autoDismiss;
    public int entryType;
    public boolean dismissOnShare;
    public ShareActionListener actionListener;
    public HashMap<Integer, Integer> idMap;
    public int shareFlags;
    public WeakReference<View> anchorViewRef;
    public WeakReference<ShareFilterUtil.ParamsHolder> listRef;
    public ShareDismissListener dismissListener;
    public ArrayList<ShareMenuItem> shareItems;
    public ShareBtnRegistry buttonRegistry;
    public List<Integer> disabledShareIds;
    public List<Integer> hiddenButtons;
    public ShareDismissListener2 shareHelper2;
    public HashMap<Integer, ShareClickListener> buttonMap;
    public SubscriptionHelper subscriptionHelper;
    public boolean specialMode;
    public ShareData shareData;

    public interface Refreshable {
        void refresh();
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * 依据 channelId 返回 shareScene
     */
    @Nullable
    public final String getShareChannelName(int channelId) {
        // When a redirector is registered for this method id, it fully replaces the body below and
        // its result is returned as is. The same pattern opens every method in this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 53);
        if (redirector != null) {
            return (String) redirector.redirect((short) 53, this, channelId);
        }
        // Only scenes 10, 11 and 13 have a name; for example, 11 gives "comment", while 6 or any
        // other value gives null.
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
        // A null context, or an Activity that is already finishing, cannot host a window, so
        // nothing is built and the caller gets null.
        if (context != null && !((context instanceof Activity)
                && ((Activity) context).isFinishing())) {
            buildShareButtons(context, getShareChannelName(shareScene));
            initViews(context);
            // An existing dialog is dismissed before reuse so the same popup is never shown twice
            // on top of itself.
            if (popUpDialog != null) {
                dismiss();
            }
            // A new dialog is created only if none is left after the dismiss; the share scene
            // passed here is the same int that picked the channel name above.
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, BoolIds.BOOL_02, shareScene, shareData.newsItem);
            }
            popUpDialog.setDoodleBitmap(bitmapDoodle, shareData);
            // Every item in shareItems goes into the extra container, so buildShareButtons must
            // have filled the list before this loop runs.
            for (ShareMenuItem item : shareItems) {
                popUpDialog.addToExtraContainer(createShareView(context, item, this));
            }
            // Only the extra container is used in this style, so the bottom row is hidden.
            popUpDialog.setBottomItemsVisibility(View.GONE);
            // Passing null means the dialog is not positioned against any view.
            bindAnchorView(null);
            // The refresh runs after all views are added and the anchor is bound, so it sees the
            // final contents.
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
        // Same guard as showPosterDialog: no dialog for a null or finishing context.
        if (context != null && !((context instanceof Activity)
                && ((Activity) context).isFinishing())) {
            // A null channel name is passed, so buttons are built without a share scene name.
            buildShareButtons(context, null);
            initViews(context);
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                // Scene 6 is fixed here, unlike showPosterDialog, which takes the scene from its
                // caller.
                popUpDialog = new PopUpDialog(context, BoolIds.BOOL_02, 6, shareData.newsItem);
            }
            popUpDialog.setDoodleBitmap(bitmap, shareData);
            for (ShareMenuItem item : shareItems) {
                popUpDialog.addToExtraContainer(createShareView(context, item, this));
            }
            popUpDialog.setBottomItemsVisibility(View.GONE);
            // The given view becomes the anchor, so the dialog is placed relative to it.
            bindAnchorView(an);
            refreshPopUpDialog();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    /**
     * Same flow as showPosterDialog, except that a live view is bound in place of a doodle bitmap.
     */
    public Dialog showViewDialog(Context context, View view, int shareScene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 48);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 48, this, context, view, shareScene);
        }
        if (context != null && !((context instanceof Activity)
                && ((Activity) context).isFinishing())) {
            buildShareButtons(context, getShareChannelName(shareScene));
            initViews(context);
            if (popUpDialog != null) {
                dismiss();
            }
            if (popUpDialog == null) {
                popUpDialog = new PopUpDialog(context, BoolIds.BOOL_02, shareScene, shareData.newsItem);
            }
            // The view itself is handed to the dialog, not a bitmap of it.
            popUpDialog.bindDoodleView(view, shareData);
            for (ShareMenuItem item : shareItems) {
                popUpDialog.addToExtraContainer(createShareView(context, item, this));
            }
            popUpDialog.setBottomItemsVisibility(View.GONE);
            bindAnchorView(null);
            refreshPopUpDialog();
            showDialog(context);
            return popUpDialog;
        }
        return null;
    }

    /**
     * Sets up listeners, share state and menu items, then shows the share dialog. The dialog
     * passed in is stored only after the dialog has been shown.
     */
    public final void startShare(final Context context, int shareScene, View invokeView,
                            final SnapshotProvider dialog, final int shareMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, context, shareScene, invokeView, dialog, shareMode);
            return;
        }
        // Views are initialised first so that buttonRegistry and the menu steps below have
        // something to work with.
        initViews(context);
        pageType = shareScene;
        this.shareMode = shareMode;
        final int theShareScene = shareScene;
        // The scene is copied into a final local so the lambda checks each channel against the
        // scene of this call.
        buttonRegistry.anyHandler(channel -> checkPlatform(theShareScene, channel));
        ShareDescManager.getInstance();
        // The old items are cleared before buildMenu so items from an earlier share do not pile
        // up.
        clearShareItems();
        buildMenu();
        // The dialog is shown with getContext(), not with the context parameter.
        showShareDialog(getContext(), shareScene, invokeView);
        currentDialog = dialog;
        LogFacade.warnMessage("sharedialog", "shareMode=" + getRemoteShareMode());
        ShareWarmUp.warmUp();
    }

    public final void shareSingleComment(int viewTag, final boolean showToast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this, viewTag, showToast);
            return;
        }
        // singleShareComment must be set before this is called, or these reads throw.
        final String replyId = shareData.singleShareComment.getReplyId();
        final String commentId = shareData.singleShareComment.getCommentID();
        final String articleId = shareData.singleShareComment.getArticleID();
        PopUpDialog dialog = popUpDialog;
        // With no dialog, a null view goes to the download bridge.
        View view = dialog != null ? dialog.findItemViewByTag(viewTag) : null;

        Services.call(DownloadUiBridge.class).bindViewAction(view,
                () -> startDownload(replyId, commentId, articleId, showToast));
    }

    /**
     * The login screen is opened with tips turned off and the given guide word. The callback runs
     * only after a successful login and may be null.
     */
    public void requestLogin(final Context context, int requestCode, final SuccessCallback callback, String loginWord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 130);
        if (redirector != null) {
            redirector.redirect((short) 130, this, context, requestCode, callback, loginWord);
            return;
        }
        Bundle extras = new Bundle();
        extras.putBoolean("com.tencent.news.login_is_show_tips", false);
        extras.putString("login_guide_word", loginWord);
        LoginHelper.launch(new LoginHelper.LoginParams(new AbsLoginSubscriber() {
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
    public void setCurrentDialog(SnapshotProvider dialog) {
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
        // If the user is not logged in, login is asked for first and blacklistGuest runs only when
        // it succeeds. With no context, nothing happens at all.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            Context context = getContext();
            if (context != null) {
                requestLogin(context, 86, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        blacklistGuest();
                    }
                }, AppUtil.getGlobalApplication().getResources().getString(ShareStringIds.shareStringSlot1));
            }
            return;
        }
        blacklistGuest();
    }

    public final void shareAfterLoginCheck() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this);
            return;
        }
        // Same gate as shareAfterLogin but with request code 84, and reportGuest runs after login.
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
        // Only action types 23 to 26 go into the top row; every other item is skipped.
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
        // popUpDialog must already exist here, because it is used without a null check.
        popUpDialog.setBottomItemsVisibility(View.GONE);
    }

    public final void setPosterBitmap(Bitmap posterBitmap, boolean showPosterHint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, posterBitmap, showPosterHint);
            return;
        }
        // The bitmap is shown only when the hint flag is set; otherwise this call does nothing.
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
        // Showing a dialog needs a live Activity, so any other context returns without showing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Show failures are logged and swallowed so they never crash the caller. The PiP
        // subscription is made before show so the dialog can be closed if picture-in-picture
        // starts.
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
        final GuestInfo guestInfo = getShareGuestInfo();
        if (guestInfo == null) {
            return;
        }
        final Context context = getContext();

        // The bar is added to the Activity's content view, so a live Activity is required.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        final Activity activity = (Activity) context;

        // If a view with the qrcode_bar id is already on screen, a second bar is not added.
        boolean hasShowQrCode = activity.findViewById(ResIds.qrcode_bar) != null;
        if (hasShowQrCode) {
            return;
        }

        QrCodeHelper.execute(activity, new Runnable() {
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
                // A centred bar uses the top view; otherwise VIP guests get the full card and
                // other guests get the simple view.
                if (isQrCodeCenter) {
                    qrcodeBar = Services.call(CardViewFactory.class).createTopView(activity);
                } else {
                    if (GuestInfoUtils.isVip(guestInfo)) {
                        qrcodeBar = Services.call(CardViewFactory.class).create(activity);
                    } else {
                        qrcodeBar = Services.call(CardViewFactory.class).createSimpleView(activity);
                    }
                }
                // The id is set so the check above finds this bar next time.
                qrcodeBar.setId(ResIds.qrcode_bar);
                if (qrcodeBar instanceof DataBinder) {
                    ((DataBinder) qrcodeBar).bindData(guestInfo);
                }
                ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                // Audio is stopped only when the bar was actually added to the content view.
                if (root != null) {
                    root.addView(qrcodeBar);
                    Services.call(AudioLifecycleApi.class).destroy();
                }
            }
        });
    }

    @Override
    public void showShare(Context context, int shareScene, int shareMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, context, shareScene, shareMode);
            return;
        }
        showCommentShareDialog(context, shareScene, null, shareMode, null);
    }

    @Override
    public void setDialogListener(ShareDismissListener2 listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 164);
        if (redirector != null) {
            redirector.redirect((short) 164, this, listener);
            return;
        }
        dialogListener = listener;
    }

    @Override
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

    @Override
    public boolean isCaptureShareEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 91);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 91, this);
        }
        // Order matters: the VIP and full-content checks win over every item-based rule below.
        if (ShareVipChecker.INSTANCE.isCaptureDisabled(getShareData())) {
            return false;
        }
        if (CaptureFullContentShareDialogHelperKt.shouldUseFullContentCapture(getShareData())) {
            return false;
        }
        Item shareItem = getShareItem();
        if (shareItem == null) {
            return false;
        }
        // Poster, long, card, text and image capture items, and Weibo items, can capture unless
        // they are hidden for this item.
        boolean isCaptureItem = PosterShareHelper.isPosterItem(shareItem)
                || PosterShareHelper.isLongCaptureItem(shareItem)
                || PosterShareHelper.isCardCaptureItem(shareItem)
                || PosterShareHelper.isTextCaptureItem(shareItem)
                || PosterShareHelper.isImageCaptureItem(shareItem)
                || shareItem.isWeiBo();
        if (isCaptureItem) {
            if (shouldHideCapture(getShareItem())) {
                return false;
            }
            return isCaptureSupported();
        }
        // In share mode 1011 with special mode on, capture is decided only by the two exclusion
        // lists; the multi-image and normal-news checks are skipped.
        if (shareMode == 1011 && specialMode) {
            return !ItemClassifier.isExcludedFromCapture(shareItem) && !ItemClassifier.isExcludedFromPoster(shareItem);
        }
        if (!shareItem.isMultiImgMode()) {
            return false;
        }
        if (ItemClassifier.isExcludedFromCapture(shareItem) || ItemClassifier.isExcludedFromPoster(shareItem)) {
            return false;
        }
        if (shareItem.isNormalNewsItem()) {
            return false;
        }
        // What reaches here is multi-image, not excluded and not normal news; it also needs
        // capture support and the remote multi-image switch.
        return isCaptureSupported() && ClientExpHelper.isMultiImgCaptureEnabled();
    }

    @Override
    public void setSpecialMode(boolean specialMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, specialMode);
            return;
        }
        this.specialMode = specialMode;
    }

    @Override
    public void startCaptureBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 149);
        if (redirector != null) {
            redirector.redirect((short) 149, this);
            return;
        }
        // The capture behaviour runs as a task through TaskBridge, not inline.
        TaskBridge.getInstance().execute(new Runnable() {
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
                ShareCaptureBehavior.execute(ShareDialogController.this.getContext(), ShareDialogController.this);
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
    public void setDismissOnShare(boolean dismissOnShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, dismissOnShare);
            return;
        }
        this.dismissOnShare = dismissOnShare;
    }

    @Override
    public void openShare(Context context, int shareScene, @Nullable View invokeView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, context, shareScene, invokeView);
            return;
        }
        // Every open path sets the static WeChat compress format to JPEG before sharing. The value
        // is shared by all instances.
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        // -1 means no share mode was given and no dialog is stored.
        startShare(context, shareScene, invokeView, null, -1);
    }

    @Override
    public void setShortCutInfo(@Nullable ShortCutInfo mShortCutInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 128);
        if (redirector != null) {
            redirector.redirect((short) 128, this, mShortCutInfo);
            return;
        }
        // The field is read into a local and checked for null, so calls made before share data is
        // set are ignored.
        ShareData data = shareData;
        if (data != null) {
            data.mShortCutInfo = mShortCutInfo;
        }
    }

    @Override
    public void openShareWithMode(Context context, int shareScene, View invokeView, SnapshotProvider dialog, int shareMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, context, shareScene, invokeView, dialog, shareMode);
            return;
        }
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        startShare(context, shareScene, invokeView, dialog, shareMode);
    }

    @Override
    public void openShareWithListener(Context context, int shareScene, View invokeView, SnapshotProvider dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, context, shareScene, invokeView, dialog);
            return;
        }
        ShareData.wxCompressFormat = Bitmap.CompressFormat.JPEG;
        startShare(context, shareScene, invokeView, dialog, -1);
    }

    @Override
    public void setImageWeiXinQQUrls(String[] urls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, urls);
            return;
        }
        // shareData must not be null here; unlike the other setters, this one does not check.
        shareData.setImageWeiXinQQUrls(urls);
    }

    @Override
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
        // Delegates with null, so this instance starts with no constructor argument.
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
        // Always true unless a redirector overrides it.
        return true;
    }

    public String getDoodleTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 182);
        if (redirector != null) {
            return (String) redirector.redirect((short) 182, this);
        }
        // The tag is the literal "doddle", spelled as is; code that matches this tag must use the
        // same string.
        return "doddle";
    }

    @Override
    public void updateExtraInfo(JSONObject object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 126);
        if (redirector != null) {
            // With no redirector registered this method does nothing; the redirector also does not
            // return early.
            redirector.redirect((short) 126, this, object);
        }
    }
}
