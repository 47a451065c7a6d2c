/*
 * Links one danmu type to a manager, a container and an optional downstream control. The
 * constructor registers the session with the manager. pause and resume act on the container for
 * this type, then forward to the listener. stop unregisters, clears the container for this type
 * and drops it, then stops the listener; subclasses overriding stop must call it.
 */
package com.tencent.news.video.danmu.widget;

import androidx.annotation.CallSuper;

import com.tencent.news.video.danmu.DanmuManager;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuControl;
import com.tencent.news.video.danmu.api.DanmuType;

public class DanmuSession implements DanmuControl {
    public DanmuControl listener;
    public DanmuManager danmuManager;
    public DanmuContainer danmuView;
    public DanmuType danmuType;


    public DanmuSession(DanmuManager danmuManager, DanmuContainer danmuView,
                        DanmuType danmuType, DanmuControl listener) {
        this.danmuManager = danmuManager;
        this.danmuView = danmuView;
        this.danmuType = danmuType;
        // The listener is assigned only after registration, so anything the manager does with this
        // session inside register still sees a null listener.
        danmuManager.register(this, danmuType);
        this.listener = listener;
    }

    @Override
    public void pause() {
        if (danmuView != null) {
            danmuView.pause(danmuType);
        }
        if (listener != null) {
            listener.pause();
        }
    }

    @Override
    public void resume() {
        if (danmuView != null) {
            danmuView.resume(danmuType);
        }
        if (listener != null) {
            listener.resume();
        }
    }

    @Override
    @CallSuper
    public void stop() {
        danmuManager.unregister(this);
        if (danmuView != null) {
            danmuView.clearView(danmuType);
            // Dropping the container means later pause and resume calls on a stopped session skip
            // the view but still reach the listener.
            danmuView = null;
        }
        if (listener != null) {
            listener.stop();
        }
    }
}
