/*
 * Builds and runs a layered slide-guide animation with a blurred icon, a hidden image, title and
 * subtitle text, an arrow, a bottom shadow and a click-tip line. startShakeAnimation creates these
 * layers, groups them and starts the animation. startEndAnimation then slides the icon and image
 * up to their final positions and hides the text and arrow. When the icon's slide finishes, the
 * view starts treating taps on the final image and icon rectangles as clicks for
 * MedalRankClickListener. Size, offset and bitmap setters only take effect for layers built after
 * they are called, and startShakeAnimation must run before startEndAnimation, because the end
 * animation reads the icon and image params it records.
 */
package com.tencent.ams.fusion.widget.olympicmedalrankinteractive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator.AnimatorListener;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.olympic_medal_rank.MedalRankClickListener;
import com.tencent.ams.fusion.widget.slideinteractive.SlideAnimations;
import com.tencent.ams.fusion.widget.slideinteractive.SlideAnimations.IconParams;
import com.tencent.ams.fusion.widget.slideinteractive.SlideGuideAnimatorView;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 奥运奖牌榜互动-slide引导动画
 */
public class MedalRankingSlideGuideAnimatorView extends SlideGuideAnimatorView {

    private static final String TAG = "MedalRankSlideGuideAnimatorView";

    private static final String CLICK_TIPS = "点击跳转至详情页或第三方应用";

    private Bitmap mSlideIconBitmap;
    /**
     * Raw pixels, not converted with dp, by which the icon hangs below the view's bottom edge
     * before the end animation.
     */
    private float mSlideIconBelowBottom = 210;
    /**
     * Raw-pixel gap between the icon's bottom and the view's bottom after the end animation.
     */
    private float mSlideIconMarginBottom = 128;
    private float mImageWidth = ViewUtils.dp(300);
    private float mImageHeight = ViewUtils.dp(180);
    private float mIconWidth = ViewUtils.dp(300);
    private float mIconHeight = ViewUtils.dp(332);
    private IconParams mSlideIconParams;
    private AnimatorLayer mSlideImageLayer;
    private Bitmap mSlideImageBitmap;
    private IconParams mSlideImageParams;
    /**
     * Once true, createSlideIconBitmap switches from blurBitmap to blurBitmapStart.
     */
    private boolean mStartEndAnimation;
    /**
     * Layer hit on ACTION_DOWN; ACTION_UP clicks only if the same layer is still under the finger,
     * so a press that starts on one target and ends on the other does nothing.
     */
    private AnimatorLayer mClickLayer;
    private MedalRankClickListener mMedalRankingClickListener;
    /**
     * Final hit rectangles, null until startEndAnimation computes them.
     */
    private IconParams mSlideImageParamsWhenAnimationEnd;
    private IconParams mSlideIconParamsWhenAnimationEnd;
    private AnimatorLayer mClickTipsTextLayer;
    /**
     * Set when the icon's slide-out finishes; until then dispatchTouchEvent passes every event
     * straight to the base view.
     */
    private boolean mIsAnimationEnd;

    public MedalRankingSlideGuideAnimatorView(Context context) {
        super(context);
    }

    /**
     * With viewHeight 2000, mIconHeight 996 and mSlideIconBelowBottom 210, this gives y = 1214, so
     * the icon's bottom sits at 2210, 210 px below the edge.
     */
    private float getSlideIconY() {
        int viewHeight = getHeight();
        // Before layout the height is 0, so the screen height stands in.
        if (viewHeight <= 0) {
            viewHeight = ViewUtils.getScreenHeight(getContext());
        }
        return viewHeight - mIconHeight + mSlideIconBelowBottom;
    }

    /**
     * Scales the source to the icon size, then blurs it with radius 30.
     */
    private Bitmap createSlideIconBitmap() {
        Bitmap iconResizeBitmap =
                mSlideIconBitmap == null ? null : ViewUtils.scaleBitmap(mSlideIconBitmap, (int) mIconWidth,
                        (int) mIconHeight);
        if (mStartEndAnimation) {
            return ViewUtils.blurBitmapStart(iconResizeBitmap, 30);
        }
        return ViewUtils.blurBitmap(iconResizeBitmap, 30);
    }

    private AnimatorLayer createSlideIconLayer() {
        // Centered horizontally using the current view width; the stored params also serve as the
        // start point for the image layer and the slide distances.
        mSlideIconParams = new IconParams(getWidth() / 2f - mIconWidth / 2, getSlideIconY(), mIconWidth, mIconHeight);
        Bitmap iconBitmap = createSlideIconBitmap();
        Logger.info(TAG, "createSlideIconLayer: " + mSlideIconParams);
        return SlideAnimations.createBounceIconLayer(iconBitmap, mSlideIconParams, null);
    }

    private Bitmap createSlideImageBitmap() {
        return mSlideImageBitmap != null ?
                ViewUtils.scaleBitmap(mSlideImageBitmap, (int) mImageWidth, (int) mImageHeight) : null;
    }

