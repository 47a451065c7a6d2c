package com.tencent.fresco.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;

/**
 * Builder of {@link GenericDraweeHierarchy}.
 */
public class GenericDraweeHierarchyBuilder {

    public static final int DEFAULT_FADE_DURATION = 300;
    public static final ScalingUtils.ScaleType DEFAULT_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_INSIDE;
    public static final ScalingUtils.ScaleType DEFAULT_ACTUAL_IMAGE_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_CROP;

    private final Resources mResources;
    private Drawable mPlaceholderImage;
    private ScalingUtils.ScaleType mPlaceholderImageScaleType = DEFAULT_SCALE_TYPE;
    private ScalingUtils.ScaleType mActualImageScaleType = DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
    private RoundingParams mRoundingParams;
    private int mFadeDuration = DEFAULT_FADE_DURATION;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        mResources = resources;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholder) {
        mPlaceholderImage = placeholder;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholder, ScalingUtils.ScaleType scaleType) {
        mPlaceholderImage = placeholder;
        mPlaceholderImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        mActualImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams roundingParams) {
        mRoundingParams = roundingParams;
        return this;
    }

    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        mFadeDuration = fadeDuration;
        return this;
    }

    Drawable getPlaceholderImage() {
        return mPlaceholderImage;
    }

    ScalingUtils.ScaleType getPlaceholderImageScaleType() {
        return mPlaceholderImageScaleType;
    }

    ScalingUtils.ScaleType getActualImageScaleType() {
        return mActualImageScaleType;
    }

    RoundingParams getRoundingParams() {
        return mRoundingParams;
    }

    int getFadeDuration() {
        return mFadeDuration;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(this);
    }
}
