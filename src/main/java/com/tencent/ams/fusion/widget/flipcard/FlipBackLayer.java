/*
 * Draws a white rounded rectangle centred in the layer, starting at the size of the card's front,
 * and builds the animation that turns it into the card's back. buildFlipAnimator runs a scale from
 * card size to target size in parallel with a Y rotation from ±90° to 0°. postScale rebuilds the
 * outline at the new scale before the base class applies it, so each scale step redraws the
 * corners around the layer centre. The constructor sets width and height before building the path,
 * because the path is centred from getWidth and getHeight.
 */
package com.tencent.ams.fusion.widget.flipcard;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ParallelAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.RotationYAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ScaleAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

public class FlipBackLayer extends LayerView {

    public final float cardWidth;
    public final float cardHeight;
    public final float targetWidth;
    public final float targetHeight;

    /**
     * Static and computed once with dp2pxFloat, without a Context, so every instance shares the
     * same radius.
     */
    public static final float cornerRadius = ViewUtils.dp2pxFloat(20.0f);

    public FlipBackLayer(Context context, int width, int height) {
        setWidth(width);
        setHeight(height);

        cardWidth = ViewUtils.dp2px(context, 327);
        cardHeight = ViewUtils.dp2px(context, 130);
        targetWidth = ViewUtils.dp2px(context, 280);
        targetHeight = ViewUtils.dp2px(context, 498);

        // This must follow setWidth/setHeight: createRoundRectPath centres the rectangle on half
        // the layer size.
        setPath(createScaledPath(1.0f, 1.0f));
        setColor(0xFFFFFFFF);

        setAnimator(new DragAnimator(this));

        setCenterX(width / 2f);
        setCenterY(height / 2f);
    }

    @Override
    public boolean isMatrixNeedPreTranslate() {
        return false;
    }

    @Override
    public void postScale(float scaleX, float scaleY) {
        // Rebuilds the outline from the card size times the incoming factors, then lets the base
        // class record the scale.
        setPath(createScaledPath(scaleX, scaleY));
        super.postScale(scaleX, scaleY);
    }

    public Animator buildFlipAnimator(boolean reverseFlip) {
        // scale 从1.0缩放到目标宽高与卡片宽高之比
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // The two factors differ: 280/327 ≈ 0.86 horizontally but 498/130 ≈ 3.83 vertically, so
        // the card narrows slightly and grows tall.
        float scaleTargetX = targetWidth / cardWidth;
        float scaleTargetY = targetHeight / cardHeight;
        Animator scale = new ScaleAnimator(this, scaleX, scaleTargetX, scaleY,
                scaleTargetY);
        scale.setDuration(400);

        // rotationY 动画，从90度或-90度旋转到0度
        RotationYAnimator rotate = new RotationYAnimator(this);
        float rotateAngleEnd = 0.0f;
        // Both cases end at 0°, face-on; only the starting edge-on side differs, and it has the
        // opposite sign of the end angle FlipCardLayer.startFlip uses for the same flag.
        if (reverseFlip) {
            rotate.setDegrees(90.0f, rotateAngleEnd);
        } else {
            rotate.setDegrees(-90.0f, rotateAngleEnd);
        }
        rotate.setCameraLocation(0.0f, 0.0f, -25.0f);
        rotate.setDuration(400);

        ParallelAnimator animatorSet = new ParallelAnimator(this, scale, rotate);
        animatorSet.setDuration(400);
        animatorSet.setPathInterpolator(0.4f, 0.f, 0.2f, 1f);
        return animatorSet;
    }

    public final Path createScaledPath(float scaleX, float scaleY) {
        Path path = new Path();
        float width = cardWidth * scaleX;
        float height = cardHeight * scaleY;
        path = createRoundRectPath(width, height);
        return path;
    }

    public final Path createRoundRectPath(float width, float height) {
        Path path = new Path();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Centred on the layer: for a 1080 px wide layer and a 900 px path width, left is 90 and
        // right is 990.
        RectF rect = new RectF(centerX - width / 2f,
                centerY - height / 2f,
                centerX + width / 2f,
                centerY + height / 2f);
        // Eight values, an x and y radius per corner, so all four corners are rounded equally.
        float[] radius = new float[]{
                cornerRadius, cornerRadius,  // 左上角
                cornerRadius, cornerRadius,  // 右上角
                cornerRadius, cornerRadius,  // 右下角
                cornerRadius, cornerRadius   // 左下角
        };
        path.addRoundRect(rect, radius, Path.Direction.CW);
        path.close();
        return path;
    }
}
