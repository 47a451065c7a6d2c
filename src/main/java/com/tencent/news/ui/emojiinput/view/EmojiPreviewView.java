/*
 * Draws a speech-bubble preview, a rounded square with a small triangle pointing down from the
 * middle of its bottom edge, and shows one emoji enlarged inside it. All sizes are read once, when
 * the class loads, into static constants. init prepares a paint and a path, onDraw rebuilds the
 * outline on every draw, then fills and strokes it with colors fetched from the skin each time.
 * setEmojiItem replaces the single child text view holding the emoji. Each method and the static
 * block defer to a PatchRedirectCenter redirector when one is present.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextViewExtend;
import com.tencent.news.ui.emojiinput.EmojiDimens;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Emoji的预览图
 */

public class EmojiPreviewView extends FrameLayout {

    public static final int RECT_SIZE;
    public static final int SETTING_HEIGHT;
    public static final int BIG_EMOJI_SIZE;
    /**
     * The corner radius is read from the dotSize dimension, the same resource BottomDots uses for
     * its dot size.
     */
    public static final int RECT_RADIUS;
    public static final int TRIANGLE_HEIGHT;
    public static final int LINE_WITH;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            // 被补丁接管时保持默认值
            RECT_SIZE = 0;
            SETTING_HEIGHT = 0;
            BIG_EMOJI_SIZE = 0;
            RECT_RADIUS = 0;
            TRIANGLE_HEIGHT = 0;
            LINE_WITH = 0;
        } else {
            RECT_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.previewRectSize);
            SETTING_HEIGHT = DimenUtils.getDimensionPixelSize(ResourceIds.previewSettingHeight);
            BIG_EMOJI_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.bigEmojiSize);
            RECT_RADIUS = DimenUtils.getDimensionPixelSize(ResourceIds.dotSize);
            TRIANGLE_HEIGHT = DimenUtils.getDimensionPixelSize(ResourceIds.previewTriangleHeight);
            LINE_WITH = DimenUtils.getDimensionPixelSize(ResourceIds.previewLineWidth);
        }
    }

    private Context mContext;

    private Path mPath;
    private Paint mPaint;

    public EmojiPreviewView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mContext = context;
        init();
    }

    public EmojiPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mContext = context;
        init();
    }

    public EmojiPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // ViewGroups skip onDraw by default; without this line the bubble outline would never be
        // painted.
        setWillNotDraw(false);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // This color is replaced in onDraw before anything is drawn, which sets both the fill and
        // stroke colors every time.
        mPaint.setColor(getResources().getColor(AttrRes2.previewStrokeColor));
        mPaint.setStrokeWidth(LINE_WITH);

        mPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas);
            return;
        }
        super.onDraw(canvas);

        // The whole outline is inset by LINE_WITH so the stroke, which is centered on the path, is
        // not clipped at the view's top and left edges.
        float baseline = 0 + LINE_WITH;

        mPath.reset();
        // Outline goes clockwise from the top-left corner (arc from 180 to 270 degrees), along the
        // top and right edges through their corners, then along the bottom edge with the triangle,
        // and back up the left side to the start point.
        mPath.addArc(baseline, baseline,
                baseline + RECT_RADIUS * 2, baseline + RECT_RADIUS * 2,
                180, 90);
        mPath.lineTo(baseline + RECT_SIZE - RECT_RADIUS, baseline);
        mPath.arcTo(baseline + RECT_SIZE - RECT_RADIUS * 2, baseline,
                baseline + RECT_SIZE, baseline + RECT_RADIUS * 2,
                -90, 90, false);
        mPath.lineTo(baseline + RECT_SIZE, baseline + RECT_SIZE - RECT_RADIUS);
        mPath.arcTo(baseline + RECT_SIZE - RECT_RADIUS * 2, baseline + RECT_SIZE - RECT_RADIUS * 2,
                baseline + RECT_SIZE, baseline + RECT_SIZE,
                0, 90, false);
        // The triangle's base runs from center + TRIANGLE_HEIGHT to center - TRIANGLE_HEIGHT and
        // its tip lies TRIANGLE_HEIGHT below the bottom edge. Example with RECT_SIZE 100,
        // TRIANGLE_HEIGHT 10 and LINE_WITH 2: base from x 62 to 42 at y 102, tip at (52, 112).
        mPath.lineTo(baseline + RECT_SIZE / 2f + TRIANGLE_HEIGHT, baseline + RECT_SIZE);
        mPath.lineTo(baseline + RECT_SIZE / 2f, baseline + RECT_SIZE + TRIANGLE_HEIGHT);
        mPath.lineTo(baseline + RECT_SIZE / 2f - TRIANGLE_HEIGHT, baseline + RECT_SIZE);
        mPath.lineTo(baseline + RECT_RADIUS, baseline + RECT_SIZE);
        mPath.arcTo(baseline, baseline + RECT_SIZE - RECT_RADIUS * 2,
                baseline + RECT_RADIUS * 2, baseline + RECT_SIZE,
                90, 90, false);
        // The last line returns to the start of the first arc, so the stroke outline closes even
        // though close() is never called.
        mPath.lineTo(baseline, baseline + RECT_RADIUS);

        // Fill is drawn before the stroke so the border stays visible on top. Fetching both colors
        // on every draw lets a skin change show at the next redraw.
        mPaint.setColor(SkinHelper.getContextColor(mContext, AttrRes2.previewFillColor));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mPath, mPaint);

        mPaint.setColor(SkinHelper.getContextColor(mContext, AttrRes2.previewStrokeColor));
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
    }

    public void setEmojiItem(EmojiItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19087, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // A null item is ignored and the previous emoji stays shown.
        if (item == null) {
            return;
        }
        // Clears the earlier emoji so the bubble never holds more than one.
        removeAllViews();

        CustomTextViewExtend emojiTextView = new CustomTextViewExtend(mContext);
        emojiTextView.setEnableEmoji(true);
        // Text size is given in raw pixels: the big emoji size minus the shared panel padding.
        emojiTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BIG_EMOJI_SIZE - EmojiDimens.emojiPanelPadding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Centers the emoji in the square, then raises it by the triangle height. Example:
        // RECT_SIZE 100, BIG_EMOJI_SIZE 60 and TRIANGLE_HEIGHT 10 give (100 - 60) / 2 - 10 = 10
        // px.
        params.topMargin = (RECT_SIZE - BIG_EMOJI_SIZE) / 2 - TRIANGLE_HEIGHT;
        emojiTextView.setLayoutParams(params);
        addView(emojiTextView);

        // Emoji rendering was enabled on the view above, so the formatted name set here is shown
        // as an emoji.
        emojiTextView.setText(item.getFormatName());
    }
}
