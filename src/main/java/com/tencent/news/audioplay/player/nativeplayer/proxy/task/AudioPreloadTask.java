/*
 * Starts a background preload of an audio's first fragment, but only when the bridge delegate is
 * enabled and that fragment's source is a valid URL string. preloadAt applies these checks in
 * order and returns quietly at the first one that fails. It then builds a PreloadSession for the
 * URL and hands session.preload(position) to a transient executor task. preload passes -1 as the
 * position.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.task;

import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.common.task.TaskExecutor;

/**
 * 预载音频
 */
public class AudioPreloadTask {

    public static void preload(final AudioSource<?> audio) {
        preloadAt(audio, -1);
    }

    public static void preloadAt(final AudioSource<?> audio, final int position) {
        if (!AudioBridge.getDelegate().isEnabled()) {
            return;
        }

        if (audio == null) {
            return;
        }
        if (audio.getAudioFragments().isEmpty()) {
            return;
        }
        // Only the first fragment is looked at, so later fragments of a multi-part audio are never
        // preloaded here.
        Object src = ((AudioFragment) audio.getAudioFragments().get(0)).getSource();
        if (!(src instanceof String)) {
            return;
        }

        String url = (String) src;
        if (!AudioSource.UrlUtils.isValidUrl(url)) {
            return;
        }

        final PreloadSession session = new PreloadSession(url);
        // When the session refuses, nothing is queued; the log line is the only trace.
        if (!session.canPreload()) {
            AudioLog.info("preLoad enable:" + audio.getAudioId(), "AudioPreloadTask");
            return;
        }
        AudioLog.info("start preload:" + audio.getAudioId(), "AudioPreloadTask");

        TaskExecutor.getInstance().executeTransient(new Runnable() {
            @Override
            public void run() {
                session.preload(position);
            }
        });
    }
}
