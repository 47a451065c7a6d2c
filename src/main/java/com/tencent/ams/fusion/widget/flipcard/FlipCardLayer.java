/*
 * Builds the front of the card as a group of child layers. These are a white header strip with
 * rounded top corners and a translucent footer with rounded bottom corners. On top sit optional
 * front and back images, description and status text, a badge, a logo, and either a countdown
 * cover or a label. The constructor either starts a shake hint or installs a DragAnimator.
 * initAnimatorSet swaps in a FlipAnimatorSet that postProgress and postRotationY then drive from
 * outside. startFlip replaces whatever animator is running with a translate plus rotation that
 * moves the card to the vertical centre and turns it edge-on. The geometry lives in static fields
 * that each constructor overwrites, so every instance uses the values of the most recently built
 * one.
 */
package com.tencent.ams.fusion.widget.flipcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ParallelAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ProgressAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.RotationYAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.SequentialAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.TranslateAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ValueUpdateAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.flipcard.layers.FlipCardDaysLayer;
import com.tencent.ams.fusion.widget.flipcard.layers.FlipCardIconLayers;
import com.tencent.ams.fusion.widget.flipcard.layers.FlipCardLogoLayer;
import com.tencent.ams.fusion.widget.flipcard.layers.FlipCardTitleLayers;
import com.tencent.ams.fusion.widget.flipcard.layers.RoundedBitmapLayer;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

public class FlipCardLayer extends LayerGroup {

    /**
     * All the static geometry below is in pixels and is written by the constructor; the create
     * methods read it, so they depend on the constructor having run.
     */
    public static float cardWidth;
    public static float headerHeight;
    public static float footerHeight;
    public static float cardLeft;
    public static float cardTop;
    public static float halfHeight;
    public static final float cornerRadius = ViewUtils.dp2pxFloat(20f);

    public final FlipCardInfo cardInfo;
    public FlipAnimatorSet animatorSet;
    public FlipCardDaysLayer coverLayer;

    public FlipCardLayer(@NonNull Context context, int width, int height,
            @NonNull FlipCardInfo cardInfo) {
        super();
        setWidth(width);
        setHeight(height);
        this.cardInfo = cardInfo;

        cardWidth = ViewUtils.dp2px(context, 327);
        headerHeight = ViewUtils.dp2px(context, 54);
        footerHeight = ViewUtils.dp2px(context, 76);
        cardLeft = ViewUtils.dp2px(context, 24);
        // Places the card so its bottom sits 118dp above the layer bottom. For example, at density
        // 3 with height 2000: 2000 − 354 − 228 − 162 = 1256.
        cardTop = height - ViewUtils.dp2pxFloat(118f) - footerHeight - headerHeight;
        halfHeight = height / 2f;

        addLayer(createFrontLayer());
        addLayer(createGradientLayer());
        addLayer(createLeftImageLayer(context));
        addLayer(createRightImageLayer(context));
        addLayer(createDescriptionLayer(context));
        addLayer(createBadgeLayer(context));
        addLayer(createTitleLayer(context));
        addLayer(createLogoLayer(context));
        // Timed cards get the countdown cover, kept in coverLayer so applyVibration can update it;
        // other cards get the label layer at the same spot.
        if (cardInfo.hasTiming()) {
            coverLayer = createCoverLayer(context);
            addLayer(coverLayer);
        } else {
            addLayer(createLabelLayer(context));
        }
        // Pivot is the card's centre, so rotations turn the card about its own middle rather than
        // the layer's.
        setPx(cardLeft + cardWidth / 2f);
        setPy(cardTop + (headerHeight + footerHeight) / 2f);
        // Only these two card types play the shake hint on creation; the rest stay still under a
        // DragAnimator.
        if (FlipCardHelper.isType3(cardInfo) || FlipCardHelper.isType2(cardInfo)) {
            startShake();
        } else {
            setAnimator(new DragAnimator(this));
        }
    }

    @Override
    public void postProgress(float progress) {
        // Every progress post, including the ones startShake's listener makes, is forwarded to the
        // flip set, but only after initAnimatorSet has created it.
        super.postProgress(progress);
        if (animatorSet != null) {
            animatorSet.applyProgress(progress);
        }
    }

