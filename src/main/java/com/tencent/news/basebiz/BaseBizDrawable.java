package com.tencent.news.basebiz;

/**
 * Drawable resource ids of the base business views.
 */
public final class BaseBizDrawable {

    /** ui/view/titlebar/TitleBarType5: the close button at the right of the title bar. */
    public static final int titleBarCloseButton = R.drawable.title_bar_close_button;
}
