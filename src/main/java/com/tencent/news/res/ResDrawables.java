package com.tencent.news.res;

/**
 * Drawable resource ids that views and skin helpers look up by name. Each field takes its value
 * from the R class that aapt builds from src/main/res.
 */
public final class ResDrawables {
    public static final int tipBackground = R.drawable.tipBackground;
}