    @Override
    public void postRotationY(float rotationAngle) {
        super.postRotationY(rotationAngle);
        if (animatorSet != null) {
            animatorSet.applyRotation(rotationAngle);
        }
    }

    /**
     * A parallel animator whose rotation and progress are pushed in from outside rather than
     * played over time. Each of its two added children is given equal start and end values, so the
     * layer holds whatever value was last applied.
     */
    public static class FlipAnimatorSet extends ParallelAnimator {

        public FlipProgressAnimator progressAnimator;
        public FlipRotateAnimator rotateAnimator;

        public FlipAnimatorSet(AnimatorLayer target, Animator... animators) {
            super(target, animators);
            init(target);
        }

        /**
         * Called from the constructor; the two animators are appended after any passed in.
         */
        public final void init(AnimatorLayer target) {
            rotateAnimator = new FlipRotateAnimator(target);
            rotateAnimator.setRepeatCount(0);
            progressAnimator = new FlipProgressAnimator(target);
            progressAnimator.setRepeatCount(0);
            addAnimators(rotateAnimator, progressAnimator);
        }

        /**
         * Overrides the camera depth of −25 that FlipRotateAnimator sets by default.
         */
        public void setDepth(int depth) {
            // 设置z轴变换深度
            rotateAnimator.setCameraLocation(0f, 0f, depth);
        }

        public void applyProgress(float progress) {
            // Clamps to [−1, 1]: 1.4 becomes 1 and −3 becomes −1.
            if (progress < -1.0f) {
                progress = -1.0f;
            } else if (progress > 1.0f) {
                progress = 1.0f;
            }
            if (progressAnimator != null) {
                progressAnimator.applyProgress(progress);
            }
        }

        public void applyRotation(float rotationAngle) {
            if (rotateAnimator != null) {
                rotateAnimator.setRotationAngle(rotationAngle);
            }
        }
    }

    public static class FlipProgressAnimator extends ProgressAnimator {

        public FlipProgressAnimator(AnimatorLayer target) {
            // Starts with an empty 0-to-0 range; applyProgress later sets both ends to one value.
            super(target, 0f, 0f);
        }

        @Override
        public void onPostAnimation(Canvas canvas, AnimatorLayer target,
                boolean finished) {
            // 已结束且不重复执行时，设置进度到终点值，否则使用当前进度
            if (finished && !shouldRepeat()) {
                target.postProgress(getToProgress());
            } else {
                target.postProgress(getCurrentProgress());
            }
        }

        /**
         * Start and end are set to the same value, so the animated progress stays fixed at it.
         */
        public void applyProgress(float progress) {
            setFromProgress(progress);
            setToProgress(progress);
        }
    }

    public static class FlipRotateAnimator extends RotationYAnimator {

        public FlipRotateAnimator(AnimatorLayer target) {
            super(target);
            setCameraLocation(0f, 0f, -25f);
        }

        public void setRotationAngle(float angle) {
            // Equal start and end angles hold the layer at one angle instead of sweeping.
            setDegrees(angle, angle);
        }
    }

    public final AnimatorLayer createGradientLayer() {
        Path path = new Path();
        // The footer starts 1 px above the header's bottom edge, so the two shapes overlap and
        // leave no gap between them.
        RectF bgRect = new RectF(cardLeft, cardTop + headerHeight - 1,
                cardLeft + cardWidth, cardTop + headerHeight - 1 + footerHeight);
        path.addRoundRect(bgRect, new float[]{
                0f, 0f,  // 左上角
                0f, 0f,  // 右上角
                cornerRadius, cornerRadius,  // 右下角
                cornerRadius, cornerRadius   // 左下角
        }, Path.Direction.CW);
        path.close();
        LayerView layerView = new LayerView(path);
        // 设置渐变色
        int start = 0xE6FFFFFF;
        // Both gradient stops are the same colour, so the footer is filled with a uniform
        // semi-opaque white whatever the gradient's span.
        LinearGradient gradient = new LinearGradient(0, 0, 0, getHeight(),
                new int[] { start, start },
                null, Shader.TileMode.MIRROR);
        layerView.setShader(gradient);
        layerView.setAnimator(new DragAnimator(layerView));
        return layerView;
    }

