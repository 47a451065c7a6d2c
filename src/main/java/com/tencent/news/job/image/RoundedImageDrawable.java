/*
 * Draws a bitmap clipped to a rounded rectangle or an oval through a BitmapShader, with an
 * optional stroked border. onBoundsChange copies the bounds, calls updateDrawRect to derive
 * strokeRect, drawRect and imageMatrix from scaleType, and sets shaderDirty. The next draw then
 * rebuilds the shader with that matrix. The border color is looked up in a ColorStateList against
 * the drawable state. The fields are public and mutable, so a change to scaleType or borderWidth
 * shows only after updateDrawRect runs again and shaderDirty is set.
 */
package com.tencent.news.job.image;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tencent.news.utils.SLog;

/**
 * Geometry is cached in the rects and the matrix below and is recomputed only by updateDrawRect,
 * so draw itself does no layout math.
 */
public class RoundedImageDrawable extends Drawable {

    /**
     * Copy of the drawable's bounds, stored by onBoundsChange and read by updateDrawRect.
     */
    public final RectF bounds = new RectF();
    /**
     * Area filled by the bitmap shader; updateDrawRect always leaves it equal to strokeRect.
     */
    public final RectF drawRect = new RectF();
    /**
     * The bitmap's own rectangle (0, 0, width, height), used as the source rect in every matrix
     * mapping.
     */
    public final RectF imageRect = new RectF();
    /**
     * Rectangle the border stroke is centred on; it is inset by half of borderWidth so the full
     * stroke stays inside the mapped image area.
     */
    public final RectF strokeRect = new RectF();

    /**
     * Maps bitmap pixels into canvas space; it reaches the shader only when both tile modes are
     * CLAMP.
     */
    public final Matrix imageMatrix = new Matrix();

    public final Bitmap bitmap;
    public BitmapShader shader;

    public final Paint borderPaint;
    public final Paint bitmapPaint;

    public Shader.TileMode tileModeX;
    public Shader.TileMode tileModeY;
    /**
     * Starts true so the first draw builds the shader.
     */
    public boolean shaderDirty;
    public final int bitmapWidth;
    public final int bitmapHeight;

    public float cornerRadius;
    public boolean circle;
    public float borderWidth;
    public ColorStateList borderColor;
    public ImageView.ScaleType scaleType;

    /**
     * bitmap must be non-null because its size is read at once; the defaults are clamped tiling,
     * square corners, no border and FIT_CENTER.
     */
    public RoundedImageDrawable(Bitmap bitmap) {
        this.tileModeX = Shader.TileMode.CLAMP;
        this.tileModeY = Shader.TileMode.CLAMP;
        this.shaderDirty = true;
        this.cornerRadius = 0.0F;
        this.circle = false;
        this.borderWidth = 0.0F;
        this.borderColor = ColorStateList.valueOf(-16777216);
        this.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        // Set only once, because the bitmap field is final.
        this.imageRect.set(0.0F, 0.0F, (float) this.bitmapWidth, (float) this.bitmapHeight);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        // Resolves the border color for the current drawable state, falling back to the same
        // default color.
        this.borderPaint.setColor(this.borderColor.getColorForState(this.getState(), -16777216));
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    public void draw(Canvas canvas) {
        long startT = System.currentTimeMillis();
        SLog.d("round image view ", "start draw Time :" + startT);
        // imageMatrix reaches the shader only here, while shaderDirty is true. onBoundsChange
        // recomputes the matrix and sets the flag.
        if (this.shaderDirty) {
            this.shader = new BitmapShader(this.bitmap, this.tileModeX, this.tileModeY);
            // With any other tile mode no local matrix is set, so the bitmap repeats or mirrors at
            // its own size from the canvas origin.
            if (this.tileModeX == Shader.TileMode.CLAMP && this.tileModeY == Shader.TileMode.CLAMP) {
                this.shader.setLocalMatrix(this.imageMatrix);
            }

            this.bitmapPaint.setShader(this.shader);
            this.shaderDirty = false;
        }


        // In circle mode the oval is inscribed in drawRect and cornerRadius is ignored; a
        // non-square drawRect gives an ellipse.
        if (this.circle) {
            if (this.borderWidth > 0.0F) {
                canvas.drawOval(drawRect, bitmapPaint);
                canvas.drawOval(strokeRect, borderPaint);
            } else {
                canvas.drawOval(drawRect, bitmapPaint);
            }
        } else if (this.borderWidth > 0.0F) {
            // The bitmap is filled first and the border is stroked over it, so the inner half of
            // the stroke covers the image edge.
            canvas.drawRoundRect(this.drawRect, Math.max(this.cornerRadius, 0.0F), Math.max(this.cornerRadius, 0.0F), this.bitmapPaint);
            canvas.drawRoundRect(this.strokeRect, this.cornerRadius, this.cornerRadius, this.borderPaint);
        } else {
            canvas.drawRoundRect(this.drawRect, this.cornerRadius, this.cornerRadius, this.bitmapPaint);
        }
        SLog.d("round image view ", "stop draw Time :" + System.currentTimeMillis() + "   last time :" + (System.currentTimeMillis() - startT));
    }

    public int getIntrinsicHeight() {
        return this.bitmapHeight;
    }

    public int getIntrinsicWidth() {
        return this.bitmapWidth;
    }

    /**
     * Translucent because the pixels outside the rounded shape or oval stay transparent.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Only the border color depends on state, so the drawable reacts to state changes only when
     * that list does.
     */
    public boolean isStateful() {
        return this.borderColor.isStateful();
    }

    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        this.updateDrawRect();
        this.shaderDirty = true;
    }

