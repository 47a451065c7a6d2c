package com.tencent.qqlive.module.videoreport.dtreport.audio.playback;

import android.media.MediaPlayer;

/**
 * The media player that audio playback reporting knows: the app plays audio through it. Reporting
 * the playback is the report service's work, which does not run in this build; playing is the
 * system player's.
 */
public class ReportMediaPlayer extends MediaPlayer {

    public ReportMediaPlayer() {
        super();
    }
}
