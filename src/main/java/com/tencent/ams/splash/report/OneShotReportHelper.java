package com.tencent.ams.splash.report;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.utility.TadUtil;

/**
 * Link events of one-shot splashes: the download of their videos and last-frame image, the
 * selection, start and downgrade of the splash, its video's play and the clicks on its alpha video
 * style. Events are queued and go out with {@link #flush()} (or the next scheduled upload); an
 * order that is not a one-shot splash sends nothing.
 */
public class OneShotReportHelper {
    private static final String TAG = "OneShotReportHelper";

    /**
     * Event ids posted as "ei"; the last three digits give the step.
     */
    public @interface EventId {
        int SELECTED = 4009001;
        int START = 4009002;
        int DOWNGRADE = 4009003;
        int IMAGE_READY = 4009004;
        int IMAGE_NOT_READY = 4009005;
        int VIDEO_LOADED = 4009006;
        int VIDEO_LOAD_FAILED = 4009007;
        int VID_FAILED = 4009008;
        int VIDEO_PREPARED = 4009009;
        int VIDEO_PLAY_START = 4009010;
        int VIDEO_COMPLETE = 4009011;
        int VIDEO_ERROR = 4009012;
        int ALPHA_VIDEO_SHOW = 4009013;
        int ALPHA_CLOSE_CLICK = 4009014;
        int ALPHA_ANIM_CLICK = 4009015;
        int ALPHA_EMPTY_CLICK = 4009016;
    }

    /** Sends the queued events now. */
    public static void flush() {
        LinkReporter.getInstance().scheduleImmediately();
    }

    /** The selected item is a one-shot splash. */
    public static void reportOneShot(TadPojo pojo) {
        if (pojo instanceof TadOrder) {
            report((TadOrder) pojo, EventId.SELECTED);
        }
    }

    public static void reportOneShotStart(TadOrder order) {
        report(order, EventId.START);
    }

    public static void reportOneShotDowngrade(TadOrder order) {
        report(order, EventId.DOWNGRADE);
    }

    /** The last-frame image of the one-shot splash was (or wasn't) downloaded. */
    public static void reportOneShotResult(TadOrder order, boolean isReady) {
        report(order, isReady ? EventId.IMAGE_READY : EventId.IMAGE_NOT_READY);
    }

    public static void reportLoaded(TadOrder order, String key) {
        reportWithKey(order, EventId.VIDEO_LOADED, key);
    }

    public static void reportLoadFailed(TadOrder order, String key) {
        reportWithKey(order, EventId.VIDEO_LOAD_FAILED, key);
    }

    public static void reportVidFailed(TadOrder order, String vid) {
        reportWithKey(order, EventId.VID_FAILED, vid);
    }

    public static void reportVideoPrepared(TadOrder order) {
        report(order, EventId.VIDEO_PREPARED);
    }

    public static void reportVideoPlayStart(TadOrder order) {
        report(order, EventId.VIDEO_PLAY_START);
    }

    public static void reportVideoComplete(TadOrder order) {
        report(order, EventId.VIDEO_COMPLETE);
    }

    public static void reportVideoError(TadOrder order) {
        report(order, EventId.VIDEO_ERROR);
    }

    public static void reportAlphaVideoShow(TadOrder order) {
        report(order, EventId.ALPHA_VIDEO_SHOW);
    }

    public static void reportAlphaCloseClick(TadOrder order) {
        report(order, EventId.ALPHA_CLOSE_CLICK);
    }

    public static void reportAlphaAnimClick(TadOrder order) {
        report(order, EventId.ALPHA_ANIM_CLICK);
    }

    public static void reportAlphaEmptyClick(TadOrder order) {
        report(order, EventId.ALPHA_EMPTY_CLICK);
    }

    private static void report(TadOrder order, int eventId) {
        reportWithKey(order, eventId, null);
    }

    /** Queues the event of a one-shot order, with the video key or vid when one is given. */
    private static void reportWithKey(TadOrder order, int eventId, String key) {
        if (!TadUtil.isOneShotSplash(order)) {
            return;
        }
        SLog.i(TAG, "report, eventId: " + eventId + ", key: " + key + ", order: " + order);
        if (key == null) {
            LinkReporter.getInstance().reportEventWithExt(order, eventId, null, null, null);
        } else {
            LinkReporter.getInstance().reportEventWithExt(order, eventId, null,
                    new String[] {"video_key"}, new Object[] {key});
        }
    }
}
