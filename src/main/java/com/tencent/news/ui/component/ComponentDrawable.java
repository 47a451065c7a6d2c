package com.tencent.news.ui.component;

/**
 * Drawable ids of shared components: the weibo card's pop bar (WeiBoCardPopBar).
 */
public final class ComponentDrawable {
    public static final int popBarBackground = R.drawable.pop_bar_background;
}
