package com.tencent.news.audio;

import android.app.Activity;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.audio.mediaplay.minibar.MiniBarHelper;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;

/**
 * The audio mini bar that floats over the current page.
 */
public final class AudioFloatManager {

    private static final AudioFloatManager INSTANCE = new AudioFloatManager();

    private AudioFloatManager() {
    }

    public static AudioFloatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hides the current page's mini bar at once, when the page has one.
     */
    public void hideFloatView() {
        Activity activity = ActivityMonitor.getCurrentActivity();
        if (activity instanceof DataStore) {
            Object value = ((DataStore) activity).getValue(DataKey.AUDIO_MINI_BAR);
            if (value instanceof MiniBarHelper) {
                ((MiniBarHelper) value).hideMiniBarImmediately();
            }
        }
    }
}
