package com.tencent.ams.fusion.widget.downloadcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * The download card's button: a rounded bar in the theme colour, filled from the left as far as
 * the download has got (percent), with its title in the middle.
 */
public class DownloadButton extends View {

    private static final int DEFAULT_THEME_COLOR = 0xFF3377FF;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private String mText = "";
    private float mProgress;

    public DownloadButton(Context context) {
        super(context);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextSize(ViewUtils.dp(16));
        setThemeColor(DEFAULT_THEME_COLOR);
    }

    public void setThemeColor(int themeColor) {
        mProgressPaint.setColor(themeColor);
        mBackgroundPaint.setColor(ViewUtils.withAlpha(0.4F, themeColor));
        invalidate();
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    /** The share done, in percent (kept within 0 to 100). */
    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        mRect.set(0f, 0f, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        if (mProgress > 0f) {
            int save = canvas.save();
            canvas.clipRect(0f, 0f, width * mProgress / 100f, height);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restoreToCount(save);
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(mText, width / 2f, baseline, mTextPaint);
    }
}