    private AnimatorLayer createSlideImageLayer() {
        Bitmap imageBitmap = createSlideImageBitmap();
        // Starts the image at the icon's top-left, so mSlideIconParams must already be set by
        // createSlideIconLayer.
        mSlideImageParams = new IconParams(mSlideIconParams.getX(), mSlideIconParams.getY(), mImageWidth, mImageHeight);
        Logger.info(TAG, "createSlideImageLayer: " + mSlideImageParams);
        imageBitmap = ViewUtils.roundCornerBitmap(imageBitmap, 30);
        return SlideAnimations.createBounceIconLayer(imageBitmap, mSlideImageParams, null);
    }

    public AnimatorLayer createClickTipsTextLayer() {
        TextLayer clickTipsTextLayer = new TextLayer(CLICK_TIPS, 0xCCFFFFFF, ViewUtils.dp(14));
        clickTipsTextLayer.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment, this X is the text's horizontal center, which puts it in the
        // middle of the view.
        clickTipsTextLayer.setX(getWidth() / 2f);
        clickTipsTextLayer.setY(getClickTipsLayerY());
        clickTipsTextLayer.setShadowLayer(1f, 1f, 1f, ViewUtils.argbColor(0.2f, 0f, 0f, 0f));
        clickTipsTextLayer.setAnimator(new DragAnimator(clickTipsTextLayer));
        return clickTipsTextLayer;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mIsAnimationEnd) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The image is tested first, so where the image and icon overlap, the image
                    // wins.
                    if (mSlideImageParamsWhenAnimationEnd != null
                            && mSlideImageParamsWhenAnimationEnd.containsPoint(event.getX(), event.getY())) {
                        mClickLayer = mSlideImageLayer;
                        // Consuming ACTION_DOWN makes the rest of the gesture arrive here.
                        return true;
                    }
                    // This is non-null here because mIsAnimationEnd is set only by a listener
                    // created after this rectangle is assigned.
                    if (mSlideIconParamsWhenAnimationEnd.containsPoint(event.getX(), event.getY())) {
                        mClickLayer = mSlideIconLayer;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (mSlideImageParamsWhenAnimationEnd != null
                            && mSlideImageParamsWhenAnimationEnd.containsPoint(event.getX(), event.getY())
                            && (mClickLayer == mSlideImageLayer)) {
                        // With no listener registered, the event falls through to the base view.
                        if (mMedalRankingClickListener != null) {
                            mMedalRankingClickListener.onSlideImageClick();
                            return true;
                        }
                    } else if (mSlideIconParamsWhenAnimationEnd.containsPoint(event.getX(), event.getY())
                            && mClickLayer == mSlideIconLayer) {
                        if (mMedalRankingClickListener != null) {
                            mMedalRankingClickListener.onSlideIconClick();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Events before the end animation, and touches outside both targets, get the base view's
        // handling.
        return super.dispatchTouchEvent(event);
    }

    public void setOlympicMedalRankClickListener(MedalRankClickListener medalRankingClickListener) {
        mMedalRankingClickListener = medalRankingClickListener;
    }

    public void setSlideIconBelowBottom(float belowBottom) {
        mSlideIconBelowBottom = belowBottom;
    }

    @Override
    public void setSlideIconBitmap(Bitmap bitmap) {
        this.mSlideIconBitmap = bitmap;
    }

    public void setSlideIconHeight(float height) {
        this.mIconHeight = height;
    }

    public void setSlideIconMarginBottom(float slideIconMarginBottom) {
        this.mSlideIconMarginBottom = slideIconMarginBottom;
    }

    public void setSlideIconWidth(float width) {
        this.mIconWidth = width;
    }

    public void setSlideImageBitmap(Bitmap bitmap) {
        this.mSlideImageBitmap = bitmap;
    }

    public void setSlideImageHeight(float height) {
        this.mImageHeight = height;
    }

    public void setSlideImageWidth(float width) {
        this.mImageWidth = width;
    }

    @Override
    public void startEndAnimation(final AnimatorListener listener) {
        // When stopped, the caller's listener is still notified so that anything waiting on it can
        // continue.
        if (mIsStop) {
            if (listener != null) {
                listener.onAnimationFinish();
            }
            return;
        }
        // This is set before updateSlideIconBitmap so the regenerated icon uses blurBitmapStart.
        mStartEndAnimation = true;
        if (mSlideIconLayer != null) {
            updateSlideIconBitmap();
            AnimatorListener slideIconEndListener = new AnimatorListener() {
                @Override
                public void onAnimationFinish() {
                    mIsAnimationEnd = true;
                    if (listener != null) {
                        listener.onAnimationFinish();
                    }
                }
            };
            // With viewHeight 2000, margin 128 and icon height 996, the end y is 876. The start y
            // was 1214, so the slide distance is 876 − 1214 = −338 and the icon moves up.
            mSlideIconParamsWhenAnimationEnd = new IconParams(mSlideIconParams.getX(),
                    getAnimationEndSlideIconY(), mIconWidth, mIconHeight);
            mSlideIconLayer.setAnimator(SlideAnimations.createSlideOutAnimator(mSlideIconLayer,
                    slideIconEndListener,
                    mSlideIconParamsWhenAnimationEnd.getY() - mSlideIconParams.getY(),
                    false));
        }

        // The image is revealed and its final rectangle placed directly above the icon's final
        // top. The slide distance has 2 added, so the layer stops 2 px lower than that hit
        // rectangle.
        if (mSlideImageLayer != null) {
            ((ImageLayer) mSlideImageLayer).setVisible(true);
            mSlideImageParamsWhenAnimationEnd = new IconParams(mSlideImageParams.getX(),
                    mSlideIconParamsWhenAnimationEnd.getY() - mImageHeight,
                    mImageWidth, mImageHeight);
            mSlideImageLayer.setAnimator(SlideAnimations.createSlideOutAnimator(mSlideImageLayer, null,
                    mSlideImageParamsWhenAnimationEnd.getY() - mSlideImageParams.getY() + 2,
                    false));
        }

        if (mArrowLayer != null) {
            // The arrow forwards the caller's listener only when there is no icon layer, so the
            // caller is notified exactly once by one of the two.
            mArrowLayer.setAnimator(SlideAnimations.createDismissAnimator(mArrowLayer,
                    mSlideIconLayer != null ? null : listener));
        }

        if (mTitleTextLayer != null) {
            mTitleTextLayer.setAnimator(SlideAnimations.createHideAnimatorWithoutListener(mTitleTextLayer));
        }

        if (mSubTitleTextLayer != null) {
            mSubTitleTextLayer.setAnimator(SlideAnimations.createHideAnimator(mSubTitleTextLayer));
        }
        startAnimation();
    }

    /**
     * Example: height 2000, margin 128 and icon height 996 give 876.
     */
    private float getAnimationEndSlideIconY() {
        int viewHeight = getHeight();
        if (viewHeight <= 0) {
            viewHeight = ViewUtils.getScreenHeight(getContext());
        }
        return viewHeight - mSlideIconMarginBottom - mIconHeight;
    }

    @Override
    public void startShakeAnimation() {
        // A stopped view builds no layers.
        if (mIsStop) {
            return;
        }
        // The icon is created first because createSlideImageLayer reads mSlideIconParams.
        mSlideIconLayer = createSlideIconLayer();
        mTitleTextLayer = createTitleLayer();
        mSubTitleTextLayer = createSubTitleLayer();
        mArrowLayer = createArrowLayer();
        AnimatorLayer bgShadowLayer = createBgShadowLayer();
        // The shadow is 250 dp tall and anchored to the view's bottom.
        int bgShadowHeight = (int) ViewUtils.dp(250);
        bgShadowLayer.setY(getHeight() - bgShadowHeight);
        bgShadowLayer.setHeight(bgShadowHeight);

        mSlideImageLayer = createSlideImageLayer();
        // The image stays hidden until startEndAnimation makes it visible.
        if (mSlideImageLayer != null) {
            ((ImageLayer) mSlideImageLayer).setVisible(false);
        }
        mClickTipsTextLayer = createClickTipsTextLayer();
        LayerGroup container = new LayerGroup(bgShadowLayer, mTitleTextLayer, mSubTitleTextLayer, mClickTipsTextLayer,
                mSlideImageLayer, mSlideIconLayer, mArrowLayer);
        addLayer(container);
        startAnimation();
    }

    /**
     * Stores the bitmap for later builds and, if the icon layer exists, swaps in a freshly scaled
     * and blurred copy.
     */
    public void updateSlideIconBitmap(Bitmap bitmap) {
        this.mSlideIconBitmap = bitmap;
        updateSlideIconBitmap();
    }

    private void updateSlideIconBitmap() {
        // Before startShakeAnimation the icon layer is null, so nothing changes; a null result
        // keeps the previous bitmap.
        if (this.mSlideIconLayer instanceof ImageLayer) {
            Bitmap slideIconBitmap = createSlideIconBitmap();
            if (slideIconBitmap != null) {
                ((ImageLayer) mSlideIconLayer).setBitmap(slideIconBitmap);
            }
        }
    }

    private float getClickTipsLayerY() {
        int viewHeight = getHeight();
        if (viewHeight <= 0) {
            viewHeight = ViewUtils.getScreenHeight(getContext());
        }
        // The text sits 92/812 of the height plus 14 dp above the bottom; at height 1624 and
        // density 3 that is 1624 − 184 − 42 = 1398.
        return viewHeight - viewHeight * 92 / 812.0f - ViewUtils.dp(14);
    }
}
