package com.tencent.news.qnplayer.ui;

/**
 * Groups the player view states ({@link VideoViewState}): 3001 inner screen, 3002 full screen,
 * 3003 vertical full screen (the state that starts no orientation listening).
 */
public final class PlayerUiState {

    private PlayerUiState() {
    }

    public static boolean isInnerState(@VideoViewState int state) {
        return state == 3001;
    }

    public static boolean isFullScreenState(@VideoViewState int state) {
        return state == 3002;
    }

    public static boolean isVerticalFullScreenState(@VideoViewState int state) {
        return state == 3003;
    }
}
