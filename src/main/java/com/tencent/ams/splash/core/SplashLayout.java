/*
 * Builds and manages the view tree of a splash ad. A root frame holds the main image or a video,
 * an optional blurred backdrop on fold screens, a logo, tag labels, a skip control, a bottom
 * banner and a gesture overlay. Callers set the loader before getImageLayout or getVideoLayout,
 * because those create rootLayout and read the loader's order. layoutBanner, layoutSkip,
 * addExtraView and createBottomRightIcon then add to that rootLayout, so one of the two layout
 * methods must run first. Banner text, colours and sizes come from the order's action button info
 * when it has them, else from SplashConfig values. onSplashClicked sets a one-way clicked flag,
 * hides the ad chrome and adds fresh click areas and a countdown button, while the inner
 * AdFrameLayout records touch-down points and re-lays children when the screen size changes.
 */
package com.tencent.ams.splash.core;

import com.tencent.ams.adcore.utility.AdNotchPhoneUtil;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.adcore.gesture.ActionBtnInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.adcore.view.SafeTextView;
import com.tencent.ams.fusion.widget.actionbanner.TwoLineActionBannerView;
import com.tencent.ams.fusion.widget.utils.SizeUtils;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.report.SplashReporter;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.AdVideoViewWrapper;
import com.tencent.ams.splash.view.SplashImageView;
import com.tencent.ams.splash.view.banner.ArrowSurfaceRender;
import com.tencent.ams.splash.view.banner.BannerViewController;
import com.tencent.ams.splash.view.banner.SplashBannerController;
import com.tencent.ams.splash.view.banner.TwoLineBannerController;
import com.tencent.ams.splash.view.banner.ViewBannerController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash启动广告的视图层对象
 */
public final class SplashLayout {

    private static final String TAG = "SplashLayout";

    /**
     * Text of the legacy banner; createLegacyBanner replaces it with a configured text only for
     * orders whose actType is 12.
     */
    private static final String DEFAULT_FALLBACK_BANNER_TEXT = "点击跳转详情页面或第三方应用";

    /**
     * Two-line banner height in design units, used by getActionHeight when the order gives no
     * height; half of it becomes the banner background height, so 142 gives 71.
     */
    private static final int NONCE_TWO_LINE_BANNER_HEIGHT = 142;

    public Context context;
    /**
     * Replaced by every call to getImageLayout or getVideoLayout; every method that adds children
     * writes into whichever instance is current.
     */
    public AdFrameLayout rootLayout;
    /**
     * Recreated by addGestureLayout and detached from its parent by onSplashClicked.
     */
    public GestureDetectLayout gestureLayout;
    public ImageView splashImageView;
    /**
     * Exists only after a fold-screen layout path or AdFrameLayout.updateView has created it, so
     * every user null-checks it.
     */
    public ImageView blurImageView;
    @Nullable
    public View bottomLogoView;
    /**
     * May arrive null from the host; createAdInfoUI then fills in a full-width bottom default, and
     * createBottomRightIcon reads its height to lift the icon above the logo.
     */
    public FrameLayout.LayoutParams bottomLogoParams;
    public SplashAdLoader adLoader;
    public View skipView;
    public FrameLayout.LayoutParams skipParams;
    public AdVideoViewWrapper videoView;
    /**
     * Built lazily by the first layoutBanner call and reused by later calls, which only re-attach
     * its view.
     */
    public SplashBannerController bannerController;
    public GestureDetectLayout.SplashTouchListener splashTouchListener;
    /**
     * Pixel offset written by createSingleLineBanner and createNewBanner and read by layoutBanner
     * to place the arrow render; it stays 0 for the other banner styles.
     */
    public int bannerMarginBottom;
    /**
     * Used only when the new banner is switched off in SplashConfig; the view and its params must
     * both be non-null for it to be used.
     */
    public @Nullable View fallbackBannerView;
    public @Nullable ViewGroup.LayoutParams fallbackBannerParams;
    public LinearLayout tagLayout;
    public StrokeTextView primaryTagText;
    public StrokeTextView secondaryTagText;
    public ImageView bottomRightIcon;
    /**
     * Views added through addExtraView, each recorded once; onSplashClicked hides them. Null until
     * the first extra view is added.
     */
    public List<View> extraViews;
    /**
     * The button created by addTextButton; setCountdownText does nothing while it is null.
     */
    public TextView countdownView;
    /**
     * One-way flag: set by onSplashClicked and never cleared here, so the click UI is built at
     * most once per instance.
     */
    public boolean clicked = false;

    public SplashLayout(Context context, View bottomLogoView, FrameLayout.LayoutParams bottomLogoParams,
                        View skipView, FrameLayout.LayoutParams skipParams,
                        @Nullable View fallbackBannerView,
                        @Nullable FrameLayout.LayoutParams fallbackBannerParams) {
        // Stores the host-supplied views without attaching them; createAdInfoUI, layoutSkip and
        // layoutBanner attach them later, once rootLayout exists.
        this.context = context;
        this.bottomLogoView = bottomLogoView;
        this.bottomLogoParams = bottomLogoParams;
        this.skipView = skipView;
        this.skipParams = skipParams;
        this.fallbackBannerView = fallbackBannerView;
        this.fallbackBannerParams = fallbackBannerParams;
    }

