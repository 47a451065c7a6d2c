package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.thumbplayer.api.asset.ITPMediaAsset;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;
import com.tencent.thumbplayer.api.report.v1.TPDefaultReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the video player engine (no decoder here): it keeps the source, surface, volume and
 * settings it is given; once a source is set, prepareAsync reports prepared and a started play
 * completes at once (callbacks on the player's looper). No frame is drawn, no sound is played and
 * the position stays 0.
 */
public class BuilderAccessTag {
    private final Handler handler;
    private final ReportManager reportManager = new ReportManager();
    private final List<TPOptionalParam<?>> optionalParams = new ArrayList<>();
    private AttachmentMatch callback;
    private ITPMediaAsset dataSource;
    private Surface surface;
    private float audioVolume = 1.0f;
    private boolean audioMute;
    private boolean prepared;

    public BuilderAccessTag(Looper looper) {
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setCallback(AttachmentMatch callback) {
        this.callback = callback;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDataSource(ITPMediaAsset asset) {
        dataSource = asset;
        prepared = false;
    }

    public void addOptionalParam(TPOptionalParam<?> param) {
        optionalParams.add(param);
    }

    public void setAudioVolume(float volume) {
        audioVolume = volume;
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public ReportManager getReportManager() {
        return reportManager;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null) {
                    return;
                }
                prepared = true;
                AttachmentMatch listener = callback;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (!prepared) {
            throw new IllegalStateException("not prepared");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AttachmentMatch listener = callback;
                if (prepared && listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }

    public void pause() {
    }

    public void seekToNext(int index, int mode, long positionMs) {
    }

    public long getCurrentPositionMs() {
        return 0;
    }

    /**
     * No video is decoded, so the size stays unknown (0).
     */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void stop() {
        prepared = false;
    }

    public void release() {
        prepared = false;
        dataSource = null;
        surface = null;
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps the report fields the app hands over; nothing is reported.
     */
    public static class ReportManager {
        private TPDefaultReportInfo reportInfo;

        public void setReportInfoGetter(TPDefaultReportInfo reportInfo) {
            this.reportInfo = reportInfo;
        }
    }
}
