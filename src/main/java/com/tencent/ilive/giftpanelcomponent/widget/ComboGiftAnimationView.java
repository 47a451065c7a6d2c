/*
 * Drives a floating gift-send panel placed over a FrameLayout root. A tapped gift anchor is
 * covered by a panel with the gift's icon, name and price. Tapping that panel starts a combo with
 * a countdown ring, and a long press opens four preset quantity buttons. Every show entry point
 * checks isInited, so init must run first; unInit tears the views down and cancels posted handler
 * work. State such as giftInfo, currentAnchorView and comboController is shared by the one-shot
 * path (sendGiftsOnce) and the combo path (ComboSendController), and Rebound springs animate the
 * panel and the anchor's return.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.giftpanelcomponent.GiftPanelColorIds;
import com.tencent.ilive.giftpanelcomponent.GiftPanelDrawableIds;
import com.tencent.ilive.giftpanelcomponent.GiftPanelLayoutIds;
import com.tencent.ilive.giftpanelcomponent.GiftPanelStringIds;
import com.tencent.ilive.giftpanelcomponent.GiftPanelViewIds;
import com.tencent.ilive.giftpanelcomponent.GiftTimestampHolder;
import com.tencent.ilive.giftpanelcomponent.utils.GiftAnimations;
import com.tencent.ilive.giftpanelcomponent.utils.GiftLog;
import com.tencent.ilive.giftpanelcomponent.utils.GiftPanelPrefs;
import com.tencent.ilive.giftpanelcomponent.utils.GiftReport;
import com.tencent.ilive.giftpanelcomponent.utils.NotchUtils;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.UserInfo;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HandlerUtils.HandlerTarget so every delayed runnable is posted against this object.
 * They can then be removed all at once by unInit, or one by one by hideAndAnimate, resetCombo and
 * the combo controller.
 */
public class ComboGiftAnimationView implements HandlerUtils.HandlerTarget {

    /**
     * Preference key whose boolean, read with default true, decides whether sendComboGift shows a
     * confirmation dialog. The dialog's first button writes false, so later sends skip the dialog.
     */
    public static String sendNotifyKey;
    /**
     * Hooks back to the host. onSendGift performs a one-shot send and its result is only logged,
     * and onFinish follows it. onComboShow runs when a combo's pending taps are reported.
     * onComboHide is called from the enter spring's listener in showComboAt.
     */
    public interface GiftAnimationCallback {
        void onFinish();

        void onComboShow(View anchor);

        void onComboHide(View anchor);

        boolean onSendGift(PanelGiftInfo info, PointF position, int count, View anchor, long startTime, long balance, boolean sendToAll);
    }

    public Context context;

    public FrameLayout rootLayout;

    public View giftPanelView;

    public TextView giftNameText;
    public ImageView giftIconView;
    public ImageView comboIconView;
    public ImageView giftIconPlaceholder;
    public TextView priceText;
    public View comboSendView;

    public TextView sendLabel;
    public FrameLayout countdownLayout;
    public RoundColorProgressView countdownProgress;
    public TextView comboCountLabel;
    public TextView comboCountText;
    public TextView timerText;
    public LinearLayout singleSendPanel;

    public LinearLayout comboPanel;
    public View arrowView;
    public View comboBackground;
    public LinearLayout comboBtn1;
    public LinearLayout comboBtn2;
    public LinearLayout comboBtn3;
    public LinearLayout comboBtn4;
    public ThreeBtnDialog confirmDialog;
    /**
     * Reopens the quantity picker for the current gift and anchor, except in sendAsWhole mode.
     * showGiftPanel itself returns early when the same gift's picker is already visible. Returning
     * true consumes the long press, so no click follows it.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            EventCollector.getInstance().onViewLongClickedBefore(v);
            GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", "onLongClick()");
            if (!sendAsWhole) {
                if (giftInfo != null) {
                    showGiftPanel(currentAnchorView, giftInfo, sendNumber, sendAsWhole);
                }
            }
            EventCollector.getInstance().onViewLongClicked(v);
            return true;
        }
    };
    public View.OnClickListener numberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            // Each picker button maps to the value at the same index of comboCounts; for example,
            // the second button sends comboCounts[1] gifts. An id that matches none of the four
            // leaves num at 0.
            int id = v.getId();
            int num = 0;
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "onClick: id:" + v.getId());
            if (id == GiftPanelViewIds.giftPanelViewId47) {
                num = comboCounts[0];
            } else if (id == GiftPanelViewIds.giftPanelViewId54) {
                num = comboCounts[1];
            } else if (id == GiftPanelViewIds.giftPanelViewId56) {
                num = comboCounts[2];
            } else if (id == GiftPanelViewIds.giftPanelViewId03) {
                num = comboCounts[3];
            }
            UserInfo userInfo = giftPanelContext.getUserInfo();
            GiftReport.reportBigGiftSend(num, "zt_str2",userInfo.userId,"zt_str3",userInfo.sourceId,"zt_str4",giftInfo.mPrice != 0 ? "0" : "1","zt_str5",System.currentTimeMillis());
            // needAlert is false here, so this quantity send is handed to onSendGift with false as
            // its last argument.
            sendGiftIfAllowed(num, false);
            EventCollector.getInstance().onViewClicked(v);
        }
    };
    public View overlayView;
    public ImageView tapAnchorView;
    /**
     * Holds the four picker buttons in the same index order as comboCounts; it is filled once in
     * initComboButtons.
     */
    public List<View> comboButtons = new ArrayList<>();
    public int panelSize;
    public int iconOffset;
    public int comboMargin;

    /**
     * Quantities for the four picker buttons, loaded from an integer array resource in
     * initComboButtons. The click listener reads indexes 0 to 3, so the array needs at least four
     * entries.
     */
    public int[] comboCounts;

    public int progressSize;

    public SpringSystem springSystem = SpringSystem.create();
    /**
     * The spring currently animating either the panel's entry or the anchor's return. Each new
     * animation calls ˎ on the previous spring and then replaces it.
     */
    public Spring enterSpring;
    public GiftPanelController giftPanelContext;
    public GiftAnimationCallback callback;
    public ImageLoader imageLoader;
    public ToastService toastHelper;
    public GiftPanelListener giftSendListener;

    public PanelGiftInfo giftInfo;
    /**
     * The anchor the panel now covers. lastAnchorView keeps the previous one so the show methods
     * can make it visible again, and sends pass lastAnchorView when it is set.
     */
    public View currentAnchorView;
    public View lastAnchorView;
    public ComboSendController comboController;
    public int screenWidth;
    public int dimensionOffset;
    public int panelWidth;

