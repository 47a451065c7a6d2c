package com.tencent.news.kkvideo.player;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view container that hosts the dark detail page (VideoPlayerViewContainer) and hears when the
 * page's exit animation starts and ends; the dark view itself is read through
 * VideoPage.getDarkView().
 */
public interface DarkViewProvider extends DarkDetailExitListener {
    /**
     * The parent view that holds the dark detail page (VideoPlayerViewContainer gives its
     * KkDarkModeDetailParentView).
     */
    @NonNull
    View getKkDarkModeDetailParent();
}
