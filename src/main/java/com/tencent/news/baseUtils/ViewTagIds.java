package com.tencent.news.baseUtils;

/**
 * Ids of view tags set by the base utils.
 */
public final class ViewTagIds {
    /**
     * Marks a view whose padding was already raised for the immersive status bar.
     */
    public static final int immersivePaddingTag = com.tencent.news.res.R.id.immersive_padding_tag;
}
