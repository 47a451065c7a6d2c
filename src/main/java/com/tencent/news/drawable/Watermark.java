/*
 * Lays a tiled, rotated text watermark over an activity's content. A lazily created shared
 * Watermark holds the text, color, size in dp and rotation, and its chained setters change those
 * values. show and showText copy them into a new WatermarkDrawable, set it as the background of a
 * full-size FrameLayout and add that layout to the activity's content view. Because values are
 * copied at that moment, later setter calls do not change overlays already shown, and each call
 * adds one more layer. Each method hands the call to a redirector when PatchRedirectCenter returns
 * one.
 */
package com.tencent.news.drawable;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.adapt.AdaptStrategy;

public class Watermark {

    public static Watermark instance;

    public String text;
    public int    color;
    /**
     * Read as dp: the drawable converts it to pixels with dpToPx on every draw.
     */
    public float  textSize;
    /**
     * Degrees passed to Canvas.rotate; the default -25 turns the text rows counterclockwise.
     */
    public float  rotation;

    public Watermark() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults: empty text, which draws nothing because the tiling loop needs a positive text
        // width, 18 dp and -25 degrees.
        text = "";
        color = 0xaeaeaeae;
        textSize = 18;
        rotation = -25;
    }

    public static Watermark getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 2);
        if (redirector != null) {
            return (Watermark) redirector.redirect((short) 2);
        }
        // Created on the first call and returned unchanged by every later one.
        if (instance == null) {
            synchronized (Watermark.class) {
                instance = new Watermark();
            }
        }
        return instance;
    }

    public Watermark setRotation(float rotation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 6);
        if (redirector != null) {
            return (Watermark) redirector.redirect((short) 6, new Object[]{this, Float.valueOf(rotation)});
        }
        this.rotation = rotation;
        // Returns this, so chained calls stay on the same Watermark.
        return this;
    }

    public Watermark setText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 3);
        if (redirector != null) {
            return (Watermark) redirector.redirect((short) 3, this, text);
        }
        this.text = text;
        return this;
    }

    public Watermark setColor(int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 4);
        if (redirector != null) {
            return (Watermark) redirector.redirect((short) 4, this, color);
        }
        this.color = color;
        return this;
    }

    public Watermark setTextSize(float textSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 5);
        if (redirector != null) {
            return (Watermark) redirector.redirect((short) 5, new Object[]{this, Float.valueOf(textSize)});
        }
        this.textSize = textSize;
        return this;
    }

    public void show(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, activity);
            return;
        }
        // Uses the text currently held by this Watermark; showText accepts any other text without
        // storing it.
        showText(activity, text);
    }

    public void showText(Activity activity, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31291, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, activity, text);
            return;
        }
        // A fresh drawable gets a snapshot of color, size and rotation, so this overlay keeps them
        // even if the setters are called again.
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.text = text;
        drawable.color = color;
        drawable.textSize = textSize;
        drawable.rotation = rotation;
        FrameLayout frameLayout = new FrameLayout(activity);
        // -1 by -1 is MATCH_PARENT in both directions, so the layer covers the whole content area.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout.setBackground(drawable);
        frameLayout.setTag(activity.hashCode());
        // Added as the last child of the activity's content view, so it is drawn over the views
        // already there; calling this again stacks another layer.
        ViewGroup v = activity.findViewById(android.R.id.content);
        v.addView(frameLayout);
    }

    /**
     * Inner, non-static class, so each drawable is tied to the Watermark that created it; its
     * fields are filled in by showText rather than through a constructor.
     */
    public class WatermarkDrawable extends Drawable {

        public String text;
        public int    color;
        public float  textSize;
        public float  rotation;

        public Paint paint;

        public WatermarkDrawable() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31290, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, Watermark.this);
                return;
            }
            paint = new Paint();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31290, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, canvas);
                return;
            }
            // right and bottom serve as width and height, which holds when the bounds start at the
            // origin.
            Rect rect   = getBounds();
            int  width  = rect.right;
            int  height = rect.bottom;
            // Paint settings are reapplied on each draw, so changes to the fields show on the next
            // redraw.
            paint.setColor(color);
            paint.setTextSize(AdaptStrategy.DensityUtils.dpToPx(textSize));
            paint.setAntiAlias(true);
            //画笔相对绘制区域的旋转会让画笔具有了对角线效果
            float textWidth = paint.measureText(text);
            canvas.drawColor(Color.TRANSPARENT); //置空画布
            canvas.save();
            canvas.rotate(rotation); //画布的反向旋转角度，一般就是画笔的旋转方向
            //对角线长度，保证画布旋转后能占满整个屏幕
            int slop = (int) Math.sqrt(width * width + height * height);
            // Ten rows spaced evenly down the diagonal: for a 1080 by 1920 area, slop is 2202 and
            // step is 220, giving rows at 220, 440, ... 2200.
            int step = slop / 10;
            // The step > 0 and textWidth > 0 checks keep both loops from running without advancing
            // when the diagonal is under 10 pixels or the text measures 0.
            for (int i = step, row = 0; step > 0 && i <= slop; i += step, row++) {
                // Each row starts one width left of the origin and repeats the text every two text
                // widths, leaving a text-wide gap; odd rows shift by one text width, so their
                // words fill the gaps of the row above.
                for (float j = -width + row % 2 * textWidth; textWidth > 0 && j < width; j +=
                    2 * textWidth) {
                    canvas.drawText(text, j, i,
                        paint);
                }
            }
            // Undoes the rotation so the rest of the view's drawing is not turned.
            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
            // Neither alpha here nor a color filter below is applied to the paint; the alpha
            // inside color is what sets transparency.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31290, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31290, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31290, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            return PixelFormat.TRANSLUCENT;
        }
    }
}
