package com.tencent.news.res;

/**
 * Skinned resources: ids that are handed to the skin helpers so that they follow the day and night
 * theme.
 */
public final class SkinResIds {

    /** ui/view/MaskImageView's background behind the picture and its mask. */
    public static final int mask_image_bg = R.color.mask_image_bg;
}
