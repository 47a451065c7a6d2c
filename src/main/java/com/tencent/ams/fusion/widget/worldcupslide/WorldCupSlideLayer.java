/*
 * Draws a full-width shape whose upper edge is a symmetric pair of cubic curves, fills it with a
 * vertical gradient, and reshapes it from a single progress value between 0 and 1. setupView must
 * run first: it loads the dp dimensions, builds the path and shader, creates the idle, drag and
 * fade animators, and starts the idle one. Touch input sets progress from the upward drag
 * distance, and reaching 1 switches to the fade animator and marks the layer finished. onStart
 * installs a slide animator that eases progress back to 0 and then returns to idle, and draw
 * rebuilds the path from progress before each frame.
 */
package com.tencent.ams.fusion.widget.worldcupslide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet2;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ProgressAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

public class WorldCupSlideLayer extends LayerView implements WorldCupSlideView.InteractCallback {
    public Animator idleAnimator;

    public Animator touchAnimator;

    public Animator fadeAnimator;

    /**
     * Y of the last ACTION_DOWN, the baseline that upward drag is measured from.
     */
    public float touchStartY;
    /**
     * Pixels of upward drag that map to progress 1. At zero or below, any move at or above the
     * start point completes at once.
     */
    public float dragDistance;

    /**
     * Set by initDimens in pixels. Y values are distances up from the bottom edge, and each
     * start/end pair is the value at progress 0 and progress 1.
     */
    public int pathTopY;
    public int pathPeakY;
    public int pathMidY;
    public int pathBottomY;
    public int leftCtrlStartX;
    public int leftCtrlEndX;
    public int ctrlBaseY;
    public int ctrlMaxY;
    public int pathEdgeX;
    public int maxCurveX;

    /**
     * End minus start of each pair, so updatePath interpolates as start + delta * progress.
     */
    public int pathTopDeltaY;
    public int pathMidDeltaY;
    public int leftCtrlDeltaX;
    public int ctrlDeltaY;
    public int curveDeltaX;

    public float progress;

    /**
     * Set once progress reaches 1 and cleared by restart and initDimens. While it is set, the
     * slide animator leaves alpha alone.
     */
    public boolean finished;

    public WorldCupSlideLayer() {
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is recomputed on every draw, so the frame always reflects the latest progress.
        updatePath(progress);
        super.draw(canvas);
    }

    @Override
    public void onStart() {
        setAnimator(createSlideAnimator(this));
    }

    @Override
    public void postProgress(float progress) {
        this.progress = progress;
        // Reaching 1 hands control to the fade animator, which takes opacity from 1 to 0 over 400
        // ms.
        if (progress >= 1) {
            setAnimator(fadeAnimator);
            finished = true;
        }
    }

    @Override
    public void restart() {
        finished = false;
        reset();
        // The null checks cover a restart before setupView has created the animators.
        if (idleAnimator != null) {
            idleAnimator.reset();
        }
        if (touchAnimator != null) {
            touchAnimator.reset();
        }
        if (fadeAnimator != null) {
            fadeAnimator.reset();
        }
        // finished is cleared first so that a later slide animator restores alpha again.
        setAnimator(idleAnimator);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                setAnimator(touchAnimator);
                break;
            case MotionEvent.ACTION_MOVE:
                float eventY = event.getY();
                if (eventY <= touchStartY) {
                    // Example: start 800, finger at 650, dragDistance 300 gives 150 / 300 = 0.5.
                    // At 500 or above, the drag counts as complete.
                    if (touchStartY - eventY >= dragDistance) {
                        postProgress(1.0f);
                    } else if (dragDistance > 0) {
                        float progress = (touchStartY - eventY) / dragDistance;
                        postProgress(progress);
                    }
                } else {
                    // Moving below the start point collapses the shape back to its resting form.
                    postProgress(0.0f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onInteractSuccess() {
    }

    public final Animator createFadeAnimator(AnimatorLayer layer) {
        Animator fadeAnimator = new AlphaAnimator(layer, 1, 0);
        fadeAnimator.setDuration(400);
        fadeAnimator.setPathInterpolator(0.33f, 1.0f, 0.68f, 1.0f);
        return fadeAnimator;
    }

    public final Animator createSlideAnimator(AnimatorLayer layer) {
        AnimatorSet2 animatorSet = new AnimatorSet2(layer);
        ProgressAnimator progressAnimator =
                new ProgressAnimator(layer, progress, 0);
        progressAnimator.setDuration(300);
        progressAnimator.setPathInterpolator(0.37f, 0f, 0.63f, 1f);
        animatorSet.addAnimators(progressAnimator);
        if (!finished) {
            AlphaAnimator alphaAnimator =
                    new AlphaAnimator(layer, layer.getAlpha() / 255F, 1.0f);
            alphaAnimator.setDuration(300);
            alphaAnimator.setPathInterpolator(0.37f, 0f, 0.63f, 1f);
            animatorSet.addAnimators(alphaAnimator);
        }
        animatorSet.setDuration(300);
        animatorSet.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationFinish() {
                // After the spring-back, the layer resumes its idle motion.
                setAnimator(idleAnimator);
            }
        });
        return animatorSet;
    }

    public final Animator createIdleAnimator(AnimatorLayer layer) {
        // Idle motion covers progress 0 to 0.35, about a third of the full stretch, over 600 ms.
        ProgressAnimator progressAnimator = new ProgressAnimator(layer, 0, 0.35f);
        progressAnimator.setDuration(600);
        progressAnimator.setPathInterpolator(0.37f, 0f, 0.63f, 1f);
        progressAnimator.setRepeatMode(2);
        progressAnimator.setRepeatCount(0);
        return progressAnimator;
    }

    public void setupView(Context context, int width, int height) {
        // initDimens and the size must come before updatePath(0), or the path is built from zero
        // values. setPath must come first too, or updatePath returns early.
        initDimens(context);
        setWidth(width);
        setHeight(height);
        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);
        setPath(path);
        updatePath(0);
        // createGradientShader reads getHeight, so it must run after setHeight.
        setShader(createGradientShader());
        setStyle(Paint.Style.FILL);
        idleAnimator = createIdleAnimator(this);
        touchAnimator = new DragAnimator(this);
        fadeAnimator = createFadeAnimator(this);
        setAnimator(idleAnimator);
    }

