/*
 * Runs the medal entrance inside a host view. It has three parts: a Lottie animation showing the
 * user's medal count, a floating guide tip placed under the entrance, and a bus subscription that
 * plays the animation when a medal redirect event arrives. MedalLifecycle callbacks drive it.
 * onPause refreshes or hides the entrance, and onStop requests medal data, shows pending tip text
 * and resubscribes. onResume hides the tip, and onDestroy drops the subscription and layout
 * listener. While a tip exists, every global layout pass of the animation view repositions it.
 * Clicking the tip or the entrance removes that listener.
 */
package com.tencent.news.ui.my.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.tencent.news.CommonResIds;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.font.api.service.FontSpanApplyKt;
import com.tencent.news.medal.api.MedalLifecycle;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.medal.MedalRedirectStub;
import com.tencent.news.ui.medal.data.sp.MedalSpHelper;
import com.tencent.news.ui.medal.view.dialog.MedalGuideTipView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;

public class MedalGuidePresenter implements MedalLifecycle, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    public LottieAnimationView animationView;
    public ViewGroup rootView;
    public ViewGroup anchorView;
    public Context context;
    public MedalGuideTipView guideTipView;
    public TextDelegate textDelegate;
    public View hostView;
    public Subscription subscription;

    /**
     * initViews runs immediately, so parent must be a ViewGroup holding the entrance container and
     * the Lottie view.
     */
    public MedalGuidePresenter(@NonNull Context context, @NonNull View parent) {
        this.context = context;
        this.hostView = parent;
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Clicking the tip only stops repositioning; the tip is not hidden here.
        EventCollector.getInstance().onViewClickedBefore(view);
        unregisterLayoutListener();
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unregisterLayoutListener();
    }

    @Override
    public void onGlobalLayout() {
        updateTipPosition();
    }

    @Override
    public void onResume() {
        // Only the tip is hidden; the reference and the layout listener stay.
        if (guideTipView != null) {
            guideTipView.hide();
        }
    }

    @Override
    public void onPause() {
        // Users without a usable main account get the entrance hidden and nothing else refreshed.
        if (!isMainAvailable2()) {
            // 如果是游客，不显示入口
            ViewUtils.setVisibilityValue(anchorView, View.GONE);
            return;
        }
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo != null) {
            int medalCount = guestInfo.getMedalCount();
            // A count of 0 or less picks the silver animation folder; for example, a count of 3
            // picks the golden one.
            final String folder = medalCount <= 0 ? LottieUrls.getMedalEntranceSilverLottie() : LottieUrls.getMedalEntranceGoldenLottie();
            SkinHelper.setLottieImageFolder(animationView, folder, folder);
            // The count goes through StringUtil.formatCountWithCap with cap 99, and 枚 is appended.
            // The same text fills both text layers, TEXT01 and TEXT02, through the delegate bound
            // in initViews.
            textDelegate.setText("TEXT01", StringUtil.formatCountWithCap(medalCount, 99) + "枚");
            textDelegate.setText("TEXT02", StringUtil.formatCountWithCap(medalCount, 99) + "枚");
            FontSpanApplyKt.applyLottie(animationView);
            // The animation is rewound to its first frame, so a later playAnimation starts from
            // the beginning.
            animationView.setProgress(0);
            // The listener captures the guestInfo read in this refresh and passes it to the medal
            // list page.
            ViewUtils.setClickListenerSafe(animationView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);

                    if (guideTipView != null) {
                        // The tip is hidden and repositioning stopped before the medal list opens.
                        guideTipView.hide();
                        releaseLayoutListener(MedalGuidePresenter.this);
                    }
                    Services.call(MedalApi.class).openMedalList(guestInfo, getContext(MedalGuidePresenter.this));
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            ViewUtils.setVisibilityValue(anchorView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(anchorView, View.GONE);
        }
    }

    public static void releaseLayoutListener(MedalGuidePresenter presenter) {
        presenter.unregisterLayoutListener();
    }

    public static Context getContext(MedalGuidePresenter presenter) {
        return presenter.context;
    }

    @Override
    public void onStop() {
        MedalSpHelper.requestMedalData();
        // tipText is static and cleared after use, so each pending tip is shown once.
        if (!TextUtils.isEmpty(MedalSpHelper.tipText)) {
            showTip(MedalSpHelper.tipText);
            MedalSpHelper.tipText = "";
        }
        // Each call assigns a new subscription; an earlier one still active is unsubscribed first.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // MedalEventSubscriber posts a delayed playAnimation for each redirect event received on
        // this subscription.
        subscription = RxBus.getDefault().toObservable(MedalRedirectStub.class).subscribe(new MedalEventSubscriber(this));
    }

    public final void initViews() {
        rootView = (ViewGroup) hostView;
        // The entrance container is the tip's anchor and the view that onPause shows or hides.
        anchorView = (ViewGroup) hostView.findViewById(ResIds.medal_entrance_container);
        // 初始化勋章大图
        animationView = (LottieAnimationView) hostView.findViewById(CommonResIds.medal_entrance_lottie);
        // setText calls on this delegate replace the named text layers inside the Lottie
        // animation.
        textDelegate = new TextDelegate(animationView);
        animationView.setTextDelegate(textDelegate);
    }

    public boolean isMainAvailable2() {
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    public final void showTip(String param){
        // A visible earlier tip is hidden and released before a new one is added.
        if (guideTipView != null && ViewUtils.isVisible(guideTipView)){
            guideTipView.hide();;
            guideTipView = null;
        }
        addGuideTip(param, true);
    }

    public static void triggerPlayAnimation(MedalGuidePresenter presenter) {
        presenter.playAnimation();
    }

    public static LottieAnimationView getAnimationView(MedalGuidePresenter presenter) {
        return presenter.animationView;
    }

    /**
     * 播放大图动画
     */
    public final void playAnimation() {
        // The context check skips playback when the view has no context.
        if (animationView == null || animationView.getContext() == null) {
            return;
        }
        animationView.playAnimation();
        // The first playback ends the subscription, so later redirect events are ignored until
        // onStop subscribes again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();;
        }
    }

    public final void addGuideTip(String text, boolean show) {
        if (animationView == null) {
            return;
        }
        // A new tip view is created and added to rootView on every call; show is passed straight
        // to the tip's show().
        guideTipView = new MedalGuideTipView(context);
        guideTipView.setOnTipsClickListener(this);
        guideTipView.setTextContentStr(text);
        rootView.addView(guideTipView);

        // Registering on the animation view's tree makes later layout passes call
        // updateTipPosition. The immediate call places the tip using whatever sizes are measured
        // now.
        animationView.getViewTreeObserver().addOnGlobalLayoutListener(MedalGuidePresenter.this);
        updateTipPosition();
        guideTipView.show(show);
    }

    public final void unregisterLayoutListener() {
        if (animationView != null) {
            // API 16 renamed the removal method; older devices use the old name.
            if (Build.VERSION.SDK_INT >= 16) {
                animationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                animationView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    public final void updateTipPosition() {
        if (guideTipView == null || anchorView == null || rootView == null) {
            return;
        }

        final int tipWidth = ViewUtils.getMeasuredWidthSafe(guideTipView);
        // The arrow sits at the tip's horizontal center.
        final int arrowPosition = tipWidth / 2;
        guideTipView.setArrowPos(arrowPosition);

        int xAxis = ViewUtils.getOffsetX(anchorView, rootView);
        int yAxis = ViewUtils.getOffsetY(anchorView, rootView);
        int anchorCenterWidth = ViewUtils.getMeasuredWidthSafe(anchorView) / 2;
        int anchorHeight = ViewUtils.getMeasuredHeightSafe(anchorView);

        // The tip is shifted so that its arrow lines up with the anchor's center. Example: anchor
        // offset x 300 and width 80 give a center of 340. A tip width of 200 puts the arrow at
        // 100, so the tip x is 240. Vertically, with anchor y 50 and height 60, the tip sits at
        // 110 plus the medal_tip_margin_top size.
        guideTipView.setX(xAxis + anchorCenterWidth - arrowPosition);
        guideTipView.setY(yAxis + anchorHeight + DimenUtils.getPixelSize(ResourceIds.medal_tip_margin_top));
    }
}
