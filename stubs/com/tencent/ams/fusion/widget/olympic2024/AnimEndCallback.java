package com.tencent.ams.fusion.widget.olympic2024;

/**
 * Stands in for the listener type of the ad SDK's carousel widget of the 2024 games style.
 */
public interface AnimEndCallback {

    void onItemSwitch(int position);

    void onEndCardAnimStart();

    void onEndCardAnimFinish();

    void onVideoItemStart(int position, long duration);

    void onVideoItemPlayUpdate(int position, long duration);

    void onVideoItemPause(int position);

    void onVideoItemResume(int position);

    void onVideoItemError(int position, int errorCode);

    void onVideoItemComplete(int position);
}
