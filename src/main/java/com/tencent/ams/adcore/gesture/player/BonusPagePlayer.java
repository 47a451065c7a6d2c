package com.tencent.ams.adcore.gesture.player;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The video player of an easter egg's bonus page: it is put into a container, loads the video of
 * VideoParams and follows the page's lifecycle.
 */
public interface BonusPagePlayer {

    void init(Context context, ViewGroup container);

    void loadVideo(VideoParams params);

    void onPageStart();

    void onPageResume();

    void onPagePause();

    void onPageStop();

    void onPageOut();

    boolean isCompleted();
}
