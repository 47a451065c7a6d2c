package com.tencent.news.ui.view.player;

/**
 * Told of the live status a live video cover finds (RoseVideoCover, FloatLiveVideoCoverView), in
 * the codes RoseVideoCover reports: 1 playing, 0 ended, negative when there is no vid, the live is
 * blocked or the status request failed; message is the text for that state (may be empty).
 */
public interface ButtonBinder {

    void onLiveStatusChanged(int status, String message);
}
