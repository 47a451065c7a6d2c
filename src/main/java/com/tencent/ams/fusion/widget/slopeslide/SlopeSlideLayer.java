/*
 * Combines a fixed-size image layer with a translucent sweep rectangle that sits inset over it.
 * The constructor sizes the group, creates both children, then installs a three-phase sequential
 * animation. In the first phase the group tilts about X from 0 to 30 degrees while the sweep grows
 * to 0.3; the second phase reverses both, and the third holds at 0 degrees. Progress posted to the
 * group goes both to the slide animator and to the sweep layer. Moving the group moves the
 * children with it, and restartAnimator switches to the slide animator, which setProgress and
 * applyRotationX drive.
 */
package com.tencent.ams.fusion.widget.slopeslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.ParallelAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ProgressAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.RotationXAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.SequentialAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 扫光滑动图层组
 */
public class SlopeSlideLayer extends LayerGroup {

    public Context appContext;
    public @SlopeSlideView.STYLE
    int style;
    public float offsetX;
    public float offsetY;
    public ImageLayer bitmapLayer;
    public LayerView slopeLayer;
    public LayerSlideAnimator slideAnimator;

    public SlopeSlideLayer(Context context, @SlopeSlideView.STYLE int style) {
        appContext = context.getApplicationContext();
        this.style = style;

        // Width and height must be set before the children are built, because createBitmapLayer
        // and createGradientShader read getWidth and getHeight; appContext must already be
        // assigned for the toPixels calls below.
        int layerWidth = toPixels(context, 104);
        int layerHeight = toPixels(context, 152);
        offsetX = toPixels(appContext, 16);
        offsetY = toPixels(appContext, 14);
        setWidth(layerWidth);
        setHeight(layerHeight);

        bitmapLayer = createBitmapLayer(context);
        slopeLayer = createSlopeLayer();
        addLayers(bitmapLayer, slopeLayer);

        // This animator is only built here; it stays inactive until restartAnimator installs it.
        slideAnimator = new LayerSlideAnimator(this);
        Animator animator = createAnimator();
        setAnimator(animator);
    }

    @Override
    public void postProgress(float progress) {
        // super.postProgress is not called, so the group relays the value without storing it. Each
        // receiver clamps it to 0..1 on its own.
        if (slideAnimator != null) {
            slideAnimator.setProgress(progress);
        }
        if (slopeLayer != null) {
            slopeLayer.postProgress(progress);
        }
    }

    @Override
    public AnimatorLayer setX(float x) {
        // The image tracks the group's origin exactly, while the sweep layer is shifted right by
        // offsetX; for x=0, the sweep starts 16dp in.
        if (bitmapLayer != null) {
            bitmapLayer.setX(x);
        }
        if (slopeLayer != null) {
            slopeLayer.setX(offsetX + x);
        }
        return super.setX(x);
    }

    @Override
    public AnimatorLayer setY(float y) {
        if (bitmapLayer != null) {
            bitmapLayer.setY(y);
        }
        if (slopeLayer != null) {
            // Same as setX, using offsetY (14dp) for the vertical inset.
            slopeLayer.setY(offsetY + y);
        }
        return super.setY(y);
    }

    public final Animator createAnimator() {
        Animator inAnimator = createInAnimator();
        Animator outAnimator = createOutAnimator();
        Animator pauseAnimator = createPauseAnimator();
        // The phases run in order: in (720 ms), out (400 ms), then a 560 ms pause.
        Animator animator = new SequentialAnimator(this, inAnimator, outAnimator, pauseAnimator);
        animator.setRepeatCount(0);
        return animator;
    }

    public final ImageLayer createBitmapLayer(Context context) {
        // With a null context no image layer is built and null is returned.
        if (context == null) {
            return null;
        }
        int layerWidth = getWidth();
        int layerHeight = getHeight();
        Bitmap bitmap = SlopeSlideBitmaps.decodeSlideImageSecond(layerWidth, layerHeight);
        // 单图
        ImageLayer imageLayer = new ImageLayer(bitmap);
        imageLayer.setWidth(layerWidth);
        imageLayer.setHeight(layerHeight);
        imageLayer.setX(getX());
        imageLayer.setY(getY());
        return imageLayer;
    }

    public final LayerView createSlopeLayer() {
        SlopePathLayer slopeLayer = new SlopePathLayer();
        Shader shader = createGradientShader();
        slopeLayer.setShader(shader);
        // A 72x120dp sweep inside the 104x152dp group, inset by 16 and 14dp, leaves 16dp on the
        // right and 18dp below.
        int layerWidth = toPixels(appContext, 72);
        int layerHeight = toPixels(appContext, 120);
        slopeLayer.setWidth(layerWidth);
        slopeLayer.setHeight(layerHeight);
        // At this point the sweep is at the group origin without offsets; the offsets are only
        // applied when the group's setX/setY runs.
        slopeLayer.setX(getX());
        slopeLayer.setY(getY());

        return slopeLayer;
    }

    public final Animator createInAnimator() {
        // 扭曲动画
        RotationXAnimator animator1 = new RotationXAnimator(this);
        // 旋转角度区间
        float angleFrom = 0f;
        float angleTo = 30f;
        animator1.setRotationRange(angleFrom, angleTo);
        // 旋转中心坐标
        float pivotX = 0f;
        float pivotY = 0f;
        float pivotZ = -4f;
        animator1.setPivot(pivotX, pivotY, pivotZ);

        // 扫光进度
        SlideProgressAnimator animator2 = new SlideProgressAnimator(this, 0f, 0.3f);

        // 动画集合
        Animator animator = new ParallelAnimator(this, animator1, animator2);
        animator.setDuration(720L);
        animator.setPathInterpolator(0.17f, 0.17f, 0.67f, 1f);
        return animator;
    }

