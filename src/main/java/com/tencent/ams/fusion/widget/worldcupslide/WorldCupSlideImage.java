/*
 * Drives a single image that the user drags upward: it builds one ImageLayer, moves it with the
 * finger, grows it to 1.3 times its size once the drag passes a threshold, and either springs it
 * back on release or flies it off the top after a successful interaction. setImage and the other
 * setters must run before createLayer, because createLayer reads the stored geometry to build the
 * layer and its reusable animators. The touch, release and success callbacks then swap animators
 * on that shared layer, coordinate through the pulled flag and currentHeight, and report expanded
 * or collapsed state to the SlideStateListener.
 */
package com.tencent.ams.fusion.widget.worldcupslide;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet2;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.SizeAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.TweenAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;

public class WorldCupSlideImage implements WorldCupSlideView.InteractCallback {

    /**
     * Called once the fly-off animation started by onInteractSuccess finishes.
     */
    public Animator.AnimatorListener interactFinishListener;

    public interface SlideStateListener {
        void onStateChanged(boolean expanded);
    }

    public Bitmap bitmap;

    public float height;
    /**
     * Height used to compute the fly-off distance; it equals enlargedHeight while pulled and
     * height otherwise, and restart sets it back to height.
     */
    public float currentHeight;
    public float enlargedHeight;

    public float width;
    public float enlargedWidth;

    public Animator expandAnimator;
    public Animator shrinkAnimator;
    /**
     * Called after the spring-back started by onRelease finishes, right after the state listener
     * is told the image collapsed.
     */
    public Animator.AnimatorListener releaseFinishListener;

    /**
     * Upward drag distance at which the image grows; dragging back to it or below shrinks it
     * again.
     */
    public float thresholdDistance;
    /**
     * Offset below which the release animation is shortened in proportion; zero or a negative
     * value turns the scaling off.
     */
    public float snapDistance;
    /**
     * Y translation that the idle animator slides to from rest.
     */
    public float maxOffset;

    /**
     * Finger Y at ACTION_DOWN; the drag distance is always measured from here, so a positive
     * distance means the finger moved up.
     */
    public float downTouchY;
    /**
     * Finger Y from the previous move event, used only to tell whether the latest move went up or
     * down.
     */
    public float lastTouchY;

    public float centerX;
    public float centerY;

    /**
     * True while the image is at enlarged size; it stops expand and shrink from restarting on
     * every move event and tells onRelease whether to scale back.
     */
    public boolean pulled;
    public AnimatorLayer layer;

    public Animator idleAnimator;
    public Animator enlargeAnimator;

    public SlideStateListener stateListener;

    @Override
    public void onInteractSuccess() {
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }

