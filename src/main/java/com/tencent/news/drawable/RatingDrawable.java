/*
 * Draws a horizontal row of rating icons in which each icon is the empty bitmap overlaid with the
 * filled bitmap cropped to a fraction of its width. Builder gathers a context, two bitmaps decoded
 * from resources, a rating, a count and a spacing, and build hands them to the constructor. The
 * constructor sizes the two rects to the filled bitmap's height and calls initSegments to split
 * the rating into one value per icon. draw then walks those values left to right, and drawSegment
 * paints each one. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, passes the call to it instead of running its own body.
 */
package com.tencent.news.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分Drawable
 */
public class RatingDrawable extends Drawable {

    public Bitmap filledBitmap;
    public Bitmap emptyBitmap;

    /**
     * Per-icon fill values built by initSegments; draw paints one icon for each entry, so the size
     * of this list, not count, sets how many icons appear.
     */
    public List<Float> segments;
    /**
     * Holds the rating passed in only until initSegments runs; that method subtracts from it, so
     * afterwards it holds the amount put into the last non-padding segment, or the original value
     * if that was negative.
     */
    public float rating;
    /**
     * Points one icon stands for, 10 divided by count; drawSegment divides the bitmap width by it
     * to turn a value into pixels.
     */
    public float segmentValue;
    public int   count;
    public int   spacing;

    public Paint paint;

    /**
     * Crop for the filled bitmap: left and top stay 0, bottom is the bitmap height, and
     * drawSegment moves only the right edge.
     */
    public Rect clipRect;
    /**
     * Source and destination rect of one whole icon; its right edge starts at 0 and drawSegment
     * sets it to the bitmap width before drawing.
     */
    public Rect bitmapRect;

    public static class Builder {

        public Context context;

        public Bitmap filledBitmap;
        public Bitmap emptyBitmap;

        public float rating;
        public int   count;
        public int   spacing;

        /**
         * Defaults to 5 icons 10 pixels apart; the context is kept for setDrawables, which needs
         * it to reach resources.
         */
        public Builder(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31286, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
                return;
            }
            count = 5;
            spacing = 10;
            this.context = context;
        }

        /**
         * Decodes both resources right away with the builder's context; without this call
         * filledBitmap stays null and the constructor's getHeight call throws.
         */
        public Builder setDrawables(@DrawableRes int filled, @DrawableRes int empty) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31286, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(filled), Integer.valueOf(empty)});
            }
            filledBitmap = BitmapFactory.decodeResource(context.getResources(), filled);
            emptyBitmap = BitmapFactory.decodeResource(context.getResources(), empty);
            return this;
        }

        public Builder setRating(float rating) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31286, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, new Object[]{this, Float.valueOf(rating)});
            }
            this.rating = rating;
            return this;
        }

        public Builder setCount(int count) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31286, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, count);
            }
            this.count = count;
            return this;
        }

        /**
         * The value is stored as given and later added directly to bitmap widths in pixels, both
         * in draw and in getIntrinsicWidth.
         */
        public Builder setSpacing(@DimenRes int spacing) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31286, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, spacing);
            }
            this.spacing = spacing;
            return this;
        }

        public RatingDrawable build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31286, (short) 6);
            if (redirector != null) {
                return (RatingDrawable) redirector.redirect((short) 6, this);
            }
            return new RatingDrawable(context, rating, count, spacing, filledBitmap, emptyBitmap);
        }

    }

    /**
     * Requires a non-null filledBitmap, whose height sizes both rects; emptyBitmap is drawn
     * through the same rects, so it is drawn with the filled bitmap's dimensions.
     */
    @SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
    public RatingDrawable(Context context, float rating, int count, int spacing,
                          Bitmap filledBitmap, Bitmap emptyBitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, Float.valueOf(rating), Integer.valueOf(count), Integer.valueOf(spacing),
                    filledBitmap, emptyBitmap);
            return;
        }
        segments = new ArrayList<>();
        paint = new Paint();
        this.filledBitmap = filledBitmap;
        this.emptyBitmap = emptyBitmap;
        this.rating = rating;
        this.count = count;
        this.spacing = spacing;

        clipRect = new Rect(0, 0, 0, filledBitmap.getHeight());
        bitmapRect = new Rect(0, 0, 0, filledBitmap.getHeight());
        // Must run after rating and count are set, because it reads both and consumes rating.
        initSegments();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, canvas);
            return;
        }
        // Each icon after the first starts one bitmap width plus the spacing to the right of the
        // previous one, e.g. 40 + 10 = 50 pixels.
        int stride = spacing + filledBitmap.getWidth();
        // Saving here and restoring to this count afterwards undoes all the translations, so the
        // caller's canvas is left where it was.
        int layer = canvas.save();
        boolean first = true;
        for (float value : segments) {
            // The first icon is drawn at the origin; the shift comes before each later icon, so n
            // icons need n - 1 shifts.
            if (!first) {
                canvas.translate(stride, 0);
            }
            first = false;
            drawSegment(canvas, value);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public void setAlpha(int alpha) {
        // There is no local body: alpha is not applied to the paint.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, colorFilter);
            return;
        }
        // A null filter is ignored, so whatever filter the paint already has stays in place.
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Matches the stride used in draw: for a 40-pixel bitmap, count 5 and spacing 10, 40 * 5 +
        // 10 * 4 = 240.
        return filledBitmap.getWidth() * count + spacing * (count - 1);
    }

    @Override
    public int getIntrinsicHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return filledBitmap.getHeight();
    }

    public final void drawSegment(@NonNull Canvas canvas, float value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, canvas, Float.valueOf(value)});
            return;
        }
        // Worked example: width 40, segmentValue 2 and value 1 give right = 40 / 2 * 1 = 20, so
        // the left half of the filled icon shows; value 0 gives an empty clip and only the empty
        // icon.
        float width = filledBitmap.getWidth();
        float right = width / segmentValue * value;
        clipRect.right = (int) right;
        bitmapRect.right = filledBitmap.getWidth();
        // The empty icon is drawn whole first, then the filled one on top inside the clip; source
        // equals destination, so neither is scaled.
        canvas.drawBitmap(emptyBitmap, bitmapRect, bitmapRect, paint);
        // save and restore keep this segment's clip from narrowing what the next segment draws.
        canvas.save();
        canvas.clipRect(clipRect);
        canvas.drawBitmap(filledBitmap, bitmapRect, bitmapRect, paint);
        canvas.restore();
    }

    // 将总分（满分10）按每项分值拆分，不足的项补0
    public final void initSegments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31287, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // A count of 0 would make 10 / 0f infinite, so 1 is used instead.
        if (count == 0) {
            segmentValue = 1;
        } else {
            segmentValue = (10 / (float) count);
        }
        // Trace with rating 7 and count 5 (segmentValue 2): 7 adds 2, 5 adds 2, 3 adds 2, then 1
        // is not above 2, so 1 is added and the loop stops, giving [2, 2, 2, 1]. A remainder equal
        // to segmentValue is added whole and also stops the loop; a negative rating adds nothing.
        while (rating >= 0) {
            if (rating > segmentValue) {
                segments.add(segmentValue);
                rating -= segmentValue;
            } else {
                segments.add(rating);
                break;
            }
        }
        // Pads with empty icons up to count, so the example above becomes [2, 2, 2, 1, 0].
        while (segments.size() < count) {
            segments.add(0f);
        }
    }
}