    public boolean hasRealNameCert = false;
    public boolean isAdult;

    /**
     * Holds the sendToAll argument of the last showCombo call; the long-press listener reuses it
     * to reopen the picker with the same offset rule.
     */
    public int sendNumber;

    public boolean sendAsWhole;
    public ImageLoaderOptions defaultLoadOptions;

    /**
     * Posted 300 ms after a combo starts, it hides the icon views so the countdown ring stands
     * alone. It does nothing once unInit has cleared the views or the combo has cleared giftInfo,
     * and hideAndAnimate cancels it.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (giftIconView == null) {
                return;
            }
            if (giftInfo == null) {
                return;
            }
            GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " hide img");
            giftIconView.setVisibility(View.GONE);
            comboIconView.setVisibility(View.GONE);
            giftIconPlaceholder.setVisibility(View.GONE);
        }
    };

    static {
        sendNotifyKey = "KEY_GIFT_SEND_NOTIFY";
    }

    /**
     * With update false this acts as a toggle: a visible picker is closed together with its
     * overlay, and the anchor is restored. Otherwise it centers the send panel over the anchor and
     * puts the picker and its arrow on the side of the screen where the anchor is.
     */
    public final void layoutComboPanel(boolean update) {
        if (!isInited() || currentAnchorView == null) {
            return;
        }
        if (!update && comboPanel.getVisibility() == View.VISIBLE) {
            comboPanel.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
            hideView(currentAnchorView, false, false);
            return;
        }

        int[] location = new int[2];
        currentAnchorView.getLocationOnScreen(location);
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " fx=" + location[0] + " width=" + currentAnchorView.getMeasuredWidth() / 2 + " grW=" + giftPanelView.getMeasuredWidth() / 2 + " grw2=" + giftPanelView.getWidth());
        int eX;
        // In sendAsWhole mode on a notched screen, the status bar height is taken off the anchor's
        // screen x. When hasOppoNotch reports true, no shift is applied.
        if (NotchUtils.hasNotch(getContext()) && sendAsWhole) {
            eX = NotchUtils.getStatusBarHeight(getContext());
            if (NotchUtils.hasOppoNotch(getContext())) {
                eX = 0;
            }
        } else {
            eX = 0;
        }
        // fx is the anchor's horizontal center. For example, an anchor at x 300 that is 120 px
        // wide, with no notch shift, gives fx = 360.
        float fx = location[0] - eX + currentAnchorView.getMeasuredWidth() / 2;

