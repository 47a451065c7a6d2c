/*
 * Applies rounded corners and a border to the async image view through Fresco RoundingParams. The
 * constructor reads the scale type, corner radius, border width, border color and which corners to
 * round from layout attributes, and later setters only store new values. addOptions turns the
 * stored state into RoundingParams and sets them on a hierarchy builder or, with no builder, on
 * the current hierarchy. adjustPlaceHolder gives the placeholder drawable matching corners.
 * Corners come from a per-corner array, a string naming corners, or one uniform radius.
 */
package com.tencent.news.job.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.StyleableAttrs;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchyBuilder;
import com.tencent.fresco.drawee.generic.RoundingParams;
import com.tencent.news.utils.text.StringUtil;

/**
 * 图片圆角处理
 * 
 */
public class RoundedAsyncImageView extends AsyncImageView {
    public static final String TAG = "RoundedImageView";

    public static final float DEFAULT_BORDER_WIDTH = 0;
    public static final float DEFAULT_RADIUS = 0;

    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

    public static final String WHICH_TOP_LEFT = "topLeft";
    public static final String WHICH_TOP_RIGHT = "topRight";
    public static final String WHICH_BOTTOM_LEFT = "bottomLeft";
    public static final String WHICH_BOTTOM_RIGHT = "bottomRight";

    /**
     * Integer codes understood by parseTileMode; any other value, including TILE_MODE_UNDEFINED,
     * maps to null.
     */
    private static final int TILE_MODE_UNDEFINED = -2;
    private static final int TILE_MODE_CLAMP = 0;
    private static final int TILE_MODE_REPEAT = 1;
    private static final int TILE_MODE_MIRROR = 2;

    private Drawable mDrawable;
    private Drawable mBackgroundDrawable;

    private ScaleType mScaleType;

    /**
     * When set, addOptions uses mOverlayColor both as the rounding overlay color and as the border
     * color, so borderColor is not used.
     */
    private boolean mUseOverlayColor = false;
    private int mOverlayColor;

    /**
     * Uniform radius in pixels, also used for the corners named in cornerRadiusWhich.
     */
    private float cornerRadius = 0.0f;
    /**
     * Per-corner radii in the order top-left, top-right, bottom-right, bottom-left. It stays null
     * until setCornerRadius(float[]) is given exactly four values.
     */
    private float[] cornerRadiusArray = null;
    private float borderWidth = 0.0f;

    /**
     * Corner names are matched as substrings, for example "topLeft|bottomRight". The field may
     * hold null after the constructor if the attribute is absent.
     */
    private String cornerRadiusWhich = "";

    private ColorStateList borderColor = ColorStateList.valueOf(0xFF000000);
    private boolean isOval = false;
    private boolean mutateBackground = false;
    private int mResource;

    private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
    private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;