    public final Animator createOutAnimator() {
        // 扭曲动画
        RotationXAnimator animator1 = new RotationXAnimator(this);
        // 旋转角度区间
        float angleFrom = 30f;
        float angleTo = 0f;
        animator1.setRotationRange(angleFrom, angleTo);
        // 旋转中心坐标
        float pivotX = 0f;
        float pivotY = 0f;
        float pivotZ = -4f;
        animator1.setPivot(pivotX, pivotY, pivotZ);

        // 扫光进度
        SlideProgressAnimator animator2 = new SlideProgressAnimator(this, 0.3f, 0f);

        Animator animator = new ParallelAnimator(this, animator1, animator2);
        animator.setDuration(400L);
        animator.setPathInterpolator(0.33f, 0f, 0.67f, 1f);
        return animator;
    }

    public final RotationXAnimator createPauseAnimator() {
        RotationXAnimator animator = new RotationXAnimator(this);
        animator.setDuration(560L);
        // Equal start and end angles keep the layer flat for the whole 560 ms, so this phase acts
        // as a pause before the sequence ends.
        animator.setRotationRange(0f, 0f);
        animator.setPivot(0f, 0f, -4f);
        return animator;
    }

    public final Shader createGradientShader() {
        // Both stops are the same ARGB white with alpha 0x50, so the gradient paints an even
        // translucent fill from y=0 to the group's height; MIRROR only matters beyond that span.
        int colorTop = 0x50ffffff;
        int colorBottom = 0x50ffffff;
        int[] colors = new int[]{colorBottom, colorTop};
        float x0 = 0f;
        float y0 = 0f;
        float x1 = 0f;
        float y1 = getHeight();
        return new LinearGradient(x0, y0, x1, y1, colors,
                null, Shader.TileMode.MIRROR);
    }

    public final int toPixels(Context context, int dp) {
        // Style 1 uses dp2px directly; the other styles cast toPx's float result, which drops any
        // fraction.
        return isCompactStyle() ? ViewUtils.dp2px(context, dp) : (int) ViewUtils.toPx(context, dp);
    }

    public final boolean isCompactStyle() {
        return style == 1;
    }

    public void applyRotationX(float rotationX) {
        // super.postRotationX is called directly, so the rotation is applied through the
        // base-class method. The same angle is then held in the slide animator so that its
        // rotation matches.
        super.postRotationX(rotationX);
        if (slideAnimator != null) {
            slideAnimator.setTranslation(rotationX);
        }
    }

    public void restartAnimator() {
        setAnimator(slideAnimator);
    }

    /**
     * Wraps any animators passed in, plus a fixed-angle rotation and a progress animator, which it
     * appends after the super constructor has run.
     */
    public static class LayerSlideAnimator extends ParallelAnimator {

        public SlideProgressAnimator progressAnimator;
        public TranslateAnimator translateAnimator;

        public LayerSlideAnimator(AnimatorLayer layer, Animator... animators) {
            super(layer, animators);
            init(layer);
        }

        public final void init(AnimatorLayer layer) {
            translateAnimator = new TranslateAnimator(layer);
            translateAnimator.setRepeatCount(0);
            progressAnimator = new SlideProgressAnimator(layer);
            progressAnimator.setRepeatCount(0);
            addAnimators(translateAnimator, progressAnimator);
        }

        public void setProgress(float progress) {
            // Clamped here as well, so any value reaching the progress animator is in 0..1.
            if (progress < 0f) {
                progress = 0f;
            } else if (progress > 1f) {
                progress = 1f;
            }
            if (progressAnimator != null) {
                progressAnimator.setProgress(progress);
            }
        }

        public void setTranslation(float translation) {
            if (translateAnimator != null) {
                translateAnimator.setOffset(translation);
            }
        }
    }

    /**
     * Despite the name, it rotates about X around the same (0, 0, -4) pivot as the other phases;
     * setOffset sets equal start and end angles, so the layer holds one angle.
     */
    public static class TranslateAnimator extends RotationXAnimator {

        public TranslateAnimator(AnimatorLayer layer) {
            super(layer);
            setPivot(0f, 0f, -4f);
        }

        public void setOffset(float offset) {
            float angleFrom = offset;
            float angleTo = offset;
            setRotationRange(angleFrom, angleTo);
        }
    }

    public static class SlideProgressAnimator extends ProgressAnimator {

        public SlideProgressAnimator(AnimatorLayer layer, float startProgress, float endProgress) {
            super(layer, startProgress, endProgress);
        }

        public SlideProgressAnimator(AnimatorLayer layer) {
            // It starts at 0 to 0; values are supplied later through setProgress.
            super(layer, 0f, 0f);
        }

        @Override
        public void onPostAnimation(Canvas canvas, AnimatorLayer layer, boolean isTail) {
            // On the last frame of a non-repeating run, the end value is posted so the layer stays
            // at its final progress. Every other frame posts the interpolated progress.
            if (isTail && !shouldRepeat()) {
                layer.postProgress(getEndProgress());
            } else {
                super.onPostAnimation(canvas, layer, isTail);
            }
        }

        /**
         * The same value is passed to both setProgressValue and setTranslateValue.
         */
        public void setProgress(float progress) {
            setProgressValue(progress);
            setTranslateValue(progress);
        }
    }
}
