package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Bubble tip: a rounded box with a small triangle (the arrow) on its top or bottom edge, pointing
 * at an anchor. The content is an optional icon and a text line, or any view handed to
 * {@link #addInnerView(View)}. All settings come from a {@link CustomTipViewBuilder}; subclasses
 * apply theirs in {@link #init()} through {@link #initData(CustomTipViewBuilder)} and lay out their
 * own content in {@link #createContentText()}.
 */
public class CustomTipView extends LinearLayout {

    /** Bit of the style flags: the triangle sits on the top edge (the tip hangs below the anchor). */
    public static final int TRIANGLE_TOP = 1;
    /** Bit of the style flags: the triangle sits on the bottom edge (the tip stands above the anchor). */
    public static final int TRIANGLE_BOTTOM = 2;

    private static final int DEFAULT_BG_COLOR = 0xE6222222;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;

    protected CustomTipViewBuilder mBuilder;
    public int mTriangleStyle = TRIANGLE_BOTTOM;
    public int mTriangleSize;
    public int mTriangleWidth;
    public int mTextMarginTop;
    public int mTextMarginLeftRight;
    public TextView mTextView;
    public ImageView mIconView;

    private float mArrowPosition = -1f;
    private boolean mArrowFromRight;
    private boolean mArrowCenter = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public CustomTipView(@NonNull Context context) {
        this(context, null);
    }

    public CustomTipView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomTipView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public CustomTipView(CustomTipViewBuilder builder) {
        super(builder.context);
        initData(builder);
        init();
    }

    /** Takes the settings that {@link #init()} builds the tip from. */
    public void initData(CustomTipViewBuilder builder) {
        mBuilder = builder;
    }

    public void init() {
        if (mBuilder == null) {
            mBuilder = new CustomTipViewBuilder().setContext(getContext());
        }
        CustomTipViewBuilder b = mBuilder;
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = b.flags & (TRIANGLE_TOP | TRIANGLE_BOTTOM);
        mTriangleStyle = side != 0 ? side : TRIANGLE_BOTTOM;
        mTriangleSize = b.showArrow ? (b.arrowHeight > 0 ? b.arrowHeight : DimenUtils.dpToPx(6)) : 0;
        mTriangleWidth = b.arrowWidth > 0 ? b.arrowWidth : DimenUtils.dpToPx(12);
        mTextMarginTop = b.verticalPadding >= 0 ? b.verticalPadding : DimenUtils.dpToPx(8);
        mTextMarginLeftRight = b.horizontalPadding >= 0 ? b.horizontalPadding : DimenUtils.dpToPx(12);
        if (b.arrowPosition >= 0) {
            setArrowPosition(b.arrowPosition);
        }
        if (b.heightDp > 0) {
            setMinimumHeight(DimenUtils.dpToPx(b.heightDp) + mTriangleSize);
        }
        if (b.yOffset != 0) {
            setTranslationY(b.yOffset);
        }
        if (b.shadow) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setClickable(b.touchable);
        createContentText();
    }

    /** Lays out the icon and the text and keeps room for the triangle in the padding. */
    public void createContentText() {
        CustomTipViewBuilder b = mBuilder;
        boolean top = (mTriangleStyle & TRIANGLE_TOP) == TRIANGLE_TOP;
        int left = b.leftPadding >= 0 ? b.leftPadding : mTextMarginLeftRight;
        setPadding(left, top ? mTextMarginTop + mTriangleSize : mTextMarginTop,
                mTextMarginLeftRight, top ? mTextMarginTop : mTextMarginTop + mTriangleSize);
        String imageUrl = !TextUtils.isEmpty(b.imageUrl) ? b.imageUrl : (b.showHeadIcon ? b.headUrl : null);
        if (b.showIcon && (b.iconRes != 0 || !TextUtils.isEmpty(imageUrl))) {
            int size = b.iconSize > 0 ? b.iconSize : DimenUtils.dpToPx(16);
            LayoutParams iconParams = new LayoutParams(size, size);
            iconParams.rightMargin = b.imageMargin >= 0 ? b.imageMargin : DimenUtils.dpToPx(4);
            if (!TextUtils.isEmpty(imageUrl)) {
                AsyncImageView image = new AsyncImageView(getContext());
                image.setUrl(imageUrl, ImageType.SMALL_IMAGE, (Bitmap) null);
                mIconView = image;
            } else {
                mIconView = new ImageView(getContext());
                mIconView.setImageResource(b.iconRes);
            }
            addView(mIconView, iconParams);
        }
        mTextView = new TextView(getContext());
        mTextView.setText(b.text);
        mTextView.setTextColor(resolveColor(b.textColorRes, DEFAULT_TEXT_COLOR));
        if (b.textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        } else {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        if (b.multiLine) {
            mTextView.setMaxLines(b.maxLines > 0 ? b.maxLines : Integer.MAX_VALUE);
        } else {
            mTextView.setSingleLine(true);
        }
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (b.maxWidthDp > 0) {
            mTextView.setMaxWidth(DimenUtils.dpToPx(b.maxWidthDp));
        }
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = Math.max(b.textMargin, 0);
        addView(mTextView, textParams);
        if (b.showClose) {
            TextView close = new TextView(getContext());
            close.setText("\u00d7");
            close.setTextColor(mTextView.getCurrentTextColor());
            close.setPadding(DimenUtils.dpToPx(6), 0, 0, 0);
            close.setOnClickListener(v -> setVisibility(GONE));
            addView(close);
        }
    }

    /** Puts a view of the caller's into the bubble; an empty text line makes way for it. */
    public void addInnerView(View view) {
        if (view == null) {
            return;
        }
        if (mTextView != null && TextUtils.isEmpty(mTextView.getText())) {
            removeView(mTextView);
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }

    /** Arrow tip at {@code position} px from the left edge. */
    public void setArrowPosition(float position) {
        mArrowPosition = position;
        mArrowFromRight = false;
        mArrowCenter = false;
        invalidate();
    }

    public void setArrowPosition(int position) {
        setArrowPosition((float) position);
    }

    /** Arrow tip at {@code position} px from the right edge. */
    public void setArrowPositionFromRight(float position) {
        mArrowPosition = position;
        mArrowFromRight = true;
        mArrowCenter = false;
        invalidate();
    }

    public void setArrowPositionFromRight(int position) {
        setArrowPositionFromRight((float) position);
    }

    public void setArrowCenterPosition(boolean center) {
        mArrowCenter = center;
        invalidate();
    }

    /** Width the tip takes when laid out wrap-content in the screen's width. */
    public int getRealWidth() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        return getRealWidth(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public int getRealWidth(int widthSpec, int heightSpec) {
        measure(widthSpec, heightSpec);
        return getMeasuredWidth();
    }

    public int getRealHeight() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBuilder.touchable) {
            return false;
        }
        boolean handled = super.onTouchEvent(event);
        if (mBuilder.cancelable && event.getAction() == MotionEvent.ACTION_UP) {
            setVisibility(GONE);
            return true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CustomTipViewBuilder b = mBuilder;
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        boolean top = (mTriangleStyle & TRIANGLE_TOP) == TRIANGLE_TOP;
        float inset = b.shadow ? DimenUtils.dpToPx(2) : 0;
        mRect.set(inset, top ? mTriangleSize : inset, width - inset, top ? height - inset : height - mTriangleSize);
        float radius = b.cornerRadius >= 0 ? b.cornerRadius : DimenUtils.dpToPx(4);
        radius = Math.min(radius, mRect.height() / 2f);
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        if (mTriangleSize > 0) {
            float x = arrowX(width, radius);
            float half = mTriangleWidth / 2f;
            float edge = top ? mRect.top : mRect.bottom;
            float tipY = top ? 0 : height;
            Path triangle = new Path();
            triangle.moveTo(x - half, edge);
            triangle.lineTo(x, tipY);
            triangle.lineTo(x + half, edge);
            triangle.close();
            mPath.op(triangle, Path.Op.UNION);
        }
        if (b.gradientColorRes != null && b.gradientColorRes.length > 1) {
            int[] colors = new int[b.gradientColorRes.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = resolveColor(b.gradientColorRes[i], DEFAULT_BG_COLOR);
            }
            mPaint.setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP));
        } else {
            mPaint.setShader(null);
            mPaint.setColor(resolveColor(b.backgroundColorRes, DEFAULT_BG_COLOR));
        }
        if (b.shadow) {
            mPaint.setShadowLayer(inset, 0, 0, 0x33000000);
        } else {
            mPaint.clearShadowLayer();
        }
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mPath, mPaint);
        if (b.border) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(Math.max(1, DimenUtils.dpToPx(0.5f)));
            mBorderPaint.setColor(resolveColor(SkinUtil.isDarkMode() ? b.borderNightColorRes : b.borderColorRes,
                    DEFAULT_TEXT_COLOR));
            canvas.drawPath(mPath, mBorderPaint);
        }
        super.onDraw(canvas);
    }

    /** x of the arrow's tip, kept inside the straight part of the edge. */
    private float arrowX(int width, float radius) {
        float x;
        if (mArrowCenter || mArrowPosition < 0) {
            x = width / 2f;
        } else if (mArrowFromRight) {
            x = width - mArrowPosition;
        } else {
            x = mArrowPosition;
        }
        x += mBuilder.arrowOffset;
        float min = Math.max(radius, mBuilder.arrowMargin) + mTriangleWidth / 2f;
        float max = width - min;
        return min > max ? width / 2f : Math.max(min, Math.min(max, x));
    }

    private int resolveColor(int colorRes, int fallback) {
        if (colorRes == 0) {
            return fallback;
        }
        try {
            return SkinUtil.getColor(getContext(), colorRes);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }

    /**
     * Settings of a tip. Callers spell the same setting in several ways (setText, setTipText,
     * text, content ...); each spelling writes the one field the view reads.
     */
    public static class CustomTipViewBuilder {
        public Context context;
        public CharSequence text = "";
        public int textColorRes;
        public int textSize;
        public int backgroundColorRes;
        public int[] gradientColorRes;
        public int cornerRadius = -1;
        public int maxWidthDp;
        public int heightDp;
        public int flags;
        public boolean showArrow = true;
        public int arrowWidth;
        public int arrowHeight;
        public int arrowMargin;
        public int arrowOffset;
        public int arrowPosition = -1;
        public int horizontalPadding = -1;
        public int verticalPadding = -1;
        public int leftPadding = -1;
        public int textMargin;
        public int imageMargin = -1;
        public boolean showIcon = true;
        public int iconRes;
        public int iconSize;
        public boolean showHeadIcon;
        public String headUrl;
        public String imageUrl;
        public boolean multiLine;
        public int maxLines;
        public boolean shadow = true;
        public boolean border;
        public int borderColorRes;
        public int borderNightColorRes;
        public boolean cancelable;
        public boolean showClose;
        public boolean touchable = true;
        public boolean useMask = true;
        public int yOffset;

        public CustomTipView build() {
            return new CustomTipView(this);
        }

        public CustomTipViewBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CustomTipViewBuilder withContext(Context context) {
            return setContext(context);
        }

        public CustomTipViewBuilder context(Context context) {
            return setContext(context);
        }

        public CustomTipViewBuilder setText(CharSequence text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public CustomTipViewBuilder setTipText(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder setTipsText(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder setTips(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder setMessage(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder setContent(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder text(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder content(CharSequence text) {
            return setText(text);
        }

        public CustomTipViewBuilder title(CharSequence text) {
            return setText(text);
        }

        /** Text colour, a colour resource. */
        public CustomTipViewBuilder setTextColor(int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        public CustomTipViewBuilder setTextColorAttr(int colorRes) {
            return setTextColor(colorRes);
        }

        public CustomTipViewBuilder textColor(int colorRes) {
            return setTextColor(colorRes);
        }

        /** Text size in px. */
        public CustomTipViewBuilder setTextSize(int px) {
            this.textSize = px;
            return this;
        }

        public CustomTipViewBuilder textSize(int px) {
            return setTextSize(px);
        }

        /** Background colour, a colour resource. */
        public CustomTipViewBuilder setBackgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public CustomTipViewBuilder setBgColor(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        public CustomTipViewBuilder setBackgroundColor(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        public CustomTipViewBuilder setBackgroundAttr(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        public CustomTipViewBuilder backgroundAttr(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        public CustomTipViewBuilder setBackgroundRes(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        /** Background gradient, left to right, colour resources. */
        public CustomTipViewBuilder setGradientColors(int[] colorRes) {
            this.gradientColorRes = colorRes;
            return this;
        }

        public CustomTipViewBuilder setColors(int[] colorRes) {
            return setGradientColors(colorRes);
        }

        /** Corner radius in px. */
        public CustomTipViewBuilder setCornerRadius(int px) {
            this.cornerRadius = px;
            return this;
        }

        /** Widest the text may grow, in dp. */
        public CustomTipViewBuilder setMaxWidthDp(int dp) {
            this.maxWidthDp = dp;
            return this;
        }

        public CustomTipViewBuilder setMaxWidth(int dp) {
            return setMaxWidthDp(dp);
        }

        public CustomTipViewBuilder setTipWidth(int dp) {
            return setMaxWidthDp(dp);
        }

        public CustomTipViewBuilder setTipWidthDp(int dp) {
            return setMaxWidthDp(dp);
        }

        public CustomTipViewBuilder setWidth(int dp) {
            return setMaxWidthDp(dp);
        }

        public CustomTipViewBuilder setTipSize(int dp) {
            return setMaxWidthDp(dp);
        }

        /** Least height of the box (without the triangle), in dp. */
        public CustomTipViewBuilder setHeight(int dp) {
            this.heightDp = dp;
            return this;
        }

        public CustomTipViewBuilder withHeight(int dp) {
            return setHeight(dp);
        }

        /** Style flags: {@link #TRIANGLE_TOP} or {@link #TRIANGLE_BOTTOM} and further bits. */
        public CustomTipViewBuilder withFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public CustomTipViewBuilder setStyle(int flags) {
            return withFlags(flags);
        }

        public CustomTipViewBuilder setShowArrow(boolean show) {
            this.showArrow = show;
            return this;
        }

        public CustomTipViewBuilder hasArrow(boolean show) {
            return setShowArrow(show);
        }

        /** Triangle base width in px. */
        public CustomTipViewBuilder setArrowWidth(int px) {
            this.arrowWidth = px;
            return this;
        }

        /** Triangle height in px. */
        public CustomTipViewBuilder setArrowHeight(int px) {
            this.arrowHeight = px;
            return this;
        }

        /** Least distance of the triangle from the box's side, in px. */
        public CustomTipViewBuilder setArrowMargin(int px) {
            this.arrowMargin = px;
            return this;
        }

        /** Shift of the triangle to the right of where it is placed, in px. */
        public CustomTipViewBuilder setArrowOffset(int px) {
            this.arrowOffset = px;
            return this;
        }

        public CustomTipViewBuilder setOffset(int px) {
            return setArrowOffset(px);
        }

        /** First place of the triangle, px from the left edge. */
        public CustomTipViewBuilder setArrowPosition(int px) {
            this.arrowPosition = px;
            return this;
        }

        public CustomTipViewBuilder setTrianglePos(int px) {
            return setArrowPosition(px);
        }

        public CustomTipViewBuilder setYOffset(int px) {
            this.yOffset = px;
            return this;
        }

        /** Paddings in px. */
        public CustomTipViewBuilder setHorizontalPadding(int px) {
            this.horizontalPadding = px;
            return this;
        }

        public CustomTipViewBuilder setVerticalPadding(int px) {
            this.verticalPadding = px;
            return this;
        }

        public CustomTipViewBuilder setLeftPadding(int px) {
            this.leftPadding = px;
            return this;
        }

        /** Paddings as dimension resources: left, top, right, bottom. */
        public CustomTipViewBuilder setPaddings(int left, int top, int right, int bottom) {
            this.leftPadding = DimenUtils.getDimensionPixelSize(left);
            this.verticalPadding = DimenUtils.getDimensionPixelSize(top);
            this.horizontalPadding = DimenUtils.getDimensionPixelSize(right);
            return this;
        }

        public CustomTipViewBuilder padding(int[] dimenRes) {
            return setPaddings(dimenRes[0], dimenRes[1], dimenRes[2], dimenRes[3]);
        }

        /** Gap before the text, in px. */
        public CustomTipViewBuilder setTextMargin(int px) {
            this.textMargin = px;
            return this;
        }

        /** Gap after the icon, in px. */
        public CustomTipViewBuilder setImageMargin(int px) {
            this.imageMargin = px;
            return this;
        }

        public CustomTipViewBuilder setShowIcon(boolean show) {
            this.showIcon = show;
            return this;
        }

        /** Icon, a drawable resource. */
        public CustomTipViewBuilder setIconRes(int drawableRes) {
            this.iconRes = drawableRes;
            return this;
        }

        /** Icon shown or not, with its day and night drawables. */
        public CustomTipViewBuilder setIcon(boolean show, int dayRes, int nightRes) {
            this.showIcon = show;
            this.iconRes = SkinUtil.isDarkMode() ? nightRes : dayRes;
            return this;
        }

        /** Icon size in px. */
        public CustomTipViewBuilder setIconSize(int px) {
            this.iconSize = px;
            return this;
        }

        public CustomTipViewBuilder setImageSizeDp(int dp) {
            return setIconSize(DimenUtils.dpToPx(dp));
        }

        public CustomTipViewBuilder setShowHeadIcon(boolean show) {
            this.showHeadIcon = show;
            return this;
        }

        public CustomTipViewBuilder setHeadUrl(String url) {
            this.headUrl = url;
            return this;
        }

        public CustomTipViewBuilder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public CustomTipViewBuilder setLeftImage(String url) {
            return setImageUrl(url);
        }

        public CustomTipViewBuilder setMultiLine(boolean multiLine) {
            this.multiLine = multiLine;
            return this;
        }

        public CustomTipViewBuilder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public CustomTipViewBuilder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public CustomTipViewBuilder withShadow(boolean shadow) {
            return setShadow(shadow);
        }

        /** Border shown or not, with its day and night colour resources. */
        public CustomTipViewBuilder setBorder(boolean border, int dayColorRes, int nightColorRes) {
            this.border = border;
            this.borderColorRes = dayColorRes;
            this.borderNightColorRes = nightColorRes;
            return this;
        }

        public CustomTipViewBuilder setMargins(boolean border, int dayColorRes, int nightColorRes) {
            return setBorder(border, dayColorRes, nightColorRes);
        }

        public CustomTipViewBuilder setStyle(boolean border, int dayColorRes, int nightColorRes) {
            return setBorder(border, dayColorRes, nightColorRes);
        }

        public CustomTipViewBuilder borderColor(int colorRes) {
            return setBorder(true, colorRes, colorRes);
        }

        /** A tap on the tip hides it. */
        public CustomTipViewBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomTipViewBuilder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public CustomTipViewBuilder setDismissOnTouch(boolean dismiss) {
            return setCancelable(dismiss);
        }

        public CustomTipViewBuilder dismissOnTouch(boolean dismiss) {
            return setCancelable(dismiss);
        }

        /** A close mark after the text hides the tip. */
        public CustomTipViewBuilder setShowClose(boolean show) {
            this.showClose = show;
            return this;
        }

        public CustomTipViewBuilder setCloseable(boolean closeable) {
            return setShowClose(closeable);
        }

        /** Whether the tip takes touches at all (false lets them through). */
        public CustomTipViewBuilder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        /** Whether the tip is shown over a full-size mask that hides it on a touch. */
        public CustomTipViewBuilder setUseMask(boolean useMask) {
            this.useMask = useMask;
            return this;
        }
    }

    /** The builder under its short name; same settings. */
    public static class Builder extends CustomTipViewBuilder {
        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }

        @Override
        public Builder setStyle(int flags) {
            super.setStyle(flags);
            return this;
        }

        @Override
        public Builder context(Context context) {
            super.context(context);
            return this;
        }

        @Override
        public Builder text(CharSequence text) {
            super.text(text);
            return this;
        }

        @Override
        public Builder textSize(int px) {
            super.textSize(px);
            return this;
        }

        @Override
        public Builder backgroundAttr(int colorRes) {
            super.backgroundAttr(colorRes);
            return this;
        }
    }
}
