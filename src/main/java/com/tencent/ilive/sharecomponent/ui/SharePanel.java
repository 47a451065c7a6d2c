/*
 * Drives a share sheet of up to six channel buttons hosted in a dialog fragment, turning a tapped
 * button into a call on the QQ, Qzone, WeChat, Weibo or clipboard services that ShareDependencies
 * supplies. Callers bind the dialog, the dependencies and a channel bit mask first; inflateInto
 * then hides every button, reveals those whose bit is set and wires the clicks, and animateButtons
 * later fades or slides the visible ones in. A click resolves the channel from the view id and
 * notifies the listener. It then either shares at once and dismisses, or, for a guest, stores the
 * channel so the login observer can finish the share after login. Outcomes reach the ShareListener
 * through onShareSuccess and onShareFailed.
 */
package com.tencent.ilive.sharecomponent.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.login.ButtonBinder;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.base.libapi.qqsdk.QqShareCallback;
import com.tencent.falco.base.libapi.qqsdk.QqShareData;
import com.tencent.falco.base.libapi.qqsdk.QzoneShareCallback;
import com.tencent.falco.base.libapi.qqsdk.QzoneShareData;
import com.tencent.falco.base.libapi.weibosdk.WeiboShareContent;
import com.tencent.falco.base.libapi.weibosdk.WeiboShareResultHandler;
import com.tencent.falco.base.libapi.wxsdk.WxMiniProgramContent;
import com.tencent.falco.base.libapi.wxsdk.WxShareCallback;
import com.tencent.falco.base.libapi.wxsdk.WxShareType;
import com.tencent.falco.base.libapi.wxsdk.WxWebPageContent;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.ilive.sharecomponent_interface.ShareDependencies;
import com.tencent.ilive.sharecomponent_interface.ShareListener;
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel;
import com.tencent.ilive.sharecomponent_interface.model.ShareParams;
import com.tencent.ilive.uicomponent.sharecomponent.ShareDimens;
import com.tencent.ilive.uicomponent.sharecomponent.ShareIds;
import com.tencent.ilive.uicomponent.sharecomponent.ShareLayout;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 分享选择界面UI逻辑处理
 */
public class SharePanel implements View.OnClickListener {

    private static final String TAG = "ShareContent";
    
    /**
     * Supplies share parameters, login, the SDK wrappers, toast, logger and app info; it must be
     * set by bind before any click, share or login callback, since none of those paths check it
     * for null.
     */
    public ShareDependencies dependencies;
    /**
     * Supplies the activity and context for sharing and is dismissed once a share starts;
     * unregisterLoginObserver nulls it, after which dismiss does nothing, while shareTo and
     * animateButtons still need it non-null.
     */
    public DialogFragment dialogFragment;

    /**
     * Outer layout containers found in inflateInto; channelMask drives their visibility and alpha,
     * while clicks land on the inner image views whose ids getChannelForView maps.
     */
    public View wxButton;
    public View wxFriendsButton;
    public View qzoneButton;
    public View qqButton;
    public View sinaButton;
    public View linkButton;

    /**
     * Channel a guest tapped, replayed by the login observer after login; it is only ever
     * assigned, so any later login success replays the most recent one.
     */
    public ShareChannel pendingChannel;
    public ButtonBinder loginObserver;
    /**
     * Bit set of ShareChannel values: a button is shown and animated only when (channelMask &
     * channel.getValue()) != 0, so a mask holding just the WX and LINK bits shows exactly those
     * two buttons.
     */
    public int channelMask;

    /**
     * Optional; every call site checks it for null first.
     */
    public ShareListener listener;
    /**
     * Captured by inflateInto and read by onShareSuccess for the success text, so inflateInto must
     * run before any share can report success.
     */
    private Context appContext;

    public SharePanel() {
        // On login success, finishes the share the guest started, then closes the panel even when
        // nothing was pending.
        loginObserver = new ButtonBinder() {
            @Override
            public void onLoginSuccess() {
                if (pendingChannel != null) {
                    shareTo(pendingChannel);
                }
                dismiss();
            }
        };
    }

    /**
     * Must run before inflateInto and any click, because it stores the mask that showButtons and
     * animateButtons read and the dependencies every path uses, then registers the login observer.
     */
    public final void bind(DialogFragment dialog, ShareDependencies dependencies, int mask) {
        this.dialogFragment = dialog;
        this.dependencies = dependencies;
        this.channelMask = mask;

        registerLoginObserver();
    }

    /**
     * Paired with unregisterLoginObserver, which removes the same observer instance.
     */
    public final void registerLoginObserver() {
        dependencies.getLoginService().addLoginObserver(loginObserver);
    }

