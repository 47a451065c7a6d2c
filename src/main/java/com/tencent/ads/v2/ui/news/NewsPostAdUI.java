/*
 * Builds the on-screen controls for a post-roll video ad in the news player and drives its
 * countdown. createUI has the shared NewsAdUI create listeners, the shadow and the bottom rows,
 * then adds a top-right countdown and close pill and a top-left back button. getLeftBottomLayout
 * and getRightBottomLayout supply the bottom row contents, and the right row is kept in
 * mRightBottomLayout. Each countdown tick is posted to the parent, rewrites the countdown text,
 * and near the end may cover the player with a full-screen overlay, then raises the back button
 * and re-adds the top-right pill above it. Clicks go to the NewsAdUI's VideoAdUIListener and are
 * skipped when that listener is null.
 */
package com.tencent.ads.v2.ui.news;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.provider.AdReportProvider;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Locale;

public class NewsPostAdUI implements IVideoAdUIDiff {
    private static String TAG = "NewsPostAdUI";
    private NewsAdUI mAdUI;
    private FrameLayout mLeftTopLayout;
    private LinearLayout mRightTopLayout;
    private AdItem mAdItem;
    private Context mContext;
    private TextView mTvCountDown;
    private LinearLayout mRightBottomLayout;
    /**
     * Set once the full-screen overlay has been added, so later ticks with three or fewer seconds
     * left do not stack more overlays.
     */
    private boolean isAddedFullScreen = false;
    private IconFontView backBtn;

    public NewsPostAdUI(Context context, @NonNull NewsAdUI ui, AdItem ad) {
        super();
        this.mContext = context;
        this.mAdUI = ui;
        this.mAdItem = ad;
    }

    @Override
    public void createUI(ViewGroup parent, int index) {
        // The NewsAdUI pieces are built first and the two top layouts after them, so the top
        // layouts come later in the parent's child order.
        mAdUI.initListener(parent);
        mAdUI.createShadowView(parent);
        mAdUI.createLeftBottomLayout(parent);
        mAdUI.createRightBottomLayout(parent);
        createRightTopLayout(parent);
        createLeftTopLayout(parent);
    }

    private void createLeftTopLayout(ViewGroup parent) {
        // The icon is vertically centred inside a wrapper whose padding of 15 by 10 density-scaled
        // pixels enlarges the tap area beyond the glyph; at density 3 that is 45 px left and right
        // and 30 px top and bottom.
        FrameLayout.LayoutParams iconFontLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        iconFontLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        IconFontView iconFontView = new IconFontView(mContext);
        ViewUtils.setTextSizePx(iconFontView, DimenUtils.getDimens(ResourceIds.backIconTextSize));
        ViewUtils.setTextColorRes(iconFontView, AttrRes2.backIconColor);
        ViewUtils.setTextResource(iconFontView, ResourceIdTable.backIconText);
        iconFontView.setId(ResIds.backIcon);
        float density = AdCoreUtils.sDensity;
        FrameLayout.LayoutParams backBtnLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout backBtnLayout = new FrameLayout(mContext);
        backBtnLayout.setPadding((int) (15 * density), (int) (10 * density), (int) (15 * density),
                (int) (10 * density));
        // Kept so setBackBtnVisibility can toggle the icon itself, while the wrapper keeps its
        // listener.
        backBtn = iconFontView;
        backBtnLayout.addView(iconFontView, iconFontLayoutParams);
        backBtnLayout.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // The return is forwarded only in landscape; in portrait the tap reaches
            // EventCollector and nothing else.
            if(OrientationDetector.isLandscape(mContext)) {
                if(mAdUI.getVideoAdUIListener() != null) {
                    mAdUI.getVideoAdUIListener().onReturnClick();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        mLeftTopLayout = backBtnLayout;
        parent.addView(backBtnLayout, backBtnLayoutParams);

        // Reads the current orientation when the wrapper reaches a window, so the icon starts out
        // matching the screen; onOrientationChanged handles later rotations.
        backBtnLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                setBackBtnVisibility(OrientationDetector.getScreenOrientation(mContext));
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {

            }
        });
    }

