package com.tencent.ams.fusion.widget.slideinteractive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.fusion.widget.animatorview.animator.Animator.AnimatorListener;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.slideinteractive.SlideAnimations.IconParams;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 滑动互动的引导动画：底部阴影之上，标题、副标题、向上的箭头和滑动图标；图标上下弹动提示用户上滑。
 * 交互成功后 startEndAnimation 让图标滑出、箭头和文字隐去。子类可以换掉各个图层的样式和位置。
 */
public class SlideGuideAnimatorView extends AnimatorView {

    private static final String TAG = "SlideGuideAnimatorView";

    protected AnimatorLayer mSlideIconLayer;
    protected AnimatorLayer mTitleTextLayer;
    protected AnimatorLayer mSubTitleTextLayer;
    protected AnimatorLayer mArrowLayer;
    /** Set by stop(); a stopped guide builds and starts nothing. */
    protected boolean mIsStop;

    protected String mTitle;
    protected String mSubTitle;
    protected Bitmap mSlideIconBitmap;
    protected Bitmap mArrowBitmap;
    protected float mTitleTextSize = ViewUtils.dp(20);
    protected float mSubTitleTextSize = ViewUtils.dp(14);
    protected int mTitleTextColor = 0xFFFFFFFF;
    protected int mSubTitleTextColor = 0xCCFFFFFF;
    protected float mSlideIconWidth = ViewUtils.dp(60);
    protected float mSlideIconHeight = ViewUtils.dp(60);
    protected float mArrowWidth = ViewUtils.dp(24);
    protected float mArrowHeight = ViewUtils.dp(36);
    /** Distance from the view's bottom to the slide icon's bottom edge. */
    protected float mSlideIconMarginBottom = ViewUtils.dp(60);

    public SlideGuideAnimatorView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setTitleTextSize(float textSize) {
        mTitleTextSize = textSize;
    }

    public void setSubTitleTextSize(float textSize) {
        mSubTitleTextSize = textSize;
    }

    public void setSlideIconBitmap(Bitmap bitmap) {
        mSlideIconBitmap = bitmap;
    }

    public void setArrowBitmap(Bitmap bitmap) {
        mArrowBitmap = bitmap;
    }

    /** The view's height, or the screen's before layout. */
    protected int getViewHeight() {
        int viewHeight = getHeight();
        if (viewHeight <= 0) {
            viewHeight = ViewUtils.getScreenHeight(getContext());
        }
        return viewHeight;
    }

    /** The view's width, or the screen's before layout. */
    protected int getViewWidth() {
        int viewWidth = getWidth();
        if (viewWidth <= 0) {
            viewWidth = ViewUtils.getScreenWidth(getContext());
        }
        return viewWidth;
    }

    protected IconParams getSlideIconParams() {
        return new IconParams(getViewWidth() / 2f - mSlideIconWidth / 2f,
                getViewHeight() - mSlideIconMarginBottom - mSlideIconHeight, mSlideIconWidth, mSlideIconHeight);
    }

    /** The slide icon, bouncing up and down; null without an icon picture. */
    private AnimatorLayer createSlideIconLayer() {
        Bitmap bitmap = mSlideIconBitmap == null ? null
                : ViewUtils.scaleBitmap(mSlideIconBitmap, (int) mSlideIconWidth, (int) mSlideIconHeight);
        return SlideAnimations.createBounceIconLayer(bitmap, getSlideIconParams(), null);
    }

    /** The arrow right above the slide icon, bouncing with it; null without an arrow picture. */
    protected AnimatorLayer createArrowLayer() {
        if (mArrowBitmap == null) {
            return null;
        }
        IconParams iconParams = getSlideIconParams();
        IconParams arrowParams = new IconParams(getViewWidth() / 2f - mArrowWidth / 2f,
                iconParams.getY() - mArrowHeight - ViewUtils.dp(8), mArrowWidth, mArrowHeight);
        Bitmap bitmap = ViewUtils.scaleBitmap(mArrowBitmap, (int) mArrowWidth, (int) mArrowHeight);
        return SlideAnimations.createBounceIconLayer(bitmap, arrowParams, null);
    }

