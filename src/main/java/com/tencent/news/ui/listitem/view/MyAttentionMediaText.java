/*
 * TextView that draws a small filled dot just left of where the first line of text begins, with
 * the dot colour following the app skin. init sets the dot's radius, offsets and paint from
 * dimension and theme resources; onDraw lets the TextView draw its text and then draws the dot
 * when setDrawDot(true) has been called. The dot colour is a theme attribute resolved through
 * SkinHelper and refreshed by setDocColor and by applySkin, which a WeakSkinHolder bound in
 * onAttachedToWindow calls on skin changes. Each method first hands the call to a
 * PatchRedirectCenter redirector when one exists for its index.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.skin.core.WeakSkinHolder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.text.SafeTextView;

/**
 * 自定义文本，在文字的第一行前面再加一个小点
 */
public class MyAttentionMediaText extends SafeTextView implements Skinnable {


    /**
     * Anti-aliased paint used only for the dot; its colour is reset from mDotColorRes whenever the
     * skin or the colour resource changes.
     */
    public Paint mDotPaint;
    /**
     * 文本左侧小圆点的颜色，主题需要切换
     */
    private int mDotColorRes;
    /**
     * 文本左侧小圆点的半径
     */
    private int mDotRadius;

    /**
     * 文本左侧小圆点的水平偏移量
     */
    private int mDotLeftMargin;

    /**
     * 文本左侧小圆点的垂直偏移量
     */
    private int mDotTopMargin;

    /**
     * 绘制时是否需要绘制小圆点
     */
    private boolean mIsDrawDot;

    /**
     * Index of the line whose bounds position the dot; 0 is the first line.
     */
    private static final int LINE = 0;
    private static final int OFFSET = 0;

    public MyAttentionMediaText(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public MyAttentionMediaText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        // Dot setup comes before the skin attributes are applied; the one-argument constructor has
        // no attributes to apply.
        init();
        SkinHelper.applySkinAttrs(this, attrs);
    }

    public MyAttentionMediaText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
            return;
        }
        init();
        SkinHelper.applySkinAttrs(this, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // Drawn after super, so the dot is painted over anything the text drew at that spot.
        drawCycle(canvas);
    }

    /**
     * 在第一行文字前绘制小圆点
     *
     * @param canvas 绘制用的画布
     */
    private void drawCycle(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        // mIsDrawDot starts false, so nothing is drawn until setDrawDot(true) is called.
        if (!mIsDrawDot) {
            return;
        }
        Layout layout = getLayout();
        // getLayout returns null before the text has been laid out, so the dot is skipped on such
        // early draws.
        if (layout != null) {
            //第一行的左间距
            int left = (int) layout.getPrimaryHorizontal(0) + getPaddingLeft();
            Rect lineBounds = new Rect();
            //第一行的边框
            layout.getLineBounds(LINE, lineBounds);
            int y = getDrawCycleY(lineBounds);
            // The centre x is the first character's position plus the margin; for example, a first
            // character at layout x 0, 12px of left padding and a margin of -8 put the centre at x
            // 4. The y value is taken from the line bounds without adding top padding.
            canvas.drawCircle(left + mDotLeftMargin, y + mDotTopMargin, mDotRadius
                              , mDotPaint);
        }
    }

    /**
     * 根据文本第一行的边框属性，计算小圆点的绘制使用的垂直方向上的偏移量
     *
     * @param lineBounds 第一行文本的边框
     * @return 小圆点垂直方向上的偏移量
     */
    private int getDrawCycleY(Rect lineBounds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this, lineBounds);
        }
        // Subtracts mDotRadius from the line height and halves it; a line with top 0, bottom 40
        // and radius 6 gives offset (40 - 0 - 6) / 2 = 17, so y is 17, and mDotTopMargin is added
        // later in drawCycle.
        int offset = (lineBounds.bottom - lineBounds.top - mDotRadius) / 2;
        return lineBounds.top + offset;
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Negative, so the dot is drawn to the left of the first character's x position.
        mDotLeftMargin = -DimenUtils.getDimenPxInt(ResourceIds.D6);
        mDotTopMargin = DimenUtils.getDimenPxInt(ResourceIds.D1_5);
        mDotRadius = DimenUtils.getDimenPxInt(ResourceIds.D2);
        // This is a theme attribute id rather than a colour; SkinHelper.getThemeColor resolves it
        // for the current skin.
        mDotColorRes = AttrRes2.attrGroup3Sub20;
        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        // The paint must exist before setDotPaintColor, which dereferences it.
        setDotPaintColor();

    }

    private void setDotPaintColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The colour is resolved only when this is called, so the paint keeps the old skin's
        // colour until applySkin calls this again.
        mDotPaint.setColor(SkinHelper.getThemeColor(mDotColorRes));
    }

    /**
     * 切换皮肤时修改圆点的颜色
     */
    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setDotPaintColor();
    }

    /**
     * 修改圆点的颜色
     *
     * @param dotColorRes 圆点的目标颜色
     */
    public void setDocColor(int dotColorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dotColorRes);
            return;
        }
        // Takes the same kind of theme id as mDotColorRes, not an ARGB value; the new colour shows
        // on the next draw, as nothing here calls invalidate.
        mDotColorRes = dotColorRes;
        setDotPaintColor();
    }

    /**
     * 设置是否需要绘制小圆点
     *
     * @param drawDot 是否需要绘制小圆点
     */
    public void setDrawDot(boolean drawDot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, drawDot);
            return;
        }
        // There is no invalidate here either, so the change appears on the next draw pass.
        mIsDrawDot = drawDot;
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31635, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onAttachedToWindow();
        // The holder forwards skin changes to this view through get(), and skips the call when
        // get() returns null.
        SkinHelper.bindSkin(this, new WeakSkinHolder<MyAttentionMediaText>(this) {
            {
                IPatchRedirector holderRedirector = PatchRedirectCenter.getRedirector(31634, (short) 1);
                if (holderRedirector != null) {
                    holderRedirector.redirect((short) 1, this, MyAttentionMediaText.this, MyAttentionMediaText.this);
                }
            }

            @Override
            public void applySkin() {
                IPatchRedirector holderRedirector = PatchRedirectCenter.getRedirector(31634, (short) 2);
                if (holderRedirector != null) {
                    holderRedirector.redirect((short) 2, this);
                    return;
                }
                if (get() != null) {
                    get().applySkin();
                }
            }
        });
    }
}
