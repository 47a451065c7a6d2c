/*
 * Contract for a view group that hosts danmu views: it adds and removes them, pauses, resumes or
 * clears them per danmu type, takes an on/off switch and exposes its root view.
 */
package com.tencent.news.video.danmu.api;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.news.video.danmu.widget.BaseDanmuView;
import com.tencent.news.video.layer.LayerReceiver;

public interface DanmuContainer extends DanmuReceiver, LayerReceiver {
    void addDanmuView(BaseDanmuView danmuView, FrameLayout.LayoutParams lp);

    void removeDanmuView(BaseDanmuView danmuView);

    void resume(DanmuType type);

    void pause(DanmuType type);

    void clearView(DanmuType type);

    void setDanmuSwitch(boolean on);

    ViewGroup getView();
}
