/*
 * Collects timestamps of DRM setup steps for one playback and sends them once as a JSON report.
 * Events enter through onPlayEvent, which picks a handler by event id. Event 4097 sets drmType
 * from the current definition, and the timing and error handlers record values only while drmType
 * equals 5, so that event must arrive first. Tracking events map their numeric id through
 * stepNames to a field name, while prepare start and end store the event's elapsedMs. A
 * prepare-end or error event triggers reportDrmEvent, which fills gaps, hands the map to the
 * listener and checks launch-time thresholds; the reported flag blocks repeats until reset event
 * 4104 clears the state.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.event.EventErrorHolder;
import com.tencent.qqlive.tvkplayer.event.EventVideoInfoHolder;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.LogReporter;
import com.tencent.thumbplayer.api.common.TPDebugTrackingInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DrmStepReporter implements FeitianReporter
{

    /**
     * Event id to handler, filled by the constructor; ids with no entry are dropped in
     * onPlayEvent.
     */
    public final HashMap<Integer, PlayEventHandler> eventHandlers = new HashMap<>();
    /**
     * Report field name to string value; it accumulates across events until resetState clears it
     * and is the content of the JSON sent to the listener.
     */
    public final HashMap<String, String> reportFields = new HashMap<>();
    /**
     * Tracking id to report field name; recordTrackingInfo ignores any id with no entry here.
     */
    public static final HashMap<Integer, String> stepNames = new HashMap<>();
    /**
     * Keys that fillMissingTimes guarantees in every report; the names for ids 104–109 are in
     * stepNames but not here, so they appear only when actually recorded.
     */
    public static final ArrayList<String> stepKeys = new ArrayList<>();
    /**
     * Drm value of the current definition; isDrmEnabled accepts only 5, and resetState sets it
     * back to 0.
     */
    public int drmType;
    /**
     * Set by the first reportDrmEvent; it stops further tracking records and reports until
     * resetState.
     */
    public boolean reported;
    public FeitianReporter.ReportListener listener;

    static {
        stepNames.put(100, "drmpreparestimems");
        stepNames.put(101, "drmprepareetimems");
        stepNames.put(102, "opensessionstimems");
        stepNames.put(103, "opensessionetimems");
        stepNames.put(104, "getprovisionreqstimems");
        stepNames.put(105, "getprovisionreqetimems");
        stepNames.put(106, "sendprovisionreqtimems");
        stepNames.put(107, "recvprovisionresptimems");
        stepNames.put(108, "provideprovisionrespstimems");
        stepNames.put(109, "provideprovisionrespetimems");
        stepNames.put(110, "getkeyreqstimems");
        stepNames.put(111, "getkeyreqetimems");
        stepNames.put(112, "sendkeyreqtimems");
        stepNames.put(113, "recvkeyresptimems");
        stepNames.put(114, "providekeyrespstimems");
        stepNames.put(115, "providekeyrespetimems");
        stepNames.put(116, "keyreqdnsresolveetimems");
        stepNames.put(117, "keyreqsocketconnectetimems");

        stepKeys.add("preparestimems");
        stepKeys.add("prepareetimems");
        stepKeys.add("drmpreparestimems");
        stepKeys.add("drmprepareetimems");
        stepKeys.add("opensessionstimems");
        stepKeys.add("opensessionetimems");
        stepKeys.add("getkeyreqstimems");
        stepKeys.add("getkeyreqetimems");
        stepKeys.add("sendkeyreqtimems");
        stepKeys.add("keyreqdnsresolveetimems");
        stepKeys.add("keyreqsocketconnectetimems");
        stepKeys.add("recvkeyresptimems");
        stepKeys.add("providekeyrespstimems");
        stepKeys.add("providekeyrespetimems");
        stepKeys.add("code");
    }

    /**
     * Handlers are registered here so onPlayEvent dispatches from the moment of construction.
     */
    public DrmStepReporter() {
        registerPlayEventHandlers();
    }

    private void handleError(PlayerEvent event){
        recordError(event);
    }

    private void handleDrmType(PlayerEvent event){
        recordDrmType(event);
    }

    private void handleTracking(PlayerEvent event){
        recordTrackingInfo(event);
    }

    private void handleReset(PlayerEvent event){
        onReset(event);
    }

    private void handlePrepareStart(PlayerEvent event){
        recordPrepareStart(event);
    }
    private void handlePrepareEnd(PlayerEvent event){
        recordPrepareEnd(event);
    }


    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayEvent(int eventId, PlayerEvent payload) {
        PlayEventHandler handler = eventHandlers.get(eventId);
        if (handler != null) {
            handler.handle(payload);
        }
    }

    /**
     * Only VOD video info with a current definition updates drmType; in any other case the
     * previous value stays.
     */
    public final void recordDrmType(PlayerEvent event) {
        if (reported) {
            return;
        }
        if (event == null || !(event.payload instanceof EventVideoInfoHolder)) {
            return;
        }
        TVKNetVideoInfo netVideoInfo = ((EventVideoInfoHolder)event.payload).netVideoInfo;
        if (!(netVideoInfo instanceof TVKVodVideoInfo)) {
            return;
        }
        TVKNetVideoInfo.DefnInfo defnInfo = netVideoInfo.getCurDefinition();
        if(defnInfo == null){
            return;
        }
        drmType = defnInfo.getDrm();
    }

    public final void onReset(PlayerEvent event) {
        resetState();
    }

    public final void recordError(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (!isDrmEnabled()) {
            return;
        }
        // An error overwrites any earlier code; reportDrmEvent still sends at most once per reset.
        reportFields.put("code", buildErrorCode(event));
        reportDrmEvent(event);
    }

    public final void recordTrackingInfo(PlayerEvent event) {
        if (reported) {
            return;
        }
        if (!isDrmEnabled()) {
            return;
        }
        if (event == null || !(event.payload instanceof TPDebugTrackingInfo)) {
            return;
        }
        TPDebugTrackingInfo trackingInfo = (TPDebugTrackingInfo)event.payload;
        // An unknown id gives null here, which TextUtils.isEmpty treats as empty, so the event is
        // skipped.
        String fieldName = stepNames.get(trackingInfo.getTrackingInfoID());
        if (TextUtils.isEmpty(fieldName)) {
            return;
        }
        // Tracking values are milliseconds since the epoch, while the prepare fields hold
        // event.elapsedMs.
        reportFields.put(fieldName, String.valueOf(trackingInfo.getTimeSince1970Ms()));
    }

    public final void recordPrepareEnd(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (!isDrmEnabled()) {
            return;
        }
        reportFields.put("prepareetimems", String.valueOf(event.elapsedMs));
        // Code 0 marks the successful prepare path; the error path writes a built code instead.
        reportFields.put("code", String.valueOf(0));
        reportDrmEvent(event);
    }

    public final void recordPrepareStart(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (!isDrmEnabled()) {
            return;
        }
        reportFields.put("preparestimems", String.valueOf(event.elapsedMs));
    }

    public final void registerPlayEventHandlers() {
        eventHandlers.put(4104, payload -> handleReset(payload));
        eventHandlers.put(5097,payload -> handlePrepareStart(payload));
        eventHandlers.put(5147,payload -> handlePrepareEnd(payload));
        eventHandlers.put(5196,payload -> handleError(payload));
        eventHandlers.put(14996,payload -> handleTracking(payload));
        eventHandlers.put(4097,payload -> handleDrmType(payload));
    }

    public final void reportDrmEvent(@NonNull PlayerEvent event) {
        if (reported) {
            return;
        }
        // The flag is set before the listener call, so an early return on a JSON failure still
        // counts as reported.
        reported = true;

        // Absent step keys take this event's time; for example, with only preparestimems recorded
        // and elapsedMs 1500, every other key except the already set code becomes "1500".
        fillMissingTimes(event.elapsedMs);

        if (null != listener) {
            JSONObject reportJsonFeitianObj;
            try {
                // A NullPointerException here returns early, skipping the info log and the
                // launch-time check.
                reportJsonFeitianObj = new JSONObject(reportFields);
            } catch (NullPointerException e) {
                Logger2.printException("TVKFeitianDrmStepReporter", e);
                return;
            }
            listener.onReportEvent(36, reportJsonFeitianObj);
        }
        Logger2.info("TVKFeitianDrmStepReporter",
                "DRM event, Msg Content =>" + reportFields);

        reportLaunchTimeIfAbnormal();
    }

    @NonNull
    public final String buildErrorCode(@NonNull PlayerEvent event) {
        int code = 0;
        String reportErrorCode;
        if (!(event.payload instanceof EventErrorHolder)) {
            reportErrorCode = String.valueOf(code);
            return reportErrorCode;
        }
        EventErrorHolder errorHolder = (EventErrorHolder)event.payload;

        String errorCode = errorHolder.getError().getErrorModule() + "." + errorHolder.getError().getMainErrorCode();

        reportErrorCode = "10" + errorCode;
        return reportErrorCode;
    }

    public final void resetState() {
        reported = false;
        reportFields.clear();
        drmType = 0;
    }

    /**
     * Keys already present are left unchanged; only the missing ones in stepKeys are filled, all
     * with the same value.
     */
    public final void fillMissingTimes(long eventElapsedTime) {
        for (String key : stepKeys) {
            if (reportFields.containsKey(key)) {
                continue;
            }
            reportFields.put(key, String.valueOf(eventElapsedTime));
        }
    }

    public final boolean isDrmEnabled() {
        return drmType == 5;
    }

    /**
     * Two gaps are checked against configured thresholds: player prepare start to DRM prepare
     * start, and DRM prepare end to player prepare end. Missing or unparsable values count as 0,
     * so with preparestimems 1000 and drmpreparestimems 1300 the first gap is 300.
     */
    public final void reportLaunchTimeIfAbnormal() {
        long prepareProcessMs = getLongValue("drmpreparestimems") - getLongValue("preparestimems");
        boolean isDrmPrepareSlow = prepareProcessMs
                >= TVKMediaPlayerConfig.PlayerConfig.drm_log_report_player_preparing_to_drm_preparing_threshold_ms;
        long drmPrepareMs = getLongValue("prepareetimems") - getLongValue("drmprepareetimems");
        boolean isDrmSuccessPlayerFail = drmPrepareMs
                >= TVKMediaPlayerConfig.PlayerConfig.drm_log_report_drm_prepared_to_player_prepared_threshold_ms;
        String logIndex;
        // Both gaps over threshold give 800014, only the second gives 800013, only the first gives
        // 800012, and neither sends no log.
        if (isDrmSuccessPlayerFail && isDrmPrepareSlow) {
            logIndex = "800014";
        } else if (isDrmSuccessPlayerFail) {
            logIndex = "800013";
        } else if (isDrmPrepareSlow) {
            logIndex = "800012";
        } else {
            return;
        }
        Logger2.warn("TVKFeitianDrmStepReporter",
                "DRM launch time exception, report log, logIndex:" + logIndex);
        new LogReporter().reportLog(logIndex, "hd");
    }

    /**
     * An absent, empty or unparsable value returns 0 rather than throwing.
     */
    public final long getLongValue(@NonNull String key) {
        long value = 0L;
        String valueStr = this.reportFields.get(key);
        if (TextUtils.isEmpty(valueStr)) {
            return value;
        }
        try {
            value = Long.parseLong(valueStr);
        } catch (NumberFormatException e) {
            value = 0;
        }
        return value;
    }
}
