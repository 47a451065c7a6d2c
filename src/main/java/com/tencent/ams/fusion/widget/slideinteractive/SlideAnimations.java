/*
 * Static factories that build the animations for a sliding overlay and its icon, all working on an
 * AnimatorLayer. Small helpers create translate and alpha animators with fixed Bezier timing. The
 * dismiss, hide and slide-out builders pair a fade with an upward or given offset inside an
 * AnimatorSet2 with one shared duration. The icon builders place an ImageLayer using IconParams.
 * They then give it an AnimatorSet3 holding a shake-in step followed by a shake-out step, or a
 * pure translation pair in the bounce variant, and attach that set to the layer. The caller gets
 * back the layer, not the animator.
 */
package com.tencent.ams.fusion.widget.slideinteractive;

import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet2;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet3;
import com.tencent.ams.fusion.widget.animatorview.animator.TranslateAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 滑动动画
 */

public class SlideAnimations {

    /**
     * 苹果震动，第一段平移
     */
    public static Animator createShakeInTranslation(AnimatorLayer targetLayer, IconParams whiteIconParam) {
        // 第一段动画，带震动的平移
        return createTimedTranslateAnimator(targetLayer, 0f, ViewUtils.dpToPx(-15f), 540);
    }

    /**
     * 苹果震动，震动回到原位
     */
    public static Animator createShakeOutTranslation(AnimatorLayer targetLayer, IconParams whiteIconParam) {
        // 第二段动画
        return createTimedTranslateAnimator(targetLayer, ViewUtils.dpToPx(-15f), 0f, 640);
    }

    /**
     * 悬浮窗消失动画
     */
    public static Animator createDismissAnimator(AnimatorLayer targetLayer, Animator.AnimatorListener stateListener) {
        // A null layer gives null rather than an animator, so callers must check before starting
        // it.
        if (targetLayer == null) {
            return null;
        }
        // The movement is -80 dp on the y axis; because Android y grows downward, this is upward.
        TranslateAnimator translateAnimator = createTranslateAnimator(targetLayer, 0f, ViewUtils.dpToPx(-80f));
        AlphaAnimator alphaAnimator = createFadeOutAnimator(targetLayer);
        AnimatorSet2 withdrawAnimator = new AnimatorSet2(targetLayer, alphaAnimator, translateAnimator);
        // The 220 ms set on the group covers both the fade and the move, since neither child gets
        // its own duration.
        withdrawAnimator.setDuration(220);
        // Only this dismiss variant reports state changes; the hide builders below never attach a
        // listener.
        withdrawAnimator.setAnimatorListener(stateListener);
        return withdrawAnimator;
    }

    /**
     * 悬浮窗消失，渐隐，伴随着平移性为
     */
    public static Animator createHideAnimator(AnimatorLayer targetLayer) {
        if (targetLayer == null) {
            return null;
        }
        TranslateAnimator translateAnimator = createTranslateAnimator(targetLayer, 0f, ViewUtils.dpToPx(-80f));
        AlphaAnimator alphaAnimator = createFadeOutAnimator(targetLayer);
        AnimatorSet2 withdrawAnimator = new AnimatorSet2(targetLayer, alphaAnimator, translateAnimator);
        withdrawAnimator.setDuration(220);
        return withdrawAnimator;
    }

    /**
     * 悬浮窗消失，渐隐，伴随着平移性为
     */
    public static Animator createHideAnimatorWithoutListener(AnimatorLayer targetLayer) {
        // Builds exactly the same 220 ms fade-plus-move group as createHideAnimator.
        if (targetLayer == null) {
            return null;
        }
        TranslateAnimator translateAnimator = createTranslateAnimator(targetLayer, 0f, ViewUtils.dpToPx(-80f));
        AlphaAnimator alphaAnimator = createFadeOutAnimator(targetLayer);
        AnimatorSet2 withdrawAnimator = new AnimatorSet2(targetLayer, alphaAnimator, translateAnimator);
        withdrawAnimator.setDuration(220);
        return withdrawAnimator;
    }

    /**
     * 悬浮窗滑动离开，渐隐，伴随着平移性为
     */
    public static Animator createSlideOutAnimator(AnimatorLayer targetLayer, Animator.AnimatorListener stateListener, float offset, boolean withArrow) {
        if (targetLayer == null) {
            return null;
        }
        // Here the y movement is the caller's offset instead of the fixed -80 dp used by the
        // dismiss and hide builders.
        TranslateAnimator translateAnimator = createTranslateAnimator(targetLayer, 0f, offset);
        AlphaAnimator alphaAnimator = createFadeOutAnimator(targetLayer);
        // When withArrow is false, null is passed in place of the fade created just above.
        AnimatorSet2 dismissAnimator = new AnimatorSet2(targetLayer, withArrow ? alphaAnimator : null, translateAnimator);
        // At 360 ms the slide-out runs longer than the 220 ms dismiss and hide animations.
        dismissAnimator.setDuration(360);
        dismissAnimator.setAnimatorListener(stateListener);
        return dismissAnimator;
    }