    /**
     * The scale-type attribute's integer value picks the entry at that index; for example, 6
     * selects CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = { ScaleType.MATRIX, ScaleType.FIT_XY,
            ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER,
            ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE };

    private boolean mIgnoreDefaultRounding = false;

    public RoundedAsyncImageView(Context context) {
        super(context);
    }

    public RoundedAsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ROUNDED_ATTRS,
                defStyle, 0);

        // -1 marks an absent attribute, and setting the current scale type again keeps whatever
        // the superclass established.
        int index = typedArray.getInt(StyleableAttrs.SCALE_TYPE, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // keep the current scale type
            setScaleType(getScaleType());
        }

        // -1 is a sentinel for a missing dimension, and both negative results below are replaced
        // by the zero defaults.
        cornerRadius = typedArray
                .getDimensionPixelSize(StyleableAttrs.CORNER_RADIUS, -1);
        borderWidth = typedArray.getDimensionPixelSize(StyleableAttrs.BORDER_WIDTH, -1);
        cornerRadiusWhich = typedArray.getString(StyleableAttrs.CORNER_RADIUS_WHICH);

        if (cornerRadius < 0) {
            cornerRadius = DEFAULT_RADIUS;
        }

        if (borderWidth < 0) {
            borderWidth = DEFAULT_BORDER_WIDTH;
        }

        // A missing color attribute yields null, which is replaced by opaque black so that later
        // getDefaultColor calls have a list to read.
        borderColor = typedArray.getColorStateList(StyleableAttrs.BORDER_COLOR);
        if (borderColor == null) {
            borderColor = ColorStateList.valueOf(0xFF000000);
        }

        mutateBackground = typedArray.getBoolean(StyleableAttrs.MUTATE_BACKGROUND, false);
        isOval = typedArray.getBoolean(StyleableAttrs.IS_OVAL, false);

        typedArray.recycle();
    }

    /**
     * Precedence here is the corner string, then the four-value array, then the uniform radius,
     * whereas addOptions checks the array before the string. With cornerRadiusWhich
     * "topLeft,bottomRight" and a radius of 12, the placeholder gets radii 12, 0, 12, 0.
     */
    @Override
    public void adjustPlaceHolder() {
        super.adjustPlaceHolder();
        if (!StringUtil.isBlank(cornerRadiusWhich)) {
            boolean isTopLeft = cornerRadiusWhich.contains(WHICH_TOP_LEFT);
            boolean isTopRight = cornerRadiusWhich.contains(WHICH_TOP_RIGHT);
            boolean isBottomRight = cornerRadiusWhich.contains(WHICH_BOTTOM_RIGHT);
            boolean isBottomLeft = cornerRadiusWhich.contains(WHICH_BOTTOM_LEFT);
            Fresco.getConfig().addPlaceHolderCorner(mDefaultDrawable,
                    isTopLeft ? cornerRadius : 0.0f, isTopRight ? cornerRadius : 0.0f,
                    isBottomRight ? cornerRadius : 0.0f, isBottomLeft ? cornerRadius : 0.0f);
        } else if (cornerRadiusArray != null && cornerRadiusArray.length == 4) {
            // topLeft, topRight, bottomRight, bottomLeft
            Fresco.getConfig().addPlaceHolderCorner(mDefaultDrawable,
                    cornerRadiusArray[0],
                    cornerRadiusArray[1],
                    cornerRadiusArray[2],
                    cornerRadiusArray[3]);
        } else {
            Fresco.getConfig().addPlaceHolderCorner(mDefaultDrawable,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius);
        }
    }

    /**
     * Return the border color
     *
     * @return color of the border
     */
    public int getBorderColor() {
        // Only the default color of the state list is returned, and addOptions likewise reads only
        // that color.
        return borderColor.getDefaultColor();
    }

    /**
     * Return the color state list used for the border color.
     *
     * @return the color state list used for the border color
     */
    public ColorStateList getBorderColors() {
        return borderColor;
    }

