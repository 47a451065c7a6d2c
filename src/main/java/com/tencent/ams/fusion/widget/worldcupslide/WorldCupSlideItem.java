/*
 * Groups an image, a bold centred title and a subtitle into layers that move together under a
 * vertical drag and fade out once the drag passes a threshold. getLayers lazily builds each layer
 * with four animators: a return slide, a DragAnimator for following the finger, an instant fade-in
 * and a 400 ms fade-out. The setters must run first, because their values are read only at that
 * point. onTouch moves all layers in step and calls startExpand on crossing the threshold.
 * onRelease springs them back only when not expanded, and restart replays the return slides, first
 * restoring opacity if the layers had faded.
 */
package com.tencent.ams.fusion.widget.worldcupslide;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.view.MotionEvent;

import com.tencent.ams.fusion.widget.animatorview.BuilderAccessTag;
import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet2;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.TweenAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 世界杯图文（加了标题副标题）
 */
public class WorldCupSlideItem implements WorldCupSlideView.InteractCallback {

    /**
     * Holds the built layers in creation order: the image (only when a bitmap was set), then
     * title, then subtitle; getLayers appends each layer once.
     */
    public List<AnimatorLayer> layers = new ArrayList<>();

    public Bitmap bitmap;
    public AnimatorLayer imageLayer;
    public Animator imageIdleAnimator;
    public Animator imageReturnAnimator;
    public Animator imageHideAnimator;
    public Animator imageEnterAnimator;
    public float imageX;
    public float imageY;
    public float imageWidth;
    public float imageHeight;

    /**
     * Set once the upward drag crosses threshold and the layers start fading; the next press
     * clears it.
     */
    public boolean expanded;

    public String title;
    public int titleColor;
    public float titleSize;
    public float titleX;
    public float titleY;
    public AnimatorLayer titleLayer;
    public Animator titleReturnAnimator;
    public Animator titleIdleAnimator;
    public Animator titleHideAnimator;
    public Animator titleEnterAnimator;

    public String subtitle;
    public int subtitleColor;
    public float subtitleSize;
    public float subtitleX;
    public float subtitleY;
    public AnimatorLayer subtitleLayer;
    /**
     * Peak opacity of the subtitle, used in place of 1 in its fade animators.
     */
    public float subtitleAlpha;
    public Animator subtitleReturnAnimator;
    public Animator subtitleHideAnimator;
    public Animator subtitleIdleAnimator;
    public Animator subtitleRiseAnimator;

    /**
     * Y translation that the return slides move to from the rest position.
     */
    public float maxOffset;

    @Override
    public void restart() {
        if (imageLayer != null) {
            imageLayer.postTranslate(0, 0);
            // An expanded item has faded out, so opacity is restored by the zero-duration enter
            // animator together with the return slide; otherwise only the slide runs.
            if (expanded) {
                imageReturnAnimator.reset();
                imageEnterAnimator.reset();
                imageLayer.setAnimator(new AnimatorSet2(imageLayer,
                        imageEnterAnimator,
                        imageReturnAnimator));
            } else {
                // Unlike title and subtitle, the image gets a fresh return animator here instead
                // of reusing imageReturnAnimator.
                imageLayer.setAnimator(createReturnAnimator(imageLayer));
            }
        }
        if (titleLayer != null) {
            titleReturnAnimator.reset();
            if (expanded) {
                titleEnterAnimator.reset();
                titleLayer.setAnimator(new AnimatorSet2(titleLayer,
                        titleEnterAnimator,
                        titleReturnAnimator));
            } else {
                titleLayer.setAnimator(titleReturnAnimator);
            }
        }
        if (subtitleLayer != null) {
            subtitleReturnAnimator.reset();
            if (expanded) {
                subtitleRiseAnimator.reset();
                subtitleLayer.setAnimator(new AnimatorSet2(subtitleLayer,
                        subtitleRiseAnimator, subtitleReturnAnimator));
            } else {
                subtitleLayer.setAnimator(subtitleReturnAnimator);
            }
        }
    }

