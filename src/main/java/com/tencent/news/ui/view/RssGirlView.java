/*
 * Shows a refresh tip banner: a filled background with the given words wrapped into lines, fading
 * in and then fading out after a delay. show() stores the words, forces a measure at screen width,
 * picks centered or left alignment, and starts the fade-in animator. When the fade-in ends,
 * fadeOutRunnable is posted on the TaskBridge dispatcher and starts the fade-out Animation. When
 * the fade-out ends, the view is hidden and reset unless mIgnoreReset is set, a DismissEvent goes
 * out on RxBus, and the dismiss listener is told. The show path and both animation listeners share
 * the isShowing and animBusy flags, and colors are reloaded through ThemeViewWrapper on skin
 * changes.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinColors;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.BarSkinViewUtil;
import com.tencent.news.barskin.model.BarSkinConfig;
import com.tencent.news.framework.list.ListHeaderGreyModeKt;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader.ImageResult;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.WeakSkinHolder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.view.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class RssGirlView extends View implements ImageLoadCallback {
    /**
     * Default display time, used whenever the delay given to show() is zero or negative; it is
     * still passed through RefreshTipBarAnimManager.getDelayMillis before posting.
     */
    private static final int FADE_OUT_DELAY = 1 * 1000;
    // 左右padding
    private static int LEFT_PADDING = DimenUtils.dpToPx(10);
    private static final int RIGHT_PADDING = LEFT_PADDING;
    private static final int TOP_PADDING = RIGHT_PADDING; // 最上面的留白
    private static final int BOTTOM_PADDING = TOP_PADDING; // 底部的留白
    private static final int LINE_SPACING = DimenUtils.dpToPx(3);// 间距是3dp
    private static final int TEXT_PADDING_VERTICAL = DimenUtils.dpToPx(10); //上下10
    private static final int TEXT_PADDING_HORIZONTAL = DimenUtils.dpToPx(10); //左右10
    private static final int GIRL_RIGHT_PADDING = DimenUtils.dpToPx(6);
    private static final int TRANGLE_TOP_PADDING = DimenUtils.dpToPx(10);
    private static final int TRANGLE_WIDTH = DimenUtils.dpToPx(5);
    private static final int TRANGLE_HEIGHT = DimenUtils.dpToPx(10);
    private static final int TEXT_FONT_SIZE = DimenUtils.getDimenPxInt(ResourceIds.refreshTipTextSize);
    private static final int BUTTON_RIGHT_MARGIN = DimenUtils.dpToPx(12);
    private static final int BUTTON_WIDTH = DimenUtils.dpToPx(45);
    private static final int BUTTON_HEIGHT = DimenUtils.dpToPx(23);
    private static final String BUTTON_TEXT = "刷新";
    private static final int BUTTON_TEXT_SIZE = DimenUtils.dpToPx(13);
    /**
     * Static, so it is shared by every instance: a show() on one view changes how every other
     * instance draws its text.
     */
    private static int scaleType = 0; //0 左对齐， 1:中间对齐
    /**
     * Created with the view, registered in onAttachedToWindow and unregistered in
     * onDetachedFromWindow.
     */
    private GreyModeBinder mGreyModeBinder = Services.call(ExposureServiceFactory.class).create();
    private Paint mPaint;
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    /**
     * True while the fade-in or the fade-out is running; show() starts no new fade-in while it is
     * set.
     */
    private boolean animBusy;
    /**
     * Width of all the words on one line, used to center them horizontally.
     */
    private float totalLength = 0;
    private int paintColor;
    private int bgColor;
    private float mLineHeight; // 每一行的高度
    private float nextLineY = TOP_PADDING + TEXT_PADDING_VERTICAL;
    private List<String> mLines = new ArrayList<String>();
    /**
     * Set when show() arrives for an already showing view while an animation runs; the fade-out
     * then skips hiding, reset and the start callbacks so the new words are not wiped.
     */
    private boolean mIgnoreReset = false;
    /**
     * Posted after the fade-in ends and by show, stopKeepShowing and dismissAnim; it clears
     * mIgnoreReset first and starts the fade-out only if the tip is visible and idle.
     */
    private Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            mIgnoreReset = false;
            if (isShowing && !animBusy) {
                startAnimation(fadeOut);
            }
        }
    };
    private boolean needMeasure;
    private String mWords;
    private Context mContext;
    private boolean isShowing;
    private Animator fadeIn;
    private Animation fadeOut;
    private ShowCallback mCallback;
    private ThemeInjector mInjector = null;
    private DismissListener mOnDismissListener; //提供给外部的dismiss回调
    /**
     * Delay passed to show() just before a fade-in; read once when the fade-in ends, then zeroed
     * so later posts fall back to FADE_OUT_DELAY.
     */
    private int fadeOutDelayRecord = 0;

    public RssGirlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RssGirlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RssGirlView(Context context) {
        super(context);
        init(context, null);
    }


    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        initResources();
        // The weak holder calls applyTheme on skin changes without keeping the view alive.
        SkinHelper.bindSkin(this, new ThemeViewWrapper(this));
    }

    /**
     * Called on every show(): the fade-in animator is rebuilt each time, while the fade-out
     * Animation is created only once.
     */
    private void initAnim() {
        initFadeInAnim();
        initFadeOutAnim();
    }

    private void initFadeInAnim() {
        fadeIn = RefreshTipBarAnimManager.createFadeIn(this);
        fadeIn.addListener(new AnimatorCallbackListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
                animBusy = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // For example show(words, null, 3000, false) posts after getDelayMillis(3000); a
                // delay of 0 falls back to getDelayMillis(1000).
                TaskBridge.getDispatcher().postDelayed(fadeOutRunnable, RefreshTipBarAnimManager.getDelayMillis(fadeOutDelayRecord > 0 ? fadeOutDelayRecord : FADE_OUT_DELAY));
                fadeOutDelayRecord = 0;
                animBusy = false;
            }

        });
    }

    private void initFadeOutAnim() {
        if (fadeOut == null) {
            fadeOut = RefreshTipBarAnimManager.createFadeOut(mContext);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // When a newer show() set mIgnoreReset during this fade-out, the view keeps
                    // its visibility and new text.
                    if (!mIgnoreReset) {
                        setVisibility(GONE);
                        clearAnimation();
                        RssGirlView.this.reset();
                    }
                    // The event, clearing animBusy and onDismiss run whether or not the reset was
                    // skipped.
                    RxBus.getDefault().publish(new DismissEvent());
                    animBusy = false;
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {
                    animBusy = true;

                    if (!mIgnoreReset) {
                        if (mCallback != null) {
                            mCallback.onDismissStart();
                        }
                        if (mOnDismissListener != null) {
                            mOnDismissListener.onStart();
                        }
                    }

                }
            });
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(5);
        mPaint.setTextSize(TEXT_FONT_SIZE);
    }

    /**
     * 初始化资源
     */
    private void initResources() {
        // Color priority: the channel skin config, then the global bar skin, then the injected
        // colors, then the plain theme attributes.
        final BarSkinConfig skinConfig = BarSkinViewUtil.getChannelSkinConfig(this, true);
        if (skinConfig != null) {
            paintColor = BarSkinColors.getNormalColorForTheme(skinConfig, "top_pull_refresh_txt", AttrRes2.refreshTipTextColor);
            bgColor = BarSkinColors.getNormalColorForTheme(skinConfig, "top_pull_refresh_bg", AttrRes2.refreshTipBgColor);
        } else if (BarSkinManager.isSkinEnabled()) {
            paintColor = BarSkinColorHelper.getThemeColor("top_pull_refresh_txt", AttrRes2.refreshTipTextColor);
            bgColor = BarSkinColorHelper.getThemeColor("top_pull_refresh_bg", AttrRes2.refreshTipBgColor);
        } else {
            // 没有频道皮肤也没有底导皮肤时: 取injector色值
            if (mInjector != null) {
                paintColor = mInjector.getTextColor();
                bgColor = mInjector.getBgColor();
            } else {
                paintColor = SkinHelper.getThemeColor(AttrRes2.refreshTipTextColor);
                bgColor = SkinHelper.getThemeColor(AttrRes2.refreshTipBgColor);
            }
        }
        // The paint is rebuilt so that a new text color takes effect; the text size stays fixed.
        initPaint();
    }

    /**
     * 复位
     */
    private void reset() {
        // With empty words, a later measure yields one empty line plus padding, and isShowing
        // false lets the next show() fade in again.
        mWords = "";
        nextLineY = TOP_PADDING + TEXT_PADDING_VERTICAL;
        mLines.clear();
        isShowing = false;
        animBusy = false;
        needMeasure = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ListHeaderGreyModeKt.registerHeaderGreyModeInChannel(mGreyModeBinder, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mGreyModeBinder != null) {
            mGreyModeBinder.unRegister();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawWords(canvas);
        drawButton(canvas);
    }

    /**
     * 画背景
     */
    private void drawBg(Canvas canvas) {
        // Fills exactly the cached measured bounds, not the laid-out size.
        Paint bgPaint = new Paint();
        Rect rc = new Rect(0, 0, mMeasuredWidth, mMeasuredHeight);
        RectF bgRect = new RectF(rc);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bgRect, bgPaint);
    }

    /**
     * 画文字
     */
    private void drawWords(Canvas canvas) {
        if (mWords != null) {
            canvas.save();
            if (scaleType == 0) {
                // Subtracting ascent, which is negative, puts the first baseline so that the text
                // top sits 10dp below the view top.
                canvas.translate(LEFT_PADDING, TRANGLE_TOP_PADDING - mPaint.ascent());
            } else if (scaleType == 1) {
                // Centers a single line, e.g. width 1080 and totalLength 400 shift the text right
                // by 340px.
                canvas.translate((mMeasuredWidth - totalLength) / 2, TRANGLE_TOP_PADDING - mPaint.ascent());
            }
            // Line step equals line height plus 3dp, the same spacing measureHeight adds between
            // lines.
            nextLineY = mLineHeight + LINE_SPACING;
            for (String line : mLines) {
                canvas.drawText(line.trim(), 0, 0, mPaint);
                canvas.translate(0, nextLineY);
            }
            canvas.restore();
        }
    }

    /**
     * 画button
     */
    private void drawButton(Canvas canvas) {
    }

    /**
     * 分割lines.
     */
    private void breakLines() {
        // Greedy wrapping by character: when adding a character makes the text wider than
        // lineWidth, the text before it becomes a line and a new line starts with that character.
        // E.g. lineWidth 100 and 30px characters: the 4th character gives 120>100, so three
        // characters form a line. The last builder is always added, so empty words give one empty
        // line.
        mLines.clear();

        int lineWidth;
        if (mWords != null) {
            // Uses mMeasuredWidth, so onMeasure must have stored the width before this runs.
            lineWidth = mMeasuredWidth - LEFT_PADDING - RIGHT_PADDING;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mWords.length(); i++) {
                builder.append(mWords.charAt(i));
                if (lineWidth < mPaint.measureText(builder.toString())) {
                    builder.deleteCharAt(builder.length() - 1);
                    mLines.add(builder.toString());
                    builder = new StringBuilder();
                    builder.append(mWords.charAt(i));
                }
            }
            mLines.add(builder.toString());
        }

    }

    /**
     * The image callbacks have no effect on this view.
     */
    @Override
    public void onResponse(ImageResult imageResult) {
    }

    @Override
    public void onReceiving(ImageResult imageResult, int i, int i2) {

    }

    @Override
    public void onError(ImageResult imageResult) {
    }

    /**
     * 计算出本view的高度
     */
    public int measureHeight(int widthMeasure) {
        // Height = top and bottom padding + lines × line height + (lines − 1) × 3dp. E.g. at 3px
        // per dp, two 40px lines give 30 + 30 + 80 + 9 = 149px.
        mMeasuredHeight = 0;
        mMeasuredHeight = TOP_PADDING + mMeasuredHeight + BOTTOM_PADDING;
        //文字
        mLineHeight = mPaint.descent() - mPaint.ascent();
        breakLines();
        int textHeight = 0;
        if (mLines.size() > 0) {
            textHeight = (int) (textHeight + mLineHeight * mLines.size() + LINE_SPACING * (mLines.size() - 1));
        }

        mMeasuredHeight += Math.max(textHeight, 0);

        // Cleared so that later layout passes reuse this cached size until the next show().
        needMeasure = false;
        return mMeasuredHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only recomputes after show(); otherwise it reports the cached size and ignores the
        // parent's specs.
        if (needMeasure) {
            mMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measureHeight(heightMeasureSpec);
        }
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
    }

    /**
     * @param clickListener 点击监听器, 如果为null则不能点击
     * @param delay         显示时长
     * @param noAnim        是否不需要动画
     */
    public void show(String words, View.OnClickListener clickListener, int delay, boolean noAnim) {
        try {

            initAnim();
            needMeasure = true;
            mWords = words;
            // The raw screen width is passed as the width spec; with no mode bits,
            // MeasureSpec.getSize returns that width.
            measure(ScreenUtils2.getViewWidth(getContext()), 0);
            clearAnimation();
            // Cancels a pending fade-out so an older timer cannot hide the new words early.
            TaskBridge.getDispatcher().removeCallbacks(fadeOutRunnable);
            initResources();
            totalLength = mPaint.measureText(words);
            // Text that fits on one line is centered; longer text wraps and starts at the left
            // padding.
            if (totalLength < (mMeasuredWidth - LEFT_PADDING - RIGHT_PADDING)) {
                scaleType = 1;
            } else {
                scaleType = 0;
            }
            if (clickListener != null) {
                setClickable(true);
                setOnClickListener(clickListener);
            } else {
                setClickable(false);
            }

            // No fade-out is scheduled here, so the tip stays until dismiss() or dismissAnim().
            if (noAnim) {
                setVisibility(View.VISIBLE);
            } else { //有动画
                // If the tip is not showing but an animation is still busy, only the text and size
                // are updated and no fade-in starts.
                if (!isShowing) {
                    if (!animBusy) {
                        setVisibility(VISIBLE);
                        this.fadeOutDelayRecord = delay;
                        fadeIn.start();
                    }
                } else {
                    // Already showing: restart the countdown with the new delay instead of fading
                    // in again.
                    TaskBridge.getDispatcher().postDelayed(fadeOutRunnable, RefreshTipBarAnimManager.getDelayMillis(delay > 0 ? delay : FADE_OUT_DELAY));
                    if (animBusy) {
                        mIgnoreReset = true;
                    }
                }
            }
            invalidate();
            // Requests a fresh layout so the new measured height is applied.
            forceLayout();
        } catch (Exception e) {
        }
    }

    /**
     * Cancels the pending fade-out; the tip stays until stopKeepShowing(), dismissAnim() or
     * dismiss().
     */
    public void keepShowing() {
        TaskBridge.getDispatcher().removeCallbacks(fadeOutRunnable);
    }

    public void stopKeepShowing() {
        TaskBridge.getDispatcher().removeCallbacks(fadeOutRunnable);
        TaskBridge.getDispatcher().postDelayed(fadeOutRunnable, RefreshTipBarAnimManager.getDelayMillis(FADE_OUT_DELAY));
    }

    /**
     * Runs the fade-out on the next dispatcher turn instead of waiting out the delay.
     */
    public void dismissAnim() {
        TaskBridge.getDispatcher().removeCallbacks(fadeOutRunnable);
        TaskBridge.getDispatcher().post(fadeOutRunnable);
    }

    /**
     * Hides at once with no animation, no listener calls and no DismissEvent.
     */
    public void dismiss() {
        clearAnimation();
        TaskBridge.getDispatcher().removeCallbacks(fadeOutRunnable);
        setVisibility(GONE);
        reset();
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setmCallback(ShowCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void applyTheme() {
        initResources();
        invalidate();
    }

    public void setThemeInjector(ThemeInjector injector) {
        this.mInjector = injector;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        mOnDismissListener = dismissListener;
    }

    /**
     * Only onDismissStart is called from this view.
     */
    public interface ShowCallback {

        void onDismissStart();

        void onDismissEnd();

        void onShow();

    }

    /**
     * 注入主题颜色 injector
     */
    public interface ThemeInjector {
        public int getTextColor();

        public int getBgColor();
    }

    /**
     * 在dismiss之前和dismiss之后调用
     *
     * @see #onDismiss  代表动画都执行完成之后
     * @see #onStart 动画开始执行
     */
    public interface DismissListener {
        public void onDismiss();

        public void onStart();
    }

    /**
     * RssGirlView dismiss时post的event
     */
    public static class DismissEvent {
    }

    /**
     * 主题回调类
     */
    public static class ThemeViewWrapper extends WeakSkinHolder<RssGirlView> {
        public ThemeViewWrapper(RssGirlView value) {
            super(value);
        }

        /**
         * The holder may no longer hold the view, so it is checked before use.
         */
        @Override
        public void applySkin() {
            if (get() != null) {
                get().applyTheme();
            }
        }
    }
}