    public final void initDimens(Context context) {
        pathTopY = ViewUtils.dp2px(context, 256);
        pathPeakY = ViewUtils.dp2px(context, 318);
        pathMidY = ViewUtils.dp2px(context, 424);
        pathBottomY = ViewUtils.dp2px(context, 560);

        leftCtrlStartX = ViewUtils.dp2px(context, 208);
        leftCtrlEndX = ViewUtils.dp2px(context, 184);

        ctrlBaseY = ViewUtils.dp2px(context, 322);
        ctrlMaxY = ViewUtils.dp2px(context, 410);

        pathEdgeX = ViewUtils.dp2px(context, 248);
        maxCurveX = ViewUtils.dp2px(context, 253);

        // Example: pathTopDeltaY = 318 - 256 dp in pixels, so the top edge rises by 62 dp at
        // progress 1.
        pathTopDeltaY = pathPeakY - pathTopY;
        pathMidDeltaY = pathBottomY - pathMidY;

        leftCtrlDeltaX = leftCtrlEndX - leftCtrlStartX;
        ctrlDeltaY = ctrlMaxY - ctrlBaseY;

        curveDeltaX = maxCurveX - pathEdgeX;

        finished = false;
    }

    public void setDragDistance(float dragDistance) {
        this.dragDistance = dragDistance;
    }

    public final void updatePath(float progress) {
        if (path == null) {
            return;
        }
        // Example at progress 0.5: topY is height minus (256 + 31) dp, and midY is height minus
        // (424 + 68) dp.
        float topY = getHeight() - (pathTopY + pathTopDeltaY * progress);
        float midY = getHeight() - (pathMidY + pathMidDeltaY * progress);
        float leftCtrlX = leftCtrlStartX + leftCtrlDeltaX * progress;
        float ctrlY = getHeight() - (ctrlBaseY + ctrlDeltaY * progress);
        float edgeX = pathEdgeX + curveDeltaX * progress;
        float[] pointBL = new float[]{0, getHeight()};
        float[] pointBR = new float[]{getWidth(), getHeight()};

        float[] pointLT = new float[]{0, topY};

        float[] pointLC1 = new float[]{leftCtrlX, ctrlY};
        float[] pointLC2 = new float[]{edgeX, midY};
        // The curves meet at the horizontal centre, at midY.
        float[] pointP = new float[]{getWidth() / 2f, midY};
        // The right control points mirror the left ones through width minus x, which keeps the
        // shape symmetric.
        float[] pointRC2 = new float[]{getWidth() - edgeX, midY};
        float[] pointRC1 = new float[]{getWidth() - leftCtrlX, ctrlY};
        float[] pointRT = new float[]{getWidth(), topY};


        // Clears the previous frame's contour before the new one is traced.
        path.reset();

        // 左下角
        path.moveTo(pointBL[0], pointBL[1]);
        // 左边缘线
        path.lineTo(pointLT[0], pointLT[1]);
        // 左曲线
        path.cubicTo(pointLC1[0], pointLC1[1], pointLC2[0], pointLC2[1],
                pointP[0], pointP[1]);
        // 右曲线
        path.cubicTo(pointRC2[0], pointRC2[1], pointRC1[0], pointRC1[1],
                pointRT[0], pointRT[1]);
        // 右边缘线
        path.lineTo(pointBR[0], pointBR[1]);
        // 底边
        path.lineTo(pointBL[0], pointBL[1]);
    }

    public final Shader createGradientShader() {
        int startColor = 0xB3000000;
        int midColor = 0x4D000000;
        int endColor = 0x00000000;
        // The gradient runs top to bottom with its three colours evenly spaced because positions
        // is null. MIRROR repeats it beyond the layer height.
        return new LinearGradient(0, 0, 0, getHeight(),
                new int[]{startColor, midColor, endColor},
                null,
                Shader.TileMode.MIRROR);
    }
}
