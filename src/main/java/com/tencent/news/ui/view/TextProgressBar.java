/*
 * Draws a text label centred over a standard ProgressBar and lets callers set the label, text
 * colour and progress together. onDraw() lets ProgressBar paint the bar, then drawText() measures
 * the label with a reused Paint and draws it centred. The colour is resolved from the skin on
 * every draw. The colour is kept as a resource ID rather than a colour value, so a skin change
 * needs only a redraw: init() binds a SkinListener whose applySkin() reaches the private
 * applySkin(), which invalidates. The apply...Theme methods are presets built from setText(),
 * setTextColorRes() and setProgress().
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.component.Drawables;
import com.tencent.news.utils.view.DimenUtils;

import java.lang.ref.WeakReference;

public class TextProgressBar extends ProgressBar {
    /**
     * Label drawn over the bar; it starts empty, and when null nothing is drawn.
     */
    private String mText;
    /**
     * Created once in init() and reconfigured with colour, size and anti-aliasing before each
     * draw.
     */
    private Paint textPaint;
    /**
     * 0 means no colour has been chosen, which getSkinTextColor() maps to black.
     */
    @ColorRes
    private int mTextColorRes;
    /**
     * Size in pixels; the constructors default it to 14 dp converted to pixels, before init()
     * runs.
     */
    private float mTextSize;

    public TextProgressBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mText = "";
        mTextSize = DimenUtils.dpToPx(14);
        init(null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mText = "";
        mTextSize = DimenUtils.dpToPx(14);
        init(attrs);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mText = "";
        mTextSize = DimenUtils.dpToPx(14);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, attrs);
            return;
        }
        // Starts black, but drawText() sets the colour again before every draw.
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);

        // Skin attributes are read only for inflated views; the one-argument constructor passes
        // null.
        if (attrs != null) {
            SkinHelper.applySkinAttrs(this, attrs);
        }

        // The listener holds the bar only through a WeakReference, so registering it does not by
        // itself keep the view reachable.
        SkinHelper.bindSkin(this, new SkinListener(this));
    }

    public void setTextSize(float textSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Float.valueOf(textSize)});
            return;
        }
        // Stored without invalidate(), so a new size appears only at the next redraw triggered
        // elsewhere.
        this.mTextSize = textSize;
    }

    /**
     * Shares the object lock with setText() and setTextColorRes(), so those setters and a draw do
     * not interleave.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        // The bar is drawn first and the label second, so the text sits on top of the progress
        // drawable.
        super.onDraw(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        // Fresh bounds for each draw; getTextBounds() fills them relative to the text origin,
        // where top is negative.
        Rect targetRect = new Rect();
        // The colour is resolved here rather than cached, so after a skin switch an invalidate()
        // alone picks up the new colour.
        textPaint.setColor(getSkinTextColor());
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        if (mText != null) {
            textPaint.getTextBounds(mText, 0, mText.length(), targetRect);
            // Centres the measured box. For a 200x40 view with bounds left 0, right 60, top -14
            // and bottom 2, centerX is 30 and centerY is -6. That gives x = 100 - 30 = 70 and
            // baseline y = 20 + 6 = 26, which places the box from 12 to 28 with its middle at 20.
            int x = getWidth() / 2 - targetRect.centerX();
            int y = getHeight() / 2 - targetRect.centerY();
            canvas.drawText(mText, x, y, textPaint);//两个下标分别是文字的起始坐标
        }
    }

    @ColorInt
    private int getSkinTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Any non-zero resource goes through the skin, so it follows the current theme.
        if (mTextColorRes != 0) {
            return SkinHelper.getThemeColor(mTextColorRes);
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Invalidates so the new label is drawn on the next frame; null is accepted and draws nothing.
     */
    public synchronized void setText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, text);
            return;
        }
        mText = text;
        invalidate();
    }

    public synchronized void setTextColorRes(@ColorRes int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, res);
            return;
        }
        mTextColorRes = res;
        invalidate();
    }

    /**
     * 应用皮肤主题
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Unlike the other presets, this also swaps the progress drawable through SkinHelper.
        setTextColorRes(ResColors.progress_text_default);
        SkinHelper.setProgressDrawable(this, Drawables.progress_bar_drawable);
    }

    /**
     * 应用下载主题
     */
    public void applyDownloadTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Sets the label and the default colour and leaves progress unchanged.
        setText("下载");
        applyDefaultTheme();
    }

    /**
     * 应用继续主题
     */
    public void applyPauseTheme(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, progress);
            return;
        }
        // applyErrorTheme() performs the same three steps with the same label, so the two states
        // draw identically.
        setProgress(progress);
        setText("继续");
        applyDefaultTheme();
    }

    /**
     * 应用错误主题
     */
    public void applyErrorTheme(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, progress);
            return;
        }
        setProgress(progress);
        setText("继续");
        applyDefaultTheme();
    }

    /**
     * 应用安装主题
     */
    public void applyInstallTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        setText("安装");
        applyDefaultTheme();
    }

    /**
     * 应用等待主题
     */
    public void applyWaitTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        setText("等待");
        applyDefaultTheme();
    }

    /**
     * 应用升级主题
     */
    public void applyUpdateTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Uses the update colour instead of the default one; progress is untouched.
        setText("更新");
        setTextColorRes(ResColors.progress_text_update);
    }

    /**
     * 应用升级主题
     */
    public void applyUpdateProgressTheme(String text, int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, text, progress);
            return;
        }
        // The caller supplies the label text; null leaves the bar without a label.
        setProgress(progress);
        setText(text);
        applyDefaultTheme();
    }

    /**
     * 应用打开主题
     */
    public void applyOpenTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Sets the default colour directly, which has the same effect as calling
        // applyDefaultTheme().
        setText("启动");
        setTextColorRes(ResColors.progress_text_default);
    }

    /**
     * 应用默认主题
     */
    public void applyDefaultTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        setTextColorRes(ResColors.progress_text_default);
    }

    /**
     * Called through SkinListener on a skin change; the invalidate makes drawText() resolve
     * mTextColorRes again.
     */
    private void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31756, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        invalidate();
    }

    /**
     * Static, so it holds no implicit reference to the bar and reaches it only through barRef.
     */
    public static class SkinListener implements Skinnable {

        public WeakReference<TextProgressBar> barRef;

        public SkinListener(TextProgressBar bar) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31755, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, bar);
                return;
            }
            this.barRef = new WeakReference<>(bar);
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31755, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Does nothing once the bar has been collected or the reference is null.
            TextProgressBar bar = barRef == null ? null : barRef.get();
            if (bar == null) {
                return;
            }
            bar.applySkin();
        }

        @Override
        public void applyTextFont() {
            SkinNotifier.removeListener(this);
        }
    }
}
