/*
 * Builds a rounded, half-transparent horizontal ad bar. Its right-hand block holds the countdown
 * digits, a separator, a skip tip and a close-button frame. On its left there can be an optional
 * scrolling toast row with an icon. The constructor runs initUI once, which picks the skip text
 * from the VIP, TrueView and config inputs, adds the children and then expands the skip area or
 * leaves it collapsed. Later changes come through the post* methods and updateSkipTextUI, which
 * run on the view's UI-thread queue and then call the plain setters. The mIsExpanded and
 * hasPicInPic flags gate the skip-tip setters: text only lands while expanded, and
 * picture-in-picture mode blocks it.
 */
package com.tencent.ads.v2.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.ui.LCDDigits;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.news.font.api.service.TextFontApplyBoldKt;
import com.tencent.news.utils.view.ViewUtils;

/**
 * The public methods that return fixed values or null act as hooks a subclass can override: the
 * separator params, the background, the skip-text colors, whether the skip text is styled, and the
 * VIP skip text.
 */
public class CountDownView extends LinearLayout {

    private static final String TAG = "CountDownView";

    public static final String DEFAULT_COUNTDOWN_AD = "\u5e7f\u544a";

    public static final String DEFAULT_COUNTDOWN_SKIP = "\u8df3\u8fc7\u5e7f\u544a";
    public static final String DEFAULT_COUNTDOWN_SKIP_VIDEO = "VIP\u53ef\u5173\u95ed\u5e7f\u544a";
    public static final String DEFAULT_COUNTDOWN_SKIP_VIDEO_FOR_VIP = "VIP\u70b9\u51fb\u5173\u95ed\u5e7f\u544a";
    public static final String COUNTDOWN_SKIP_SPORT = "\u4f53\u80b2\u4f1a\u5458\u53ef\u8df3\u8fc7\u5e7f\u544a";
    public static final String COUNTDOWN_SKIP_RECOMMEND = "\u5173\u95ed\u63a8\u8350";
    public static final String OFFLINE_TEXT = "\u5e7f\u544a\u5269\u4f59";

    public static final String COUNTDOWN_MIDDLE = "|";
    /**
     * Takes one integer. initUI and updateSkipTextUI fill it with the TrueView skip position, and
     * setSkipTipTrueView fills it with the remaining seconds. The text after %d equals
     * TRUEVIEW_COUNTDOWN_TEXT, which is how setSkipTipText recognises a formatted countdown and
     * highlights its number.
     */
    public static final String TRUEVIEW_COUNTDOWN_SKIP_FORMAT = "%d\u79d2\u540e\u53ef\u5173\u95ed\u5e7f\u544a"; // \u5173\u95ed\u6309\u94ae\u5012\u8ba1\u65f6\u6587\u6848
    public static final String TRUEVIEW_SKIPPABLE_TEXT = "\u5173\u95ed\u5e7f\u544a"; // \u5173\u95ed\u6309\u94ae\u6587\u6848
    public static final String TRUEVIEW_COUNTDOWN_NO_SKIP_TEXT = "\u5012\u8ba1\u65f6\u540e\u5e7f\u544a\u81ea\u52a8\u5173\u95ed";

    // trueview\u6587\u6848
    public static final String TRUEVIEW_COUNTDOWN_TEXT = "\u79d2\u540e\u53ef\u5173\u95ed\u5e7f\u544a";

    /**
     * Asset path read by addCloseImage, which loads it only when enableCloseImage is true.
     */
    public static final String TRUE_VIEW_CLOSE_BUTTON_IMAGE = "images/ad_trueview_skip.png";
    /**
     * Value in dp, multiplied by AdCoreUtils.sDensity: 4dp of padding around the digits and skip
     * tip, so 8px at density 2.
     */
    public static final int LAYOUT_MARGIN = 4;
    /**
     * 8.5dp left margin given to the digits, and to the skip tip once hideCountDownForWK removes
     * the digits; at density 2 it truncates to 17px.
     */
    public static final float LAYOUT_MARGIN_DUMP = 8.5f;
    public static final float EXPAND_RATIO = 1.5f;

    /**
     * Starts false so the expand() call at the end of initUI passes its guard; expand and collapse
     * are the only places that flip it.
     */
    public boolean mIsExpanded = false;
    /**
     * Set by enablePicInPicState and never cleared in this class; while true, skip-tip text
     * updates are dropped and setSkipTipTrueView never shows the close frame.
     */
    public boolean hasPicInPic = false;

