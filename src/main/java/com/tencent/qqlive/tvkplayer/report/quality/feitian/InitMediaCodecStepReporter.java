/*
 * Times the steps of setting up a media codec, once for the first setup and again for each switch,
 * and reports each finished run as a JSON event. Tracking events carry a TPDebugTrackingInfo whose
 * id picks the step. The first step stores a start time and raises a flag, and the middle steps
 * record times only while that flag is up. The last step stamps the end, clears the flag and sends
 * the times. A periodic event closes runs left open too long, and a reset event clears both
 * records.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.api.common.TPDebugTrackingInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class InitMediaCodecStepReporter implements FeitianReporter {
    /**
     * Event id to handler, filled once by registerHandlers in the constructor.
     */
    public final HashMap<Integer, PlayEventHandler> eventHandlers = new HashMap<>();
    public ReportListener listener;

    /**
     * Times come from the tracking info's time since 1970 in ms; 0 means not recorded.
     */
    public static class StepTimes {
        public long codecStartTime  = 0;
        public long codecEndTime    = 0;
        public long surfaceSetupTime = 0;
        public long surfaceSetTime  = 0;
        public int  mediaType       = 0; // 0 - init, 1 - switch
    }

    /**
     * True between a start step and its finish; middle steps are ignored while it is false.
     */
    public boolean initStarted    = false;
    public boolean switchStarted  = false;
    /**
     * Both records are reused across runs; only resetInit and resetSwitch clear them.
     */
    public final StepTimes initTimes   = new StepTimes();
    public final StepTimes switchTimes = new StepTimes();

    public InitMediaCodecStepReporter() {
        registerHandlers();
    }

    private void onResetEvent(PlayerEvent ev) { resetAll(); }

    private void onTrackingEvent(PlayerEvent ev) { dispatchTrackingInfo(ev); }

    private void onTimeEvent(PlayerEvent ev) { checkTime(ev); }

    @Override
    public void onPlayEvent(int eventId, @NonNull PlayerEvent ev) {
        PlayEventHandler handler = eventHandlers.get(eventId);
        if (handler == null) {
            return;
        }
        handler.handle(ev);
    }

    /**
     * A zero start time returns early and leaves initStarted set. The end time, setup time and
     * media type are sent as they stand and are not cleared here, so a missing middle step reports
     * 0 after a reset or the value left by an earlier run. JSON errors are logged, and the partial
     * object is still sent as event 34.
     */
    public final void finishInit(long endTime) {
        if (!initStarted)                      return;
        if (initTimes.codecStartTime == 0)     return;

        initTimes.surfaceSetTime = endTime;
        initStarted = false;

        JSONObject evtJ = new JSONObject();
        try {
            evtJ.put("cstime", initTimes.codecStartTime);
            evtJ.put("cetime", initTimes.codecEndTime);
            evtJ.put("sstime", initTimes.surfaceSetupTime);
            evtJ.put("setime", initTimes.surfaceSetTime);
            evtJ.put("mtype",  initTimes.mediaType);
        } catch (Exception e) {
            Logger2.logException("TVKFeitianInitMediaCodecStepReporter", e);
        }

        if (listener != null) listener.onReportEvent(34, evtJ);
    }

    public final void markInitSetup(long surfaceTime) {
        if (!initStarted) return;
        initTimes.surfaceSetupTime = surfaceTime;
    }

    public final void resetInit() {
        initTimes.mediaType       = 0;
        initTimes.codecStartTime  = 0;
        initTimes.codecEndTime    = 0;
        initTimes.surfaceSetupTime = 0;
        initTimes.surfaceSetTime  = 0;
        initStarted = false;
    }

    /**
     * Applies only while a switch is open.
     */
    public final void markSwitchEnd(long codecEndTime) {
        if (!switchStarted) return;
        switchTimes.codecEndTime = codecEndTime;
    }

    /**
     * A new switch while one is open first finishes the open one, using the new start as its end
     * time.
     */
    public final void startSwitch(long switchTime) {
        if (switchStarted) finishSwitch(switchTime);
        switchTimes.mediaType      = 1;
        switchTimes.codecStartTime = switchTime;
        switchStarted = true;
    }

    /**
     * Unlike finishInit, this does not check for a zero start time.
     */
    public final void finishSwitch(long endTime) {
        if (!switchStarted) return;
        switchTimes.surfaceSetTime = endTime;
        switchStarted = false;

        JSONObject evtJ = new JSONObject();
        try {
            evtJ.put("cstime", switchTimes.codecStartTime);
            evtJ.put("cetime", switchTimes.codecEndTime);
            evtJ.put("sstime", switchTimes.surfaceSetupTime);
            evtJ.put("setime", switchTimes.surfaceSetTime);
            evtJ.put("mtype",  switchTimes.mediaType);
        } catch (Exception e) {
            Logger2.logException("TVKFeitianInitMediaCodecStepReporter", e);
        }

        if (listener != null) listener.onReportEvent(34, evtJ);
    }

    public final void resetSwitch() {
        // The switch record keeps media type 1 even after a reset.
        switchTimes.mediaType      = 1;
        switchTimes.codecStartTime = 0;
        switchTimes.codecEndTime   = 0;
        switchTimes.surfaceSetupTime = 0;
        switchTimes.surfaceSetTime  = 0;
        switchStarted = false;
    }

    public final void markSwitchSetup(long setupTime) {
        if (!switchStarted) return;
        switchTimes.surfaceSetupTime = setupTime;
    }

    // IDs 11-14 track the initial codec setup, 15-18 a codec switch.
    public final void dispatchTrackingInfo(@NonNull PlayerEvent ev) {
        // The payload must be a TPDebugTrackingInfo, because the cast is unchecked and any other
        // type throws ClassCastException.
        final TPDebugTrackingInfo trackingInfo = (TPDebugTrackingInfo) ev.payload;
        switch (trackingInfo.getTrackingInfoID()) {
            case 11:
                startInit(trackingInfo.getTimeSince1970Ms());
                break;
            case 12:
                markInitEnd(trackingInfo.getTimeSince1970Ms());
                break;
            case 13:
                markInitSetup(trackingInfo.getTimeSince1970Ms());
                break;
            case 14:
                finishInit(trackingInfo.getTimeSince1970Ms());
                break;
            case 15:
                startSwitch(trackingInfo.getTimeSince1970Ms());
                break;
            case 16:
                markSwitchEnd(trackingInfo.getTimeSince1970Ms());
                break;
            case 17:
                markSwitchSetup(trackingInfo.getTimeSince1970Ms());
                break;
            case 18:
                finishSwitch(trackingInfo.getTimeSince1970Ms());
                break;
            // Other tracking ids are ignored.
            default:
                break;
        }
    }

    public final void resetAll() {
        // Clears the times and flags of both records without sending anything.
        resetInit();
        resetSwitch();
    }

    /**
     * Passes the event's elapsedMs to checkTimeout as the current time.
     */
    public final void checkTime(PlayerEvent ev) { checkTimeout(ev.elapsedMs); }

    public final void registerHandlers() {
        // 4104 clears both records, 14996 carries tracking info and 5196 drives the timeout check.
        eventHandlers.put(4104,  (re) -> onResetEvent(re));
        eventHandlers.put(14996, (re) -> onTrackingEvent(re));
        eventHandlers.put(5196,  (re) -> onTimeEvent(re));
    }

    // Steps still open two seconds after they began are reported as they stand.
    public final void checkTimeout(long nowMs) {
        // Finishing with 0 reports setime 0. For example, a start at 1000 checked with nowMs 3000
        // is 2000 ms old and is closed.
        if (initStarted   && nowMs - initTimes.codecStartTime   >= 2000) finishInit(0);
        if (switchStarted && nowMs - switchTimes.codecStartTime >= 2000) finishSwitch(0);
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public final void markInitEnd(long codecEndTime) {
        if (!initStarted) return;
        initTimes.codecEndTime = codecEndTime;
    }

    /**
     * Media type 0 marks the first setup; an open run is finished first, with this start as its
     * end.
     */
    public final void startInit(long codecStartTime) {
        if (initStarted) finishInit(codecStartTime);
        initTimes.mediaType      = 0;
        initTimes.codecStartTime = codecStartTime;
        initStarted = true;
    }
}