        // Before the first layout pass the panel's measured width is 0, so panelWidth (80 dp) is
        // used for the centering instead.
        int giftPanelMeasuredWidth = giftPanelView.getMeasuredWidth() == 0 ? panelWidth : giftPanelView.getMeasuredWidth();
        // Centers the panel over fx. With fx 360 and a 240 px panel, the translation is 240.
        giftPanelView.setTranslationX(fx - giftPanelMeasuredWidth / 2);
        // comboX lies a quarter panel width left of center, plus iconOffset. Continuing with
        // iconOffset 20, comboX = 360 - 60 + 20 = 320. On a 1080 px screen that is under half the
        // width, so the START branch is taken.
        int comboX = (int) (fx - giftPanelMeasuredWidth / 4 + iconOffset);
        if (comboX > screenWidth / 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) comboPanel.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = comboMargin;
            comboPanel.setLayoutParams(layoutParams);
            // On the right half the picker hugs the END edge, so the arrow x is measured from the
            // right side. It is fx minus (screen width less dimensionOffset), plus twice
            // comboMargin, less iconOffset.
            int arrowLeft = (int) (fx - (screenWidth - dimensionOffset) + comboMargin * 2 - iconOffset);
            arrowView.setX(arrowLeft);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) comboPanel.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = comboMargin;
            comboPanel.setLayoutParams(layoutParams);
            // On the left half the arrow shifts by comboX less the picker's left margin. For
            // example, comboX 320 with a 30 px margin moves it 290 px.
            arrowView.setTranslationX(comboX - comboMargin);
        }
    }

    /**
     * Shows the 240 dp overlay strip along the bottom together with the picker. Tapping the
     * overlay outside the buttons dismisses the picker, through the listener set in init.
     */
    public final void updateOverlay(int sendToAll) {
        FrameLayout.LayoutParams overlayLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 240));
        overlayLayoutParams.gravity = Gravity.BOTTOM;
        overlayView.setLayoutParams(overlayLayoutParams);
        overlayView.setVisibility(View.VISIBLE);
        comboPanel.setVisibility(View.VISIBLE);
    }

    /**
     * All four buttons share numberClickListener, which tells them apart by view id. This runs
     * inside init before the picker gets its layout params and is added to the root.
     */
    public final void initComboButtons() {
        comboCounts = context.getResources().getIntArray(GiftPanelColorIds.panelColor);
        comboMargin = DisplayUtils.dp2px(getContext(), 10);
        comboPanel = (LinearLayout) LayoutInflater.from(context).inflate(GiftPanelStringIds.giftPanelStringId5, null);
        comboPanel.setVisibility(View.GONE);

        arrowView = comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId04);
        comboBackground = comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId36);

        comboBtn1 = (LinearLayout) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId47);
        comboBtn2 = (LinearLayout) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId54);
        comboBtn3 = (LinearLayout) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId56);
        comboBtn4 = (LinearLayout) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId03);

        TextView num1 = (TextView) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId05);
        TextView num2 = (TextView) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId06);
        TextView num3 = (TextView) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId07);
        TextView num4 = (TextView) comboPanel.findViewById(GiftPanelViewIds.giftPanelViewId08);

        comboBtn1.setOnClickListener(numberClickListener);
        comboBtn4.setOnClickListener(numberClickListener);
        comboBtn3.setOnClickListener(numberClickListener);
        comboBtn2.setOnClickListener(numberClickListener);

        comboButtons.add(comboBtn1);
        comboButtons.add(comboBtn2);
        comboButtons.add(comboBtn3);
        comboButtons.add(comboBtn4);
    }

    public ComboGiftAnimationView() {
    }

    public boolean isInited() {
        return rootLayout != null;
    }

    /**
     * Throws when root is not a FrameLayout, after the image loader and toast service have already
     * been taken from giftPanelContext. Views are added in this order: panel layout, overlay,
     * invisible tap anchor, picker. The picker therefore draws above the overlay, and taps on its
     * buttons reach them before the overlay's dismiss handler.
     */
    public void init(View root, Context context, GiftPanelController giftPanelContext, GiftAnimationCallback callback) {
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " init, root:" + root);
        this.giftPanelContext = giftPanelContext;
        imageLoader = this.giftPanelContext.getImageLoaderInterface();
        toastHelper = this.giftPanelContext.getToast();
        if (root instanceof FrameLayout) {
            this.context = context;
            rootLayout = (FrameLayout) root;
            this.callback = callback;
            // Pixel sizes are converted from dp once here and then reused by the layout and
            // animation code.
            panelSize = DisplayUtils.dp2px(getContext(), 80);
            iconOffset = DisplayUtils.dp2px(getContext(), 13) / 2;
            dimensionOffset = (int) getContext().getResources().getDimension(GiftPanelDrawableIds.giftPanelDrawableId3);
            panelWidth = DisplayUtils.dp2px(getContext(), 80);
            DisplayUtils.dp2px(getContext(), 50);
            screenWidth = DisplayUtils.getScreenWidth(getContext());
            progressSize = DisplayUtils.dp2px(getContext(), 50);
            initComboButtons();

            // load root view
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View rootView = layoutInflater.inflate(GiftPanelStringIds.giftPanelStringId4, null);
            // init giftPanel subviews
            giftPanelView = rootView.findViewById(GiftPanelViewIds.giftPanelViewId38);
            giftPanelView.setOnLongClickListener(longClickListener);
            giftNameText = giftPanelView.findViewById(GiftPanelViewIds.giftPanelViewId20);
            giftIconView = giftPanelView.findViewById(GiftPanelViewIds.giftPanelViewId43);
            comboIconView = giftPanelView.findViewById(GiftPanelViewIds.giftPanelViewId55);
            giftIconPlaceholder = giftPanelView.findViewById(GiftPanelViewIds.giftPanelViewId40);
            priceText = giftPanelView.findViewById(GiftPanelViewIds.giftPanelViewId21);
            comboSendView = rootView.findViewById(GiftPanelViewIds.giftPanelViewId48);
            sendLabel = rootView.findViewById(GiftPanelViewIds.giftPanelViewId17);

            countdownLayout = rootView.findViewById(GiftPanelViewIds.giftPanelViewId18);
            countdownProgress = rootView.findViewById(GiftPanelViewIds.giftPanelViewId19);
            comboCountLabel = rootView.findViewById(GiftPanelViewIds.giftPanelViewId14);
            comboCountText = rootView.findViewById(GiftPanelViewIds.giftPanelViewId51);
            singleSendPanel = rootView.findViewById(GiftPanelViewIds.giftPanelViewId35);
            // Initial placement is 80 x 50 dp, 60 dp above the bottom. showCombo and showGiftPanel
            // later replace these params with a panelSize square.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 80), DisplayUtils.dp2px(getContext(), 50));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 60);
            giftPanelView.setLayoutParams(layoutParams);

            // add views to root
            rootLayout.addView(rootView);
            overlayView = new View(getContext());
            overlayView.setVisibility(View.GONE);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 240));
            layoutParams.gravity = Gravity.BOTTOM;
            overlayView.setLayoutParams(layoutParams);
            // Tapping outside the picker closes it and forgets the gift and the anchor. force is
            // true, so a running combo controller survives and keeps its pending taps.
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    comboPanel.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    giftInfo = null;
                    hideView(currentAnchorView, false, true);
                    currentAnchorView = null;
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            rootLayout.addView(overlayView);
            tapAnchorView = new ImageView(context);
            tapAnchorView.setVisibility(View.INVISIBLE);
            rootLayout.addView(tapAnchorView);

            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dp2px(getContext(), 70));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.rightMargin = comboMargin;
            // The picker starts two 60 dp steps above the bottom; showGiftPanel recomputes this
            // margin from the panel's own margin.
            layoutParams.bottomMargin = 2 * DisplayUtils.dp2px(getContext(), 60);
            comboPanel.setLayoutParams(layoutParams);
            rootLayout.addView(comboPanel);
        } else {
            throw new RuntimeException("root container type error");
        }
    }

    /**
     * Resetting the controller first flushes and reports any pending combo taps while giftInfo and
     * the listener are still set. Clearing rootLayout makes isInited false. The spring listeners
     * and hideRunnable test for the nulled views, so late callbacks do nothing.
     */
    public void unInit() {
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " unInit");
        if (!isInited()) {
            return;
        }
        if (null != comboController) {
            comboController.reset();
            comboController = null;
        }

        context = null;
        rootLayout = null;
        callback = null;
        giftPanelView = null;
        giftNameText = null;
        giftIconView = null;
        comboIconView = null;
        priceText = null;
        giftIconPlaceholder = null;
        comboSendView = null;
        sendLabel = null;
        countdownLayout = null;
        countdownProgress = null;
        comboCountLabel = null;
        comboCountText = null;
        singleSendPanel = null;
        HandlerUtils.removeAllCallbacks(this);
    }

    /**
     * Reports a one-shot send through onGiftSendReport. The sender's user fields fill both the
     * source and the destination, and the gift icon's current screen position is the start point.
     */
    public final void reportSendAnimation(long startTime, int count, long balance) {
        GiftSendInfo giftSendInfo = new GiftSendInfo();
        UserInfo sender = giftPanelContext.getUserInfo();
        giftSendInfo.userId = sender.userId;
        giftSendInfo.nickname = sender.nickname;
        giftSendInfo.avatarUrl = sender.avatarUrl;
        giftSendInfo.level = sender.level;
        giftSendInfo.userType = sender.userType;
        giftSendInfo.fromSourceId = sender.sourceId;
        giftSendInfo.toSourceId = sender.sourceId;
        giftSendInfo.fromSourceType = sender.sourceType;
        giftSendInfo.toSourceType = sender.sourceType;
        giftSendInfo.giftId = giftInfo.mGiftId;
        giftSendInfo.giftName = giftInfo.mGiftName;
        giftSendInfo.sendSource = 101;
        giftSendInfo.smallIconUrl = giftInfo.mSmallIcon;
        getGiftIconUrl(giftSendInfo.smallIconUrl, giftInfo.mTimestamp);
        giftSendInfo.bigIconUrl = getGiftIconUrl(giftInfo.mBigIcon, giftInfo.mTimestamp);
        giftSendInfo.startTime = startTime;
        giftSendInfo.count = count;
        giftSendInfo.fromType = giftInfo.fromType;
        giftSendInfo.balance = balance;
        int[] loc = new int[2];
        giftIconView.getLocationOnScreen(loc);
        giftSendInfo.anchorPosition = new PointF(loc[0], loc[1]);
        if (null != giftSendListener) {
            giftSendListener.onGiftSendReport(giftSendInfo);
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Gate for quantity sends: it needs a selected gift and a network connection, and shows a
     * toast when the network is missing.
     */
    public final boolean canPreSend() {
        if (giftInfo == null) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "pre send fail, current giftinfo is empty!");
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            toastHelper.showToast("当前没有网络连接", true);
            return false;
        }
        return true;
    }

    /**
     * Returns the stored flag. When the flag is false it also shows a two-button dialog whose
     * second button calls onRealNameCertClick. The show call casts context, so context must be a
     * FragmentActivity.
     */
    public final boolean checkRealNameCert() {
        if (hasRealNameCert) {
            giftPanelContext.getLogger().i("ComboGiftCtrl|GiftAnimation", "checkHasRealNameCert hasAuth");
            return hasRealNameCert;
        } else {
            giftPanelContext.getLogger().i("ComboGiftCtrl|GiftAnimation", "checkHasRealNameCert !isRealNameCert");
            CustomizedDialog dialog = DialogFactory.createTwoButtonDialog(context, "",
                    "完成认证之后才可以进行打赏", "取消", "去认证", new CustomizedDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn dlgBtn) {
                            dialog.dismiss();
                        }
                    }, new CustomizedDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn dlgBtn) {
                            if (giftSendListener != null) {
                                giftSendListener.onRealNameCertClick();
                            }
                        }
                    });
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "auth_customizedDialog");
            return hasRealNameCert;
        }
    }

    /**
     * Built on first use and then reused. One placeholder drawable covers loading, failure and
     * empty URLs, with both disk and memory caching on.
     */
    public ImageLoaderOptions getImageLoaderOptions() {
        if (defaultLoadOptions == null) {
            ImageLoaderOptions.ImageLoaderOptionsBuilder mBuilder = new ImageLoaderOptions.ImageLoaderOptionsBuilder();
            defaultLoadOptions = mBuilder.showImageOnLoading(getContext().getResources().getDrawable(MiniSdkConstants.placeholderDrawableId))
                    .showImageOnFail(getContext().getResources().getDrawable(MiniSdkConstants.placeholderDrawableId))
                    .showImageForEmptyUri(getContext().getResources().getDrawable(MiniSdkConstants.placeholderDrawableId))
                    .cacheOnDisk(true)
                    .cacheInMemory(true).build();
        }
        return defaultLoadOptions;
    }

    /**
     * Moves the send panel onto a newly tapped gift without opening the picker. Unlike
     * showGiftPanel, it returns on the same gift id whatever is visible. It reruns the entry
     * animation only when the anchor actually changed. sendNumber and sendAsWhole are stored
     * before the init check, so they change even when the call does nothing else.
     */
    public void showCombo(View anchor, PanelGiftInfo info, int sendToAll, boolean sendAsWhole) {
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " showAndAnimation " + info.mGiftName);
        sendNumber = sendToAll;
        this.sendAsWhole = sendAsWhole;

        if (!isInited()) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "do show, but it is not inited!");
            return;
        }

        if (giftInfo != null && giftInfo.mGiftId == info.mGiftId) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "show same giftInfo, return.");
            return;
        }

        // The previous anchor is kept so hideView can make it visible again, before showComboAt
        // hides the new one.
        lastAnchorView = currentAnchorView;
        currentAnchorView = anchor;
        giftInfo = info;
        int repeatSpan = giftInfo.mPrice;
        priceText.setText(String.format("%d金币", repeatSpan));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(panelSize, panelSize);
        layoutParams.gravity = Gravity.BOTTOM;
        int offset = 0;
        // The panel sits 60 dp above the bottom, raised by the anchor's height when sendToAll is 0
        // and sendAsWhole is off. For example, at density 3 with a 150 px anchor, bottomMargin =
        // 180 + 150 = 330 px.
        if (sendToAll == 0) {
            offset = anchor.getHeight();
        }
        if (sendAsWhole) {
            offset = 0;
        }
        layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 60) + offset;
        giftPanelView.setLayoutParams(layoutParams);
        long timestamp = info.mTimestamp;

        giftNameText.setText(info.mGiftName);
        String iconUrl = getGiftIconUrl(info.mBigIcon, timestamp);
        giftIconView.setVisibility(View.VISIBLE);
        giftIconPlaceholder.setVisibility(View.GONE);
        // A local image is set first, so the previous gift's icon does not stay on screen while
        // the new URL loads.
        giftIconView.setImageResource(GiftPanelLayoutIds.giftPanelLayoutId2);
        imageLoader.displayImage(iconUrl, giftIconView, getImageLoaderOptions());
        hideView(lastAnchorView, false, false);

        // When the anchor is unchanged the panel is already in place, so the entry spring is not
        // restarted.
        if(currentAnchorView != lastAnchorView){
            showComboAt(anchor);
        }

        imageLoader.preload(iconUrl, null);
        sendLabel.setContentDescription(info.mGiftName);

    }

    /**
     * Opens the quantity picker for a gift; the long-press listener calls it. A null gift clears
     * giftInfo and stops, and the same gift with the picker already visible is ignored. Otherwise
     * it reports the long press and places the send panel the way showCombo does. It then puts the
     * picker 120 dp above that panel and runs the button entry animations.
     */
    public void showGiftPanel(View anchor, PanelGiftInfo info, int sendToAll, boolean sendAsWhole) {
        if (!isInited()) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "do show, but it is not inited!");
            return;
        }
        if (info == null) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "show giftInfo = null");
            giftInfo = null;
            return;
        }
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " showAndAnimation " + info.mGiftName);
        if (giftInfo != null && giftInfo.mGiftId == info.mGiftId && comboPanel.getVisibility() == View.VISIBLE) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "show same giftInfo, return.");
            return;
        }

        giftPanelView.setVisibility(View.VISIBLE);
        lastAnchorView = currentAnchorView;
        currentAnchorView = anchor;
        giftInfo = info;
        UserInfo userInfo = giftPanelContext.getUserInfo();
        GiftReport.reportLongPressGift("zt_str1",giftInfo.mGiftId,"zt_str2",userInfo.userId,"zt_str3",userInfo.sourceId,"zt_str4",giftInfo.mPrice != 0 ? "0" : "1","zt_str5",System.currentTimeMillis());
        sendLabel.setText("赠送");

        giftNameText.setVisibility(View.VISIBLE);

        giftNameText.setVisibility(View.VISIBLE);
        int repeatSpan = giftInfo.mPrice;
        priceText.setText(String.format("%d金币", repeatSpan));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(panelSize, panelSize);
        layoutParams.gravity = Gravity.BOTTOM;
        int offset = 0;
        if (sendToAll == 0) {
            offset = anchor.getHeight();
        }

        if (sendAsWhole) {
            offset = 0;
        }
        layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 60) + offset;

        FrameLayout.LayoutParams comboLayoutParams = (FrameLayout.LayoutParams) comboPanel.getLayoutParams();
        // The picker's margin follows the panel's. With the 330 px example at density 3, it is 330
        // + 360 = 690 px.
        comboLayoutParams.bottomMargin = layoutParams.bottomMargin + DisplayUtils.dp2px(getContext(), 120);

        updateOverlay(sendToAll);

        giftPanelView.setLayoutParams(layoutParams);
        long timestamp = info.mTimestamp;

        giftNameText.setText(info.mGiftName);
        String iconUrl = getGiftIconUrl(info.mBigIcon, timestamp);
        giftIconView.setVisibility(View.VISIBLE);
        giftIconPlaceholder.setVisibility(View.GONE);
        giftIconView.setImageResource(GiftPanelLayoutIds.giftPanelLayoutId2);
        imageLoader.displayImage(iconUrl, giftIconView, getImageLoaderOptions());
        hideView(lastAnchorView, false, false);
        showComboAt(anchor);
        imageLoader.preload(getGiftIconUrl(iconUrl, info.mTimestamp), null);
        sendLabel.setContentDescription(info.mGiftName);

        animateComboButtons();
    }

    /**
     * The picker starts its enter animation first, then each button in index order, with growing
     * arguments passed to createEnterAnimation.
     */
    public final void animateComboButtons() {
        comboPanel.startAnimation(GiftAnimations.createEnterAnimation(0));
        comboBtn1.startAnimation(GiftAnimations.createEnterAnimation(150));
        comboBtn2.startAnimation(GiftAnimations.createEnterAnimation(200));
        comboBtn3.startAnimation(GiftAnimations.createEnterAnimation(250));
        comboBtn4.startAnimation(GiftAnimations.createEnterAnimation(300));
    }

    /**
     * Re-centers the send panel over the current anchor. Unlike layoutComboPanel, it applies no
     * notch shift and leaves the picker alone.
     */
    public void updateAnchorPosition() {
        if (!isInited()) {
            return;
        }
        if (currentAnchorView == null) {
            return;
        }
        int[] location = new int[2];
        currentAnchorView.getLocationOnScreen(location);
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " fx=" + location[0] + " width=" + currentAnchorView.getMeasuredWidth() / 2 + " grW=" + giftPanelView.getMeasuredWidth() / 2 + " grw2=" + giftPanelView.getWidth());
        float fx = location[0] + currentAnchorView.getMeasuredWidth() / 2;

        int giftPanelMeasuredWidth = giftPanelView.getMeasuredWidth() == 0 ? panelWidth : giftPanelView.getMeasuredWidth();
        giftPanelView.setTranslationX(fx - giftPanelMeasuredWidth / 2);
    }

    /**
     * Returns when the panel is already gone, so repeated calls do nothing. Otherwise it cancels
     * the pending icon hide and restores the anchor, with a fade when anim is true. Unless
     * isFinishing is true, it also resets the combo controller, which flushes its pending taps.
     */
    public void hideAndAnimate(boolean anim, boolean isFinishing) {
        GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " hideAndAnimation =" + anim + " jh=" + isFinishing);
        if (!isInited()) {
            GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "do hide, but it is not inited!");
            return;
        }
        if (giftPanelView.getVisibility() == View.GONE) {
            return;
        }
        HandlerUtils.removeCallbacks(this, hideRunnable);
        giftPanelView.setVisibility(View.GONE);

        hideView(currentAnchorView, anim, isFinishing);
        giftInfo = null;
        currentAnchorView = null;
    }

    /**
     * Unlike hideAndAnimate, this skips the init and visibility checks. When an anchor is set, it
     * resets any combo controller.
     */
    public void hide() {
        hideView(currentAnchorView, false, false);
        giftInfo = null;
        currentAnchorView = null;
    }

    /**
     * Returns the controller's unflushed tap count (pending minus already flushed), or 0 when no
     * combo is running.
     */
    public int getControllerSent() {
        return comboController == null ? 0 : comboController.getUnsentCount();
    }

    /**
     * Total taps counted in the running combo, or 0 without one.
     */
    public int getControllerTotal() {
        return comboController == null ? 0 : comboController.getSendCount();
    }

    public long getControllerStartTime() {
        return comboController == null ? 0L : comboController.getStartTime();
    }

    /**
     * Builds the payload for combo and one-shot sends: total goes into count and sentCount into
     * unitCount. Balance is the GiftTimestampHolder value minus price times total, multiplied in
     * long. For example, 1000 held, price 30 and total 4 give 880. giftInfo must be non-null.
     */
    public final GiftSendInfo buildSendInfoInternal(long startTime, int total, int sentCount) {
        GiftSendInfo giftSendInfo = new GiftSendInfo();
        UserInfo sender = giftPanelContext.getUserInfo();
        giftSendInfo.userId = sender.userId;
        giftSendInfo.nickname = sender.nickname;
        giftSendInfo.avatarUrl = sender.avatarUrl;
        giftSendInfo.level = sender.level;
        giftSendInfo.userType = sender.userType;
        giftSendInfo.fromSourceId = sender.sourceId;
        giftSendInfo.toSourceId = sender.sourceId;
        giftSendInfo.fromSourceType = sender.sourceType;
        giftSendInfo.toSourceType = sender.sourceType;
        giftSendInfo.roomId = giftPanelContext.getRoomId();
        giftSendInfo.anchorId = giftPanelContext.getRoomId();
        //gift info
        giftSendInfo.giftId = giftInfo.mGiftId;
        giftSendInfo.giftName = giftInfo.mGiftName;
        giftSendInfo.sendSource = 101;
        giftSendInfo.smallIconUrl = giftInfo.mSmallIcon;
        getGiftIconUrl(giftSendInfo.smallIconUrl, giftInfo.mTimestamp);
        giftSendInfo.bigIconUrl = getGiftIconUrl(giftInfo.mBigIcon, giftInfo.mTimestamp);
        //send info
        giftSendInfo.startTime = startTime;
        giftSendInfo.count = total;
        giftSendInfo.unitCount = sentCount;
        giftSendInfo.fromType = giftInfo.fromType;
        giftSendInfo.totalCount = giftInfo.totalCount;
        giftSendInfo.balance = GiftTimestampHolder.getLastTimestamp() - (long) giftInfo.mPrice * total;
        return giftSendInfo;
    }

    public final String getGiftIconUrl(String url, long timeStamp) {
        return giftPanelContext.getGiftLogoUrl(url, timeStamp);
    }

    /**
     * Plays the panel's entry over the anchor. It resets the panel's inner views and hides the
     * anchor so the panel takes its place. A click on the panel is armed to start a combo through
     * resetCombo. An earlier spring gets ˎ called on it before a new spring is created and given
     * its listener.
     */
    public final void showComboAt(View anchor) {
        if (anchor == null) {
            return;
        }
        giftPanelView.setVisibility(View.VISIBLE);
        currentAnchorView = anchor;
        layoutComboPanel(true);
        giftPanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "CommonGiftView onclick");
                resetCombo();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        if (enterSpring != null) {
            enterSpring.ˎ();
        }
        enterSpring = springSystem.createSpring();
        comboSendView.setVisibility(View.VISIBLE);
        countdownProgress.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.GONE);
        sendLabel.setVisibility(View.VISIBLE);
        giftNameText.setVisibility(View.VISIBLE);
        giftIconView.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        anchor.setVisibility(View.INVISIBLE);

        enterSpring.ʻ(new SimpleSpringListener() {
            @Override
            public void ʻ(Spring spring) {
                if (giftPanelView == null) {
                    return;
                }
                float scale = (float) spring.ʾ();
                giftPanelView.setScaleX(scale);
                giftPanelView.setScaleY(scale);
                sendLabel.setAlpha(scale);
            }

            @Override
            public void ʽ(Spring spring) {
                if (giftPanelView == null) {
                    return;
                }
                giftNameText.setScaleX(1);
                giftNameText.setScaleY(1);
                int toY = -(int) (progressSize * 0.6);
                singleSendPanel.setTranslationY(toY);
            }

            @Override
            public void ʾ(Spring spring) {
                if (callback != null) {
                    callback.onComboHide(anchor);
                }
            }
        });
        enterSpring.י(1.0);
    }

    /**
     * Makes view visible again as the anchor. Unless force is true, it also resets and drops the
     * combo controller, which first flushes and reports its pending taps. A null view skips both
     * steps.
     */
    public final void hideView(View view, boolean anim, boolean force) {
        if (view == null) {
            GiftLog.logInfo("ComboGiftCtrl|GiftAnimation", " resetView is null");
            return;
        }
        showAnchoredView(view, anim);
        if (!force && comboController != null) {
            comboController.reset();
            comboController = null;
        }
    }

    /**
     * Hides the panel and its labels and shows targetView again. With anim, a new spring fades the
     * anchor in, using spring.ʾ() as its alpha, and moves the single-send row by 60% of 60 dp
     * times that value. Without anim both jump to their end state: at density 3 the row ends 108
     * px down.
     */
    public final void showAnchoredView(View targetView, boolean anim) {
        if (targetView == null) {
            return;
        }
        targetView.getLayoutParams();
        giftNameText.setVisibility(View.GONE);
        countdownProgress.setVisibility(View.GONE);
        sendLabel.setVisibility(View.GONE);
        comboCountText.setVisibility(View.GONE);
        giftPanelView.setVisibility(View.GONE);
        final int expectY = DisplayUtils.dp2px(getContext(), 60);
        if (anim) {
            targetView.setVisibility(View.VISIBLE);
            targetView.setAlpha(0);
            if (enterSpring != null) {
                enterSpring.ˎ();
                enterSpring = null;
            }
            enterSpring = springSystem.createSpring();
            enterSpring.ʻ(new SimpleSpringListener() {
                @Override
                public void ʻ(Spring spring) {
                    if (singleSendPanel == null) {
                        return;
                    }
                    float scale = (float) spring.ʾ();
                    targetView.setAlpha(scale);
                    int toY = (int) (expectY * (scale * 0.6));
                    singleSendPanel.setTranslationY(toY);
                }

                @Override
                public void ʾ(Spring spring) {
                    if (singleSendPanel == null) {
                        return;
                    }
                    targetView.setAlpha(1f);
                    int toY = (int) (expectY * (1f * 0.6));
                    singleSendPanel.setTranslationY(toY);
                }
            });
            enterSpring.י(1.0);
        } else {
            // After unInit singleSendPanel is null, so the non-animated path returns before
            // touching the anchor.
            if (singleSendPanel == null) {
                return;
            }
            targetView.setVisibility(View.VISIBLE);
            targetView.setAlpha(1f);
            singleSendPanel.setTranslationY(0.6f * expectY);
        }
    }

    public void setHasRealNameCert(boolean hasRealNameCert) {
        this.hasRealNameCert = hasRealNameCert;
    }

    public void setAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public void setGiftSendListener(GiftPanelListener listener) {
        giftSendListener = listener;
    }

    /**
     * Price times repeat is computed in long. For example, price 30 and repeat 66 cost 1980, which
     * a balance of 2000 covers. With no gift the answer is false.
     */
    public final boolean canAfford(long balance, int repeat) {
        if (giftInfo == null) {
            return false;
        }
        return balance >= (long) giftInfo.mPrice * repeat;
    }

    /**
     * fromType 0 gifts go through the balance check and the confirmation flow, and fromType 4
     * gifts through the stock limit. Any other fromType sends nothing.
     */
    public final void sendGiftIfAllowed(int repeat, boolean needAlert) {
        if (!canPreSend()) {
            return;
        }
        if (giftInfo.fromType == 0) {
            sendComboGift(repeat, needAlert);
        } else if (giftInfo.fromType == 4) {
            sendSingleGiftCount(repeat);
        }
    }

    /**
     * The balance check runs only when a listener is set, because the shortfall is reported
     * through that listener. While the notify preference is on, the send waits for one of the
     * dialog's two buttons. Both buttons send, and the first also turns the preference off.
     */
    public final void sendComboGift(final int repeat, final boolean needAlert) {
        final long balance = GiftTimestampHolder.getLastTimestamp();
        if (null != giftSendListener) {
            if (!canAfford(balance, repeat)) {
                giftSendListener.onBalanceInsufficient(giftInfo.mPrice);
                return;
            }
        }
        if (GiftPanelPrefs.getBoolean(sendNotifyKey, true)) {
            confirmDialog = new ThreeBtnDialog();
            confirmDialog.setTitle("请确认金额");
            // The message shows the count, the gift name and the price times repeat.
            String message = "将送出 " + repeat +" 个" +
                    giftInfo.mGiftName + ", 消费数量" + giftInfo.mPrice * repeat + "币";
            confirmDialog.setMessage(message);
            confirmDialog.setFirstButton("确定，以后不再提醒", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GiftPanelPrefs.putBoolean(sendNotifyKey, false);
                    sendGiftsOnce(repeat, needAlert);
                    confirmDialog = null;
                }
            });
            confirmDialog.setSecondButton("确定，每次消费提醒", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendGiftsOnce(repeat, needAlert);
                    confirmDialog = null;
                }
            });

            confirmDialog.show(getContext());
        } else {
            sendGiftsOnce(repeat, needAlert);
        }
    }

    /**
     * For fromType 4 gifts the request may not exceed giftInfo.totalCount. For example, with 5
     * left, asking for 10 shows the limit message, while asking for 5 goes through.
     */
    public final void sendSingleGiftCount(int repeat) {
        if (repeat > giftInfo.totalCount) {
            toastHelper.showMessage(context.getString(MiniSdkStrings.maxCountExceeded));
        } else {
            sendGiftsOnce(repeat, false);
        }
    }

    /**
     * One-shot send of repeat gifts. It passes the icon position and the previous anchor (or the
     * current one if there is none) to onSendGift. It then reports one payload as both prepared
     * and sent and calls onFinish. Without a callback those steps are skipped, but
     * reportSendAnimation still runs.
     */
    public final void sendGiftsOnce(int repeat, boolean needAlert) {
        boolean success = false;
        long timestamp = GiftTimestampHolder.getLastTimestamp();
        long balance = timestamp - giftInfo.mPrice * repeat;
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            int[] loc = new int[2];
            giftIconView.getLocationOnScreen(loc);
            PointF startPoint = new PointF(loc[0], loc[1]);
            success = callback.onSendGift(giftInfo, startPoint, repeat, lastAnchorView == null?currentAnchorView:lastAnchorView, startTime, balance, needAlert);
            if (null != giftSendListener) {
                GiftSendInfo giftSendInfo = buildSendInfoInternal(startTime, repeat, repeat);
                giftSendListener.onGiftSendPrepared(giftSendInfo);
                giftSendListener.onGiftSent(giftSendInfo);
            }
            callback.onFinish();
        }
        GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "toSendMultiGift{}, sendSuc:" + success);
        reportSendAnimation(startTime, repeat, balance);

    }

    /**
     * Starts a fresh combo. A running controller first has its send and hide ticks cancelled and
     * is reset, which reports its pending taps. If startCombo refuses, the panel keeps its click
     * listener so the user can tap again. Otherwise the click is removed and the countdown ring
     * appears, and 300 ms later the icons hide and hideTick starts the countdown.
     */
    public final void resetCombo() {
        if (comboController != null) {
            HandlerUtils.removeCallbacks(this, comboController.sendTick);
            HandlerUtils.removeCallbacks(this, comboController.hideTick);
            comboController.reset();
            comboController = null;
        }
        comboController = new ComboSendController();
        if (!comboController.startCombo()) {
            return;
        }
        giftPanelView.setOnClickListener(null);
        countdownProgress.setVisibility(View.VISIBLE);
        countdownProgress.startVerticalAnim(0.3f, 1f, 100);
        countdownLayout.setVisibility(View.VISIBLE);
        giftNameText.setVisibility(View.INVISIBLE);
        priceText.setVisibility(View.INVISIBLE);
        HandlerUtils.postDelayed(this, hideRunnable, 300);
        // timerText points at comboCountText, so setCountdownText and sendTick write into it. It
        // stays hidden until the first countdown text is set.
        timerText = comboCountText;
        comboCountLabel.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.GONE);
        HandlerUtils.postDelayed(this, comboController.hideTick, 300);

        countdownProgress.setActionUpListener(new RoundColorProgressView.ActionUpListener() {
            @Override
            public void onActionUp() {
            }
        });
    }

    /**
     * Shows the seconds followed by s, with the first character enlarged to 48 dp; for 3 the text
     * is 3s with the 3 enlarged. Before a combo has set timerText, it does nothing.
     */
    public final void setCountdownText(int countdown) {
        if (timerText == null) {
            return;
        }
        timerText.setVisibility(View.VISIBLE);
        SpannableString gs = new SpannableString(String.format("%ds", countdown));
        gs.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 48)), 0, 1, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        timerText.setText(gs);
    }

    /**
     * Tracks one combo run. pendingCount counts accepted taps, sentCount how many of them were
     * announced through onGiftSendPrepared, and balance is a local running balance. Three
     * runnables drive it on the handler: countdownTick flushes every second, hideTick restarts the
     * three-second countdown, and sendTick counts down and ends the combo.
     */
    public class ComboSendController {
        public int totalCount;
        public long balance;
        /**
         * Milliseconds left in the countdown: hideTick sets it to 3000 and each sendTick takes
         * 1000 off.
         */
        public int countdownMs = 3000;
        public int pendingCount = 0;
        public long startTime = 0;
        public int sentCount = 0;

        /**
         * Posted one second after a successful startCombo. It keeps rescheduling itself while any
         * tap is counted, so new taps are flushed within about a second. reset or the end of the
         * countdown removes it.
         */
        public Runnable countdownTick = new Runnable() {
            @Override
            public void run() {
                flushSend();
                if (pendingCount > 0) {
                    HandlerUtils.postDelayed(ComboGiftAnimationView.this, countdownTick, 1000);
                }
            }
        };

        public Runnable sendTick = new Runnable() {
            @Override
            public void run() {
                // Traced from hideTick's 3000: the first run shows 2 and leaves 2000, the second
                // shows 1 and leaves 1000, and the third shows 0, reaches 0 and ends the combo.
                setCountdownText((countdownMs - 1000) / 1000);
                countdownMs -= 1000;

                if (countdownMs > 0) {
                    HandlerUtils.postDelayed(ComboGiftAnimationView.this, sendTick, 1000);
                } else {
                    // Ending flushes and reports every pending tap, then zeroes the counters
                    // before hideView. hideView's reset then finds nothing left to flush or
                    // report, so the taps are not sent twice.
                    flushSend();
                    sendPending();
                    HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, countdownTick);
                    timerText.setVisibility(View.INVISIBLE);
                    pendingCount = 0;
                    startTime = 0;
                    sentCount = 0;
                    hideView(currentAnchorView, true, false);
                    currentAnchorView = null;
                    giftInfo = null;
                }
            }
        };

        /**
         * Restarts the countdown from 3 seconds with a fresh ring animation. A queued sendTick is
         * cancelled first, so only one countdown chain runs.
         */
        public Runnable hideTick = new Runnable() {
            @Override
            public void run() {
                comboCountLabel.setVisibility(View.GONE);
                countdownMs = 3000;
                setCountdownText(countdownMs / 1000);
                countdownProgress.startCircleAnim(0, 1f, countdownMs);
                HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, sendTick);
                HandlerUtils.postDelayed(ComboGiftAnimationView.this, sendTick, 1000);
            }
        };

        /**
         * Reports the combo's total taps, passes the previous or current anchor to onComboShow,
         * and hands a payload to onGiftSent. It is called after flushSend, so the payload's
         * unitCount is then 0 and count carries the total.
         */
        public final void sendPending() {
            if (pendingCount > 0) {
                if (giftInfo != null) {
                    UserInfo userInfo = giftPanelContext.getUserInfo();
                    GiftReport.reportGiftPanelClick(pendingCount, "zt_str1", giftInfo.mGiftId, "zt_str2",userInfo.userId,"zt_str3",userInfo.sourceId,"zt_str4",giftInfo.mPrice != 0 ? "0" : "1","zt_str5",startTime);
                }
                callback.onComboShow(lastAnchorView == null?currentAnchorView:lastAnchorView);
                GiftSendInfo giftSendInfo = buildSendInfoInternal(getStartTime(), getSendCount(), getUnsentCount());
                if (null != giftSendListener) {
                    giftSendListener.onGiftSent(giftSendInfo);
                }
            }
        }

        /**
         * Announces taps not yet announced through onGiftSendPrepared, then marks them announced.
         * For example, with 5 pending and 2 announced, the payload has count 5 and unitCount 3,
         * and sentCount becomes 5. When every tap is already announced, nothing happens.
         */
        public final void flushSend() {
            if (sentCount >= pendingCount) {
                return;
            }
            GiftLog.logDetail("combo_gift", "send gift, total=%d, send=%d", pendingCount, pendingCount - sentCount);
            GiftSendInfo giftSendInfo = buildSendInfoInternal(getStartTime(), getSendCount(), getUnsentCount());
            giftSendInfo.totalCount = giftInfo.totalCount;
            if (null != giftSendListener) {
                giftSendListener.onGiftSendPrepared(giftSendInfo);
            }
            sentCount = pendingCount;
        }

        /**
         * Flushes and reports whatever is pending and zeroes the counters, so a second reset sends
         * nothing. It also cancels all three ticks.
         */
        public void reset() {
            flushSend();
            sendPending();
            pendingCount = 0;
            startTime = 0;
            sentCount = 0;
            HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, countdownTick);
            HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, sendTick);
            HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, hideTick);
        }

        /**
         * Checks the local balance, which trySendCombo lowers by one price per accepted tap. For
         * example, 100 with price 30 allows taps at 100, 70 and 40, then refuses at 10.
         */
        public final boolean canAffordCombo() {
            if (giftInfo == null) {
                return false;
            }
            return balance >= giftInfo.mPrice;
        }

        /**
         * Allows one more tap while totalCount covers it. With totalCount 3, taps are accepted at
         * pendingCount 0, 1 and 2.
         */
        public final boolean canSendMore() {
            if (giftInfo == null) {
                return false;
            }
            return totalCount >= pendingCount + 1;
        }

        /**
         * Accepts one combo tap after these checks, in order: network, gift, real-name
         * certification, adult, balance (fromType 0 with a listener) and stock (fromType 4). A
         * failure returns false without counting the tap, and most failures show a message first.
         */
        public final boolean trySendCombo() {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                toastHelper.showToast("当前没有网络连接", true);
                return false;
            }
            if (giftInfo == null) {
                return false;
            }
            boolean success = false;
            boolean hasRealNameCert = checkRealNameCert();
            if (!hasRealNameCert) {
                GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "comboSend !checkHasRealNameCert()");
                return false;
            }
            if (!isAdult) {
                giftPanelContext.getLogger().i("ComboGiftCtrl|GiftAnimation", "checkHasRealNameCert !isAdult");
                giftPanelContext.getToast().showMessage("依照相关法规，不允许未成年人打赏");
                return false;
            }

            if (giftInfo.fromType == 0 && null != giftSendListener) {
                if (!canAffordCombo()) {
                    giftSendListener.onBalanceInsufficient(giftInfo.mPrice);
                    return false;
                }
            }

            if (giftInfo.fromType == 4) {
                if (!canSendMore()){
                    toastHelper.showMessage(context.getString(MiniSdkStrings.noStockText));
                    return false;
                }
            }

            // With taps already pending, the countdown is stopped and the count label shown again.
            // hideTick is reposted in 300 ms, so the countdown restarts from 3 seconds.
            if (pendingCount > 0) {
                comboCountLabel.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.GONE);

                HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, sendTick);
                HandlerUtils.removeCallbacks(ComboGiftAnimationView.this, hideTick);
                HandlerUtils.postDelayed(ComboGiftAnimationView.this, hideTick, 300);
            }

            // The tap is counted before the payload is built, so the payload's count already
            // includes it. The reported balance is the local one after this tap's price is taken
            // off.
            pendingCount++;
            if (giftInfo != null) {
                GiftSendInfo giftSendInfo = buildSendInfoInternal(getStartTime(), getSendCount(), getUnsentCount());
                int[] loc = new int[2];
                giftIconView.getLocationOnScreen(loc);
                giftSendInfo.anchorPosition = new PointF(loc[0], loc[1]);
                balance -= giftInfo.mPrice;
                giftSendInfo.balance = balance;
                if (null != giftSendListener) {
                    giftSendListener.onGiftSendReport(giftSendInfo);
                }
            }
            success = true;
            return success;
        }

        /**
         * Takes balance and stock from the current gift and records the start time before the
         * first tap, so later checks and payloads use values fixed when the combo began. On
         * success, countdownTick is scheduled a second later.
         */
        public boolean startCombo() {
            if (giftInfo == null) {
                GiftLog.logWarn("ComboGiftCtrl|GiftAnimation", "pre send fail, current giftinfo is empty!");
                return false;
            }

            balance = GiftTimestampHolder.getLastTimestamp();
            totalCount = giftInfo.totalCount;
            startTime = System.currentTimeMillis();

            boolean success = trySendCombo();
            if (success) {
                HandlerUtils.postDelayed(ComboGiftAnimationView.this, countdownTick, 1000);
            }
            return success;
        }

        /**
         * Pending taps not yet flushed. A negative difference is logged and returned as 0.
         */
        public int getUnsentCount() {
            int delta = pendingCount - sentCount;
            if (delta < 0) {
                GiftLog.logDetail("combo_gift", "send count exception, total=%d, send=%d", pendingCount, delta);
                return 0;
            } else {
                return pendingCount - sentCount;
            }
        }

        public int getSendCount() {
            return pendingCount;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