    /**
     * When true, setSkipTipText replaces any expanded text with TRUEVIEW_COUNTDOWN_NO_SKIP_TEXT,
     * whatever text was passed.
     */
    private boolean isOtherAd = false;

    /**
     * Always created in initUI, but attached only when isTimeTextViewEnable is true, so setters
     * can touch it without a null check even when it is not on screen.
     */
    public TextView timeTextView;
    public TextView skipTextViewTip;
    public View skipTextViewSeparator;
    /**
     * Assigned only inside addCloseImage, so it stays null unless enableCloseImage is true.
     */
    public ImageView skipTrueViewButton;
    public FrameLayout skipTrueViewButtonLayout;
    /**
     * Stays null unless the warner tip conditions in initUI all hold; addTipLayout adds nothing in
     * that case.
     */
    public LinearLayout tipLayout;
    /**
     * Non-null only when initUI builds the warner icon; setWarnerOnClickListener and addTipLayout
     * both check it.
     */
    public FrameLayout warnerTipButtonLayout;
    public LinearLayout countDownTextLayout;
    private boolean enableCloseImage = false;

    /**
     * Every flag goes straight to initUI. initUI is public and calls addView, so calling it a
     * second time would add a second set of children to this bar.
     */
    public CountDownView(Context context, boolean isOfflineTextEnable, boolean isAdTagEnable,
                         boolean isVideoApp, boolean isWarnerTipEnable, boolean isWarnerButtonEnable, boolean isWarnerTextEnable,
                         boolean isTrueView, boolean isVipCommend, boolean isVip, boolean shouldBeExpanded,
                         boolean isSkipTextViewTipEnable, boolean isTimeTextViewEnable) {

        super(context);
        initUI(isOfflineTextEnable, isAdTagEnable, isVideoApp,
                isWarnerTipEnable, isWarnerButtonEnable, isWarnerTextEnable,
                isTrueView, isVipCommend, isVip, shouldBeExpanded, isSkipTextViewTipEnable,
                isTimeTextViewEnable);
    }