    /**
     * Finger Y at ACTION_DOWN; offsets are measured from it, and a positive offset means upward.
     */
    public float touchDownY;
    /**
     * Upward drag distance that triggers the fade-out; it is also the furthest the layers follow
     * the finger.
     */
    public float threshold;

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press starts collapsed and switches every layer to its DragAnimator.
                expanded = false;
                touchDownY = event.getY();
                if (imageLayer != null) {
                    imageLayer.setAnimator(imageIdleAnimator);
                }
                if (titleLayer != null) {
                    titleLayer.setAnimator(titleIdleAnimator);
                }
                if (subtitleLayer != null) {
                    subtitleLayer.setAnimator(subtitleIdleAnimator);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = touchDownY - event.getY();
                // E.g. threshold 120: an offset of 80 moves the layers up 80; the first move
                // reaching 120 starts the fade and returns without moving them; later moves keep
                // them pinned at 120; a negative offset keeps them at rest.
                if (offset >= 0 && offset >= threshold) {
                    if (!expanded) {
                        //滑动超过阈值，执行展开动画
                        expanded = true;
                        startExpand();
                        // Returning skips the translation for this event, so the layers stay where
                        // the previous move put them while the fade begins.
                        return;
                    }
                    offset = threshold;
                } else if (offset < 0) {
                    offset = 0;
                }
                if (imageLayer != null) {
                    imageLayer.postTranslate(0, -offset);
                }
                if (titleLayer != null) {
                    titleLayer.postTranslate(0, -offset);
                }
                if (subtitleLayer != null) {
                    subtitleLayer.postTranslate(0, -offset);

                }
                break;
        }
    }

    /**
     * 滑动展开动画
     */
    public final void startExpand() {
        // Hide animators are shared across gestures and must be reset before each replay; each
        // fades its layer out over 400 ms, from 1 or, for the subtitle, from subtitleAlpha.
        if (imageLayer != null) {
            imageHideAnimator.reset();
            imageLayer.setAnimator(imageHideAnimator);
        }
        if (titleLayer != null) {
            titleHideAnimator.reset();
            titleLayer.setAnimator(titleHideAnimator);
        }
        if (subtitleLayer != null) {
            subtitleHideAnimator.reset();
            subtitleLayer.setAnimator(subtitleHideAnimator);
        }
    }

    @Override
    public void onRelease() {
        // When expanded, release does nothing, so the faded layers stay hidden until restart.
        if (!expanded) {
            //松手没滑动到展开状态，立即回弹
            if (imageLayer != null) {
                // Current offset of the image from its configured Y, which is where the 300 ms
                // spring-back to 0 starts.
                float imageReleaseOffset = imageLayer.getY() - imageY;
                imageLayer.setAnimator(createSlideAnimator(imageLayer, imageReleaseOffset,
                        0, 300));
            }
            if (titleLayer != null) {
                float textReleaseOffset = titleLayer.getY() - titleY;
                titleLayer.setAnimator(createSlideAnimator(titleLayer, textReleaseOffset,
                        0, 300));
            }
            if (subtitleLayer != null) {
                float subtitleReleaseOffset = subtitleLayer.getY() - subtitleY;
                subtitleLayer.setAnimator(createSlideAnimator(subtitleLayer, subtitleReleaseOffset,
                        0, 300));
            }
        }
    }

    /**
     * Vertical-only tween from fromTranslateY to toTranslateY, with an ease-in-out bezier curve
     * applied only on API 21 and later.
     */
    public final TweenAnimator createSlideAnimator(AnimatorLayer layer, float fromTranslateY,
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
     * Slides from rest to maxOffset over 600 ms; getLayers starts every layer on one of these.
     */
    public final Animator createReturnAnimator(AnimatorLayer layer) {
        TweenAnimator tweenAnimator = createSlideAnimator(layer, 0, maxOffset, 600);
        tweenAnimator.setRepeatCount(0);
        tweenAnimator.setRepeatMode(2);
        return tweenAnimator;
    }

    /**
     * Text is centred on x and drawn bold, with a faint shadow offset by 1 in each direction in
     * 20% black.
     */
    public final AnimatorLayer createTextLayer(String text, int color, float size, float x, float y) {
        TextLayer layer = new TextLayer(text, color, size);
        layer.setTextAlign(Paint.Align.CENTER);
        layer.setX(x);
        layer.setY(y);
        layer.setShadowLayer(1, 1, 1, ViewUtils.argb(0.2f, 0, 0, 0));
        layer.setTextBold(true);
        return layer;
    }

    /**
     * Returns a DragAnimator, which onTouch installs on ACTION_DOWN so the layer follows the
     * finger.
     */
    public final Animator createIdleAnimator(AnimatorLayer layer) {
        DragAnimator animator = new DragAnimator(layer);
        return animator;
    }

    /**
     * Despite the name, builds an opacity animation between the two values, with its interpolator
     * set without the API level check used for slides; a duration of 0 makes the enter animators
     * jump straight to full opacity.
     */
    public final Animator createTweenAnimator(AnimatorLayer layer, float from, float to,
                                              long duration) {
        Animator scaleAnimator = new AlphaAnimator(layer, from, to);
        scaleAnimator.setDuration(duration);
        scaleAnimator.setPathInterpolator(0.33f, 1.0f, 0.68f, 1.0f);
        return scaleAnimator;
    }

    public AnimatorLayer[] getLayers() {
        // The image layer is skipped while bitmap is null, so the array then holds only the two
        // text layers; a bitmap set later puts the image at the end of the list.
        if (imageLayer == null && bitmap != null) {
            imageLayer = new ImageLayer(bitmap)
                    .setX(imageX)
                    .setY(imageY)
                    .setWidth((int) imageWidth)
                    .setHeight((int) imageHeight);
            imageReturnAnimator = createReturnAnimator(imageLayer);
            imageIdleAnimator = createIdleAnimator(imageLayer);
            imageEnterAnimator = createTweenAnimator(imageLayer, 0, 1, 0);
            imageHideAnimator = createTweenAnimator(imageLayer, 1, 0, 400);
            imageLayer.setAnimator(imageReturnAnimator);
            layers.add(imageLayer);
        }
        // Text layers are always created, even when the title or subtitle was never set.
        if (titleLayer == null) {
            titleLayer = createTextLayer(title, titleColor, titleSize,
                    titleX, titleY);
            titleReturnAnimator = createReturnAnimator(titleLayer);
            titleIdleAnimator = createIdleAnimator(titleLayer);
            titleEnterAnimator = createTweenAnimator(titleLayer, 0, 1, 0);
            titleHideAnimator = createTweenAnimator(titleLayer, 1, 0, 400);
            titleLayer.setAnimator(titleReturnAnimator);
            layers.add(titleLayer);
        }
        if (subtitleLayer == null) {
            subtitleLayer = createTextLayer(subtitle, subtitleColor,
                    subtitleSize, subtitleX, subtitleY);
            subtitleReturnAnimator = createReturnAnimator(subtitleLayer);
            subtitleIdleAnimator = createIdleAnimator(subtitleLayer);
            subtitleRiseAnimator = createTweenAnimator(subtitleLayer, 0, subtitleAlpha, 0);
            subtitleHideAnimator = createTweenAnimator(subtitleLayer, subtitleAlpha, 0, 400);
            subtitleLayer.setAnimator(subtitleReturnAnimator);
            layers.add(subtitleLayer);
        }
        // Each call returns a new array, but the layers in it are the ones this object keeps
        // animating.
        return layers.toArray(new AnimatorLayer[0]);
    }

    public void setImage(Bitmap bitmap, float x, float y, float width, float height) {
        this.bitmap = bitmap;
        this.imageX = x;
        this.imageY = y;
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setMaxOffset(float maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setSubtitle(String subtitle, int color, float alpha, float size, float x,
                            float y) {
        this.subtitle = subtitle;
        // The alpha is also folded into the colour as a 0 to 255 value, e.g. 0.6 gives 153.
        this.subtitleColor = BuilderAccessTag.withAlpha((int) (255 * alpha), color);
        this.subtitleAlpha = alpha;
        this.subtitleSize = size;
        this.subtitleX = x;
        this.subtitleY = y;
    }

    public void setTitle(String title, int color, float size, float x, float y) {
        this.title = title;
        this.titleColor = color;
        this.titleSize = size;
        this.titleX = x;
        this.titleY = y;
    }

    /**
     * Nothing happens on success; the item only reacts to touch, release and restart.
     */
    @Override
    public void onInteractSuccess() {
    }
}
