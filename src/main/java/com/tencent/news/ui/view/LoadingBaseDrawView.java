/*
 * Provides the shared base for views that paint flat bars and circles sized against a fixed 320 by
 * 504 design frame. When the view gets a size, onSizeChanged stores it, derives horizontal and
 * vertical scale factors from that frame and then calls the subclass's initYourSize, so subclasses
 * can scale their design numbers before onDraw runs. Colors are kept as resource ids; applyTheme
 * or applyDarkTheme swap them and request a redraw. getRect turns a top-left point plus a size
 * into the rectangle subclasses paint. Each method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands the call over and skips its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

public abstract class LoadingBaseDrawView extends View {
    public static final String TAG = "loadingb";
    public Context mContext;
    /**
     * Width available to content once PADDING_LEFT_RIGHT is removed on both sides; for example, a
     * 640 px wide view gives 640 - 2*36 = 568 if dp2px(12) yields 36.
     */
    public int mLoadingWidth;
    public Paint mPaint;
    /**
     * Set on each size change to mWidth / ORG_WIDTH * SCALE, so a 640 px wide view gives 2.0; it
     * stays 0 until the first size change.
     */
    public float xFactor;
    public float yFactor;
    public int mWidth;
    public int mHeight;
    public int PADDING_LEFT_RIGHT;
    /**
     * Design frame that subclass layout numbers are written against; the view's real size divided
     * by these gives the scale factors.
     */
    public float ORG_WIDTH;
    public float ORG_HEIGHT;
    public float SCALE;
    /**
     * These hold color resource ids, not color values; subclasses resolve them with
     * getResources().getColor on every draw.
     */
    public int mContentColor;
    public int mBodyColor;

    /**
     * Called at the end of every onSizeChanged, after xFactor, yFactor and mLoadingWidth are set;
     * it can run many times, so implementations should rebuild from unscaled values each time.
     */
    public abstract void initYourSize();

    public LoadingBaseDrawView(Context context) {
        super(context);
        // When a redirector is returned, none of the defaults below are set and init is not
        // called, so mContext and mPaint stay null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // All three constructors set the same defaults and then call init; any change here needs
        // to be made in all three.
        this.mWidth = 0;
        this.mHeight = 0;
        this.PADDING_LEFT_RIGHT = DimenUtils.dp2px(12);
        this.ORG_WIDTH = 320.0f;
        this.ORG_HEIGHT = 504.0f;
        this.SCALE = 1.0f;
        this.mContentColor = AttrRes2.attrGroup9;
        this.mBodyColor = AttrRes2.attrGroup16;
        // init runs last and supplies mContext and mPaint, which subclass onDraw relies on.
        init(context);
    }

    public LoadingBaseDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mWidth = 0;
        this.mHeight = 0;
        this.PADDING_LEFT_RIGHT = DimenUtils.dp2px(12);
        this.ORG_WIDTH = 320.0f;
        this.ORG_HEIGHT = 504.0f;
        this.SCALE = 1.0f;
        this.mContentColor = AttrRes2.attrGroup9;
        this.mBodyColor = AttrRes2.attrGroup16;
        init(context);
    }

    public LoadingBaseDrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mWidth = 0;
        this.mHeight = 0;
        this.PADDING_LEFT_RIGHT = DimenUtils.dp2px(12);
        this.ORG_WIDTH = 320.0f;
        this.ORG_HEIGHT = 504.0f;
        this.SCALE = 1.0f;
        this.mContentColor = AttrRes2.attrGroup9;
        this.mBodyColor = AttrRes2.attrGroup16;
        init(context);
    }

    private void initCommonSize(int i, int i2, int i3, int i4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3),
                    Integer.valueOf(i4));
            return;
        }
        // Example: a 640 x 756 view gives xFactor 640/320 = 2.0 and yFactor 756/504 = 1.5 with
        // SCALE at 1.0.
        this.xFactor = (this.mWidth / this.ORG_WIDTH) * this.SCALE;
        this.yFactor = (this.mHeight / this.ORG_HEIGHT) * this.SCALE;
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // If updateViewTheme reports false, the colors are left as they are and no redraw is
        // requested.
        if (!ThemeSettingsHelper.updateViewTheme(this, -1)) {
            return;
        }
        // The skin-changed branch picks the same pair that applyDarkTheme sets; otherwise a
        // different body color is used.
        if (SkinHelper.isSkinChanged(this.mContext)) {
            this.mContentColor = AttrRes2.attrGroup11Sub1;
            this.mBodyColor = AttrRes2.attrGroup16;
        } else {
            this.mContentColor = AttrRes2.attrGroup9;
            this.mBodyColor = AttrRes2.attrGroup4Sub18;
        }
        // Forces onDraw to run again so the new resource ids are resolved and painted.
        invalidate();
    }

    public void applyDarkTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Sets the dark pair without checking the theme helpers, then redraws.
        this.mContentColor = AttrRes2.attrGroup11Sub1;
        this.mBodyColor = AttrRes2.attrGroup16;
        invalidate();
    }

    public RectF getRect(PointF pointF, float f, float f2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 9);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 9, new Object[]{this, pointF, Float.valueOf(f), Float.valueOf(f2)});
        }
        // Example: point (36, 54) with width 568 and height 16 gives left 36, top 54, right 604,
        // bottom 70.
        RectF rectF = new RectF();
        float f3 = pointF.x;
        rectF.left = f3;
        float f4 = pointF.y;
        rectF.top = f4;
        rectF.right = f3 + f;
        rectF.bottom = f4 + f2;
        return rectF;
    }

    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing circle edges; SRC_OVER paints each shape over
        // what is already on the canvas.
        this.mPaint = new Paint(1);
        this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, canvas);
            return;
        }
        // Subclasses call this first and then paint their own shapes.
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28081, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3),
                    Integer.valueOf(i4));
            return;
        }
        super.onSizeChanged(i, i2, i3, i4);
        // The size must be stored before initCommonSize, because the factors are computed from
        // mWidth and mHeight.
        this.mWidth = i;
        this.mHeight = i2;
        this.mLoadingWidth = this.mWidth - (this.PADDING_LEFT_RIGHT * 2);
        initCommonSize(i, i2, i3, i4);
        // Runs last so the subclass sees the new factors and mLoadingWidth.
        initYourSize();
    }
}