    /**
     * Builds a 108 by 20 dp pill pinned 8 dp from the top and 10 dp from the right, holding the
     * countdown text, a separator and a close label, with the whole pill as one click target. It
     * can run twice, because showFullScreenButton removes and rebuilds it, and each run replaces
     * mTvCountDown and mRightTopLayout.
     */
    private void createRightTopLayout(ViewGroup parent) {
        LinearLayout.LayoutParams tvParams = null;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = Utils.dip2px(20);
        layoutParams.width = Utils.dip2px(108);
        layoutParams.topMargin = Utils.dip2px(8);
        layoutParams.rightMargin = Utils.dip2px(10);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundDrawable(getBackGroundSD());

        mTvCountDown = new TextView(mContext);
        mTvCountDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvCountDown.setTextColor(Color.rgb(255, 255, 255));
        // Two spaces stand in as text until the first countdown tick writes a value.
        mTvCountDown.setText("  ");
        mTvCountDown.setGravity(Gravity.CENTER);
        // This padding is in raw pixels, unlike the dip2px margins, so it does not scale with
        // density.
        mTvCountDown.setPadding(5, 0, 5, 0);
        tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.rightMargin = Utils.dip2px(6f);
        tvParams.leftMargin = Utils.dip2px(10f);
        tvParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(mTvCountDown, tvParams);
        // Each child gets its own params object; only the tvParams variable is reused.
        tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER_VERTICAL;
        // 添加分割线
        TextView tvSplitLine = new TextView(mContext);
        tvSplitLine.setText("|");
        tvSplitLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvSplitLine.setGravity(Gravity.CENTER);
        tvSplitLine.setTextColor(Color.argb(125, 227, 227, 227));
        linearLayout.addView(tvSplitLine, tvParams);
        // 添加关闭广告文字
        TextView postAdTextView = new TextView(mContext);
        postAdTextView.setText("关闭广告");
        postAdTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        postAdTextView.setTextColor(Color.rgb(255, 255, 255));
        postAdTextView.setShadowLayer(1, 1, 1, Color.argb(77, 255, 255, 255));
        postAdTextView.setGravity(Gravity.CENTER);
        tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = Utils.dip2px(6f);
        tvParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(postAdTextView, tvParams);

        // A tap anywhere on the pill, the countdown included, asks the listener to skip with true,
        // the same argument that the dislike and action buttons pass.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mAdUI.getVideoAdUIListener() != null) {
                    mAdUI.getVideoAdUIListener().onSkipTipClick(true);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mRightTopLayout = linearLayout;
        parent.addView(linearLayout, layoutParams);
    }

    @Override
    public NewsDetailView getDetailView(Context context, AdItem ad) {
        // The detail button uses the smaller text and corner sizes set by NewsPostDetailView.
        return new NewsPostDetailView(context, ad);
    }

    @Override
    public LinearLayout getLeftBottomLayout(Context context, AdItem ad) {
        // Wraps the shared volume control from NewsAdUI in a vertically centred horizontal row.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(mAdUI.createVolumeLayout());
        return linearLayout;
    }

