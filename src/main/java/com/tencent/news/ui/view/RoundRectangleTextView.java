/*
 * A TextView that paints a flat rectangle behind its text, filled with one colour and outlined
 * with another. The constructors keep the context and run init, which passes the attribute set to
 * initAttrs and builds the shared Paint. onDraw reuses that Paint for both passes and switches its
 * colour and style each time. Both colours start at 0, which is fully transparent, until one of
 * the setRoundRectangleColor overloads is called.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.text.SafeTextView;

@SuppressLint("AppCompatCustomView")
public class RoundRectangleTextView extends SafeTextView {
    private Context mContext;//上下文
    private Paint mPaint;
    private RectF mRectF;//矩形
    /**
     * Both colour fields are set by the setters and read when drawing.
     */
    private int mRoundRectangleStroke;//描边颜色
    private int mRoundRectangleSolid;//填充颜色
    /**
     * Without a redirector this returns at once, so no XML attributes are read and the colours
     * keep their defaults.
     */
    private void initAttrs(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, attrs);
        }
    }
    public RoundRectangleTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mContext = context;
        init(null);
    }

    public RoundRectangleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mContext = context;
        init(attrs);
    }

    public RoundRectangleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init(attrs);
    }
    private void init(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, attrs);
            return;
        }
        initAttrs(attrs);
        initPaint();
    }

    /**
     * 初始化画笔工具
     */
    private void initPaint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//让画笔更平滑
        mPaint.setStyle(Paint.Style.STROKE);//仅描边，且内填充色透明
        // onDraw overwrites this colour and the STROKE style before anything is drawn, so only the
        // anti-alias flag and the 2-pixel width set here carry through.
        mPaint.setColor(getResources().getColor(AttrRes2.rect_stroke));//设置矩形描边的颜色
        // The stroke is centred on the rectangle's edge, and onDraw puts that edge on the view
        // bounds, so half of the 2-pixel width lies outside the view.
        mPaint.setStrokeWidth(2);//设置矩形描边的宽度
        // The rectangle starts as a 20x20 area at the view's top-left; onDraw sets it to the view's bounds.
        mRectF = new RectF(0,0,20,20);//以控件的左上角为坐标点，创建矩形
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        // Drawing fills with the solid colour, then strokes with the stroke colour;
        // the corner radius is 0.
        mRectF.set(0, 0, getWidth(), getHeight());//以控件的左上角为坐标点，设置矩形
        // The fill pass comes first so that the outline drawn next stays visible on top of it.
        mPaint.setColor(mRoundRectangleSolid);//设置矩形的颜色
        mPaint.setStyle(Paint.Style.FILL);//填充矩形
        // super.onDraw is called after the background, so the TextView's own text is drawn on top.
        canvas.drawRoundRect(mRectF, 0,0, mPaint);//绘制矩形  第一个参数是自定义的矩形，后两个是x、y的圆角半径
        // Setting the style back to STROKE leaves the Paint as initPaint configured it, except for
        // the colour.
        mPaint.setColor(mRoundRectangleStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(mRectF, 0,0, mPaint);
        super.onDraw(canvas);
    }

    /**
     *  @desc 设置这个控件要展示的颜色
     *  @param roundRectangleStroke：描边
     *  @param roundRectangleSolid：填充
     *
     */
    public void setRoundRectangleColor(int roundRectangleStroke, int roundRectangleSolid){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6,
                    new Object[]{this, Integer.valueOf(roundRectangleStroke), Integer.valueOf(roundRectangleSolid)});
            return;
        }
        // Both values are full ARGB colour ints, not resource ids, and are drawn exactly as given.
        this.mRoundRectangleStroke = roundRectangleStroke;
        this.mRoundRectangleSolid = roundRectangleSolid;
        // invalidate has to be called on the UI thread, so this overload is for main-thread
        // callers.
        invalidate();
    }
    /**
     *  @desc 设置这个控件要展示的颜色
     *  @param roundRectangleColor：描边和填充同一颜色
     *
     */
    public void setRoundRectangleColor(int roundRectangleColor){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31738, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, roundRectangleColor);
            return;
        }
        mRoundRectangleStroke = roundRectangleColor;
        mRoundRectangleSolid = roundRectangleColor;
        // postInvalidate queues the redraw through the message loop, so this overload may be
        // called from a background thread.
        postInvalidate();
    }
}
