package com.tencent.fresco.drawee.generic;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.tencent.fresco.drawee.drawable.ScaleTypeDrawable;
import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.fresco.drawee.pojo.FaceDimen;

/**
 * What a drawee view shows: the placeholder until the actual image is set, then the actual image
 * (faded in), each placed by its scale type, all clipped by the rounding params.
 */
public class GenericDraweeHierarchy {

    private final ScaleTypeDrawable mPlaceholder;
    private final ScaleTypeDrawable mActualImage;
    private final RootDrawable mTopLevelDrawable = new RootDrawable();
    private RoundingParams mRoundingParams;
    private FaceDimen mFaceDimen;
    private int mFadeDuration;
    private long mFadeStart = -1;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        mPlaceholder = new ScaleTypeDrawable(builder.getPlaceholderImage(), builder.getPlaceholderImageScaleType());
        mActualImage = new ScaleTypeDrawable(null, builder.getActualImageScaleType());
        mRoundingParams = builder.getRoundingParams();
        mFadeDuration = builder.getFadeDuration();
        mPlaceholder.setCallback(mTopLevelDrawable);
        mActualImage.setCallback(mTopLevelDrawable);
    }

    public Drawable getTopLevelDrawable() {
        return mTopLevelDrawable;
    }

    public void setPlaceholderImage(Drawable drawable) {
        mPlaceholder.setCurrent(drawable);
    }

    public void setPlaceholderImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        mPlaceholder.setScaleType(scaleType);
        mPlaceholder.setCurrent(drawable);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        mActualImage.setScaleType(scaleType);
    }

    public void setActualImageFocusPoint(PointF focusPoint) {
        mActualImage.setFocusPoint(focusPoint);
    }

    /**
     * The part of the image (fractions of its size) that the AREA scale types fill the view with.
     */
    public void setActualImageRealArea(RectF area) {
        mActualImage.setRealArea(area);
    }

    /**
     * Where the faces are, for the FACE scale type; without face positions it keeps the centre.
     */
    public void setActualImageFaceDimen(FaceDimen faceDimen) {
        mFaceDimen = faceDimen;
        mTopLevelDrawable.invalidateSelf();
    }

    public FaceDimen getActualImageFaceDimen() {
        return mFaceDimen;
    }

    public void setFadeDuration(int durationMs) {
        mFadeDuration = durationMs;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        mRoundingParams = roundingParams;
        mTopLevelDrawable.invalidateSelf();
    }

    public RoundingParams getRoundingParams() {
        return mRoundingParams;
    }

    /**
     * Shows the image; fades it in when a fade duration is set and animate is true.
     */
    public void setImage(Drawable drawable, boolean animate) {
        mActualImage.setCurrent(drawable);
        mFadeStart = animate && mFadeDuration > 0 && drawable != null ? SystemClock.uptimeMillis() : -1;
        mTopLevelDrawable.invalidateSelf();
    }

    /**
     * Back to the placeholder.
     */
    public void reset() {
        setImage(null, false);
    }

    private class RootDrawable extends Drawable implements Drawable.Callback {
        private final Path mClipPath = new Path();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mOverlayPath = new Path();
        private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mAlpha = 255;

        @Override
        protected void onBoundsChange(Rect bounds) {
            mPlaceholder.setBounds(bounds);
            mActualImage.setBounds(bounds);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            RectF rect = new RectF(bounds);
            RoundingParams rounding = mRoundingParams;
            int save = canvas.save();
            if (rounding != null) {
                mClipPath.reset();
                if (rounding.getRoundAsCircle()) {
                    float radius = Math.min(rect.width(), rect.height()) / 2f;
                    mClipPath.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
                } else if (rounding.getCornersRadii() != null) {
                    mClipPath.addRoundRect(rect, rounding.getCornersRadii(), Path.Direction.CW);
                } else {
                    mClipPath.addRect(rect, Path.Direction.CW);
                }
                canvas.clipPath(mClipPath);
            }
            boolean hasImage = mActualImage.getCurrent() != null;
            float fade = 1f;
            if (hasImage && mFadeStart >= 0) {
                fade = Math.min(1f, (SystemClock.uptimeMillis() - mFadeStart) / (float) mFadeDuration);
            }
            if (!hasImage || fade < 1f) {
                mPlaceholder.draw(canvas);
            }
            if (hasImage) {
                mActualImage.setAlpha((int) (mAlpha * fade));
                mActualImage.draw(canvas);
                if (fade < 1f) {
                    invalidateSelf();
                } else {
                    mFadeStart = -1;
                }
            }
            canvas.restoreToCount(save);
            if (rounding != null && rounding.getOverlayColor() != 0) {
                // The corners outside the rounded shape are covered with the overlay colour.
                mOverlayPath.set(mClipPath);
                mOverlayPath.setFillType(Path.FillType.INVERSE_WINDING);
                mOverlayPaint.setColor(rounding.getOverlayColor());
                int overlaySave = canvas.save();
                canvas.clipRect(bounds);
                canvas.drawPath(mOverlayPath, mOverlayPaint);
                canvas.restoreToCount(overlaySave);
            }
            if (rounding != null && rounding.getBorderWidth() > 0) {
                mBorderPaint.setStyle(Paint.Style.STROKE);
                mBorderPaint.setColor(rounding.getBorderColor());
                mBorderPaint.setStrokeWidth(rounding.getBorderWidth());
                canvas.drawPath(mClipPath, mBorderPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mAlpha = alpha;
            mPlaceholder.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPlaceholder.setColorFilter(colorFilter);
            mActualImage.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    }
}
