/*
 * Renders a rounded card with a drop shadow and an optional outline into a bitmap the size of the
 * view, and sets that bitmap as the layout's background. initView reads the styled attributes,
 * pads the layout by shadow radius plus offset so children stay clear of the shadow, and binds the
 * view to the skin system. setBackgroundCompat rebuilds the bitmap through createShadowBitmap on
 * each non-zero size change, on a layout pass that finds mForceInvalidateShadow set, and on
 * applySkin, which setOutStrokeColor also calls. Colors are resolved on each rebuild, so every new
 * bitmap uses the current skin.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.ui.component.Styleables;
import com.tencent.news.utils.view.DimenUtils;

public class ShadowRelativeLayout extends RelativeLayout implements Skinnable {
    /**
     * When true, the next onLayout or non-zero onSizeChanged rebuilds the background and clears
     * the flag; the constructors start it false.
     */
    private boolean mForceInvalidateShadow;
    /**
     * Every constructor sets this true, so each non-zero resize rebuilds the bitmap even when a
     * background already exists.
     */
    private boolean mInvalidateShadowOnSizeChanged;
    private float mShadowRadius;
    private float mCornerRadius;
    private int mFillColor;
    private int mShadowColor;
    private int mStrokeColor;
    private int mStrokeTopColor;
    private int mStrokeBottomColor;

    /**
     * A color int rather than a resource id, set through setOutStrokeColor; 0 means no override,
     * so an override of 0 cannot be told apart from none.
     */
    private int mOutStrokeColor;

    private float mStrokeWidth;
    /**
     * Shadow offset in pixels; its absolute value is added to the padding and trimmed from both
     * sides of the shape.
     */
    private float mDx, mDy;

    /**
     * Color fields hold color resource ids, not color ints; they are resolved through
     * SkinUtil when the bitmap is drawn, so a skin switch picks up new values.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = getTypedArray(context, attrs, Styleables.ShadowRelativeLayout);
        // Without an array, every dimension stays 0 and every color id stays 0.
        if (attr == null) {
            return;
        }

        try {
            // Dimensions come back in pixels; only the corner radius has a non-zero default, so
            // with no attributes there is no shadow and no stroke.
            mCornerRadius = attr.getDimension(Styleables.ShadowRelativeLayout_cornerRadius,
                    DimenUtils.getDimension(ResourceIds.defaultCornerRadius));
            mShadowRadius = attr.getDimension(Styleables.ShadowRelativeLayout_shadowRadius, 0f);
            mDx = attr.getDimension(Styleables.ShadowRelativeLayout_dx, 0f);
            mDy = attr.getDimension(Styleables.ShadowRelativeLayout_dy, 0f);

            mFillColor = attr.getResourceId(Styleables.ShadowRelativeLayout_fillColor, ResColors.defaultFill);
            mStrokeColor = attr.getResourceId(Styleables.ShadowRelativeLayout_strokeColor, ResColors.defaultStroke);
            mStrokeTopColor = attr.getResourceId(Styleables.ShadowRelativeLayout_strokeTopColor, ResColors.defaultStroke);
            mStrokeBottomColor = attr.getResourceId(Styleables.ShadowRelativeLayout_strokeBottomColor, ResColors.defaultStroke);
            mShadowColor = attr.getResourceId(Styleables.ShadowRelativeLayout_shadowColor, ResColors.defaultShadow);
            mStrokeWidth = attr.getDimension(Styleables.ShadowRelativeLayout_strokeWidth, 0f);
        } finally {
            // Recycled in finally so the array is released even if a lookup throws.
            attr.recycle();
        }
    }


    public ShadowRelativeLayout(Context context) {
        super(context);
        mInvalidateShadowOnSizeChanged = true;
        mForceInvalidateShadow = false;
        initView(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInvalidateShadowOnSizeChanged = true;
        mForceInvalidateShadow = false;
        initView(context, attrs);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInvalidateShadowOnSizeChanged = true;
        mForceInvalidateShadow = false;
        initView(context, attrs);
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        // Padding is the shadow radius plus the absolute offset, truncated to int; e.g. radius 8.5
        // and dx -3 give 11.5, so 11 px on the left and right.
        int horizontalPadding = (int) (mShadowRadius + Math.abs(mDx));
        int verticalPadding = (int) (mShadowRadius + Math.abs(mDy));
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        SkinHelper.bindSkin(this, this);
    }

    /**
     * Allocates a new ARGB_8888 bitmap of the full view size, then draws a filled rounded rect
     * with a shadow layer and, only when strokeWidth is positive, an outline on the same rect.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor, int strokeColor, int strokeTopColor, int strokeBottomColor,
                                      float strokeWidth) {

        // Insetting by the shadow radius on every side leaves room for the blur inside the bitmap.
        RectF shadowRect = new RectF(shadowRadius, shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // Shrink the rect on both sides by the offset so the shifted shadow stays inside the bitmap
        if (dy > 0) {
            // E.g. height 200, radius 10 and dy 4 give top 14 and bottom 186; shifted down by 4
            // the shape ends at 190, and the 10 px blur reaches 200.
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            // A negative offset trims by the same amount, so the rect is symmetric whatever the
            // sign.
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(SkinUtil.getColor(getContext(), fillColor));
        shadowPaint.setStyle(Paint.Style.FILL);
        // The shadow layer is skipped in the layout editor preview, where only the filled shape is
        // drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, SkinUtil.getColor(getContext(), shadowColor));
        }

        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        if (strokeWidth > 0) {
            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(getStokeSkinColor(strokeColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            // A gradient is used only when the top or bottom id differs from the default stroke
            // id; it runs vertically over the whole bitmap height and takes the place of the solid
            // stroke color.
            if (strokeTopColor != ResColors.defaultStroke || strokeBottomColor != ResColors.defaultStroke) {
                Shader shader = new LinearGradient((float) 0,
                        (float) 0 ,
                        (float) 0,
                        (float) shadowHeight,
                        SkinUtil.getColor(getContext(), strokeTopColor),
                        SkinUtil.getColor(getContext(), strokeBottomColor),
                        Shader.TileMode.CLAMP);
                strokePaint.setShader(shader);
            }
            // A stroke is centered on the path, so half its width lies inside the fill and half
            // outside.
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, strokePaint);
        }
        return output;
    }

    /**
     * Returns the override from setOutStrokeColor when it is non-zero; otherwise it resolves
     * srcColor through the current skin.
     */
    @ColorInt
    private int getStokeSkinColor(@ColorRes int srcColor) {
        if (mOutStrokeColor != 0) {
            return mOutStrokeColor;
        } else {
            return SkinUtil.getColor(getContext(), srcColor);
        }
    }

    private void setBackgroundCompat(int w, int h) {
        // Zero sizes are skipped because Bitmap.createBitmap rejects a zero width or height; every
        // other call allocates a fresh bitmap.
        if (w > 0 && h > 0) {
            Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor,
                    mFillColor, mStrokeColor, mStrokeTopColor, mStrokeBottomColor, mStrokeWidth);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // API level 16 and lower take the older setBackgroundDrawable call.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }

    @Override
    public void applySkin() {
        // Uses the current size; before the first layout, width and height are 0, so nothing is
        // drawn until onSizeChanged.
        setBackgroundCompat(getWidth(), getHeight());
    }

    public float getDx() {
        return mDx;
    }

    public float getDy() {
        return mDy;
    }

    public float getShadowRadius() {
        return mShadowRadius;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds once from the laid-out bounds, then clears the flag so later layouts do not
        // reallocate.
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Because every constructor sets mInvalidateShadowOnSizeChanged, this condition holds
            // on each non-zero resize.
            if (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow) {
                mForceInvalidateShadow = false;
                setBackgroundCompat(w, h);
            }
        }
    }

    /**
     * The color int is used as given and redrawn at once through applySkin.
     */
    public void setOutStrokeColor(@ColorInt int strokeColor) {
        mOutStrokeColor = strokeColor;
        applySkin();
    }

    /**
     * Only stores the value: the padding stays as initView computed it, and the bitmap keeps the
     * old radius until the next rebuild.
     */
    public void setShadowRadius(float shadowRadius) {
        this.mShadowRadius = shadowRadius;
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        // Returning 0 stops the bitmap background's size from acting as a minimum during
        // measurement, so the view keeps its own measured size.
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }
}