    public final AnimatorLayer createFrontLayer() {
        Path path = new Path();
        // The header covers cardTop to cardTop + headerHeight, with only its top corners rounded
        // to meet the footer below.
        RectF bgRect = new RectF(cardLeft, cardTop,
                cardLeft + cardWidth, cardTop + headerHeight);
        path.addRoundRect(bgRect, new float[]{
                cornerRadius, cornerRadius,  // 左上角
                cornerRadius, cornerRadius,  // 右上角
                0f, 0f,  // 右下角
                0f, 0f   // 左下角
        }, Path.Direction.CW);
        path.close();
        LayerView layerView = new LayerView(path);
        layerView.setColor(0xFFFFFFFF);
        layerView.setAnimator(new DragAnimator(layerView));
        return layerView;
    }

    public final FlipCardDaysLayer createCoverLayer(Context context) {
        // Sits 16dp in from the card's left and 36dp below the header; createLabelLayer uses the
        // same position, and only one of the two is added.
        float coverLeft = cardLeft + ViewUtils.dp2px(context, 16);
        float coverTop = cardTop + headerHeight + ViewUtils.dp2px(context, 36);
        int coverSize = ViewUtils.dp2px(context, 26);
        FlipCardDaysLayer layer = new FlipCardDaysLayer(context, coverLeft, coverTop, coverSize,
                cardInfo, true);
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final FlipCardLogoLayer createLogoLayer(Context context) {
        // With the 56dp size, the logo's right edge is at 317dp, 10dp inside the 327dp card.
        float logoLeft = cardLeft + ViewUtils.dp2px(context, 261);
        float logoTop = cardTop + headerHeight + ViewUtils.dp2px(context, 10);
        int logoSize = ViewUtils.dp2px(context, 56);
        FlipCardLogoLayer layer = new FlipCardLogoLayer(context, logoLeft,
                logoTop, logoSize, logoSize, cardInfo);
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final AnimatorLayer createLeftImageLayer(Context context) {
        // Returns null when the card has no front bitmap, and the constructor still hands that
        // result to addLayer.
        if (cardInfo.getFrontBitmap() == null) {
            return null;
        }

        // Scaled to 64×32dp and placed 12dp/11dp inside the header's top-left, so it fits within
        // the 54dp header.
        AnimatorLayer layer = new RoundedBitmapLayer(
                ViewUtils.scaleBitmap(cardInfo.getFrontBitmap(), ViewUtils.dp2px(context, 64),
                        ViewUtils.dp2px(context, 32), false));
        layer.setX(cardLeft + ViewUtils.dp2px(context, 12));
        layer.setY(cardTop + ViewUtils.dp2px(context, 11));
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final AnimatorLayer createRightImageLayer(Context context) {
        if (cardInfo.getBackBitmap() == null) {
            return null;
        }

        // The 94×70dp image starts 16dp above cardTop, so it overhangs the card top. Its bottom is
        // at 70 − 16 = 54dp, exactly the header's bottom edge.
        AnimatorLayer layer = new RoundedBitmapLayer(
                ViewUtils.scaleBitmap(cardInfo.getBackBitmap(), ViewUtils.dp2px(context, 94),
                        ViewUtils.dp2px(context, 70), false));
        layer.setX(cardLeft + ViewUtils.dp2px(context, 229));
        layer.setY(cardTop - ViewUtils.dp2px(context, 16));
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final FlipCardTitleLayers createLabelLayer(Context context) {
        float layerLeft = cardLeft + ViewUtils.dp2px(context, 16);
        float layerTop = cardTop + headerHeight + ViewUtils.dp2px(context, 36);
        FlipCardTitleLayers layer = new FlipCardTitleLayers(context, layerLeft, layerTop, cardInfo);
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final AnimatorLayer createBadgeLayer(Context context) {
        float layerLeft = cardLeft + ViewUtils.dp2px(context, 16);
        float layerTop = cardTop + headerHeight + ViewUtils.dp2px(context, 12);
        int layerWidth = ViewUtils.dp2px(context, 24);
        int layerHeight = ViewUtils.dp2px(context, 14);
        AnimatorLayer layer = new FlipCardIconLayers(context, layerLeft, layerTop, layerWidth,
                layerHeight, cardInfo);
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final AnimatorLayer createTitleLayer(Context context) {
        TextLayer layer = new TextLayer();
        String title = cardInfo.getStatusText();
        layer.setText(title);
        layer.setTextSize(ViewUtils.dp2px(context, 12));
        layer.setTextColor(0x80000000);
        layer.setTextAlign(Paint.Align.LEFT);
        // Placed at 46dp, just past the badge, which runs from 16dp to 40dp.
        layer.setX(cardLeft + ViewUtils.dp2px(context, 46));
        layer.setY(cardTop + headerHeight + ViewUtils.dp2px(context, 23));
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final AnimatorLayer createDescriptionLayer(Context context) {
        TextLayer layer = new TextLayer();
        // Size and bold are set before ellipsizing, because the measuring TextPaint is copied from
        // this layer's paint.
        layer.setTextSize(ViewUtils.dp2px(context, 12));
        layer.setTextColor(0xFF313131);
        layer.setTextAlign(Paint.Align.LEFT);
        layer.setTextBold(true);
        // The paddings clear the images. The front image ends at 76dp, so text starts at 84dp. The
        // back image starts at 229dp, 98dp from the right edge. With both images, the text gets
        // 327 − 84 − 100 = 143dp.
        float leftPadding = cardInfo.getFrontBitmap() != null ? ViewUtils.dp2px(context, 84)
                : ViewUtils.dp2px(context, 16);
        float rightPadding =
                cardInfo.getBackBitmap() != null ? ViewUtils.dp2px(context, 100) :
                        ViewUtils.dp2px(context, 4);
        float maxWidth = cardWidth - leftPadding - rightPadding;
        String content = cardInfo.getSubtitle();
        // Null or empty subtitles skip ellipsizing; if ellipsize returns null, the full text is
        // kept.
        if (!TextUtils.isEmpty(content)) {
            CharSequence ellipsize = TextUtils.ellipsize(cardInfo.getSubtitle(),
                    new TextPaint(layer.getPaint()), maxWidth, TextUtils.TruncateAt.END);
            content = ellipsize == null ? content : ellipsize.toString();
        }
        layer.setText(content);
        layer.setX(cardLeft + leftPadding);
        layer.setY(cardTop + ViewUtils.dp2px(context, 30));
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public @NonNull RectF getCardBounds() {
        RectF rectF = new RectF();
        rectF.left = cardLeft;
        rectF.top = cardTop;
        rectF.right = rectF.left + cardWidth;
        // Height is header plus footer; the footer's 1 px overlap is not added.
        rectF.bottom = rectF.top + headerHeight + footerHeight;
        return rectF;
    }

    public void startFlip(Animator.AnimatorListener listener, final boolean reverseFlip) {
        float startX = 0.0f;
        float startY = 0.0f;
        float endX = 0.0f;
        // The translation moves the card centre to half the layer height: endY = halfHeight −
        // (cardTop + (header + footer)/2), with no horizontal movement.
        float endY = halfHeight -
                (headerHeight + footerHeight) / 2f - cardTop;

        // The pivot is captured once before the animation, so each step sets it to the original
        // pivot plus the current offset and does not accumulate.
        final float px = getPx();
        final float py = getPy();

        TranslateAnimator translate = new TranslateAnimator(this, startX, endX, startY, endY) {
            @Override
            public void onTranslate(Canvas canvas, AnimatorLayer target, float x,
                    float y) {
                super.onTranslate(canvas, target, x, y);
                FlipCardLayer.this.setPx(px + x);
                FlipCardLayer.this.setPy(py + y);
            }
        };

        RotationYAnimator rotate = new RotationYAnimator(this);
        float rotationAngleEnd = reverseFlip ? -90f : 90f;
        // Starts from the current rotation, so a flip begun mid-tilt continues smoothly to
        // edge-on: −90° when reversed, +90° otherwise.
        rotate.setDegrees(getRotationYDegrees(), rotationAngleEnd);
        rotate.setCameraLocation(0.0f, 0.0f, -25.0f);

        ParallelAnimator flip = new ParallelAnimator(this, translate, rotate);
        flip.setDuration(300);
        flip.setAnimatorListener(listener);
        // Replaces any running shake, drag or flip-set animator; the listener is attached only to
        // this parallel flip.
        setAnimator(flip);
    }

    /**
     * 左右摇晃的提示动画
     */
    public void startShake() {
        // 将旋转角度 0~20° 映射为 0~0.3 的进度
        ValueUpdateAnimator.ValueUpdateListener listener = new ValueUpdateAnimator.ValueUpdateListener() {
            @Override
            public void onValueUpdate(float progress) {
                // For example, −20 maps to −0.3 and 10 to 0.15; the result goes through
                // postProgress, so it also reaches the flip set once one exists.
                float postProgress = progress / 20f * 0.3f;
                FlipCardLayer.this.postProgress(postProgress);
            }
        };
        // 第一次翻转0~-20°
        RotationYAnimator flipRotate = new RotationYAnimator(this);
        flipRotate.setDegrees(0, -20);
        flipRotate.setPathInterpolator(0.4f, 0f, 0.2f, 1f);
        flipRotate.setCameraLocation(0.0f, 0.0f, -25.0f);
        flipRotate.setDuration(600);
        flipRotate.setValueUpdateListener(listener);
        // 第一次返回0°
        RotationYAnimator backRotate = new RotationYAnimator(this);
        backRotate.setDegrees(-20, 0);
        backRotate.setPathInterpolator(0.4f, 0f, 0.2f, 1f);
        backRotate.setCameraLocation(0.0f, 0.0f, -25.0f);
        backRotate.setDuration(400);
        backRotate.setValueUpdateListener(listener);
        // 停顿
        Animator pause = new DragAnimator(this);
        pause.setDuration(600);
        // 第二次翻转0~20°
        RotationYAnimator flipRotate2 = new RotationYAnimator(this);
        flipRotate2.setDegrees(0, 20);
        flipRotate2.setPathInterpolator(0.4f, 0f, 0.2f, 1f);
        flipRotate2.setCameraLocation(0.0f, 0.0f, -25.0f);
        flipRotate2.setDuration(600);
        flipRotate2.setValueUpdateListener(listener);
        // 第二次返回0°
        RotationYAnimator backRotate2 = new RotationYAnimator(this);
        backRotate2.setDegrees(20, 0);
        backRotate2.setPathInterpolator(0.4f, 0f, 0.2f, 1f);
        backRotate2.setCameraLocation(0.0f, 0.0f, -25.0f);
        backRotate2.setDuration(400);
        backRotate2.setValueUpdateListener(listener);
        // 停顿
        Animator pause2 = new DragAnimator(this);
        pause2.setDuration(600);

        // One pass runs 600 + 400 + 600 + 600 + 400 + 600 = 3200 ms: a tilt to one side, a pause,
        // a tilt to the other side, and a pause.
        Animator shake = new SequentialAnimator(this, flipRotate, backRotate, pause,
                flipRotate2, backRotate2, pause2);
        shake.setRepeatCount(0);
        setAnimator(shake);
    }

    public void initAnimatorSet() {
        // Replaces the shake or drag animator; from here on, postProgress and postRotationY drive
        // the card through this set.
        animatorSet = new FlipAnimatorSet(this);
        setAnimator(animatorSet);
    }

    public void applyVibration() {
        // Does something only for timed cards, where the constructor created coverLayer; it
        // recomputes the countdown from the start time and pushes it to the cover.
        if (coverLayer != null) {
            long[] countdown = FlipCardHelper.getCountdown(cardInfo.getStartTime());
            coverLayer.setDays(countdown);
        }
    }
}
