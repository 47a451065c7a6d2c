/*
 * No-op implementation of every PlaybackListener callback, so subclasses override only the events
 * they need.
 */
package com.tencent.news.audioplay.common.listener;

public class PlaybackListenerAdapter<U> implements PlaybackListener<U> {
    @Override
    public void onPlayStatusChange(int status, U source) {
    }

    @Override
    public void onProgressUpdate(double progress, double duration, U source) {

    }

    @Override
    public void onBuffer(double progress, double duration, U source) {

    }
}