    /**
     * Get the width of the border
     *
     * @return width of the border in pixels
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Set the color of the border
     *
     * @param color ARGB value for the border
     */
    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Set the border to the width specified by borderWidth. Calling this method
     * will override any value set by {@link #setBorderWidth(float)}.
     *
     * @param resId dimension resource id of the border width
     * @see #setBorderWidth(float)
     */
    public void setBorderWidth(int resId) {
        // An int argument selects this resource-id overload rather than setBorderWidth(float), so
        // pass a float to give pixels directly.
        setBorderWidth(getResources().getDimension(resId));
    }

    /**
     * Sets the radius of the corner
     *
     * @param resId dimension resource id of the corner radius
     * @see #setCornerRadius(float)
     */
    public void setCornerRadius(int resId) {
        // As with setBorderWidth(int), an int is read as a dimension resource id, and pixel values
        // need the float overload.
        setCornerRadius(getResources().getDimension(resId));
    }

    public void setOverlayColor(boolean useOverlayColor, int overlayColor) {
        // Only stored; the overlay applies when addOptions next builds the rounding.
        mUseOverlayColor = useOverlayColor;
        mOverlayColor = overlayColor;
    }

    /**
     * 设定需要圆角的角
     *
     * @param cornerRadiusWhich 需要圆角的角, 如 topLeft、bottomRight
     */
    public void setRadiusCornerWhich(String cornerRadiusWhich) {
        // Empty input is stored as the empty string, which leaves the corner string out of both
        // rounding decisions.
        if (StringUtil.isEmpty(cornerRadiusWhich)) {
            this.cornerRadiusWhich = "";
        } else {
            this.cornerRadiusWhich = cornerRadiusWhich;
        }
    }

    /**
     * Set border color only
     *
     * @param colors the {@link ColorStateList} object to provide the border
     *               color.
     */
    public void setBorderColor(ColorStateList colors) {
        if (borderColor.equals(colors)) {
            return;
        }

        // Null falls back to opaque black. Like the other setters, this only stores the value for
        // the next addOptions.
        borderColor = (colors != null) ? colors : ColorStateList.valueOf(0xFF000000);
    }

    /**
     * Set border width的大小,单位:px
     *
     * @param borderWidth the new width in pixels
     */
    public void setBorderWidth(float borderWidth) {
        // Equal values are skipped; in either case nothing is reapplied to the hierarchy here.
        if (this.borderWidth == borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(float[] radiusArray) {
        // Null or any other length is ignored and leaves the previous array in place. Once set,
        // the array overrides cornerRadiusWhich in addOptions.
        if (radiusArray != null && radiusArray.length == 4) {
            this.cornerRadiusArray = radiusArray;
        }
    }

    /**
     * 设置圆角的大小,单位:px
     *
     * @param radius the new radius in pixels
     */
    public void setCornerRadius(float radius) {
        if (this.cornerRadius == radius) {
            return;
        }
        this.cornerRadius = radius;
    }

    /**
     * Runs the superclass options first, then overrides the rounding: the array wins over the
     * corner string. The border color is the overlay color in overlay mode and borderColor's
     * default color otherwise. Without a builder it edits the existing hierarchy, and it does
     * nothing when there is none.
     */
    @Override
    public void addOptions(GenericDraweeHierarchyBuilder builder) {
        super.addOptions(builder);
        RoundingParams roundingParams = null;
        if (cornerRadiusArray != null) {
            roundingParams = parseRoundingWhich(cornerRadiusArray);
        } else {
            roundingParams = parseRoundingWhich(cornerRadiusWhich, cornerRadius);
        }
        if (mUseOverlayColor) {
            if (builder != null) {
                builder.setRoundingParams(roundingParams
                        .setOverlayColor(mOverlayColor)
                        .setBorder(mOverlayColor, borderWidth));
            } else {
                if (getHierarchy() != null) {
                    getHierarchy().setRoundingParams(roundingParams
                            .setOverlayColor(mOverlayColor)
                            .setBorder(mOverlayColor, borderWidth));
                }
            }
        } else {
            if (builder != null) {
                builder.setRoundingParams(roundingParams
                        .setBorder(borderColor.getDefaultColor(), borderWidth));
            } else {
                if (getHierarchy() != null) {
                    getHierarchy().setRoundingParams(roundingParams
                            .setBorder(borderColor.getDefaultColor(), borderWidth));
                }
            }
        }
    }

    /**
     * Reached only with a non-null array; the uniform fallback covers an array of the wrong
     * length.
     */
    private RoundingParams parseRoundingWhich(float[] radiusArray) {
        if (radiusArray != null && radiusArray.length == 4) {
            return RoundingParams.fromCornersRadii(radiusArray[0],
                    radiusArray[1],
                    radiusArray[2],
                    radiusArray[3]);
        } else {
            return RoundingParams.fromCornersRadius(cornerRadius);
        }
    }

    /**
     * Each corner gets the radius when its name occurs anywhere in str; with str "bottomLeft
     * topRight" and a radius of 8, the radii are 0, 8, 0, 8. A blank str rounds all four corners
     * with the cornerRadius field.
     */
    private RoundingParams parseRoundingWhich(String str, float radius) {
        RoundingParams roundingParams;
        if (!StringUtil.isBlank(str)) {
            float topLeftRadius = 0.0f;
            float topRightRadius = 0.0f;
            float bottomRightRadius = 0.0f;
            float bottomLeftRadius = 0.0f;
            if (str.contains(WHICH_TOP_LEFT)) {
                topLeftRadius = radius;
            }
            if (str.contains(WHICH_TOP_RIGHT)) {
                topRightRadius = radius;
            }
            if (str.contains(WHICH_BOTTOM_RIGHT)) {
                bottomRightRadius = radius;
            }
            if (str.contains(WHICH_BOTTOM_LEFT)) {
                bottomLeftRadius = radius;
            }
            roundingParams = RoundingParams.fromCornersRadii(topLeftRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius);
        } else {
            roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
        }
        return roundingParams;
    }

    private static Shader.TileMode parseTileMode(int tileMode) {
        switch (tileMode) {
            case TILE_MODE_CLAMP:
                return Shader.TileMode.CLAMP;
            case TILE_MODE_REPEAT:
                return Shader.TileMode.REPEAT;
            case TILE_MODE_MIRROR:
                return Shader.TileMode.MIRROR;
            default:
                return null;
        }
    }
}