        if (layer != null) {
            // 滑动成功，获取当前Y值整体进行滑动消失
            float y = layer.getCenterY();
            // Target translation relative to the rest centre, which lands the centre at
            // -currentHeight; e.g. centerY 300 and currentHeight 260 give -560, so the centre ends
            // at -260 and the whole image sits above the top edge.
            float distance = -centerY - currentHeight;

            AnimatorSet2 animatorSet = new AnimatorSet2(layer);
            // Starts from the layer's current offset, so the fly-off continues from wherever the
            // finger left the image.
            animatorSet.addAnimators(createSlideAnimator(layer, y - centerY, distance, 500));
            // From and to are both the enlarged size, so the image is shown enlarged while flying
            // off, whether or not it was pulled.
            animatorSet.addAnimators(new SizeAnimator(layer,
                    (int) enlargedWidth, (int) enlargedWidth,
                    (int) enlargedHeight, (int) enlargedHeight));
            animatorSet.setDuration(500);
            animatorSet.setAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationFinish() {
                    if (interactFinishListener != null) {
                        interactFinishListener.onAnimationFinish();
                    }
                }
            });
            layer.setAnimator(animatorSet);
        }
    }

    @Override
    public void restart() {
        this.currentHeight = height;
        if (layer != null) {
            // The reset is needed because this same idleAnimator instance was already played when
            // createLayer ran.
            idleAnimator.reset();
            layer.setAnimator(idleAnimator);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (layer != null) {
                    // A fresh DragAnimator replaces whatever animation is running so the layer
                    // follows the finger.
                    layer.setAnimator(createIdleAnimator(layer));
                }
                downTouchY = event.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger is above its down point; e.g. down at 800 and now at
                // 650 gives 150.
                float distance = downTouchY - event.getY();
                if (layer != null) {
                    // 上滑开始拉伸
                    if (event.getY() - lastTouchY < 0) {
                        if (distance >= thresholdDistance && !pulled) {
                            // 超过拉伸阈值，拉伸宽高
                            pulled = true;
                            this.currentHeight = enlargedHeight;
                            // expandAnimator is shared across gestures and must be reset before
                            // each replay; pairing it with the drag animator keeps the image
                            // following the finger while it grows.
                            expandAnimator.reset();
                            layer.setAnimator(new AnimatorSet2(layer,
                                    expandAnimator, enlargeAnimator));
                        }
                    } else {
                        // 下滑恢复到原始宽高
                        if (distance <= thresholdDistance && pulled) {
                            pulled = false;
                            this.currentHeight = height;
                            shrinkAnimator.reset();
                            layer.setAnimator(new AnimatorSet2(layer,
                                    shrinkAnimator, enlargeAnimator));
                        }
                    }
                    // Dragging below the down point does not push the image down; it stays at
                    // rest.
                    if (distance < 0) {
                        distance = 0;
                    }
                    layer.postTranslate(0, -distance);
                }
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRelease() {
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
        if (layer != null) {
            AnimatorSet2 animatorSet = new AnimatorSet2(layer);
            // Current offset from the rest centre, which is where the spring-back starts.
            float distance = layer.getCenterY() - centerY;
            long duration = 300;
            // 如果距离小至某一值时，按比例缩短动画时长
            if (snapDistance > 0 && Math.abs(distance) < snapDistance) {
                duration = (long) (Math.abs(distance) / snapDistance * duration);
            }
            Animator animator = createSlideAnimator(layer, distance, 0, duration);
            // The listener sits on the slide animator, so collapse is reported when the slide
            // ends.
            animator.setAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationFinish() {
                    if (stateListener != null) {
                        stateListener.onStateChanged(false);
                    }
                    if (releaseFinishListener != null) {
                        releaseFinishListener.onAnimationFinish();
                    }
                }
            });
            animatorSet.addAnimators(animator);
            // Only a pulled image needs scaling back from the enlarged size.
            if (pulled) {
                animatorSet.addAnimators(new SizeAnimator(layer,
                        (int) enlargedWidth, (int) width,
                        (int) enlargedHeight, (int) height));
            }
            // The set gets the same possibly shortened duration that the slide uses.
            animatorSet.setDuration(duration);
            layer.setAnimator(animatorSet);
        }
    }

    /**
     * Builds a vertical-only tween from fromTranslateY to toTranslateY; the ease-in-out bezier
     * curve is set only on API 21 and later, and older devices keep the animator's default
     * interpolation.
     */
    public static TweenAnimator createSlideAnimator(AnimatorLayer layer, float fromTranslateY,
                                                    float toTranslateY, long duration) {
        TweenAnimator tweenAnimator = new TweenAnimator(layer, 0, 0, fromTranslateY,
                toTranslateY);
        tweenAnimator.setDuration(duration);
        if (Build.VERSION.SDK_INT >= 21) {
            tweenAnimator.setPathInterpolator(0.37f, 0, 0.63f, 1);
        }
        return tweenAnimator;
    }

    /**
     * Slides from rest to maxOffset over 600 ms; it is the idle animation both at creation and
     * after restart.
     */
    public final Animator createReturnAnimator(AnimatorLayer layer) {
        Animator animatorSet = createSlideAnimator(layer, 0, maxOffset, 600);
        animatorSet.setRepeatCount(0);
        animatorSet.setRepeatMode(2);
        return animatorSet;
    }

    /**
     * Despite the name, returns a DragAnimator; createLayer stores one as enlargeAnimator and
     * onTouch installs a fresh one on each press.
     */
    public final Animator createIdleAnimator(AnimatorLayer layer) {
        DragAnimator animator = new DragAnimator(layer);
        return animator;
    }

    /**
     * Builds the layer and its animators only on the first call; later calls return the same layer
     * even if setImage changed the geometry.
     */
    public AnimatorLayer createLayer() {
        if (layer == null) {
            layer = new ImageLayer(bitmap)
                    .setCenterX(centerX)
                    .setCenterY(centerY)
                    .setWidth((int) width)
                    .setHeight((int) height);
            idleAnimator = createReturnAnimator(layer);
            enlargeAnimator = createIdleAnimator(layer);
            expandAnimator = new SizeAnimator(layer,
                    (int) width, (int) enlargedWidth,
                    (int) height, (int) enlargedHeight);
            expandAnimator.setDuration(200);

            shrinkAnimator = new SizeAnimator(layer,
                    (int) enlargedWidth, (int) width,
                    (int) enlargedHeight, (int) height);
            shrinkAnimator.setDuration(200);
            layer.setAnimator(idleAnimator);
        }
        return layer;
    }

    public void setInteractFinishListener(Animator.AnimatorListener interactFinishListener) {
        this.interactFinishListener = interactFinishListener;
    }

    public void setReleaseFinishListener(Animator.AnimatorListener releaseFinishListener) {
        this.releaseFinishListener = releaseFinishListener;
    }

    public void setImage(Bitmap bitmap, float x, float y, float width, float height) {
        this.bitmap = bitmap;
        this.centerX = x;
        this.centerY = y;
        this.width = width;
        this.height = height;
        this.currentHeight = height;
        // The enlarged size is fixed at 1.3 times the base, e.g. 200 x 100 becomes 260 x 130.
        this.enlargedWidth = (float) (width * 1.3);
        this.enlargedHeight = (float) (height * 1.3);
    }

    public void setMaxOffset(float maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setSnapDistance(float snapDistance) {
        this.snapDistance = snapDistance;
    }

    public void setStateListener(SlideStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setThreshold(float threshold) {
        this.thresholdDistance = threshold;
    }
}