    /** The title, centred above the arrow. */
    protected AnimatorLayer createTitleLayer() {
        TextLayer layer = new TextLayer(mTitle == null ? "" : mTitle, mTitleTextColor, mTitleTextSize);
        layer.setTextAlign(Paint.Align.CENTER);
        layer.setTextBold(true);
        layer.setX(getViewWidth() / 2f);
        layer.setY(getTitleY());
        layer.setShadowLayer(1f, 1f, 1f, ViewUtils.argbColor(0.2f, 0f, 0f, 0f));
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    /** The subtitle, centred under the title. */
    protected AnimatorLayer createSubTitleLayer() {
        TextLayer layer = new TextLayer(mSubTitle == null ? "" : mSubTitle, mSubTitleTextColor, mSubTitleTextSize);
        layer.setTextAlign(Paint.Align.CENTER);
        layer.setX(getViewWidth() / 2f);
        layer.setY(getTitleY() + mTitleTextSize + ViewUtils.dp(6));
        layer.setShadowLayer(1f, 1f, 1f, ViewUtils.argbColor(0.2f, 0f, 0f, 0f));
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    protected float getTitleY() {
        IconParams iconParams = getSlideIconParams();
        return iconParams.getY() - mArrowHeight - ViewUtils.dp(24) - mSubTitleTextSize - mTitleTextSize;
    }

    /**
     * The shadow behind the texts: a full-width band darkening towards the bottom, drawn at the
     * layer's place and size (callers set its y and height).
     */
    protected AnimatorLayer createBgShadowLayer() {
        AnimatorLayer layer = new AnimatorLayer() {
            private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                if (canvas == null || getHeight() <= 0) {
                    return;
                }
                float top = getY();
                float bottom = top + getHeight();
                shadowPaint.setShader(new LinearGradient(0, top, 0, bottom, 0x00000000, 0x80000000,
                        Shader.TileMode.CLAMP));
                shadowPaint.setAlpha(getAlpha());
                canvas.drawRect(getX(), top, getX() + getWidth(), bottom, shadowPaint);
            }
        };
        layer.setX(0);
        layer.setWidth(getViewWidth());
        layer.setHeight((int) ViewUtils.dp(200));
        layer.setY(getViewHeight() - layer.getHeight());
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    /** Builds the guide's layers and starts the icon's bounce. */
    public void startShakeAnimation() {
        if (mIsStop) {
            return;
        }
        mSlideIconLayer = createSlideIconLayer();
        mTitleTextLayer = createTitleLayer();
        mSubTitleTextLayer = createSubTitleLayer();
        mArrowLayer = createArrowLayer();
        AnimatorLayer bgShadowLayer = createBgShadowLayer();
        Logger.info(TAG, "startShakeAnimation, icon: " + (mSlideIconLayer != null) + ", arrow: " + (mArrowLayer != null));
        addLayer(new LayerGroup(bgShadowLayer, mTitleTextLayer, mSubTitleTextLayer, mSlideIconLayer, mArrowLayer));
        startAnimation();
    }

    /**
     * After a successful slide: the icon slides out upwards and the arrow and texts fade away; the
     * listener hears the end of the icon's slide (or of the arrow's when there is no icon).
     */
    public void startEndAnimation(AnimatorListener listener) {
        if (mIsStop) {
            if (listener != null) {
                listener.onAnimationFinish();
            }
            return;
        }
        if (mSlideIconLayer != null) {
            mSlideIconLayer.setAnimator(SlideAnimations.createSlideOutAnimator(mSlideIconLayer, listener,
                    -getViewHeight(), true));
        }
        if (mArrowLayer != null) {
            mArrowLayer.setAnimator(SlideAnimations.createDismissAnimator(mArrowLayer,
                    mSlideIconLayer != null ? null : listener));
        }
        if (mTitleTextLayer != null) {
            mTitleTextLayer.setAnimator(SlideAnimations.createHideAnimatorWithoutListener(mTitleTextLayer));
        }
        if (mSubTitleTextLayer != null) {
            mSubTitleTextLayer.setAnimator(SlideAnimations.createHideAnimator(mSubTitleTextLayer));
        }
        if (mSlideIconLayer == null && mArrowLayer == null && listener != null) {
            listener.onAnimationFinish();
        }
        startAnimation();
    }

    /** Stops the guide for good: the animation ends and the layers are dropped. */
    public void stop() {
        mIsStop = true;
        stopAnimation();
        clearLayers();
    }
}