    /**
     * 获取广告布局
     *
     * @return 广告布局
     */
    public AdFrameLayout getImageLayout() {
        // Z-order follows the add order: the blur backdrop (fold screens only) sits at the bottom,
        // then the splash image, then the logo and tags from createAdInfoUI, and the gesture layer
        // from addGestureLayout on top.
        SLog.d(TAG, "getImageLayout");
        rootLayout = new AdFrameLayout(context);
        FrameLayout.LayoutParams layoutParams;
        // On a fold screen the image is narrowed to scaleByDesignWidth(sHeight), for example 1920
        // px of height gives 1080 px of width, and the blur image fills the full width behind it.
        if (SplashConfig.getInstance().isEnableFoldScreen() && TadUtil.isFoldScreen()) {
            SLog.i(TAG, "getImageLayout is fold screen");
            layoutParams = new FrameLayout.LayoutParams(scaleByDesignWidth(AdCoreUtils.sHeight),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            blurImageView = createCenterCropImage();
            rootLayout.addView(blurImageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            SLog.i(TAG, "getImageLayout is not fold screen");
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // Gravity only matters for the narrowed fold-screen width; with MATCH_PARENT it has no
        // visible effect.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        splashImageView = createSplashImageView();
        splashImageView.setVisibility(View.VISIBLE);
        rootLayout.addView(splashImageView, layoutParams);
        createAdInfoUI();
        addGestureLayout();
        return rootLayout;
    }

    /**
     * 获取视频广告布局
     *
     * @return 广告布局
     */
    public AdFrameLayout getVideoLayout() {
        SLog.d(TAG, "getVideoLayout");
        rootLayout = new AdFrameLayout(context);
        // Reads the field once into a local, so the null check and the getOrder call use the same
        // loader.
        SplashAdLoader adLoader = this.adLoader;
        final TadOrder order = adLoader == null ? null : adLoader.getOrder();
        FrameLayout.LayoutParams layoutParamsMatchParent = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // For a type-3 one-shot order with phone-max enabled, a type-3 video wrapper is used
        // instead of the default one, and no blur backdrop is added even on a fold screen.
        if (SplashConfig.getInstance().isEnablePhoneMax() && TadUtil.isOneShotType3(order)) {
            videoView = AdVideoViewWrapper.createWithType(context.getApplicationContext(), 3);
            videoView.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every event that reaches the video view while the ad
                    // is unclicked; after onSplashClicked it returns false, so events continue to
                    // other handlers.
                    if (isClicked()) {
                        return false;
                    }
                    SLog.d(TAG, "alpha video intercept touch event: " + event);
                    return true;
                }
            });
        } else {
            videoView = AdVideoViewWrapper.create(context.getApplicationContext());
            // The fold-screen blur backdrop goes in before the video view so that it stays
            // underneath; only the video gets horizontal centring here.
            if (SplashConfig.getInstance().isEnableFoldScreen() && TadUtil.isFoldScreen()) {
                SLog.i(TAG, "getVideoLayout is fold screen");
                blurImageView = createCenterCropImage();
                rootLayout.addView(blurImageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                layoutParamsMatchParent.gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
        rootLayout.addView(videoView.getView(), layoutParamsMatchParent);

        // The splash image is added above the video at full size; hideImages can hide it later
        // without touching the video.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        splashImageView = createSplashImageView();
        rootLayout.addView(splashImageView, layoutParams);
        createAdInfoUI();
        addGestureLayout();
        return rootLayout;
    }

    /**
     * 设置广告加载对象
     *
     * @param adLoader 广告加载对象
     */
    public void setAdLoader(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public ImageView getSplashImageView() {
        return splashImageView;
    }

    public View getBottomLogoView() {
        return bottomLogoView;
    }

    public View getSkipView() {
        return skipView;
    }

    public AdVideoViewWrapper getVideoView() {
        return videoView;
    }

    public LinearLayout getTagLayout() {
        return tagLayout;
    }

    public StrokeTextView getPrimaryTagText() {
        return primaryTagText;
    }

    public StrokeTextView getSecondaryTagText() {
        return secondaryTagText;
    }

    public FrameLayout getGestureLayout() {
        return gestureLayout;
    }

    /**
     * Tolerates null. GONE, unlike INVISIBLE, also frees the view's layout space.
     */
    public final void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void hideImages() {
        // Hides both images but leaves the video view alone; the blur view may be null when no
        // fold-screen path ran.
        if (splashImageView != null) {
            splashImageView.setVisibility(View.GONE);
        }
        if (blurImageView != null) {
            blurImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示底部Banner按钮
     *
     * @return 底部按钮的Controller对象
     */
    public SplashBannerController layoutBanner() {
        // Picks the banner style in a fixed order: two-line when the order's action button is
        // enabled, then the new single-line style, the new BannerView style and the legacy style,
        // and finally the host fallback view. With the new banner off and no complete fallback, it
        // returns null and adds nothing.
        SLog.i(TAG, "layoutBanner");
        final SplashAdLoader adLoader = this.adLoader;
        final TadOrder order = adLoader == null ? null : adLoader.getOrder();
        boolean useTwoLineBanner = adLoader != null
                && TadUtil.isActionBtnEnabled(order);
        // Creation happens only once; later calls skip straight to re-attaching the existing
        // controller's view.
        if (null == bannerController) {
            if (useTwoLineBanner) {
                bannerController = createTwoLineBanner();
            } else if (SplashConfig.getInstance().isUseNewBanner()) {
                if (SplashConfig.getInstance().isUseNewSingleLineBanner()) {
                    // create new single line banner style
                    bannerController = createSingleLineBanner();
                } else {
                    if (SplashConfig.getInstance().isEnableSplashBannerNewStyle()) {
                        // create BannerView
                        bannerController = createNewBanner();
                    } else {
                        // create legacy view style
                        bannerController = createLegacyBanner();
                    }
                }
            } else {
                // Both the fallback view and its params are required; the params are applied to
                // the view before it is wrapped.
                if (fallbackBannerView != null && fallbackBannerParams != null) {
                    fallbackBannerView.setLayoutParams(fallbackBannerParams);
                    ViewBannerController viewBannerController = new ViewBannerController(fallbackBannerView);
                    bannerController = viewBannerController;
                }
            }
        }
        if (bannerController != null) {
            View view = bannerController.getView();
            if (view != null) {
                // Detaches the view from any earlier parent first, because ViewGroup.addView
                // throws IllegalStateException for a child that already has a parent; this makes
                // repeated calls safe.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getParent() == null) {
                    // The banner is inserted at the logo's index, which puts it just below the
                    // logo in z-order. indexOfChild returns -1 when the logo is absent or not a
                    // child, and addView with -1 appends on top.
                    int logoPosition = -1;
                    if (bottomLogoView != null) {
                        logoPosition = rootLayout.indexOfChild(bottomLogoView);
                    }
                    rootLayout.addView(view, logoPosition);
                }
                // Only real-time splash orders get the slide affordances below: a slide icon or
                // arrow, and gesture-layer wiring.
                if (TadUtil.isRealTimeSplash(adLoader)) {
                    // The arrow render is 56 by 96 relative units. Its bottom margin is
                    // bannerMarginBottom plus 16 plus 120 relative units, which stacks it above
                    // the banner; with 200 px of margin and unit scaling that is 336 px.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            AdCoreUtils.getRelativeSize(56),
                            AdCoreUtils.getRelativeSize(96));
                    lp.bottomMargin = bannerMarginBottom + AdCoreUtils.getRelativeSize(16)
                            + AdCoreUtils.getRelativeSize(120);
                    // A two-line banner draws its own slide icon, so it only gets a shape from
                    // getSlideIconShape; every other style gets a separate ArrowSurfaceRender
                    // centred at the bottom.
                    if (bannerController instanceof TwoLineBannerController) {
                        TwoLineBannerController controller = (TwoLineBannerController) bannerController;
                        controller.setIconShape(getSlideIconShape());
                    } else {
                        ArrowSurfaceRender render = new ArrowSurfaceRender(context);
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        rootLayout.addView(render, lp);
                    }
                    if (gestureLayout != null) {
                        // Clicking the splash area of the gesture layer is enabled exactly when
                        // full-screen click is disabled in SplashConfig.
                        boolean enableSplashClick = !SplashConfig.getInstance().isEnableFullScreenClick();
                        gestureLayout.setEnableSplashClick(enableSplashClick);
                        gestureLayout.setSlideDistance(getSlideSensitivity());
                        // The banner button view is handed to the gesture layer as its click
                        // target when the controller exposes one.
                        BannerViewController controller = bannerController.getBannerViewController();
                        if (controller != null) {
                            gestureLayout.setClickButton(controller.getView());
                        }
                        gestureLayout.setOnSplashTouchListener(splashTouchListener);
                        if (bannerController instanceof TwoLineBannerController) {
                            // The getter is queried at call time, so the gesture layer always gets
                            // the banner's current rect rather than a copy taken before layout.
                            gestureLayout.setClickButtonRectGetter(new GestureDetectLayout.ClickButtonRectGetter() {
                                @Override
                                public Rect getClickButtonRect() {
                                    TwoLineBannerController controller = (TwoLineBannerController) bannerController;
                                    return controller.getBannerRect();
                                }
                            });
                        }
                        gestureLayout.showGestureView();
                    }
                }
            }
        }
        return bannerController;
    }

    public void addExtraView(SplashAdView.OtherViewHolder viewHolder) {
        // Returns early for a missing holder, view or layoutParams, or when rootLayout is null
        // because no layout has been built yet.
        if (viewHolder == null
                || viewHolder.view == null
                || !(viewHolder.layoutParams != null & rootLayout != null)) {
            return;
        }
        // Detaches from any previous parent so that adding the same view again does not throw.
        if (viewHolder.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewHolder.view.getParent()).removeView(viewHolder.view);
        }
        // A viewType of 1 is inserted at index 1, directly above the bottom-most child (the splash
        // image or the blur backdrop) and below everything else. Other types, or an empty root,
        // append on top.
        if (viewHolder.viewType == 1 && rootLayout.getChildCount() > 0) {
            rootLayout.addView(viewHolder.view, 1, viewHolder.layoutParams);
        } else {
            rootLayout.addView(viewHolder.view, viewHolder.layoutParams);
        }
        if (extraViews == null) {
            extraViews = new ArrayList<>();
        }
        // A view added twice is recorded once, so it is hidden once on click.
        if (!extraViews.contains(viewHolder.view)) {
            extraViews.add(viewHolder.view);
        }
    }

    public boolean isClicked() {
        return clicked;
    }

    public void onSplashClicked(View.OnClickListener smallBtnOnClickListener,
                                View.OnClickListener bigBtnOnClickListener, View.OnClickListener clickGestureListener) {
        // Guards against a second click: the views below would otherwise be created again and
        // stacked.
        if (clicked) {
            return;
        }
        clicked = true;
        // Hides the ad chrome but keeps the video view. Views that must not take taps any more,
        // such as the gesture layer, the fallback banner and the banner view, are removed from
        // their parents instead.
        hideView(splashImageView);
        hideView(bottomLogoView);
        hideView(skipView);
        hideView(secondaryTagText);
        hideView(tagLayout);
        hideView(bottomRightIcon);
        AdCoreUtils.safeRemoveChildView(gestureLayout);
        AdCoreUtils.safeRemoveChildView(fallbackBannerView);
        if (bannerController != null) {
            AdCoreUtils.safeRemoveChildView(bannerController.getView());
        }
        if (!AdCoreUtils.isEmpty(extraViews)) {
            for (View view : extraViews) {
                hideView(view);
            }
        }
        // Adds three views in order: the full-screen area first (lowest), then the band from
        // calcBannerRect, then the text button on top. A tap on the button reaches the
        // small-button listener, a tap elsewhere inside the band reaches the big one, and a tap
        // anywhere else reaches the gesture listener.
        RectF rect = calcBannerRect();
        addFullScreenClickArea(clickGestureListener);
        addClickArea(rect, bigBtnOnClickListener);
        addTextButton(rect, smallBtnOnClickListener);
    }

    public final void addClickArea(@NonNull RectF rect, View.OnClickListener bigBtnOnClickListener) {
        // The strip spans the full width and ignores rect.left and rect.right. The float top and
        // height are truncated to whole pixels.
        View clickArea = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) rect.height());
        layoutParams.topMargin = (int) rect.top;
        clickArea.setLayoutParams(layoutParams);
        clickArea.setOnClickListener(bigBtnOnClickListener);
        AdCoreUtils.safeAddChildView(rootLayout, clickArea);
    }

    public final void addFullScreenClickArea(View.OnClickListener clickGestureListener) {
        // Covers the whole root; it is added before the band and the button, so it only receives
        // taps they do not cover.
        View clickArea = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        clickArea.setLayoutParams(layoutParams);
        clickArea.setOnClickListener(clickGestureListener);
        AdCoreUtils.safeAddChildView(rootLayout, clickArea);
    }

    public final void addGestureLayout() {
        // Removes the previous gesture layer so that rebuilding the layout does not stack two of
        // them.
        if (gestureLayout != null) {
            AdCoreUtils.safeRemoveChildView(gestureLayout);
        }
        final SplashAdLoader adLoader = this.adLoader;
        final TadOrder order = adLoader == null ? null : adLoader.getOrder();
        // The layer is bound to the order that is current at creation time, so setAdLoader must
        // come before the layout methods.
        gestureLayout = new GestureDetectLayout(context, order);
        FrameLayout.LayoutParams layoutParams;
        // On fold screens the layer gets the same narrowed, centred width as the image, and
        // SizeUtils is told that width as the screen width. For example, a height of 2200 gives
        // 2200*1080/1920 = 1237 px.
        if (SplashConfig.getInstance().isEnableFoldScreen() && TadUtil.isFoldScreen()) {
            layoutParams = new FrameLayout.LayoutParams(scaleByDesignWidth(AdCoreUtils.sHeight),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            SizeUtils.updateScreenSize(scaleByDesignWidth(AdCoreUtils.sHeight), AdCoreUtils.sHeight);
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            SizeUtils.updateScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        }
        rootLayout.addView(gestureLayout, layoutParams);
    }

    public final void addTextButton(@NonNull RectF rect, View.OnClickListener btnOnClickListener) {
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Starts fully transparent; the animator below fades it to opaque over 1000 ms.
        textView.setAlpha(0);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0x99333333);
        gradientDrawable.setCornerRadius(AdCoreUtils.dip2px(20));
        gradientDrawable.setStroke((AdCoreUtils.dip2px(1)), 0xFFFFFFFF);
        textView.setBackground(gradientDrawable);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AdCoreUtils.dip2px(120),
                AdCoreUtils.dip2px(40));

        // Aligns the button's bottom edge 16 dp above the band's bottom. At a density of 3, with
        // rect.top 500 and height 728: 500+728-48 = 1180, minus the 120 px button height gives a
        // top margin of 1060.
        layoutParams.topMargin = (int) (rect.top + rect.height() - AdCoreUtils.dip2px(16)) - layoutParams.height;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(btnOnClickListener);
        AdCoreUtils.safeAddChildView(rootLayout, textView);
        // Kept so that setCountdownText can update the button's label.
        this.countdownView = textView;
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                        textView, "alpha", 0f, 1f)
                .setDuration(1000);

// 设置插值器
        PathInterpolator pathInterpolator = new PathInterpolator(0.48f, 0.04f, 0.52f, 0.96f);
        // The control points give an ease-in-out curve: slow at both ends, fastest in the middle.
        animator.setInterpolator(pathInterpolator);

// 启动动画
        animator.start();
    }

    public void showTagLayout() {
        // Reveals the tag container only; each tag text keeps its own visibility, which
        // createAdInfoUI sets to GONE.
        if (tagLayout != null) {
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setCountdownText(int seconds) {
        // For example, 5 gives "5s | 关闭动画". Calls made before addTextButton are ignored.
        if (countdownView != null) {
            countdownView.setText(String.format("%ds | 关闭动画", seconds));
        }
    }

    /**
     * 创建底部右边的小图标显示
     *
     * @return 底部右边的小图标
     */
    public ImageView createBottomRightIcon() {
        // A 24 dp square pinned to the bottom-end corner with 12 dp margins on every side.
        ImageView rightIcon = new ImageView(context);
        int width = AdCoreUtils.dip2px(24);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                width,
                width);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        int margin = AdCoreUtils.dip2px(12);
        // When the host gave logo params and the current order's logo type is 0, the bottom margin
        // also clears the logo's height: 36 px plus a 180 px logo gives 216 px at a density of 3.
        if (bottomLogoParams == null || TadUtil.getLogoType(SplashManager.getCurrentOrder()) != 0) {
            lp.setMargins(margin, margin, margin, margin);
        } else {
            lp.setMargins(margin, margin, margin, margin + bottomLogoParams.height);
        }
        rightIcon.setLayoutParams(lp);
        rootLayout.addView(rightIcon);
        bottomRightIcon = rightIcon;
        return bottomRightIcon;
    }

    public float getDownX() {
        // Returns the x of the last ACTION_DOWN that reached AdFrameLayout.onTouchEvent, or 0
        // before a layout exists.
        if (rootLayout != null) {
            return rootLayout.downX;
        } else {
            return 0;
        }
    }

    public float getDownY() {
        // Same as getDownX, for the y coordinate.
        if (rootLayout != null) {
            return rootLayout.downY;
        } else {
            return 0;
        }
    }

    /**
     * 设置底图
     *
     * @param blurBitmap 底图
     */
    public void setBlurImage(Bitmap blurBitmap) {
        // The bitmap is only shown when a blur view exists; on a non-fold layout the call does
        // nothing.
        if (blurBitmap != null && blurImageView != null) {
            blurImageView.setImageBitmap(blurBitmap);
            blurImageView.setVisibility(View.VISIBLE);
        }
    }

    private void createBlurImage(Bitmap bitmap) {
        // Runs on a worker thread, started by loadBlurImageAsync. The loader computes the blur
        // here, off the UI thread, and only the view update is posted back.
        if (adLoader == null) {
            return;
        }
        final Bitmap blurImageBitmap = adLoader.getBlurImageBitmap(bitmap);
        // Nothing is posted when there is no loader or when the loader produced no blur bitmap.
        if (blurImageBitmap == null) {
            return;
        }
        AdCoreUtils.runOnUiThread(() -> {
            applyBlurImage(blurImageBitmap);
        }, true);
    }

    private void applyBlurImage(Bitmap blurImageBitmap) {
        setBlurImage(blurImageBitmap);
        SLog.i(TAG, "setBlurImageFromNormalImage success.");
    }

    public void loadBlurImageAsync(Bitmap bitmap) {
        // Runs the blur work on the shared cached thread pool, so the caller, usually the UI
        // thread, does not wait for it.
        WorkThreadManager.getInstance().getCachedThreadPool().execute(() -> createBlurImage(bitmap));
    }

    public void setSplashTouchListener(GestureDetectLayout.SplashTouchListener splashTouchListener) {
        // Read by layoutBanner when it wires the gesture layer, so it must be set before
        // layoutBanner to take effect.
        this.splashTouchListener = splashTouchListener;
    }

    public void setSkipParams(FrameLayout.LayoutParams skipParams) {
        // Changes only the next layoutSkip call; a skip view that is already attached keeps its
        // params.
        this.skipParams = skipParams;
    }

    @Nullable
    public Rect getSkipViewRect() {
        // Uses the first view with a background in the skip view's tree, found depth-first, and
        // returns its on-screen rect; returns null without a skip view or when no view there has a
        // background.
        View skipButton = findViewWithBackground(skipView);
        if (skipButton != null) {
            Rect rect = new Rect();
            skipButton.getGlobalVisibleRect(rect);
            return rect;
        } else {
            return null;
        }
    }

    @Nullable
    public Rect getBannerRect() {
        // Both the gesture layer and a banner must exist; otherwise returns null.
        if (gestureLayout == null || bannerController == null) {
            return null;
        }
        // A two-line banner reports its own rect; other styles use the on-screen rect of the
        // banner button view, or null when there is none.
        if (bannerController instanceof TwoLineBannerController) {
            return ((TwoLineBannerController) bannerController).getBannerRect();
        }
        BannerViewController controller = bannerController.getBannerViewController();
        View btnView = controller == null ? null : controller.getView();
        if (btnView != null) {
            Rect rect = new Rect();
            btnView.getGlobalVisibleRect(rect);
            return rect;
        }
        return null;
    }

    public final View findViewWithBackground(View view) {
        // Depth-first, in pre-order: a parent with a background wins over its children, and among
        // children the first match in index order is returned.
        if (view == null) {
            return null;
        }
        if (view.getBackground() != null) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = findViewWithBackground(viewGroup.getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public final ImageView createSplashImageView() {
        // Every layout path creates its main image through this method, so the image type is set
        // in one place.
        return new SplashImageView(context);
    }

    public final ImageView createCenterCropImage() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    // 跳过按钮
    public void layoutSkip(int bottomMargin, String text) {
        // Three cases. A host view with params is detached and re-added. A positive bottomMargin
        // with force-debug builds a text button at the bottom right. Anything else builds the
        // default image container at the top right. A host skip view without params is replaced.
        if (skipView != null && skipParams != null) {
            AdCoreUtils.safeRemoveChildView(skipView);
        } else if (bottomMargin > 0 && AppTadConfig.getInstance().isForceDebug()) {
            SLog.i(TAG, "layoutSkip isUseOrderSkip = true, bottomMargin: " + bottomMargin);
            skipParams = new FrameLayout.LayoutParams(AdCoreUtils.dip2px(60), AdCoreUtils.dip2px(36));
            int m = AdCoreUtils.dip2px(10);
            // The margins are set first; the right margin is then overwritten with 13 dp, so only
            // the other three keep 10 dp, with the bottom one also adding bottomMargin.
            skipParams.setMargins(m, m, m, m + bottomMargin);
            skipParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            skipParams.rightMargin = AdCoreUtils.dip2px(13);

            final SafeTextView skipTextView = new SafeTextView(context);
            // Falls back to the fixed label when the text is null or only whitespace.
            skipTextView.setText(text != null && text.trim().length() > 0 ? text : "跳过");
            skipTextView.setTextSize(14);
            skipTextView.setTextColor(Color.WHITE);
            skipTextView.setGravity(Gravity.CENTER);
            GradientDrawable gradientDrawable = new GradientDrawable();
            //添加黑色半透明背景
            gradientDrawable.setColor(Color.parseColor("#72000000"));
            gradientDrawable.setCornerRadius(AdCoreUtils.dip2px(4));
            // The stroke width is 3 raw pixels, not dp, so it looks thinner on denser screens.
            gradientDrawable.setStroke(3, Color.parseColor("#99ffffff"));

            skipTextView.setBackgroundDrawable(gradientDrawable);
            skipView = skipTextView;
        } else {
            LinearLayout layout = new LinearLayout(context);
            // A fully transparent colour still installs a background drawable on the container.
            layout.setBackgroundColor(0x00000000);
            skipParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            skipParams.gravity = Gravity.TOP | Gravity.RIGHT;
            skipParams.topMargin = AdCoreUtils.dip2px(3);
            skipParams.rightMargin = AdCoreUtils.dip2px(3);

            int padding = AdCoreUtils.dip2px(10);
            layout.setPadding(padding, padding, padding, padding);

            // 添加跳过的图片
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                    AdCoreUtils.dip2px(71),
                    AdCoreUtils.dip2px(21));

            ImageView imageText = new ImageView(context);

            Drawable skipDrawable = AdCoreUtils.drawableFromAssets("splash/images/ad_skip.png", 1.0f);
            SLog.i(TAG, "layoutSkip isUseOrderSkip = false, skipDrawable: " + skipDrawable);
            imageText.setBackgroundDrawable(skipDrawable);
            layout.addView(imageText, imgLayoutParams);
            // The default container starts hidden; this method never makes it visible.
            layout.setVisibility(View.GONE);
            skipView = layout;
        }
        // The first case adds the host view with the host params; the other two add the view they
        // just built.
        rootLayout.addView(skipView, skipParams);
    }

    // 底部logo与广告角标
    public final void createAdInfoUI() {
        // Attaches the bottom logo and builds the hidden tag row. The logo is added before the
        // tags, so the tags sit above it.
        boolean needLogoCover = SplashManager.isPlayAllowed;
        SLog.i(TAG, "createAdInforUI, mBottomLogo: " + bottomLogoView + ", needLogoCover: " + needLogoCover);
        if (bottomLogoView != null) {
            // A click listener also makes the logo clickable, so taps on it stop at the logo
            // instead of reaching views below. This applies only when playback is allowed and the
            // order is either not a real-time splash or full-screen click is enabled.
            if (needLogoCover
                    && (!TadUtil.isRealTimeSplash(adLoader) || SplashConfig.getInstance().isEnableFullScreenClick())) {
                bottomLogoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener only logs and reports the click before and after to
                        // EventCollector; it starts no ad action.
                        EventCollector.getInstance().onViewClickedBefore(v);
                        SLog.i(TAG, "logo is clicked!");
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
            if (bottomLogoParams == null) {
                bottomLogoParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                bottomLogoParams.gravity = Gravity.BOTTOM;
            }
            // Detaches the logo from any earlier parent first, so a second layout build can add it
            // again.
            AdCoreUtils.safeRemoveChildView(bottomLogoView);
            rootLayout.addView(bottomLogoView, bottomLogoParams);
            // The logo starts hidden.
            bottomLogoView.setVisibility(View.GONE);
        }
        tagLayout = new LinearLayout(context);
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row and both tags start GONE; showTagLayout shows only the row.
        tagLayout.setVisibility(View.GONE);
        tagLayout.setGravity(Gravity.CENTER);

        primaryTagText = new StrokeTextView(context);
        // The size is 10 divided by the density scale, in sp: a scale of 2 gives 5 sp.
        primaryTagText.setTextSize(10f / AdCoreStore.getInstance().getDensityScale());
        primaryTagText.setTextColor(Color.WHITE);
        primaryTagText.setVisibility(View.GONE);
        primaryTagText.setPadding(0, 0, AdCoreUtils.dip2px(2), 0);
        tagLayout.addView(primaryTagText);

        secondaryTagText = new StrokeTextView(context);
        secondaryTagText.setTextSize(10f / AdCoreStore.getInstance().getDensityScale());
        // The secondary tag uses white at about half alpha, which makes it dimmer than the primary
        // tag.
        secondaryTagText.setTextColor(Color.parseColor("#7fffffff"));
        secondaryTagText.setVisibility(View.GONE);
        tagLayout.addView(secondaryTagText);

        FrameLayout.LayoutParams tagLayoutParams = createTagLayoutParams();
        rootLayout.addView(tagLayout, tagLayoutParams);
    }

    public final FrameLayout.LayoutParams createTagLayoutParams() {
        // Globally configured tag params win as they are, so the same params object is used for
        // every layout built while it is set.
        FrameLayout.LayoutParams tagLayoutParams = SplashConfigure.sSplashLayoutParams;
        if (tagLayoutParams == null) {
            tagLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            tagLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            int marginLeft = getTagMarginLeft();
            int topMargin = getTagMarginTop();
            SLog.i(TAG, "createAdInforUI, marginLeft: "
                    + marginLeft + ", marginTop: " + topMargin);
            tagLayoutParams.setMargins(marginLeft, topMargin, 0, 0);
        }
        return tagLayoutParams;
    }

    public final int getTagMarginLeft() {
        // A positive configured value is used as the left margin in pixels; zero or a negative
        // value falls back to 10 dp.
        int marginLeft = SplashConfigure.sSplashWidth;
        if (marginLeft <= 0) {
            marginLeft = AdCoreUtils.dip2px(10);
        }
        return marginLeft;
    }

    public final int getTagMarginTop() {
        // A positive configured value wins. Otherwise the margin is 10 dp when skip is disabled or
        // the device has no notch. With a notch, the margin is the notch height plus 5 dp (80 px
        // gives 95 px at a density of 3), or 50 dp when the notch height is not positive.
        int marginTop = SplashConfigure.sSplashHeight;
        if (marginTop <= 0) {
            if (!SplashConfigure.sSkipEnabled) {
                marginTop = AdCoreUtils.dip2px(10);
            } else {
                boolean hasNotch = TadUtil.hasNotch();
                SLog.d(TAG, "getTagTopMargin, hasNotch: " + hasNotch);
                if (hasNotch) {
                    int notchHeight = AdNotchPhoneUtil.obtainNotchHeight(context);
                    SLog.d(TAG, "getTagTopMargin, notchHeight: " + notchHeight);
                    if (notchHeight > 0) {
                        marginTop = notchHeight + AdCoreUtils.dip2px(5);
                    } else {
                        marginTop = AdCoreUtils.dip2px(50);
                    }
                } else {
                    marginTop = AdCoreUtils.dip2px(10);
                }
            }
        }

        return marginTop;
    }

    /**
     * Inner, non-static class: it reads and writes the outer layout's fields, such as videoView,
     * blurImageView, splashImageView and gestureLayout.
     */
    public class AdFrameLayout extends FrameLayout {
        public float downX;
        public float downY;

        public AdFrameLayout(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Re-lays the children only when initScreenParams returns true; otherwise the
            // configuration change is just logged.
            super.onConfigurationChanged(newConfig);
            SLog.i(TAG, "AdFrameLayout onConfigurationChanged, orientation: "
                    + newConfig.orientation);
            if (AdCoreUtils.initScreenParams(getContext())) {
                updateView();
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            SLog.i(TAG, "AdFrameLayout onSizeChanged, w: " + w
                    + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
            // The video resize is posted, so it runs after the current layout pass with the new
            // width and height.
            if (videoView != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        videoView.resizeVideoArea(w, h);
                    }
                });
            }
            // Children are re-laid only when initScreenSize returns true for the new width and
            // height.
            if (AdCoreUtils.initScreenSize(w, h)) {
                updateView();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A parent's onTouchEvent gets the down event only when no child consumed it, so downX
            // and downY keep the last unconsumed down point.
            if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                SLog.i(TAG, "AdFrameLayout down x:" + downX + ", y:" + downY);
            }
            return super.onTouchEvent(event);
        }

        public void updateView() {
            SLog.i(TAG, "AdFrameLayout updateView");
            // On a fold size, the image and the gesture layer are narrowed and centred. A missing
            // blur view is created at index 0, which is the bottom of the z-order, and filled from
            // the loader's current image bitmap.
            if (TadUtil.isFoldScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight)) {
                SLog.i(TAG, "AdFrameLayout updateView: is fold screen");
                // Keeps SizeUtils in step with the narrowed width, just as addGestureLayout does.
                SizeUtils.updateScreenSize(scaleByDesignWidth(AdCoreUtils.sHeight), AdCoreUtils.sHeight);
                if (blurImageView == null) {
                    blurImageView = createCenterCropImage();
                    rootLayout.addView(blurImageView, 0, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    loadBlurImageAsync(adLoader.imageBitmap);
                }
                blurImageView.setVisibility(View.VISIBLE);
                if (splashImageView != null) {
                    FrameLayout.LayoutParams splashImageParams = new FrameLayout.LayoutParams(
                            scaleByDesignWidth(AdCoreUtils.sHeight),
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    splashImageParams.gravity = Gravity.CENTER_HORIZONTAL;
                    splashImageView.setLayoutParams(splashImageParams);
                }
                if (gestureLayout != null) {
                    FrameLayout.LayoutParams gestureParams = new FrameLayout.LayoutParams(
                            scaleByDesignWidth(AdCoreUtils.sHeight),
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    gestureParams.gravity = Gravity.CENTER_HORIZONTAL;
                    gestureLayout.setLayoutParams(gestureParams);
                }
            } else {
                // The non-fold branch undoes the fold branch: it hides the blur, gives the image
                // full size and widens the gesture layer.
                SLog.i(TAG, "AdFrameLayout updateView: is not fold screen");
                SizeUtils.updateScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
                if (blurImageView != null) {
                    blurImageView.setVisibility(View.GONE);
                }
                if (splashImageView != null) {
                    splashImageView.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
                if (gestureLayout != null) {
                    ViewGroup.LayoutParams originParams = gestureLayout.getLayoutParams();
                    if (originParams != null) {
                        // A positive pixel width, as left by the fold branch, becomes
                        // MATCH_PARENT; a width of 0 or a negative constant becomes sWidth+1 px,
                        // so 1080 becomes 1081.
                        if (originParams.width > 0) {
                            originParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        } else {
                            originParams.width = AdCoreUtils.sWidth + 1;
                        }
                        originParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        SLog.i(TAG, "AdFrameLayout updateView: mInteractiveLayout width="
                                + originParams.width);
                        gestureLayout.setLayoutParams(originParams);
                    } else {
                        gestureLayout.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            }
        }
    }

    public final SplashBannerController createTwoLineBanner() {
        // Every value comes from the order's action button info when set, else from a fixed
        // default or SplashConfig: title "点击了解更多" at 20, subtitle at 16, height 142, margin 288
        // and animation type 2.
        SLog.i(TAG, "createTwoLineBannerStyleView");
        TwoLineActionBannerView bannerView = new TwoLineActionBannerView(context);
        bannerView.setTitle(getActionText());
        bannerView.setTitleColor(getActionTextColor());
        float titleFontSize = getTitleFontSize(false);
        bannerView.setTitleFontSize(SizeUtils.getRelativeSize(titleFontSize));
        bannerView.setSubTitle(getDescText());
        bannerView.setSubTitleColor(getDescColor());
        float descFontSize = getDescFontSize();
        bannerView.setSubTitleFontSize(SizeUtils.getRelativeSize(descFontSize));
        bannerView.setIconBitmapArray(getBannerIconBitmaps());
        // 全局配置的背景色
        bannerView.setBackgroundColor(SplashConfig.getInstance().getSplashTwoLineBannerBackgroundColor());
        int actionHeight = getActionHeight(false);
        // 背景高度取按钮高度的一半
        float backgroundHeight = actionHeight / 2.0F;
        // Sizes go through SizeUtils.getRelativeSize, which uses the screen size last passed to
        // updateScreenSize.
        bannerView.setBackgroundHeight(SizeUtils.getRelativeSize(backgroundHeight));
        int animationType = getAnimationType();
        bannerView.setBackgroundAnimationType(animationType);
        int actionMarginBottom = getBannerMarginBottom();
        // The margin is converted with AdCoreUtils, not SizeUtils, and is not stored in
        // bannerMarginBottom, so layoutBanner places the arrow from 0 for this style.
        bannerView.setMarginBottom(AdCoreUtils.getRelativeSize(actionMarginBottom));
        String highlightBackgroundColor = getHighlightBackgroundColor();
        bannerView.setHighlightBackgroundColor(highlightBackgroundColor);
        long highlightDelayTime = getHighlightDelayTime();
        bannerView.setHighlightDelayTime(highlightDelayTime);
        // The configured hot-zone factor is a percentage: 120 gives a factor of 1.2 on both axes.
        bannerView.setTouchAreaWidthFactor(SplashConfig.getInstance().getSplashBannerHotZoneFactor() / 100f);
        bannerView.setTouchAreaHeightFactor(SplashConfig.getInstance().getSplashBannerHotZoneFactor() / 100f);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return new TwoLineBannerController(bannerView);
    }

    public final SplashBannerController createSingleLineBanner() {
        // Differs from the two-line banner in its sources: title from getTitleText, title colour
        // and background from banner config, a default size of 17, and a highlight from
        // getBannerHighlightColor. It has no subtitle.
        SLog.i(TAG, "createSingleLineBannerStyleView");
        TwoLineActionBannerView bannerView = new TwoLineActionBannerView(context);
        bannerView.setTitle(getTitleText());
        bannerView.setTitleColor(SplashConfig.getInstance().getSplashBannerTextColor());
        float fontSize = getTitleFontSize(true);
        bannerView.setTitleFontSize(SizeUtils.getRelativeSize(fontSize));
        // Real-time splash orders hide the icon and skip loading the icon bitmaps.
        if (TadUtil.isRealTimeSplash(adLoader)) {
            bannerView.setIconVisible(false);
        } else {
            bannerView.setIconVisible(true);
            bannerView.setIconBitmapArray(getBannerIconBitmaps());
        }
        // 全局配置的背景色
        bannerView.setBackgroundColor(SplashConfig.getInstance().getSplashBannerBackgroundColor());
        int actionHeight = getActionHeight(true);
        // 背景高度取按钮高度的一半
        float backgroundHeight = actionHeight / 2.0F;
        bannerView.setBackgroundHeight(SizeUtils.getRelativeSize(backgroundHeight));
        int animationType = getAnimationType();
        bannerView.setBackgroundAnimationType(animationType);
        int actionMarginBottom = getActionMarginBottom();
        // Stored for layoutBanner, which stacks the arrow render above this margin.
        bannerMarginBottom = AdCoreUtils.getRelativeSize(actionMarginBottom);
        bannerView.setMarginBottom(bannerMarginBottom);
        String highlightBackgroundColor = getBannerHighlightColor();
        bannerView.setHighlightBackgroundColor(highlightBackgroundColor);
        long highlightDelayTime = getHighlightDelayTime();
        bannerView.setHighlightDelayTime(highlightDelayTime);
        bannerView.setTouchAreaWidthFactor(SplashConfig.getInstance().getSplashBannerHotZoneFactor() / 100f);
        bannerView.setTouchAreaHeightFactor(SplashConfig.getInstance().getSplashBannerHotZoneFactor() / 100f);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return new TwoLineBannerController(bannerView);
    }

    public final SplashBannerController createNewBanner() {
        SLog.i(TAG, "createBannerViewStyleNew");
        // Each configured colour string is parsed, and a fixed colour is used when parsing throws.
        // Catching Exception covers both unparsable and null strings.
        String bgColor = SplashConfig.getInstance().getSplashBannerBackgroundColor();
        int bgColorValue;
        try {
            bgColorValue = Color.parseColor(bgColor);
        } catch (Exception e) {
            SLog.e(TAG, "parse banner background color error. color str: " + bgColor);
            bgColorValue = Color.parseColor("#99000000");
        }
        String maskColor = getBannerHighlightColor();
        int maskColorValue;
        try {
            maskColorValue = Color.parseColor(maskColor);
        } catch (Exception e) {
            maskColorValue = Color.parseColor("#B3303030");
        }
        String textColor = SplashConfig.getInstance().getSplashBannerTextColor();
        int textColorValue;
        try {
            textColorValue = Color.parseColor(textColor);
        } catch (Exception e) {
            textColorValue = 0xFFFFFFFF; // white color;
        }

        // A fixed height of 120 relative units; the bottom offset is computed by calcBannerMargin
        // and also stored for layoutBanner.
        int height = AdCoreUtils.getRelativeSize(120);
        bannerMarginBottom = calcBannerMargin();
        SplashBannerController.Builder builder = new SplashBannerController.Builder()
                .setBackgroundColor(bgColorValue)
                .setMaskColor(maskColorValue)
                .setHeight(height)
                .setTextColor(textColorValue)
                .setStartDelay(SplashConfig.getInstance().getFingerAnimationDelay())
                .setScalePercent(SplashConfig.getInstance().getSplashBannerHotZoneFactor())
                .setOffsetY(bannerMarginBottom)
                .setDuration(getHighlightDelayTime());
        // The button style is used when shake interaction is off; applyBannerText then also
        // applies the configured banner style.
        boolean isClickStyle = !TadUtil.isInteractiveShakeEnabled(adLoader);
        applyBannerText(builder, isClickStyle);

        return builder.build(context);
    }

    public final SplashBannerController createLegacyBanner() {
        SLog.i(TAG, "createBannerStyleOld");
        LinearLayout bannerLayout = new LinearLayout(context);
        // A pill-shaped banner: the corner radius is half the height, 100 relative units high,
        // with 50 units of side padding, 234 units above the bottom.
        int padding = AdCoreUtils.getRelativeSize(50);
        bannerLayout.setPadding(padding, 0, padding, 0);
        bannerLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        int height = AdCoreUtils.getRelativeSize(100);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = AdCoreUtils.getRelativeSize(234);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#99000000"));
        drawable.setCornerRadius(height / 2);
        drawable.setStroke(AdCoreUtils.dip2px(1), Color.parseColor("#38FFFFFF"));
        // setBackground exists only from API 16 (Jelly Bean); older systems use the deprecated
        // setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bannerLayout.setBackground(drawable);
        } else {
            bannerLayout.setBackgroundDrawable(drawable);
        }

        SafeTextView textView = new SafeTextView(context);
        String text = DEFAULT_FALLBACK_BANNER_TEXT;
        final SplashAdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            final TadOrder order = adLoader.getOrder();
            if (order != null) {
                // Only actType 12 changes the text; every other order keeps the class default.
                if (order.actType == 12) {
                    text = SplashConfig.getInstance().getSplashWxBusinessViewClickBannerText();
                }
            }
        }
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        bannerLayout.addView(textView);

        ImageView iconView = new ImageView(context);
        // The arrow icon is loaded from the assets and placed 13 relative units to the right of
        // the text.
        iconView.setImageDrawable(AdCoreUtils.drawableFromAssets(
                "splash/images/ad_vertical_right_arrow.png", 1.0f));
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAdjustViewBounds(true);
        int iconSize = AdCoreUtils.getRelativeSize(32);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.leftMargin = AdCoreUtils.getRelativeSize(13);
        iconView.setLayoutParams(params);
        bannerLayout.addView(iconView);

        bannerLayout.setLayoutParams(layoutParams);
        return new ViewBannerController(bannerLayout);
    }

    public final void applyBannerText(SplashBannerController.Builder builder, boolean isBtn) {
        // Empty or null text leaves the builder's own text in place. The configured style applies
        // only to the button style; the other style gets 0.
        if (builder == null) {
            return;
        }
        String text = getClickActionText(isBtn);
        if (!TextUtils.isEmpty(text)) {
            builder.setText(text);
        }
        builder.setStyle(isBtn ? SplashConfig.getInstance().getSplashBannerStyle() : 0);
    }

    public final int getSlideSensitivity() {
        // Priority: when the order is downgraded from shake to slide, the configured value is
        // used, converted from dp. Next comes the order's positive slide sensitiveness, used as
        // is. Last comes the configured distance, in relative units.
        if (adLoader != null && adLoader.getOrder() != null) {
            if (isForbidShakeStyleDowngradeSlide(adLoader.getOrder())) {
                return AdCoreUtils.dip2px(SplashConfig.getInstance().getNewSplashSlideSensitiveness());
            } else if (adLoader.getOrder().getGestureInfo() != null
                    && adLoader.getOrder().getGestureInfo().slideSensitiveness > 0) {
                return adLoader.getOrder().getGestureInfo().slideSensitiveness;
            }
        }
        return AdCoreUtils.getRelativeSize(SplashConfig.getInstance().getSplashSlideDistance());
    }

    public final int getSlideIconShape() {
        // Shape 2 for forbid-shake or downgrade-slide orders; otherwise the order's own shape
        // unless it is -1; 0 when there is no loader, no order or no shape.
        if (adLoader != null) {
            TadOrder order = adLoader.getOrder();
            if (order != null) {
                if (order.isForbidShakeStyle) {
                    return 2;
                }
                if (TadUtil.isDowngradeSlideOrder(order)) {
                    return 2;
                }
                AdGestureInfo gestureInfo = order.gestureInfo;
                if (gestureInfo != null && gestureInfo.slideIconShape != -1) {
                    return gestureInfo.slideIconShape;
                }
            }
        }
        return 0;
    }

    public final Bitmap[] getBannerIconBitmaps() {
        if (adLoader != null) {
            // Loads the icons on the calling thread when they are not loaded yet, and reports how
            // long that took under key 61. The result can still be null when loading produced
            // nothing.
            if (adLoader.bannerIconBitmapArray == null) {
                SLog.w(TAG, "getBannerIconBitmapArray: mAd.bannerIconBitmapArray == null");
                long time = System.currentTimeMillis();
                adLoader.loadBannerIconBitmapArray();
                long awaitTime = System.currentTimeMillis() - time;
                SLog.i(TAG, "await time: " + awaitTime);

                SplashReporter2.getInstance().fillKeysAndValues(61, new String[]{
                                "duration"},
                        new String[]{
                                String.valueOf(awaitTime)});
            } else {
                SLog.i(TAG, "getBannerIconBitmapArray: mAd.bannerIconBitmapArray has loaded");
            }
            return adLoader.bannerIconBitmapArray;
        }
        return null;
    }

    public final String getActionText() {
        // This getter and the ones below all read getActionBtnInfo, so without a loader, an order
        // or button info they return their fixed defaults.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && !TextUtils.isEmpty(info.text)) {
            return info.text;
        }
        return "点击了解更多";
    }

    public final String getActionTextColor() {
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && !TextUtils.isEmpty(info.textColor)) {
            return info.textColor;
        }
        return "#FFFFFFFF";
    }

    public final String getDescText() {
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && !TextUtils.isEmpty(info.desc)) {
            return info.desc;
        }
        return "跳转页面详情或第三方应用";
    }

    public final String getDescColor() {
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && !TextUtils.isEmpty(info.descColor)) {
            return info.descColor;
        }
        return "#CCFFFFFF";
    }

    public final String getTitleText() {
        // Priority: the fixed slide text for forbid-shake orders with downgrade enabled, then the
        // order's button text, then the text chosen by getClickActionText.
        SplashAdLoader adLoader = this.adLoader;
        if (adLoader != null
                && adLoader.getOrder() != null
                && adLoader.getOrder().isForbidShakeStyle
                && SplashConfig.getInstance().isShouldInteractiveDowngradeSlide()) {
            return "点击或滑动，跳转详情页";
        }
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && !TextUtils.isEmpty(info.text)) {
            return info.text;
        }
        boolean isClickStyle = !TadUtil.isInteractiveShakeEnabled(adLoader);
        return getClickActionText(isClickStyle);
    }

    public final float getTitleFontSize(boolean isSingleLine) {
        // Only a positive size from the order counts; the defaults are 17 for single-line and 20
        // for two-line banners.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && info.textFontSize > 0) {
            return info.textFontSize;
        }
        return isSingleLine ? 17.0F : 20.0F;
    }

    public final float getDescFontSize() {
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && info.descFontSize > 0) {
            return info.descFontSize;
        }
        return 16.0F;
    }

    public final int getActionHeight(boolean isSingleLine) {
        // Heights in design units: 120 for single-line and 142 for two-line banners unless the
        // order gives a positive height.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && info.height > 0) {
            return info.height;
        }
        return isSingleLine ? 120 : NONCE_TWO_LINE_BANNER_HEIGHT;
    }

    public final int getBannerMarginBottom() {
        // The raw design-unit value, 288 by default; createTwoLineBanner converts it to pixels.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && info.marginBottom > 0) {
            return info.marginBottom;
        }
        return 288;
    }

    public final int calcBannerMargin() {
        // The margin is held between a floor of 200 relative units and a cap of realHeight minus
        // the banner height. With a 2400 px screen, an 80 px status bar and unit scaling:
        // realHeight is 2280 and the cap is 2160. A value of 150 gives 200, 300 stays 300, and
        // 3000 gives 2160.
        int DEFAULT_HEIGHT = AdCoreUtils.getRelativeSize(120);
        int realHeight = TadUtil.screenHeight - AdCoreUtils.getStatusBarHeight() - AdCoreUtils.getRelativeSize(40);
        int minMarginBottom = realHeight - DEFAULT_HEIGHT;
        int DEFAULT_MARGIN_BOTTOM = AdCoreUtils.getRelativeSize(200);
        ActionBtnInfo info = getActionBtnInfo();
        int marginBottom;
        if (info != null && info.marginBottom > 0) {
            marginBottom = AdCoreUtils.getRelativeSize(info.marginBottom);
        } else {
            marginBottom = AdCoreUtils.getRelativeSize(SplashConfig.getInstance().getSplashBannerBottomMargin());
        }
        final int bannerMarginBottom;
        // The floor check comes first, so a value below 200 units is raised to 200 even when the
        // cap is smaller.
        if (marginBottom < DEFAULT_MARGIN_BOTTOM) {
            bannerMarginBottom = DEFAULT_MARGIN_BOTTOM;
        } else {
            bannerMarginBottom = Math.min(marginBottom, minMarginBottom);
        }
        return bannerMarginBottom;
    }

    public final int getActionMarginBottom() {
        // The order's positive margin wins; otherwise the single-line margin from SplashConfig.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && info.marginBottom > 0) {
            return info.marginBottom;
        }
        return SplashConfig.getInstance().getSingleLineBannerBottomMargin();
    }

    public final String getHighlightBackgroundColor() {
        // The order's highlight colour, else the plain configured banner background colour.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && !TextUtils.isEmpty(info.highlightBackgroundColor)) {
            return info.highlightBackgroundColor;
        }
        return SplashConfig.getInstance().getSplashBannerBackgroundColor();
    }

    public final int getAnimationType() {
        // Only a positive animation type counts; the default is 2.
        ActionBtnInfo info = getActionBtnInfo();
        if (info != null && info.animationType > 0) {
            return info.animationType;
        }
        return 2;
    }

    public final String getBannerHighlightColor() {
        SplashAdLoader adLoader = this.adLoader;
        // The order's highlight colour is skipped for orders downgraded from shake to slide, which
        // then use the configured highlight colour.
        if (adLoader != null && adLoader.getOrder() != null
                && !isForbidShakeStyleDowngradeSlide(adLoader.getOrder())) {
            TadOrder order = adLoader.getOrder();
            if (order.actionBtnInfo != null
                    && !TextUtils.isEmpty(order.actionBtnInfo.highlightBackgroundColor)) {
                return order.actionBtnInfo.highlightBackgroundColor;
            }
        }
        return SplashConfig.getInstance().getSplashBannerBackgroundHighlightColor();
    }

