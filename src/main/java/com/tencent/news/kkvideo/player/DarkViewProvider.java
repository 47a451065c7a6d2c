package com.tencent.news.kkvideo.player;

/**
 * A view container that hosts the dark detail page (VideoPlayerViewContainer) and hears when the
 * page's exit animation starts and ends; the dark view itself is read through
 * VideoPage.getDarkView().
 */
public interface DarkViewProvider extends DarkDetailExitListener {
}