    /**
     * @param isOfflineTextEnable     show the offline text before the countdown
     * @param isAdTagEnable           not used
     * @param isVideoApp              use the VIP skip text as the default skip text
     * @param isWarnerTipEnable       \u662f\u5426\u663e\u793a\u5c0f\u52a9\u624b\u63d0\u793a
     * @param isWarnerButtonEnable    \u663e\u793a\u5c0f\u52a9\u624b\u63d0\u793a\u6309\u94ae\u6837\u5f0f
     * @param isWarnerTextEnable      \u663e\u793a\u5c0f\u52a9\u624b\u63d0\u793a\u6587\u672c\u6837\u5f0f
     * @param isTrueView              trueview ad
     * @param isVipCommend            for VIP users, show the close-recommend text
     * @param isVip                   \u662f\u5426VIP
     * @param shouldBeExpanded        expand the skip tip
     * @param isSkipTextViewTipEnable add the skip tip views
     * @param isTimeTextViewEnable    \u663e\u793a\u5012\u8ba1\u65f6
     */
    public void initUI(boolean isOfflineTextEnable, boolean isAdTagEnable,
                       boolean isVideoApp, boolean isWarnerTipEnable, boolean isWarnerButtonEnable, boolean isWarnerTextEnable,
                       boolean isTrueView, boolean isVipCommend, boolean isVip, boolean shouldBeExpanded,
                       boolean isSkipTextViewTipEnable, boolean isTimeTextViewEnable) {
        // Read once for the whole build: a value above 0 is written into the TrueView skip text as
        // a number, and expand() separately shows the close frame only when the position it reads
        // is exactly 0.
        int trueViewCloseBarType = AdConfig.getInstance().getTrueViewSkipPos();

        // 24dp, i.e. 48px at density 2; it is used below as the fixed height of the toast text
        // row.
        int maxWidth = (int) (24 * AdCoreUtils.sDensity);
        int textSize = maxWidth / 2;
        // Left padding of the close-button frame, which sets the gap between it and the view
        // before it.
        int textPaddingLR = (int) (8 * AdCoreUtils.sDensity);

        // \u754c\u9762\u6574\u4f53
        int layoutPaddingHorizontal = (int) (5 * AdCoreUtils.sDensity);

        // \u63d0\u793a\u6587\u672c
        int tipTextPaddingLR = (int) (LAYOUT_MARGIN * AdCoreUtils.sDensity);

        // Children are laid out left to right and centered vertically, with 5dp of side padding
        // inside the rounded background.
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // The background is applied before any child is added; setBackground skips it if the
        // drawable hook returns null.
        setBackground();

        this.setPadding(layoutPaddingHorizontal, 0, layoutPaddingHorizontal, 0);
        countDownTextLayout = new LinearLayout(getContext());
        countDownTextLayout.setId(1);
        countDownTextLayout.setGravity(Gravity.CENTER_VERTICAL);
        countDownTextLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Added first, so the offline text reads before the digits; its 2dp right margin is the
        // only gap between the two.
        if (isOfflineTextEnable) {
            TextView offlineTextView = new TextView(this.getContext());
            offlineTextView.setTextColor(0xFFFFFFFF);
            offlineTextView.setText(OFFLINE_TEXT);
            offlineTextView.setGravity(Gravity.CENTER);
            offlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            LinearLayout.LayoutParams offlineTextViewLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            offlineTextViewLayoutParams.rightMargin = (int) (2 * AdCoreUtils.sDensity);
            countDownTextLayout.addView(offlineTextView, offlineTextViewLayoutParams);
        }

        // 4dp of top and bottom padding; the bold font helper runs before the size and color are
        // set.
        timeTextView = new TextView(this.getContext());
        timeTextView.setPadding(0, tipTextPaddingLR, 0, tipTextPaddingLR);
        TextFontApplyBoldKt.applyTextFont(timeTextView);
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timeTextView.setTextColor(0xFFFFFFFF);
        LinearLayout.LayoutParams timeTextViewLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeTextViewLayoutParams.gravity = Gravity.CENTER;
        // 1.3dp cast to int: at density 3 that is 3.9, truncated to 3px.
        timeTextViewLayoutParams.topMargin = (int) (AdCoreUtils.sDensity * 1.3);
        timeTextViewLayoutParams.leftMargin = (int) (LAYOUT_MARGIN_DUMP * AdCoreUtils.sDensity);
        // INVISIBLE rather than GONE keeps the digits' width reserved, so the bar does not shift
        // when setCountDownValue reveals them on the first value.
        if (isTimeTextViewEnable) {
            countDownTextLayout.addView(timeTextView, timeTextViewLayoutParams);
            timeTextView.setVisibility(View.INVISIBLE);
        }

        // addTipLayout treats null as no tip row, so the field is cleared before the conditions
        // below decide whether to build it.
        tipLayout = null;

        // All three must hold: the flag, the app-level switch, and no offline text.
        if (!isOfflineTextEnable // no warner tip together with the offline text
                && isWarnerTipEnable
                && AppAdConfig.getInstance().shouldWarnerHaveAd()) { // \u8bbe\u7f6e\u5f00\u5173
            tipLayout = new LinearLayout(getContext());
            tipLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            TextView textView = new TextView(getContext()) {
                @Override
                public boolean isFocused() {
                    // \u8fd9\u91cc\u9700\u8981\u8fd4\u56detrue\uff0c\u5426\u5219TextView\u4e0d\u4f1a\u6eda\u52a8
                    return true;
                }
            };
            textView.setTextColor(0xFFFFFFFF);
            // With neither style enabled the text stays empty, but the row is still added and
            // still takes its weight.
            if (isWarnerTextEnable || isWarnerButtonEnable) {
                textView.setText(AdConfig.getInstance().getAdToast());
            }
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // MARQUEE scrolls single-line text that overflows; it runs here because the override
            // above reports the view as focused.
            textView.setEllipsize(TruncateAt.MARQUEE);
            // Height is the 24dp maxWidth value; weight 1 lets the text take whatever width the
            // icon frame leaves in tipLayout.
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, maxWidth);
            textViewLayoutParams.weight = 1;
            tipLayout.addView(textView, textViewLayoutParams);

            // The icon is a 22dp square asset stretched with FIT_XY inside a frame with 5dp side
            // padding; that frame is the click target for setWarnerOnClickListener.
            if (isWarnerButtonEnable) {
                warnerTipButtonLayout = new FrameLayout(getContext());
                int padding = (int) (5 * AdCoreUtils.sDensity);
                warnerTipButtonLayout.setPadding(padding, 0, padding, 0);

                int imageViewWidth = (int) (22 * AdCoreUtils.sDensity);

                final Bitmap bitmap = Utils.bitmapFromAssets(getContext(),
                        "images/ad_warner_tip.png");
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ScaleType.FIT_XY);
                FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(
                        imageViewWidth, imageViewWidth);
                imageViewLayoutParams.gravity = Gravity.CENTER;
                warnerTipButtonLayout.addView(imageView, imageViewLayoutParams);

                LinearLayout.LayoutParams warnerTipButtonLayoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Weight 0 keeps the icon frame at its natural width while the text row absorbs
                // the rest.
                warnerTipButtonLayoutParams.weight = 0;
                tipLayout.addView(warnerTipButtonLayout, warnerTipButtonLayoutParams);
            }
        }

        // Skip text view separator
        skipTextViewSeparator = createSkipTextViewSeparator();
        skipTextViewTip = new TextView(getContext());

        // Order of choice: VIP users first, then TrueView ads, then the app-level and ad-level
        // config texts, then the built-in defaults. updateSkipTextUI repeats the same order.
        String defaultSkipDesc;
        // Cleared for the recommend text, the TrueView texts and the plain default, so only those
        // texts stay unbolded and white.
        boolean canStyleSkipText = true;
        if (isVip) {
            // The configured recommend text is used unless TextUtils.isEmpty reports it null or
            // empty; then COUNTDOWN_SKIP_RECOMMEND is used.
            if (isVipCommend) {
                defaultSkipDesc = AdConfig.getInstance().getSkipAdTextPostVipCommend();
                if (TextUtils.isEmpty(defaultSkipDesc)) {
                    defaultSkipDesc = COUNTDOWN_SKIP_RECOMMEND;
                }
                canStyleSkipText = false;
            } else {
                // VIP\u70b9\u51fb\u5173\u95ed\u5e7f\u544a
                defaultSkipDesc = DEFAULT_COUNTDOWN_SKIP_VIDEO_FOR_VIP;
            }
        } else {
            // trueview
            if (isTrueView) {
                // Example: a skip position of 5 gives String.format with 5, i.e. "5" followed by
                // TRUEVIEW_COUNTDOWN_TEXT; 0 or a negative position gives TRUEVIEW_SKIPPABLE_TEXT.
                if (trueViewCloseBarType > 0) {
                    defaultSkipDesc = String.format(TRUEVIEW_COUNTDOWN_SKIP_FORMAT, trueViewCloseBarType);
                } else {
                    defaultSkipDesc = TRUEVIEW_SKIPPABLE_TEXT;
                }
                canStyleSkipText = false;
            } else {
                // App-level text wins over ad-level text. Each is tested with TextUtils.isEmpty,
                // so a null or empty value falls through to the next choice.
                if (!TextUtils.isEmpty(AppAdConfig.getInstance().getSkipAdText())) {
                    defaultSkipDesc = AppAdConfig.getInstance().getSkipAdText();
                } else if (!TextUtils.isEmpty(AdConfig.getInstance().getSkipAdText())) {
                    defaultSkipDesc = AdConfig.getInstance().getSkipAdText();
                } else {
                    // vipSkipText is a public hook; here it returns DEFAULT_COUNTDOWN_SKIP_VIDEO,
                    // and its result keeps canStyleSkipText true.
                    if (isVideoApp) {
                        defaultSkipDesc = vipSkipText();
                    } else {
                        defaultSkipDesc = DEFAULT_COUNTDOWN_SKIP;
                        canStyleSkipText = false;
                    }
                }
            }
        }

        // 3dp above and below, converted by Utils.dip2px; the 4dp left padding is the gap after
        // the separator.
        int skipPaddingTop = Utils.dip2px(3);
        skipTextViewTip.setText(defaultSkipDesc);
        skipTextViewTip.setSingleLine(true);
        skipTextViewTip.setGravity(Gravity.CENTER);
        skipTextViewTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        skipTextViewTip.setPadding(tipTextPaddingLR, skipPaddingTop, 0, skipPaddingTop);
        // Styling needs both a stylable text and an expanded start. Boolean & evaluates both
        // sides, with the same result as &&.
        setSkipTextStyle(canStyleSkipText & shouldBeExpanded);

        // Always created, so expand, collapse, setSkipTipTrueView and setSkipTipOnClickListener
        // can use it even when it is never attached.
        skipTrueViewButtonLayout = new FrameLayout(getContext());
        skipTrueViewButtonLayout.setPadding(textPaddingLR, 0, 0, 0);

        addCloseImage();

        LinearLayout.LayoutParams skipTextViewTipLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams skipTrueViewButtonLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // TrueView ads get the skip area even when isSkipTextViewTipEnable is false.
        if (isSkipTextViewTipEnable || isTrueView) {
            if (isTimeTextViewEnable) {
                // The hook returns null here, so the separator normally reuses the tip's
                // LayoutParams object. The two then share one instance, and the margin
                // hideCountDownForWK sets through the tip applies to the separator as well.
                LinearLayout.LayoutParams separatorLayoutParams = getSkipTextViewLayoutParams();
                if (separatorLayoutParams != null) {
                    countDownTextLayout.addView(skipTextViewSeparator, separatorLayoutParams);
                } else {
                    countDownTextLayout.addView(skipTextViewSeparator, skipTextViewTipLayoutParams);
                }
                // Hidden until expand(); if shouldBeExpanded is true, the expand() call at the end
                // of this method shows it again.
                skipTextViewSeparator.setVisibility(View.GONE);
                countDownTextLayout.addView(skipTextViewTip, skipTextViewTipLayoutParams);
                countDownTextLayout.addView(skipTrueViewButtonLayout, skipTrueViewButtonLayoutParams);
            } else {
                // Without digits there is no separator: the close frame goes first, and the tip
                // follows it with a 3dp left margin.
                skipTextViewTipLayoutParams.leftMargin = (int) (3f * AdCoreUtils.sDensity);
                countDownTextLayout.addView(skipTrueViewButtonLayout, skipTrueViewButtonLayoutParams);
                countDownTextLayout.addView(skipTextViewTip, skipTextViewTipLayoutParams);
            }
            skipTextViewTip.setVisibility(View.GONE); // \u5f53\u865a\u62df\u5012\u8ba1\u65f6\u672a\u7ec8\u6b62\u65f6\u4e0d\u663e\u793a\u8df3\u8fc7\u63d0\u793a\u6587\u6848\uff0c\u5230\u865a\u62df\u5012\u8ba1\u65f6\u7ec8\u6b62\u65f6\u9700\u8981\u663e\u793a\u3002
            skipTrueViewButtonLayout.setVisibility(View.GONE); // \u5f53\u865a\u62df\u5012\u8ba1\u65f6\u672a\u7ec8\u6b62\u65f6\u4e0d\u663e\u793aTrueView\u53ef\u5173\u95ed\u6309\u94ae\uff0c\u5230\u865a\u62df\u5012\u8ba1\u65f6\u7ec8\u6b62\u65f6\u9700\u8981\u663e\u793a\u3002
        }

        // The tip row is added before the countdown block, so it sits on the left, where its
        // weight of 1 pushes the countdown block to the right edge.
        addTipLayout();
        addCountDownLayout();
        // Must come last because expand() changes the visibility of the views built above.
        if (shouldBeExpanded) {
            expand();
        }
    }

    // \u6dfb\u52a0\u201c\u70b9\u51fb\u5173\u95ed\u201d
    private void addCloseImage() {
        // The square side is LCDDigits.BITMAT_DIGIT_HEIGHT minus 3dp, cast to int, and the bitmap
        // is stretched to it with FIT_XY.
        if (enableCloseImage) {
            final Bitmap bitmap = Utils.bitmapFromAssets(
                    getContext(), TRUE_VIEW_CLOSE_BUTTON_IMAGE);
            skipTrueViewButton = new ImageView(getContext());
            skipTrueViewButton.setImageBitmap(bitmap);
            skipTrueViewButton.setScaleType(ScaleType.FIT_XY);
            int imageWithdDp = (int) ((LCDDigits.BITMAT_DIGIT_HEIGHT - 3 * AdCoreUtils.sDensity));
            FrameLayout.LayoutParams skipTrueViewButtonParams = new FrameLayout.LayoutParams(imageWithdDp, imageWithdDp);
            skipTrueViewButtonParams.gravity = Gravity.CENTER;
            skipTrueViewButtonLayout.addView(skipTrueViewButton, skipTrueViewButtonParams);
        }
    }

    /**
     * A faint "|" whose 0x33 alpha is 51 of 255, about 20% white, with 4dp of padding on the left
     * and bottom only.
     */
    public View createSkipTextViewSeparator() {
        int padding = (int) (4 * AdCoreUtils.sDensity);

        TextView textView = new TextView(getContext());
        textView.setTextColor(0x33FFFFFF);
        textView.setText(COUNTDOWN_MIDDLE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setPadding(padding, 0, 0, padding);
        return textView;
    }

    // \u6dfb\u52a0\u5012\u8ba1\u65f6\u7684\u5bb9\u5668\u5e03\u5c40
    private void addCountDownLayout() {
        // Weight 0 keeps the block at its content width. The 5dp right margin is rounded, so
        // density 1.5 gives 7.5, which becomes 8px.
        LinearLayout.LayoutParams countDownTextLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countDownTextLayoutParams.rightMargin = Math.round(5 * AdCoreUtils.sDensity);
        countDownTextLayoutParams.weight = 0;
        this.addView(countDownTextLayout, countDownTextLayoutParams);
    }

    // \u6dfb\u52a0tipLayout\u5e03\u5c40
    private void addTipLayout() {
        // Weight 1 makes the row fill the space left of the countdown block; the 4dp right margin
        // is added only when there is no warner icon frame.
        if (tipLayout != null) {
            LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tipLayoutParams.weight = 1;
            if (warnerTipButtonLayout == null) {
                tipLayoutParams.rightMargin = Math.round(4 * AdCoreUtils.sDensity);
            }
            this.addView(tipLayout, tipLayoutParams);
        }
    }

    /**
     * Like the other post* methods, it defers the update to the view's message queue so that
     * callers on other threads do not touch views directly; queued calls run in the order they
     * were posted.
     */
    public void postSetTrueViewCountDownValue(final int value) {
        post(new Runnable() {
            @Override
            public void run() {
                setSkipTipTrueView(value);
            }
        });
    }

    public void postSetSkipTipText(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                setSkipTipText(text);
            }
        });
    }

    public void postSetCountDownValue(final int value) {
        post(new Runnable() {
            @Override
            public void run() {
                setCountDownValue(value);
            }
        });
    }

    /**
     * Applies the same visibility to the direct parent too, so a container wrapping only this bar
     * hides and shows with it.
     */
    public void postSetVisibility(final int visibility) {
        post(new Runnable() {
            @Override
            public void run() {
                CountDownView.this.setVisibility(visibility);
                if (CountDownView.this.getParent() != null) {
                    ((ViewGroup) CountDownView.this.getParent()).setVisibility(visibility);
                }
            }
        });
    }

    public void setBackground() {
        Drawable drawable = createBackgroundDrawable();
        // A null from the public drawable hook leaves the existing background in place.
        if (drawable != null) {
            this.setBackgroundDrawable(drawable);
        }
    }

    public Drawable createBackgroundDrawable() {
        // 25dp per corner, i.e. 50px at density 2. The eight entries are x and y radii for the
        // four corners, and null inner arrays give a solid rounded rectangle.
        int roundedCorner = (int) (25 * AdCoreUtils.sDensity);
        float[] outerRadii = new float[8];
        outerRadii[0] = roundedCorner;
        outerRadii[1] = roundedCorner;
        outerRadii[2] = roundedCorner;
        outerRadii[3] = roundedCorner;
        outerRadii[4] = roundedCorner;
        outerRadii[5] = roundedCorner;
        outerRadii[6] = roundedCorner;
        outerRadii[7] = roundedCorner;
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(0x7F000000); // 50%\u900f\u660e\u7684\u9ed1\u8272
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    /**
     * Public hook returning null; initUI then lets the separator share the skip tip's
     * LayoutParams.
     */
    @Nullable
    public LinearLayout.LayoutParams getSkipTextViewLayoutParams() {
        return null;
    }

    /**
     * %02d pads to two digits, so 5 shows "05" while 123 shows "123". Only INVISIBLE is switched
     * to VISIBLE, so digits set GONE by hideCountDownForWK stay hidden.
     */
    public void setCountDownValue(int value) {
        if (timeTextView != null) {
            timeTextView.setText(String.format("%02d", value));
            if (timeTextView.getVisibility() == View.INVISIBLE) {
                timeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike setSkipTipText, it works while collapsed and adds no highlight; null or empty text
     * and picture-in-picture mode leave the current text.
     */
    public void setSkipTextViewTipText(String text) {
        if (hasPicInPic) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            skipTextViewTip.setText(text);
        }
    }

    /**
     * The tip text and the close frame share one listener, so tapping either one triggers the same
     * skip action.
     */
    public void setSkipTipOnClickListener(View.OnClickListener onClickListener) {
        if (skipTextViewTip != null) {
            skipTextViewTip.setOnClickListener(onClickListener);
        }
        if (skipTrueViewButtonLayout != null) {
            skipTrueViewButtonLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Returns the current text, including any highlight span, or an empty string when the tip view
     * is missing.
     */
    public CharSequence getTipText() {
        if (skipTextViewTip != null) {
            return skipTextViewTip.getText();
        } else {
            return "";
        }
    }

    /**
     * Hides the separator and the countdown digits; forceHide hides them even when they are not shown.
     */
    public void hideCountDownForWK(boolean forceHide) {
        // isShown is true only when this view and all its ancestors are visible and it is
        // attached; while the bar itself is hidden, only forceHide removes the separator and
        // digits.
        if (skipTextViewSeparator.isShown() || forceHide) {
            skipTextViewSeparator.setVisibility(GONE);
        }
        if (timeTextView.isShown() || forceHide) {
            timeTextView.setVisibility(GONE);
        }
        // The tip takes over the digits' 8.5dp left margin; the null check covers a tip that was
        // never attached.
        if (skipTextViewTip != null && skipTextViewTip.getLayoutParams() != null) {
            LayoutParams layoutParams = (LayoutParams) skipTextViewTip.getLayoutParams();
            layoutParams.leftMargin = (int) (LAYOUT_MARGIN_DUMP * AdCoreUtils.sDensity);
            skipTextViewTip.setLayoutParams(layoutParams);
        }
    }

    /**
     * \u6253\u5f00 \u5c0f\u7a97\u5e7f\u544a \u72b6\u6001
     */
    public void enablePicInPicState() {
        // There is no matching method to leave this state, and every later skip-tip update is
        // ignored.
        hasPicInPic = true;
    }

    /**
     * Does nothing while collapsed. For example, 3 becomes the formatted countdown text; 0 or less
     * switches to TRUEVIEW_SKIPPABLE_TEXT and shows the close frame unless in picture-in-picture
     * mode.
     */
    public void setSkipTipTrueView(int value) {
        if (mIsExpanded) {
            if (value > 0) {
                setSkipTipText(String.format(TRUEVIEW_COUNTDOWN_SKIP_FORMAT, value));
            } else {
                setSkipTipText(TRUEVIEW_SKIPPABLE_TEXT);
                if (!hasPicInPic) {
                    skipTrueViewButtonLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setSkipTipText(String text) {
        if (hasPicInPic) {
            return;
        }
        // Null text and the collapsed state both leave the current tip text unchanged.
        if (mIsExpanded && text != null) {
            if (isOtherAd) {
                skipTextViewTip.setText(TRUEVIEW_COUNTDOWN_NO_SKIP_TEXT);
            } else if (text.contains(TRUEVIEW_COUNTDOWN_TEXT)) {
                // highlight the seconds before "\u79d2"
                int index = text.indexOf("\u79d2");
                // For "12" followed by TRUEVIEW_COUNTDOWN_TEXT, the searched character starts that
                // suffix at index 2, so the span colors only "12" orange. Other texts containing
                // the suffix get the same treatment, with everything before it colored.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(0xFFFF7D3E), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                skipTextViewTip.setText(style);
            } else {
                skipTextViewTip.setText(text);
            }
        }
    }

    /**
     * The guard makes repeated calls harmless. Only the skip area is hidden; the digits and the
     * tip row keep their state.
     */
    private void collapse() {
        if (!mIsExpanded) {
            return;
        }
        mIsExpanded = false;
        skipTextViewSeparator.setVisibility(View.GONE);
        skipTextViewTip.setVisibility(View.GONE);
        skipTrueViewButtonLayout.setVisibility(View.GONE);
    }

    /**
     * The close frame is shown only when the skip position read now is exactly 0, so a positive or
     * negative value leaves it hidden until setSkipTipTrueView shows it.
     */
    private void expand() {
        if (mIsExpanded) {
            return;
        }
        mIsExpanded = true;

        skipTextViewSeparator.setVisibility(View.VISIBLE);
        skipTextViewTip.setVisibility(View.VISIBLE);

        int trueViewCloseBarType = AdConfig.getInstance().getTrueViewSkipPos();
        if (trueViewCloseBarType == 0) {
            skipTrueViewButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has an effect only when initUI built the warner icon frame.
     */
    public void setWarnerOnClickListener(View.OnClickListener listener) {
        if (warnerTipButtonLayout != null) {
            warnerTipButtonLayout.setOnClickListener(listener);
        }
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    /**
     * The enabled style depends on the canAdjustSkipText and color hooks; the disabled branch
     * undoes all three changes, so calls can toggle between the styles.
     */
    private void setSkipTextStyle(boolean enable) {
        // Ajust \u8df3\u8fc7\u5e7f\u544a bold
        if (enable && canAdjustSkipText()) {
            ViewUtils.setBoldFont(skipTextViewTip);
            skipTextViewTip.setTextColor(skipTipTextViewColorUp());
            skipTextViewTip.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v == null || event == null) {
                        return false;
                    }
                    // A press switches to the darker color; a release or cancel restores the
                    // lighter one, so an aborted tap does not leave the tip dark.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            skipTextViewTip.setTextColor(skipTipTextViewColorDown());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            skipTextViewTip.setTextColor(skipTipTextViewColorUp());
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the view's normal touch handling go on, so the click
                    // listener from setSkipTipOnClickListener still fires.
                    return false;
                }
            });
        } else {
            ViewUtils.setFontBold(skipTextViewTip, false);
            skipTextViewTip.setTextColor(0xFFFFFFFF);
            skipTextViewTip.setOnTouchListener(null);
        }
    }

    /**
     * @return \u662f\u5426\u5141\u8bb8\u52a0\u7c97\u548c\u4fee\u6539\u70b9\u51fb\u6b64\u6587\u6848\u65f6\u7684\u989c\u8272
     */
    public boolean canAdjustSkipText() {
        // Public hook; returning false would keep an expanded tip unbolded and white even when its
        // text is stylable.
        return true;
    }

    public int skipTipTextViewColorDown() {
        return 0xFFB99040;
    }

    public int skipTipTextViewColorUp() {
        return 0xFFFFCA61;
    }

    public String vipSkipText() {
        // Public hook used for the video-app default skip text in both initUI and
        // updateSkipTextUI.
        return DEFAULT_COUNTDOWN_SKIP_VIDEO;
    }

    /**
     * \u66f4\u65b0\u8df3\u8fc7\u63d0\u793a
     *
     * @param isVideoApp       use the VIP skip text as the default skip text
     * @param isCurAdTrueView  the current ad is a trueview ad
     * @param isVip            \u662f\u5426VIP
     * @param isVipCommend     for VIP users, show the close-recommend text
     * @param shouldBeExpanded expand or collapse the skip tip
     */
    public void updateSkipTextUI(boolean isVideoApp, boolean isCurAdTrueView, boolean isVip, boolean isVipCommend,
                                 boolean shouldBeExpanded) {
        // Runs later on the UI thread, so the flags are captured as they were at call time. The
        // selection below matches the one in initUI.
        post(new Runnable() {
            @Override
            public void run() {
                // In picture-in-picture mode the whole update is skipped, including the expand or
                // collapse.
                if (hasPicInPic) {
                    return;
                }
                String text = DEFAULT_COUNTDOWN_SKIP; // \u9ed8\u8ba4\u6587\u6848
                boolean canStyleSkipText = true;
                if (isVip) {
                    if (isVipCommend) {
                        text = AdConfig.getInstance().getSkipAdTextPostVipCommend();
                        if (TextUtils.isEmpty(text)) {
                            text = COUNTDOWN_SKIP_RECOMMEND;
                        }
                        canStyleSkipText = false;
                    } else {
                        // VIP\u70b9\u51fb\u5173\u95ed\u5e7f\u544a
                        text = DEFAULT_COUNTDOWN_SKIP_VIDEO_FOR_VIP;
                    }
                } else {
                    // \u4f18\u5148\u4f7f\u7528\u5e94\u7528\u7ef4\u5ea6\u7684\u8bbe\u7f6e
                    // \u5176\u6b21\u4f7f\u7528\u5e7f\u544a\u4f4d\u7684\u8bbe\u7f6e
                    // \u518d\u6b21\u4f7f\u7528\u9ed8\u8ba4\u8bbe\u7f6e

                    // trueview
                    if (isCurAdTrueView) {
                        int trueViewCloseBarType = AdConfig.getInstance().getTrueViewSkipPos();
                        if (trueViewCloseBarType > 0) {
                            text = String.format(TRUEVIEW_COUNTDOWN_SKIP_FORMAT, trueViewCloseBarType);
                        } else {
                            text = TRUEVIEW_SKIPPABLE_TEXT;
                        }
                        canStyleSkipText = false;
                    } else {
                        if (!TextUtils.isEmpty(AppAdConfig.getInstance().getSkipAdText())) {
                            text = AppAdConfig.getInstance().getSkipAdText();
                        } else if (!TextUtils.isEmpty(AdConfig.getInstance().getSkipAdText())) {
                            text = AdConfig.getInstance().getSkipAdText();
                        } else {
                            if (isVideoApp) {
                                text = vipSkipText();
                            } else {
                                text = DEFAULT_COUNTDOWN_SKIP;
                                canStyleSkipText = false;
                            }
                        }
                    }
                }

                // The text is set even when collapsing, so it is already current the next time
                // expand() shows the tip.
                skipTextViewTip.setText(text);
                setSkipTextStyle(shouldBeExpanded & canStyleSkipText);
                // expand and collapse both return early when the state already matches, so a
                // repeated update changes only the text and style.
                if (shouldBeExpanded) {
                    expand();
                } else {
                    collapse();
                }
            }
        });
    }

}