// 获取background 背景色渐变时长
    public final long getHighlightDelayTime() {
        SplashAdLoader adLoader = this.adLoader;
        if (adLoader != null && adLoader.getOrder() != null) {
            ActionBtnInfo btnInfo = adLoader.getOrder().actionBtnInfo;
            // Unlike the other getters, 0 is accepted here, so an order can ask for no highlight
            // delay; negative values fall back to the configured delay.
            if (btnInfo != null && btnInfo.highlightDuration >= 0) {
                return btnInfo.highlightDuration;
            }
        }
        return SplashConfig.getInstance().getSplashBannerBackgroundHighlightDelay();
    }

    public final RectF calcBannerRect() {
        // The band is 728 relative units high and centred 130 units above the middle of the
        // screen. With a 2400 px screen and unit scaling: 1200-130 = 1070, minus 364 gives a top
        // of 706, so the band spans 706 to 1434. The height is halved with integer division before
        // the conversion to float.
        float top = TadUtil.screenHeight / 2 - AdCoreUtils.getRelativeSize(130);
        float width = TadUtil.screenWidth;
        float height = AdCoreUtils.getRelativeSize(728);
        top = top - height / 2f;
        return new RectF(0, top, width, top + height);
    }

    public final boolean isForbidShakeStyleDowngradeSlide(TadOrder order) {
        if (order != null) {
            SLog.i(TAG, "isForbidShakeStyleDowngradeSlide: true");
            // True only when the config allows downgrading to slide and the order is marked
            // forbid-shake.
            return SplashConfig.getInstance().isShouldInteractiveDowngradeSlide() && order.isForbidShakeStyle;
        } else {
            SLog.i(TAG, "isForbidShakeStyleDowngradeSlide: false");
            return false;
        }
    }

    public final boolean isStyleTwoActionBtn(TadOrder order) {
        // Interactive style 2 with non-empty button text; the click-style text helpers use this to
        // let the order's own text win.
        return order != null
                && order.interactiveStyle == 2
                && order.actionBtnInfo != null
                && !TextUtils.isEmpty(order.actionBtnInfo.text);
    }

    public final boolean isStyleThreeActionBtn(TadOrder order) {
        // Same as isStyleTwoActionBtn but for interactive style 3, which the slide-style text
        // helpers check.
        return order != null
                && order.interactiveStyle == 3
                && order.actionBtnInfo != null
                && !TextUtils.isEmpty(order.actionBtnInfo.text);
    }

    public final int scaleByDesignWidth(int originValue) {
        final int designWidth = 1920;
        final int targetWidth = 1080;
        // Multiplies before dividing to keep precision in integer arithmetic: 1920 gives 1080 and
        // 2200 gives 1237.
        return originValue * targetWidth / designWidth;
    }

    public final String getClickActionText(boolean isClickStyle) {
        SplashAdLoader adLoader = this.adLoader;
        // The first matching order kind wins, checked in a fixed order: canvas, open mini program,
        // Cny10, mini-program link, open app, link type 3 or act type 13, link type 3 or act type
        // 12, and otherwise H5. Without a loader or an order it returns null.
        if (adLoader != null && adLoader.getOrder() != null) {
            SLog.i(TAG, "isClickStyle:" + isClickStyle);
            TadOrder order = adLoader.getOrder();
            if (TadUtil.hasCanvasData(order)) {
                SLog.i(TAG, "select CanvasAction");
                return isClickStyle ? getDetailActionText(order)
                        : getGenericActionText(order);
            }
            if (TadUtil.isOpenMiniProgramOrder(order)) {
                SLog.i(TAG, "select WxMiniGameAction");
                // Forbid-shake orders get a fixed text whatever the style.
                if (TadUtil.isForbidShakeStyle(order)) {
                    return "点击按钮，跳转第三方应用";
                }
                return isClickStyle ? SplashConfig.getInstance().getSplashBannerText()
                        : SplashConfig.getInstance().getSplashSlideAppText();
            }
            if (TadUtil.isCny10MiniProgram(order)) {
                return isClickStyle ? getThirdPartyActionText(order)
                        : getWxActionText(order);
            } else if (TadUtil.isMiniProgramLink(order)) {
                SLog.i(TAG, "select WxMiniProgramAction");
                return isClickStyle ? getMiniProgramActionText(order)
                        : getMiniGameActionText(order);
            } else if (TadUtil.isOpenAppEnabled(order)) {
                SLog.i(TAG, "select OpenAppAction");
                return isClickStyle ? getOpenAppActionText(order)
                        : getWxActionText(order);
            } else if (TadUtil.isWxLinkType3OrActType13(order)) {
                SLog.i(TAG, "select OpenHapAppAction");
                return isClickStyle ? getDefaultActionText(order)
                        : getOpenHapActionText(order);
            } else if (TadUtil.isWxLinkType3OrActType12(order)) {
                SLog.i(TAG, "select WXBusinessViewAction");
                if (order != null && order.isForbidShakeStyle) {
                    return "点击按钮，跳转微信";
                }
                return isClickStyle ? SplashConfig.getInstance().getSplashWxBusinessViewClickBannerText()
                        : SplashConfig.getInstance().getSplashWxBusinessViewSlideBannerText();
            } else {
                SLog.i(TAG, "select H5Action");
                return isClickStyle ? getDetailActionText(order)
                        : getGenericActionText(order);
            }
        }
        return null;
    }

    public final String getDefaultActionText(TadOrder tadOrder) {
        // The order's text is used only for style-2 orders that are not downgraded; everything
        // else gets the configured text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleTwoActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else {
            return SplashConfig.getInstance().getClickHapBannerText();
        }
    }

    public final String getDetailActionText(TadOrder tadOrder) {
        // After the order's own style-2 text, forbid-shake orders get a fixed text, then the
        // configured banner text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleTwoActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else if (tadOrder != null && tadOrder.isForbidShakeStyle) {
            return "点击按钮，跳转详情页";
        } else {
            return SplashConfig.getInstance().getSplashBannerText();
        }
    }

    public final String getThirdPartyActionText(TadOrder tadOrder) {
        // A non-downgraded order uses its style-2 text when it has one. A downgraded forbid-shake
        // order gets a fixed text. All other cases use the configured click-app text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder)) {
            if (isStyleTwoActionBtn(tadOrder)) {
                return tadOrder.actionBtnInfo.text;
            }
        } else if (TadUtil.isForbidShakeStyle(tadOrder)) {
            return "点击按钮，跳转第三方应用";
        }
        return SplashConfig.getInstance().getSplashClickAppText();
    }

    public final String getMiniProgramActionText(TadOrder tadOrder) {
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleTwoActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else if (tadOrder != null && tadOrder.isForbidShakeStyle) {
            return "点击按钮，跳转第三方应用";
        } else {
            // Non-downgraded orders get the contract mini-program click text; downgraded ones get
            // the plain banner text.
            return !TadUtil.isDowngradeSlideOrder(tadOrder)
                    ? SplashConfig.getInstance().getSplashContractMiniProgramClickText()
                    : SplashConfig.getInstance().getSplashBannerText();
        }
    }

    public final String getOpenAppActionText(TadOrder tadOrder) {
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleTwoActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else if (tadOrder != null && tadOrder.isForbidShakeStyle) {
            return "点击按钮，跳转第三方应用";
        } else {
            // Non-downgraded orders get the click-app text; downgraded ones get the plain banner
            // text.
            return !TadUtil.isDowngradeSlideOrder(tadOrder)
                    ? SplashConfig.getInstance().getSplashClickAppText() : SplashConfig.getInstance().getSplashBannerText();
        }
    }

    public final String getOpenHapActionText(TadOrder tadOrder) {
        // Slide-style text: the order's style-3 text when not downgraded, else the configured
        // slide text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleThreeActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else {
            return SplashConfig.getInstance().getSlideHapBannerText();
        }
    }

    public final String getGenericActionText(TadOrder tadOrder) {
        // Slide-style text for H5 and canvas orders: the order's style-3 text when not downgraded,
        // else the configured H5 slide text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleThreeActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else {
            return SplashConfig.getInstance().getSplashSlideH5Text();
        }
    }

    public final String getMiniGameActionText(TadOrder tadOrder) {
        // Downgraded orders always get the slide-app text; others get their style-3 text or the
        // contract mini-program text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder)) {
            if (isStyleThreeActionBtn(tadOrder)) {
                return tadOrder.actionBtnInfo.text;
            } else {
                return SplashConfig.getInstance().getSplashContractMiniProgramSplashText();
            }
        } else {
            return SplashConfig.getInstance().getSplashSlideAppText();
        }
    }

    public final String getWxActionText(TadOrder tadOrder) {
        // The order's style-3 text when not downgraded, else the configured slide-app text.
        if (!TadUtil.isDowngradeSlideOrder(tadOrder) && isStyleThreeActionBtn(tadOrder)) {
            return tadOrder.actionBtnInfo.text;
        } else {
            return SplashConfig.getInstance().getSplashSlideAppText();
        }
    }

    public final ActionBtnInfo getActionBtnInfo() {
        // Returns null without a loader or an order; every banner getter above depends on this,
        // which is why each one has a fallback.
        SplashAdLoader adLoader = this.adLoader;
        if (adLoader != null && adLoader.getOrder() != null) {
            return adLoader.getOrder().actionBtnInfo;
        }
        return null;
    }
}