    @Override
    public LinearLayout getRightBottomLayout(Context context, AdItem ad) {
        // Builds a 66 by 24 dp dislike button and a 66 by 25 dp action button placed 8 dp to its
        // right. The row is stored in mRightBottomLayout, which showFullScreenButton needs and
        // hides. The row uses mContext, while the buttons use the context that is passed in.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int viewWidth = (int) (66 * AdCoreUtils.sDensity);
        int viewHeigth = (int) (24 * AdCoreUtils.sDensity);

        NewsPostDetailView dislikeView = new NewsPostDetailView(context, ad);
        // 不感兴趣
        dislikeView.setText("不感兴趣");
        dislikeView.setGravity(Gravity.CENTER);
        // 0x80000000 is black with alpha 0x80, about half opacity.
        dislikeView.setBackgroundColorInt(0x80000000);
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Dislike first asks to skip, then reports the dislike only when both the ad item
                // and the report provider exist, so a missing provider still skips.
                if (mAdUI.getVideoAdUIListener() != null) {
                    mAdUI.getVideoAdUIListener().onSkipTipClick(true);
                }
                // 通知点击不喜欢
                AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
                if (mAdItem != null && adReportProvider != null) {
                    adReportProvider.dislikeReport(mAdItem);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        LinearLayout.LayoutParams dislikeLayoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeigth);
        linearLayout.addView(dislikeView, dislikeLayoutParams);

        int dislikeWidth = (int) (66 * AdCoreUtils.sDensity);
        int dislikeHeight = (int) (25 * AdCoreUtils.sDensity);
        LinearLayout.LayoutParams postAdActionTVParams = new LinearLayout.LayoutParams(dislikeWidth,
                dislikeHeight);
        postAdActionTVParams.leftMargin = (int) (8 * AdCoreUtils.sDensity);
        NewsPostDetailView tLinearLayout = new NewsPostDetailView(context, ad);
        tLinearLayout.setBackgroundColorInt(0xff0080FF);
        // The label comes from the post-ad provider when one is registered, otherwise from
        // NewsAdUI's click text.
        tLinearLayout.setText(PlayerAdManager.getPostAdProvider() != null ? PlayerAdManager.getPostAdProvider()
                .getActionBtnText(mContext, ad) : mAdUI.getClickTextDesc());
        tLinearLayout.setGravity(Gravity.CENTER);
        tLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Both calls sit under the same null check, so without a listener the tap neither
                // skips nor opens the detail.
                if (mAdUI.getVideoAdUIListener() != null) {
                    mAdUI.getVideoAdUIListener().onSkipTipClick(true);
                    mAdUI.getVideoAdUIListener().onDetailClick(false);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        linearLayout.addView(tLinearLayout, postAdActionTVParams);
        mRightBottomLayout = linearLayout;
        return linearLayout;
    }

    private ShapeDrawable getBackGroundSD() {
        // All eight radii (x and y for each of the four corners) are 36 density-scaled pixels,
        // filled with half-transparent black. Each call makes a new drawable, so the pill and the
        // full-screen button never share one.
        int r = (int) (36 * AdCoreUtils.sDensity);
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable bgDrawalbeCorner = new ShapeDrawable(roundRectShape);
        bgDrawalbeCorner.getPaint().setColor(0x80000000);
        bgDrawalbeCorner.getPaint().setStyle(Paint.Style.FILL);
        return bgDrawalbeCorner;
    }

    @Override
    public void onOrientationChanged(int screenOrientation) {
        setBackBtnVisibility(screenOrientation);
    }

    @Override
    public void updateCountDownUIView(ViewGroup parent, int countDown) {
        final ViewGroup parentView = parent;
        final int leftTime = countDown;
        // The update is posted to the parent so that it runs on the parent's UI thread. With a
        // duration of d whole seconds (integer division, so 30500 ms gives 30), the shown value is
        // min(15, d) minus (d - countDown). For a 30 s ad with countDown 20 that is 15 - 10 = 5,
        // and for a 10 s ad it equals countDown.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                int timeLeft = Math.min(15, mAdItem.getDuration() / 1000) - (mAdItem.getDuration() / 1000 - leftTime);
                if (mTvCountDown != null) {
                    mTvCountDown.setText(formatTime(timeLeft));
                }
                // 最后3s，显示一个大的胶囊按钮，有全屏跳转能力
                if (timeLeft <= 3) {
                    showFullScreenButton(parentView);
                }
                // Only an exact zero tells the listener to skip, and it passes false, unlike the
                // tap handlers' true. A value that jumps from above zero to below it never
                // triggers this.
                if (timeLeft == 0) {
                    if (mAdUI.getVideoAdUIListener() != null) {
                        mAdUI.getVideoAdUIListener().onSkipTipClick(false);
                    }
                }
            }

        });
    }

    @Override
    public FrameLayout getFullScreenLayout() {
        return null;
    }

    @Override
    public boolean isTrueViewSkipPosReached() {
        return true;
    }

    private String formatTime(int seconds) {
        // Non-negative seconds become at least two digits plus "s", so 5 gives "05s" and 120 gives
        // "120s"; negative values give "00" without the suffix.
        if (seconds < 0) {
            return "00";
        }

        return String.format(Locale.getDefault(), "%02ds", seconds);
    }

    private void showFullScreenButton(ViewGroup parent) {
        // 最后3s，显示一个大的胶囊按钮
        if (mRightBottomLayout == null || isAddedFullScreen || mAdItem.getDuration() <= 15000) {
            return;
        }
        isAddedFullScreen = true;
        // INVISIBLE keeps the bottom row's space in the layout while the overlay covers the
        // player.
        mRightBottomLayout.setVisibility(View.INVISIBLE);
        FrameLayout fullScreenLayout = new FrameLayout(mContext);
        fullScreenLayout.setBackgroundColor(0x80000000);
        TextView fullScreenBtn = new TextView(mContext);
        fullScreenBtn.setBackground(getBackGroundSD());
        fullScreenBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        fullScreenBtn.setTextColor(Color.rgb(255, 255, 255));
        fullScreenBtn.setGravity(Gravity.CENTER);
        fullScreenBtn.setText("查看完整视频");
        FrameLayout.LayoutParams fullScreenBtnSize = new FrameLayout.LayoutParams((int) (128 * AdCoreUtils.sDensity),
                (int) (39 * AdCoreUtils.sDensity));
        fullScreenBtnSize.gravity = Gravity.CENTER;
        fullScreenLayout.addView(fullScreenBtn, fullScreenBtnSize);
        FrameLayout.LayoutParams rootViewSize = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // The whole overlay takes the click, not just the centred button. It reports the click to
        // the provider, pings the ad's click URL, and skips only when the provider returns true;
        // with no provider the tap only reaches EventCollector.
        fullScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
                if (adReportProvider != null) {
                    boolean isFullScreenClick = adReportProvider.onAdClicked(mContext, mAdItem, 0);
                    if(mAdItem != null) {
                        AdPing.doClickSSPPing(mAdItem.getClickUrl(), mAdItem, null);
                    }
                    if (isFullScreenClick) {
                        PlayerAdUIBase.VideoAdUIListener listener = mAdUI.getVideoAdUIListener();
                        if (listener != null) {
                            listener.onSkipTipClick(true);
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        parent.addView(fullScreenLayout, rootViewSize);
        // The overlay was appended last and so sits above the back button; bringToFront lifts the
        // back button only when it shares this parent.
        if (mLeftTopLayout != null && mLeftTopLayout.getParent() == parent) {
            mLeftTopLayout.bringToFront();
        }

        // 先删掉 TIPS 视图
        if (mRightTopLayout != null) {
            // The rebuilt pill shows the placeholder text until the next tick, and later ticks
            // write into its new mTvCountDown.
            parent.removeView(mRightTopLayout);
            // 重新添加一个 TIPS 视图，然后就盖到 fullScreenLayout 上面了
            createRightTopLayout(parent);
        }
    }

    private void setBackBtnVisibility(int screenOrientation) {
        // Passes true only for Configuration.ORIENTATION_LANDSCAPE; any other value, portrait or
        // undefined, passes false.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.setVisibleOrGone(backBtn, true);
        } else {
            ViewUtils.setVisibleOrGone(backBtn, false);
        }
    }
}
