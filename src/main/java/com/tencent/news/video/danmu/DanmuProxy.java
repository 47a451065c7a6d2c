/*
 * Forwards pause, resume and stop to the control that a receiver returns when handed the source.
 * Until a receiver is added, or after it is removed or the proxy destroyed, these calls do
 * nothing.
 */
package com.tencent.news.video.danmu;

import androidx.annotation.NonNull;

import com.tencent.news.video.danmu.api.DanmuControl;
import com.tencent.news.video.danmu.api.DanmuDispatcher;
import com.tencent.news.video.danmu.api.DanmuProvider;
import com.tencent.news.video.danmu.api.DanmuReceiver;

import javax.annotation.Nonnull;

public class DanmuProxy implements DanmuDispatcher, DanmuControl {
    /**
     * Null until addReceiver succeeds; every control call checks it first.
     */
    public DanmuControl realDanmu;
    public DanmuProvider source;
    public DanmuReceiver receiver;

    public DanmuProxy(@Nonnull DanmuProvider source) {
        this.source = source;
        // 读取弹幕类型，结果当前未使用
        source.type();
    }

    @Override
    public void pause() {
        if (realDanmu != null) {
            realDanmu.pause();
        }
    }

    @Override
    public void resume() {
        if (realDanmu != null) {
            realDanmu.resume();
        }
    }

    @Override
    public void stop() {
        if (realDanmu != null) {
            realDanmu.stop();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + " real = " + realDanmu;
    }

    @Override
    public void addReceiver(DanmuReceiver receiver) {
        if (receiver == null) {
            return;
        }
        // With no source the receiver is neither asked nor stored, leaving any earlier control in
        // place.
        if (source != null) {
            // Each successful add replaces the previous control and receiver rather than adding to
            // them.
            realDanmu = receiver.onReceiveDanmu(source);
            this.receiver = receiver;
        }
    }

    @Override
    public void removeReceiver(DanmuReceiver receiver) {
        // Only the last receiver added is controlled, so removing it drops that control.
        if (receiver != null && receiver == this.receiver) {
            this.receiver = null;
            realDanmu = null;
        }
    }

    @Override
    public void destroy() {
        // Stopping first lets the current control halt before the proxy drops its references.
        stop();
        receiver = null;
        realDanmu = null;
    }
}
