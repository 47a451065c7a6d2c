package com.tencent.qqlive.tvkplayer.security;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.TVKEventId;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The playback keep-alive (polling) report: while a video plays it sends an event once a period
 * telling that the play is alive, with the count of polls so far; pause, stop, an error, the end or
 * the player's release stop it, and a new start begins it again.
 */
public class TVKPlaybackAliveKeeper implements Plugin {

    private static final long POLL_INTERVAL_MS = 60_000L;
    private static final String EVENT_CODE = "player_playback_alive";

    private final Logger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };
    private boolean polling;
    private int pollCount;

    public TVKPlaybackAliveKeeper(@NonNull TVKContext context) {
        logger = new LogImpl(context, "TVKPlaybackAliveKeeper");
    }

    @Override
    public void onEvent(int eventId, int param1, int param2, String param3, Object param4) {
        switch (eventId) {
            case TVKEventId.PLAYER_STATE_START_PLAY:
                startPolling();
                break;
            case TVKEventId.PLAYER_STATE_PAUSE:
            case TVKEventId.PLAYER_STATE_STOP:
            case TVKEventId.PLAYER_STATE_PLAYER_ERROR:
            case TVKEventId.PLAYER_STATE_PLAY_COMPLETE:
            case TVKEventId.PLAYER_STATE_PLAYER_RELEASE:
                stopPolling();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad() {
        pollCount = 0;
    }

    @Override
    public void onUnload() {
        stopPolling();
    }

    private void startPolling() {
        if (polling) {
            return;
        }
        polling = true;
        handler.postDelayed(pollTask, POLL_INTERVAL_MS);
    }

    private void stopPolling() {
        polling = false;
        handler.removeCallbacks(pollTask);
    }

    private void poll() {
        if (!polling) {
            return;
        }
        pollCount++;
        logger.info("poll, count:" + pollCount);
        Map<String, String> eventData = new HashMap<>();
        eventData.put("poll_count", String.valueOf(pollCount));
        eventData.put("interval_ms", String.valueOf(POLL_INTERVAL_MS));
        TVKBeaconReporter.sendEvent(EVENT_CODE, eventData);
        handler.postDelayed(pollTask, POLL_INTERVAL_MS);
    }
}
