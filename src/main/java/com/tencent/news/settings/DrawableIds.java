package com.tencent.news.settings;

/**
 * Drawable resource ids kept as plain int constants.
 */
public final class DrawableIds {
    public static final int DRAWABLE_1 = 2131232538;
    public static final int DRAWABLE_2 = 2131232542;
    public static final int DRAWABLE_3 = 2131232551;
}