    /**
     * 平移，指定时长
     *
     * @param targetLayer 目标
     * @param duration    时长
     * @return 动画
     */
    public static TranslateAnimator createTimedTranslateAnimator(AnimatorLayer targetLayer, float fromX, float fromY, long duration) {
        // The caller's two values go in as the last two constructor arguments after two zeros; the
        // shake helpers pass 0 and -15 dp, then -15 dp and 0.
        TranslateAnimator translateAnimator = new TranslateAnimator(targetLayer, 0, 0, fromX, fromY);
        translateAnimator.setDuration(duration);
        // The Bezier path timing is applied only on Lollipop or later, so older devices keep the
        // animator's default timing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            translateAnimator.setPathInterpolator(0.33f, 0, 0.67f, 1f);
        }
        return translateAnimator;
    }

    /**
     * 平移
     *
     * @param targetLayer 目标
     * @return 动画
     */
    public static TranslateAnimator createTranslateAnimator(AnimatorLayer targetLayer, float fromX, float fromY) {
        // No duration is set here, so the caller or the enclosing set must set one, as the dismiss
        // and slide-out builders do with setDuration on their AnimatorSet2.
        TranslateAnimator translateAnimator = new TranslateAnimator(targetLayer, 0, 0, fromX, fromY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The control points (0.17, 0.17, 0.67, 1) differ from the (0.33, 0, 0.67, 1) used for
            // timed translations and createAlphaAnimator.
            translateAnimator.setPathInterpolator(0.17f, 0.17f, 0.67f, 1f);
        }
        return translateAnimator;
    }

    /**
     * 透明度渐隐
     *
     * @param targetLayer 目标
     * @return 动画
     */
    public static AlphaAnimator createFadeOutAnimator(AnimatorLayer targetLayer) {
        // Fades from fully opaque to invisible, using the same curve as createTranslateAnimator so
        // a paired move and fade stay in step.
        AlphaAnimator alphaAnimator = new AlphaAnimator(targetLayer, 1f, 0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alphaAnimator.setPathInterpolator(0.17f, 0.17f, 0.67f, 1f);
        }
        return alphaAnimator;
    }

    /**
     * 透明度渐变动画
     *
     * @param targetLayer 目标
     * @param fromAlpha   初始
     * @param toAlpha     完成
     * @return 动画
     */
    public static AlphaAnimator createAlphaAnimator(AnimatorLayer targetLayer, float fromAlpha, float toAlpha) {
        AlphaAnimator alphaAnimator = new AlphaAnimator(targetLayer, fromAlpha, toAlpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alphaAnimator.setPathInterpolator(0.33f, 0, 0.67f, 1f);
        }
        return alphaAnimator;
    }

    // ---------loading 效果-----------

    public static Animator createShakeInAnimator(AnimatorLayer targetLayer) {
        // The translation already gets 540 ms from the helper, and the set below uses 540 ms too,
        // so the move and the brightening from 0.2 to 1 alpha end together.
        Animator translateAnimator = createTimedTranslateAnimator(targetLayer, 0, ViewUtils.dpToPx(-15f), 540);
        translateAnimator.setDuration(540);
        final AlphaAnimator alphaAnimator = createAlphaAnimator(targetLayer, 0.2f, 1f);

        // In the loading effect the icon brightens while it moves 15 dp up, and dims back to 0.2
        // alpha as it returns in createShakeOutAnimator.
        AnimatorSet2 shakeInAnimator = new AnimatorSet2(targetLayer, alphaAnimator, translateAnimator);
        shakeInAnimator.setDuration(540);
        return shakeInAnimator;
    }

    public static Animator createShakeOutAnimator(AnimatorLayer targetLayer) {
        // 第二段动画
        TranslateAnimator translateAnimator = createTimedTranslateAnimator(targetLayer, ViewUtils.dpToPx(-15f), 0, 640);
        // The fade runs in the opposite direction to the one in createShakeInAnimator, so one
        // in-out pair starts and ends at 0.2 alpha and 0 offset.
        final AlphaAnimator alphaAnimator = createAlphaAnimator(targetLayer, 1f, 0.2f);

        AnimatorSet2 shakeInAnimator = new AnimatorSet2(targetLayer, alphaAnimator, translateAnimator);
        shakeInAnimator.setDuration(640);
        return shakeInAnimator;
    }

    /**
     * 创建一个苹果震动的动画
     */
    public static AnimatorLayer createShakeIconLayer(Bitmap bitmap, IconParams whiteIconParam, Animator.AnimatorListener listener) {
        // Both inputs are needed to create and place the image layer, and the static IconParams
        // getters would dereference a null params object.
        if (bitmap == null || whiteIconParam == null) {
            return null;
        }
        //----------------白色苹果部分--------------
        AnimatorLayer iconLayer = new ImageLayer(bitmap)
                .setX(IconParams.getIconX(whiteIconParam))
                .setY(IconParams.getIconY(whiteIconParam))
                .setWidth((int) IconParams.getIconWidth(whiteIconParam))
                .setHeight((int) IconParams.getIconHeight(whiteIconParam));

        // The listener goes on the combined set, not on each step, so callers hear about the icon
        // animation as a whole.
        AnimatorSet3 iconAnimator = new AnimatorSet3(iconLayer);
        iconAnimator.setAnimatorListener(listener);
        // Shake-in is added before shake-out; together they move the icon 15 dp up and back over
        // 540 + 640 ms.
        iconAnimator.addAnimator(SlideAnimations.createShakeInAnimator(iconLayer));
        iconAnimator.addAnimator(SlideAnimations.createShakeOutAnimator(iconLayer));
        // Repeat count, mode and a 180 ms repeat interval are set on the whole two-step set, not
        // on each step.
        iconAnimator.setRepeatCount(0);
        iconAnimator.setRepeatMode(1);
        iconAnimator.setRepeatInterval(180);
        // The set is attached to the layer, so starting the layer's animation runs the shake
        // without a separate animator reference.
        iconLayer.setAnimator(iconAnimator);
        return iconLayer;
    }

    /**
     * 创建一个苹果震动的动画
     */
    public static AnimatorLayer createBounceIconLayer(Bitmap bitmap, IconParams whiteIconParam, Animator.AnimatorListener listener) {
        if (bitmap == null || whiteIconParam == null) {
            return null;
        }
        //----------------白色苹果部分--------------
        AnimatorLayer iconLayer = new ImageLayer(bitmap)
                .setX(IconParams.getIconX(whiteIconParam))
                .setY(IconParams.getIconY(whiteIconParam))
                .setWidth((int) IconParams.getIconWidth(whiteIconParam))
                .setHeight((int) IconParams.getIconHeight(whiteIconParam));

        AnimatorSet3 iconAnimator = new AnimatorSet3(iconLayer);
        iconAnimator.setAnimatorListener(listener);
        // Unlike createShakeIconLayer, these steps only translate and never change alpha.
        iconAnimator.addAnimator(SlideAnimations.createShakeInTranslation(iconLayer, whiteIconParam));
        iconAnimator.addAnimator(SlideAnimations.createShakeOutTranslation(iconLayer, whiteIconParam));
        iconAnimator.setRepeatCount(0);
        iconAnimator.setRepeatInterval(180);
        iconAnimator.setRepeatMode(1);
        iconLayer.setAnimator(iconAnimator);
        return iconLayer;
    }

    /**
     * Position and size of an icon in the same coordinates that containsPoint is checked in; the
     * fields are public and mutable.
     */
    public static class IconParams {
        public float iconX;
        public float iconY;
        public float iconWidth;
        public float iconHeight;

        public IconParams(float iconX, float iconY, float iconWidth, float iconHeight) {
            this.iconX = iconX;
            this.iconY = iconY;
            this.iconWidth = iconWidth;
            this.iconHeight = iconHeight;
        }

        public boolean containsPoint(float x, float y) {
            // Edges count as inside, e.g. iconX=10 and iconWidth=20 accept x from 10 to 30
            // inclusive.
            return x >= iconX && x <= iconX + iconWidth && y >= iconY && y <= iconY + iconHeight;
        }

        public float getX() {
            return iconX;
        }

        public float getY() {
            return iconY;
        }

        /**
         * These static readers take the params object as an argument and do not check it for null,
         * so callers must check first, as the icon layer builders do.
         */
        public static float getIconX(IconParams params) {
            return params.iconX;
        }

        public static float getIconY(IconParams params) {
            return params.iconY;
        }

        public static float getIconHeight(IconParams params) {
            return params.iconHeight;
        }

        public static float getIconWidth(IconParams params) {
            return params.iconWidth;
        }

        @Override
        public String toString() {
            return "IconParams{" +
                    "iconX=" + iconX +
                    ", iconY=" + iconY +
                    ", iconWidth=" + iconWidth +
                    ", iconHeight=" + iconHeight +
                    '}';
        }
    }
}