    /**
     * Returns true only when the resolved border color actually changed, or else whatever the
     * superclass reports; a state that the list does not match resolves to 0.
     */
    public boolean onStateChange(int[] state) {
        boolean stateful = false;
        int newColor = this.borderColor.getColorForState(state, 0);
        if (this.borderPaint.getColor() != newColor) {
            this.borderPaint.setColor(newColor);
            stateful = true;
        } else {
            stateful = super.onStateChange(state);
        }

        return stateful;
    }

    /**
     * Alpha, color filter, dither and filtering apply to the bitmap paint only; the border paint
     * is left unchanged.
     */
    public void setAlpha(int alpha) {
        this.bitmapPaint.setAlpha(alpha);
        this.invalidateSelf();
    }

    public void setColorFilter(ColorFilter cf) {
        this.bitmapPaint.setColorFilter(cf);
        this.invalidateSelf();
    }

    public void setDither(boolean dither) {
        this.bitmapPaint.setDither(dither);
        this.invalidateSelf();
    }

    public void setFilterBitmap(boolean filter) {
        this.bitmapPaint.setFilterBitmap(filter);
        this.invalidateSelf();
    }

    /**
     * scaleType must be non-null, since a switch on null throws NullPointerException. Each case
     * sets strokeRect and imageMatrix for one ImageView scale type.
     */
    public final void updateDrawRect() {
        switch (scaleType) {
            case  CENTER:
                strokeRect.set(bounds);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.reset();
                // The bitmap is not scaled, only centred and rounded to whole pixels: a strokeRect
                // width of 100 with a bitmap width of 60 gives (40 * 0.5 + 0.5) = 20.5, which
                // truncates to 20.
                imageMatrix.setTranslate((int) ((strokeRect.width() - bitmapWidth) * 0.5f + 0.5f),
                        (int) ((strokeRect.height() - bitmapHeight) * 0.5f + 0.5f));

                break;

            case  CENTER_CROP:
                strokeRect.set(bounds);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.reset();

                float scale;
                float dx = 0;
                float dy = 0;

                // Compares aspect ratios by cross-multiplying to avoid division. For a 200x100
                // bitmap in a 100x100 rect, 20000 > 10000, so scale = 100/100 = 1 and dx = (100 -
                // 200) * 0.5 = -50, cropping 50 px from each side.
                if (bitmapWidth * strokeRect.height() > strokeRect.width() * bitmapHeight) {
                    scale = strokeRect.height() / (float) bitmapHeight;
                    dx = (strokeRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = strokeRect.width() / (float) bitmapWidth;
                    dy = (strokeRect.height() - bitmapHeight * scale) * 0.5f;
                }

                imageMatrix.setScale(scale, scale);
                // The translation adds half the borderWidth on top of the rounded centring offset.
                imageMatrix.postTranslate((int) (dx + 0.5f) + borderWidth / 2.0f, (int) (dy + 0.5f) + borderWidth / 2.0f);
                break;

            case  CENTER_INSIDE:
                imageMatrix.reset();

                float scale2;
                // Bitmaps that already fit keep their size; larger ones shrink by the tighter
                // ratio. A 400x200 bitmap in 100x100 gives min(0.25, 0.5) = 0.25, so it becomes
                // 100x50 with dy = (int)(25 + 0.5) = 25.
                if (bitmapWidth <= bounds.width() && bitmapHeight <= bounds.height()) {
                    scale2 = 1.0f;
                } else {
                    scale2 = Math.min(bounds.width() / (float) bitmapWidth, bounds.height() / (float) bitmapHeight);
                }

                float dx2 = (int) ((bounds.width() - bitmapWidth * scale2) * 0.5f + 0.5f);
                float dy2 = (int) ((bounds.height() - bitmapHeight * scale2) * 0.5f + 0.5f);

                imageMatrix.setScale(scale2, scale2);
                imageMatrix.postTranslate(dx2, dy2);

                // The border is fitted to where the image lands rather than to the bounds, and the
                // matrix is then refitted so the image fills the inset rect.
                strokeRect.set(imageRect);
                imageMatrix.mapRect(strokeRect);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.setRectToRect(imageRect, strokeRect, Matrix.ScaleToFit.FILL);
                break;

            // Handles FIT_CENTER and MATRIX. A switch tests every label before it takes default,
            // so FIT_XY, FIT_START and FIT_END below still reach their own cases.
            default:
                strokeRect.set(imageRect);
                imageMatrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.CENTER);
                imageMatrix.mapRect(strokeRect);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.setRectToRect(imageRect, strokeRect, Matrix.ScaleToFit.FILL);
                break;

            case  FIT_XY:
                // Stretches the bitmap over the whole inset bounds, so its aspect ratio is not
                // kept.
                strokeRect.set(bounds);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.reset();
                imageMatrix.setRectToRect(imageRect, strokeRect, Matrix.ScaleToFit.FILL);
                break;

            case  FIT_START:
                strokeRect.set(imageRect);
                // Same as the default path, but the image is aligned to the top-left of the bounds
                // instead of the centre.
                imageMatrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.START);
                imageMatrix.mapRect(strokeRect);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.setRectToRect(imageRect, strokeRect, Matrix.ScaleToFit.FILL);
                break;

            case FIT_END:
                strokeRect.set(imageRect);
                // Aligned to the bottom-right of the bounds.
                imageMatrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.END);
                imageMatrix.mapRect(strokeRect);

                strokeRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);

                imageMatrix.setRectToRect(imageRect, strokeRect, Matrix.ScaleToFit.FILL);
                break;
        }

        // The fill shares the stroke's centre line, so the image runs halfway under the border.
        drawRect.set(strokeRect);
    }
}
