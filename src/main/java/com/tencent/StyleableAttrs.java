package com.tencent;

import com.tencent.news.R;

/**
 * Styleable attribute sets of the image views and the indexes of their attributes, taken from the
 * R class that aapt makes from src/main/res/values/tencent-sdks.xml.
 */
public final class StyleableAttrs {

    public static final int[] ASYNC_IMAGE_VIEW = R.styleable.AsyncImageView;
    public static final int ASYNC_IMAGE_VIEW_DEFAULT_SCALE_TYPE = R.styleable.AsyncImageView_defaultImageScaleType;
    public static final int ASYNC_IMAGE_VIEW_PLACE_HOLDER_TYPE = R.styleable.AsyncImageView_placeHolderType;

    // view-tag-qa helper: rounded and bordered image views (news/job/image RoundedAsyncImageView, AsyncImageBroderView).
    public static final int[] ROUNDED_ATTRS = R.styleable.RoundedAsyncImageView;
    public static final int SCALE_TYPE = R.styleable.RoundedAsyncImageView_roundedScaleType;
    public static final int CORNER_RADIUS = R.styleable.RoundedAsyncImageView_roundedCornerRadius;
    public static final int BORDER_WIDTH = R.styleable.RoundedAsyncImageView_roundedBorderWidth;
    public static final int CORNER_RADIUS_WHICH = R.styleable.RoundedAsyncImageView_roundedCornerRadiusWhich;
    public static final int BORDER_COLOR = R.styleable.RoundedAsyncImageView_roundedBorderColor;
    public static final int MUTATE_BACKGROUND = R.styleable.RoundedAsyncImageView_roundedMutateBackground;
    public static final int IS_OVAL = R.styleable.RoundedAsyncImageView_roundedIsOval;
    public static final int[] BORDER_VIEW_ATTRS = R.styleable.AsyncImageBroderView;
    public static final int BROADER_LINE_WIDTH = R.styleable.AsyncImageBroderView_broderLineWidth;
    public static final int BROADER_LINE_COLOR = R.styleable.AsyncImageBroderView_broderLineColor;
    public static final int CLICKED_BACKGROUND_COLOR = R.styleable.AsyncImageBroderView_clickedBackgroundColor;
    public static final int[] BLUR_ATTRS = R.styleable.BlurAsyncImageView;
    public static final int BLUR_RADIUS = R.styleable.BlurAsyncImageView_blurRadius;

    private StyleableAttrs() {
    }
}