    @Override
    public final void onClick(View v) {
        // The event collector hooks bracket the whole handler, so the collector sees every click
        // whichever branch runs.
        EventCollector.getInstance().onViewClickedBefore(v);

        ShareChannel channel = getChannelForView(v);
        // Ids outside the six share buttons go to the overridable hook and then close the panel.
        if (channel == ShareChannel.UNKNOWN) {
            onUnknownViewClick(v);
            dismiss();
        } else {
            if(listener != null){
                listener.onChannelClick(channel);
            }

            // A guest is asked to log in and the panel stays open; the stored channel is shared by
            // the login observer, which then dismisses.
            if (dependencies.getLoginService().isGuest()) {
                dependencies.getLoginService().notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
                pendingChannel = channel;
            } else {
                shareTo(channel);
                dismiss();
            }
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Matches the inner image-button ids, not the *_layout container ids; any other id yields
     * UNKNOWN.
     */
    public ShareChannel getChannelForView(View v) {
        ShareChannel channel = ShareChannel.UNKNOWN;
        int id = v.getId();
        if (id == ShareIds.wechatButton) {
            channel = ShareChannel.WX;
        } else if (id == ShareIds.wechatMomentsButton) {
            channel = ShareChannel.WX_FRIENDS;
        } else if (id == ShareIds.qqButton) {
            channel = ShareChannel.QQ;
        } else if (id == ShareIds.qzoneButton) {
            channel = ShareChannel.QZONE;
        } else if (id == ShareIds.weiboButton) {
            channel = ShareChannel.SINA;
        } else if (id == ShareIds.copyLinkButton) {
            channel = ShareChannel.LINK;
        }
        return channel;
    }

    /**
     * Overridable hook for clicks on views that map to no channel.
     */
    public void onUnknownViewClick(View v) {
        // Empty
    }

    /**
     * 登录成功以后也会调用 shareTo
     *
     * @param channel 选择的分享渠道
     * @return 如果开始启动分享流程了，返回 true, 否则返回false
     */
    public boolean shareTo(ShareChannel channel) {
        // Params are fetched fresh for each call; a null result or empty content aborts with only
        // a log line and no toast.
        ShareParams params = dependencies.getShareParams(channel);
        if (params == null || TextUtils.isEmpty(params.content)) {
            dependencies.getLogger().e(TAG, "ShareData is null");
            return false;
        }
        // The activity may be null once the fragment is detached; checkShareAvailable turns that
        // into a toast and false.
        FragmentActivity activity = dialogFragment.getActivity();
        if (!checkShareAvailable(channel, activity)) {
            return false;
        }
        // 外部分享可能会传进来一个url， 已经带了问号了，这个时候需要加 &
        if (params.content.contains("?")) {
            // The device id is appended to content in place: "page?a=1" becomes
            // "page?a=1&device=<id>" and "page" becomes "page?device=<id>". Every channel below
            // sends this extended content as summary, description, text or clipboard text.
            params.content = params.content + "&device=" + dependencies.getAppInfo().getDeviceId();
        } else {
            params.content = params.content + "?device=" + dependencies.getAppInfo().getDeviceId();
        }
        
        // Each branch returns true once the request is handed to its SDK wrapper; the outcome is
        // reported through the callbacks, not the return value.
        if (channel == ShareChannel.QQ) {
            return shareToQq(params, activity);
        } else if (channel == ShareChannel.QZONE) {
            return shareToQzone(params, activity);
        } else if (channel == ShareChannel.WX) {
            return shareToWx(params, activity, WxShareType.FRIEND);
        } else if (channel == ShareChannel.WX_FRIENDS) {
            return shareToWx(params, activity, WxShareType.PYQ);
        } else if (channel == ShareChannel.SINA) {
            return shareToSina(params, activity);
        } else if (channel == ShareChannel.LINK) {
            return copyToClipboard(params, activity);
        } else {
            // UNKNOWN, or any other channel, starts nothing.
            return false;
        }
    }

    /**
     * Checks in order that the activity is present, the network is reachable and the channel's app
     * is installed, and each failure toasts. LINK has no app check, and for SINA a missing app
     * only toasts while the method still returns true.
     */
    public boolean checkShareAvailable(ShareChannel channel, Activity activity) {
        if (activity == null) {
            dependencies.getToast().showToast("分享失败", 1);
            dependencies.getLogger().e(TAG, "activity || adapter || dataProvider is null");
            return false;
        }
        // Uses the dialog's context, so the dialog must still be attached here.
        if (!NetworkUtils.isNetworkAvailable(dialogFragment.getContext())) {
            dependencies.getToast().showToast("网络异常, 请重试", 1);
            dependencies.getLogger().e(TAG, "network is not available");
            return false;
        }
        // 检测分享渠道是否可用
        if (channel == ShareChannel.QQ || channel == ShareChannel.QZONE) {
            if (!dependencies.getQqApi().isQqInstalled()) {
                dependencies.getToast().showToast("你未安装QQ或QQ版本过低", 1);
                return false;
            }
        } else if (channel == ShareChannel.WX || channel == ShareChannel.WX_FRIENDS) {
            if (!dependencies.getWxApi().isWxInstalled()) {
                dependencies.getToast().showToast(activity.getString(MiniSdkStrings.wx_not_installed), 1);
                return false;
            }
        } else if(channel == ShareChannel.SINA) {
            if(!dependencies.getWeiboApi().isWeiboInstalled()) {
                dependencies.getToast().showToast("你未安装新浪微博或者新浪微博版本过低", 1);
            }
        }
        return true;
    }

    /**
     * The anonymous QqShareData reads params in its getters, so the SDK sees the current field
     * values, including the content with the device id.
     */
    public boolean shareToQq(ShareParams params, Activity activity) {
        dependencies.getQqApi().shareToQq(activity, new QqShareData() {
            @Override
            public String getTARGET_URL() {
                return params.jumpUrl;
            }

            @Override
            public String getIMAGE_URL() {
                return params.imageUrl;
            }

            @Override
            public String getSUMMARY() {
                return params.content;
            }

            @Override
            public String getTITLE() {
                return params.title;
            }
        }, new QqShareCallback() {
            @Override
            public void onShareSucceed() {
                onShareSuccess();
            }

            @Override
            public void onShareFailed(int errCode, String errMsg) {
                // The outer class is named explicitly because the callback interface has its own
                // onShareFailed, which would otherwise be the target.
                SharePanel.this.onShareFailed(ShareChannel.QQ, errCode, errMsg);
            }
        });
        return true;
    }

    /**
     * Same adapter pattern as shareToQq, with failures tagged QZONE.
     */
    public boolean shareToQzone(ShareParams params, Activity activity) {
        dependencies.getQqApi().shareToQzone(activity, new QzoneShareData() {
            @Override
            public String getImageUrl() {
                return params.imageUrl;
            }

            @Override
            public String getSummary() {
                return params.content;
            }

            @Override
            public String getTitle() {
                return params.title;
            }

            @Override
            public String getTargetUrl() {
                return params.jumpUrl;
            }
        }, new QzoneShareCallback() {
            @Override
            public void onShareSucceed() {
                onShareSuccess();
            }

            @Override
            public void onShareFailed(int errCode, String errMsg) {
                SharePanel.this.onShareFailed(ShareChannel.QZONE, errCode, errMsg);
            }
        });
        return true;
    }

    public boolean shareToWx(ShareParams params, Activity activity, WxShareType shareType) {
        // One callback serves both WeChat targets: errCode 0 means success, and otherwise the
        // captured shareType maps back to a channel, PYQ to WX_FRIENDS and FRIEND to WX.
        WxShareCallback callback = new WxShareCallback() {
            @Override
            public void onShareResult(WxShareType type, int errCode, String errInfo) {
                if (errCode == 0) {
                    onShareSuccess();
                } else {
                    ShareChannel shareTo;
                    if (shareType == WxShareType.PYQ) {
                        shareTo = ShareChannel.WX_FRIENDS;
                    } else {
                        shareTo = ShareChannel.WX;
                    }
                    onShareFailed(shareTo, errCode, errInfo);
                }
            }
        };
        // Mini-program shares also carry the program path and id, while web-page shares carry the
        // live flag and reuse imageUrl as the thumbnail.
        if (params.isMiniProgram) {
            WxMiniProgramContent shareContent = new WxMiniProgramContent();
            shareContent.webPageUrl = params.jumpUrl;
            shareContent.imageUrl = params.imageUrl;
            shareContent.description = params.content;
            shareContent.title = params.title;
            shareContent.path = params.miniProgramPath;
            shareContent.miniProgramId = params.miniProgramId;
            dependencies.getWxApi().shareMiniProgram(activity, shareType, shareContent, callback);
        } else {
            WxWebPageContent shareContent = new WxWebPageContent();
            shareContent.webPageUrl = params.jumpUrl;
            shareContent.imageUrl = params.imageUrl;
            shareContent.description = params.content;
            shareContent.title = params.title;
            shareContent.fromLive = params.isFromLive;
            shareContent.thumbUrl = params.imageUrl;
            dependencies.getWxApi().shareWebPage(activity, shareType, shareContent, callback);
        }
        return true;
    }

    /**
     * Weibo receives only image, title and text, and its failure callback has no code, so -1 is
     * reported as errCode.
     */
    public boolean shareToSina(ShareParams params, Activity activity){
        WeiboShareContent shareContent = new WeiboShareContent();
        String jumpUrl = params.jumpUrl;
        shareContent.imageUrl = params.imageUrl;
        shareContent.title = params.title;
        shareContent.text = params.content;
        dependencies.getWeiboApi().shareToWeibo(activity, shareContent, new WeiboShareResultHandler() {
            @Override
            public void onSuccess() {
                onShareSuccess();
            }

            @Override
            public void onFailed(String errMsg) {
                onShareFailed(ShareChannel.SINA, -1, errMsg);
            }
        });
        return true;
    }

    /**
     * Completes immediately, so it returns true and calls listener.onCancel, the same notification
     * that a successful share sends.
     */
    public final boolean copyToClipboard(ShareParams params, Activity activity){
        ClipboardManager cm = (ClipboardManager) activity.
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set through ClipboardMonitor, passing the manager, instead of calling the
        // manager directly.
        ClipboardMonitor.setPrimaryClip(cm,
                ClipData.newPlainText("Label", params.content));
        dependencies.getLogger().i(TAG, "copy clip board succed!");
        dependencies.getToast().showToast(activity.getString(MiniSdkStrings.copy_link_success), 2);
        if(listener != null){
            listener.onCancel();
        }
        return true;
    }

    /**
     * Success is reported to the listener as onCancel; the toast uses appContext, so it does not
     * depend on the dialog still existing.
     */
    public void onShareSuccess() {
        dependencies.getLogger().i(TAG, "onShareSucceed");
        dependencies.getToast().showToast(appContext.getString(MiniSdkStrings.share_success), 2);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * The SDK's errMsg is shown to the user as is and logged with the channel's value and the
     * error code.
     */
    public void onShareFailed(ShareChannel channel, int errCode, String errMsg) {
        dependencies.getToast().showToast(errMsg, 1);
        dependencies.getLogger().e(TAG, "share failed, channel=" + channel.getValue() + ", errCode=" + errCode + ", errMsg=" + errMsg);

        if (listener != null) {
            listener.onShareError(channel, errCode, errMsg);
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the host has saved its state, such as when
     * control comes back from another app.
     */
    public final void dismiss() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Subclasses overriding this must call super.
     */
    @CallSuper
    public void onDestroy() {
    }

    /**
     * After this, dismiss becomes a no-op and the observer no longer replays pending shares.
     */
    public void unregisterLoginObserver() {
        dependencies.getLoginService().removeLoginObserver(loginObserver);
        dialogFragment = null;
    }

    /**
     * A null container is ignored, leaving the buttons unset; showButtons and animateButtons must
     * not run in that case.
     */
    public void inflateInto(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        // The application context outlives the dialog, so success toasts still work after the
        // panel is dismissed.
        appContext = layout.getContext().getApplicationContext();
        // Inflated with a null root and then added, so the XML root's layout attributes are not
        // applied and addView uses default layout params.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(layout.getContext()).inflate(ShareLayout.share_panel, null, false);
        layout.addView(contentView);

        wxButton = contentView.findViewById(ShareIds.wx_layout);
        wxFriendsButton = contentView.findViewById(ShareIds.wx_friends_layout);
        qqButton = contentView.findViewById(ShareIds.qq_layout);
        qzoneButton = contentView.findViewById(ShareIds.qzone_layout);
        sinaButton = contentView.findViewById(ShareIds.sina_layout);
        linkButton = contentView.findViewById(ShareIds.link_layout);
        // Every button starts transparent and GONE; showButtons then makes the masked ones VISIBLE
        // but still transparent, so they stay unseen until animateButtons raises their alpha.
        wxFriendsButton.setAlpha(0f);
        qqButton.setAlpha(0f);
        wxButton.setAlpha(0f);
        qzoneButton.setAlpha(0f);
        sinaButton.setAlpha(0f);
        linkButton.setAlpha(0f);

        wxFriendsButton.setVisibility(View.GONE);
        qqButton.setVisibility(View.GONE);
        wxButton.setVisibility(View.GONE);
        qzoneButton.setVisibility(View.GONE);
        sinaButton.setVisibility(View.GONE);
        linkButton.setVisibility(View.GONE);

        // Must follow the reset above, because showButtons only turns buttons on and never hides
        // them.
        showButtons();

        ((ImageView) (contentView.findViewById(ShareIds.wechatButton))).setOnClickListener(this);
        ((ImageView) (contentView.findViewById(ShareIds.wechatMomentsButton))).setOnClickListener(this);
        ((ImageView) (contentView.findViewById(ShareIds.qqButton))).setOnClickListener(this);
        ((ImageView) (contentView.findViewById(ShareIds.qzoneButton))).setOnClickListener(this);
        ((ImageView) (contentView.findViewById(ShareIds.weiboButton))).setOnClickListener(this);
        ((ImageView) (contentView.findViewById(ShareIds.copyLinkButton))).setOnClickListener(this);

    }

    /**
     * Only sets VISIBLE, so unmasked buttons stay GONE only because inflateInto hid them first.
     */
    public final void showButtons() {
        if ((channelMask & ShareChannel.WX_FRIENDS.getValue()) != 0) {
            wxFriendsButton.setVisibility(View.VISIBLE);
        }
        if ((channelMask & ShareChannel.QQ.getValue()) != 0) {
            qqButton.setVisibility(View.VISIBLE);
        }
        if ((channelMask & ShareChannel.WX.getValue()) != 0) {
            wxButton.setVisibility(View.VISIBLE);
        }
        if ((channelMask & ShareChannel.QZONE.getValue()) != 0) {
            qzoneButton.setVisibility(View.VISIBLE);
        }
        if ((channelMask & ShareChannel.SINA.getValue()) != 0) {
            sinaButton.setVisibility(View.VISIBLE);
        }
        if ((channelMask & ShareChannel.LINK.getValue()) != 0){
            linkButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With animate false, masked buttons simply become opaque; with true, visible ones slide up
     * with a staggered start.
     */
    public void animateButtons(boolean animate) {
        if (!animate) {
            if ((channelMask & ShareChannel.WX_FRIENDS.getValue()) != 0) {
                wxFriendsButton.setAlpha(1f);
            }
            if ((channelMask & ShareChannel.QQ.getValue()) != 0) {
                qqButton.setAlpha(1f);
            }
            if ((channelMask & ShareChannel.WX.getValue()) != 0) {
                wxButton.setAlpha(1f);
            }
            if ((channelMask & ShareChannel.QZONE.getValue()) != 0) {
                qzoneButton.setAlpha(1f);
            }
            if ((channelMask & ShareChannel.SINA.getValue()) != 0) {
                sinaButton.setAlpha(1f);
            }
            if ((channelMask & ShareChannel.LINK.getValue()) != 0) {
                linkButton.setAlpha(1f);
            }
            return;
        }

        final int ITEM_DURATION = 400;
        final int ANIM_BUTTON_DELAY = 40;
        // Needs the dialog attached to an activity, since the slide distance is read from its
        // resources.
        int deltaY = dialogFragment.getActivity().getResources().getDimensionPixelSize(ShareDimens.share_item_translation_y);

        // The fixed order WX, WX_FRIENDS, QQ, QZONE, SINA, LINK sets the stagger. Masked-out slots
        // are null but keep their index, so skipped slots still add delay: with only QQ and LINK,
        // QQ starts after 2*40 = 80 ms and LINK after 5*40 = 200 ms.
        View buttonsArray[] = new View[]{
                ((channelMask & ShareChannel.WX.getValue()) != 0) ? wxButton : null,
                ((channelMask & ShareChannel.WX_FRIENDS.getValue()) != 0) ? wxFriendsButton : null,
                ((channelMask & ShareChannel.QQ.getValue()) != 0) ? qqButton : null,
                ((channelMask & ShareChannel.QZONE.getValue()) != 0) ? qzoneButton : null,
                ((channelMask & ShareChannel.SINA.getValue()) != 0) ? sinaButton : null,
                ((channelMask & ShareChannel.LINK.getValue()) != 0) ? linkButton : null
        };

        for (int i = 0; i < buttonsArray.length; i++) {
            final View view = buttonsArray[i];
            // Skips masked-out slots and any button that is not VISIBLE.
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Slides from deltaY pixels below down to the resting position over 400 ms, easing in
            // and out.
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", deltaY, 0);
            anim.setDuration(ITEM_DURATION);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setStartDelay(i * ANIM_BUTTON_DELAY);

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Alpha rises only when the delayed start fires, so each button stays hidden
                    // during its delay instead of showing at rest before it slides.
                    view.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            anim.start();
        }
    }

}
