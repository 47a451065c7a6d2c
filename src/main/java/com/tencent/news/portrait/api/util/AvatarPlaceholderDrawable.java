/*
 * Draws a round placeholder avatar: a filled circle of the given diameter with the first character
 * of the text drawn in bold and centered inside it. The colors are not fixed when the object is
 * built. applyColors resolves them on every draw, taking the background from an explicit id or
 * from one of four theme attributes picked by the text's hash, and the text color from an explicit
 * id or a default attribute. Every method and the static initializer first ask PatchRedirectCenter
 * for a redirector, and when one is returned they hand the call to it instead of running their own
 * body.
 */
package com.tencent.news.portrait.api.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class AvatarPlaceholderDrawable extends Drawable {

    /**
     * Pixel size read from a dimension resource, or 0 when the static initializer is redirected.
     * Both branches must assign it because it is final.
     */
    public static final int DEFAULT_SIZE;
    public String text;
    public Paint circlePaint;
    public TextPaint textPaint;
    /**
     * Scratch rectangle reused by every draw, so measuring the glyph allocates nothing.
     */
    public Rect bounds;
    /**
     * Refreshed from the text paint on every draw.
     */
    public Paint.FontMetricsInt metrics;
    /**
     * Circle diameter in pixels. Drawing starts at the canvas origin and does not read the
     * drawable's own bounds.
     */
    public int size;
    /**
     * A value of 0 means no explicit background, so applyColors falls back to the attribute picked
     * by hash.
     */
    public int backgroundColor;
    public int textColor;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            DEFAULT_SIZE = 0;
        } else {
            DEFAULT_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.resId055);
        }
    }

    public AvatarPlaceholderDrawable(String text, int size, float textSize, int textColor, int backgroundColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, text, Integer.valueOf(size), Float.valueOf(textSize),
                    Integer.valueOf(textColor), Integer.valueOf(backgroundColor));
            return;
        }
        this.size = DEFAULT_SIZE;
        bounds = new Rect();
        this.text = text;

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        this.size = size;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }

        // Null or empty text draws nothing at all, not even the circle.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Colors are resolved here on every draw, so they follow whatever SkinHelper.getThemeColor
        // returns at draw time.
        applyColors();
        // Example: a size of 100 gives center (50, 50) and radius 50.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint);

        // Only the first character is measured, matching the single character drawn below.
        textPaint.getTextBounds(text, 0, 1, bounds);
        metrics = textPaint.getFontMetricsInt();

        // x centers the glyph's ink: half the size, minus half the measured width, minus the left
        // bearing. y moves the baseline down by half of ascent minus descent. For example, size
        // 100 with ascent -30 and descent 8 gives 50 + 15 - 4 = 61.
        canvas.drawText(text.substring(0, 1),
                size/2f - bounds.width() / 2f - bounds.left,
                size/2f + Math.abs(metrics.ascent)/2f - Math.abs(metrics.descent)/2f,
                textPaint
        );
    }

    @Override
    public void setAlpha(int alpha) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, alpha);
            return;
        }
        // Only the circle paint gets the alpha, so the letter keeps its opacity.
        circlePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, colorFilter);
            return;
        }
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Reported as translucent because the corners outside the circle are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    public final void applyColors() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31427, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (StringUtil.isEmpty(text) || circlePaint == null) {
            return;
        }

        // Background picked from the text's hash unless an explicit one was given
        int mode = Math.abs(text.hashCode()) % 4;
        // The same text always gets the same color. Example: "ab" hashes to 97*31+98 = 3105, and
        // 3105 % 4 = 1, which selects attrGroup5Sub10.
        int bid;
        switch (mode) {
            case 0:
                bid = AttrRes2.attrGroup3;
                break;
            case 1:
                bid = AttrRes2.attrGroup5Sub10;
                break;
            case 2:
                bid = AttrRes2.attrGroup5Sub11;
                break;
            case 3:
                bid = AttrRes2.attrGroup3Sub19;
                break;

            // Not reached in practice. Math.abs(Integer.MIN_VALUE) stays negative, but that value
            // % 4 is 0, so mode is always 0 to 3.
            default:
                bid = AttrRes2.attrGroup3;
        }

        // An explicit backgroundColor goes through the same getThemeColor lookup as the attribute
        // ids, so it is treated as an id, not as a raw ARGB value.
        int rsc = (backgroundColor != 0) ? backgroundColor : bid;
        circlePaint.setColor(SkinHelper.getThemeColor(rsc));

        // textColor is passed to Resources.getColor, so it has to be a color resource id; 0
        // selects the default attribute.
        int textRes = (textColor == 0) ? AttrRes2.attrGroup4Sub11 : textColor;
        textPaint.setColor(AppUtil.getGlobalApplication().getResources().getColor(textRes));
    }
}
