package com.tencent.news.kkvideo.player;

/**
 * Marks a view container that hosts the dark detail page (VideoPlayerViewContainer); the dark view
 * itself is read through VideoPage.getDarkView().
 */
public interface DarkViewProvider {
}
