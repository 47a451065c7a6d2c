/*
 * Drawable and colour resource IDs for car-module screens, including progress, loading and
 * icon-state images. Some entries refer to the shared R class and others are literal ints. The
 * play detail page picks the progress and loading entries by skin mode.
 */
package com.tencent.news.car;

import com.tencent.news.res.R;

/**
 * 汽车模块使用的资源ID
 */
public final class CarDrawableRes {
    public static final int carProgressDrawable = R.drawable.car_progress_drawable;
    public static final int carProgressThumb = R.drawable.car_progress_thumb;
    /** The play detail page: control icon colour, progress bar and loading spinner per skin mode. */
    public static final int icon_color = R.color.car_icon_color;
    /**
     * Both the day and night progress entries name car_progress_drawable, and both loading entries
     * name car_loading, so switching skin mode selects the same resource here.
     */
    public static final int progress_bar_day = R.drawable.car_progress_drawable;
    public static final int progress_bar_night = R.drawable.car_progress_drawable;
    public static final int loading_day = R.drawable.car_loading;
    public static final int loading_night = R.drawable.car_loading;

    /**
     * These literal IDs are compile-time constants that get inlined into callers, unlike the
     * R-based entries above.
     */
    public static final int drawableCarSmall = 2131495319;
    public static final int drawableCarMedium = 2131495320;
    public static final int drawableCarLarge = 2131495321;
    public static final int drawableCarPlaceholder = 2131495322;
    public static final int drawableCarError = 2131495323;
    
    public static final int drawableCarSelected = 2131495329;
    public static final int drawableCarPressed = 2131495424;
    public static final int drawableCarDisabled = 2131495425;
    public static final int drawableCarNormal = 2131495426;
    public static final int drawableCarFocused = 2131495427;
    
    public static final int drawableCarStar = 2131495641;
    public static final int drawableCarArrow = 2131495642;
    public static final int drawableCarClose = 2131495653;
    public static final int drawableCarPlay = 2131496336;
    public static final int drawableCarPause = 2131496337;
    public static final int drawableCarMore = 2131496338;
}
