package com.tencent.news.kkvideo.utils;

/**
 * Whether the dark-mode video detail page is showing; KkVideoDetailDarkModeFragment sets it when
 * the page shows and clears it when the page hides.
 */
public final class VideoDetailState {
    public static boolean isDetailShowing;
}
