/*
 * Records wall-clock timestamps for each stage of Hippy engine and view startup, and reports how
 * long each stage took. Every callback stores the current time in its own field and subtracts the
 * timestamp of an earlier stage. The stage chain runs from init params to engine created or
 * failed, then to init, then to init success or failure, then to create view, and finally to the
 * view and bundle outcomes. Because the timestamps live on the instance, one handler's deltas only
 * make sense when its callbacks arrive in that order. Each result goes to HippyReporter under the
 * matching HippyReportCode.
 */
package com.tencent.ams.splash.hippy;

import android.util.Log;

import com.tencent.ams.dsdk.event.DKEventCenter;
import com.tencent.ams.dsdk.event.DKEventHandler;

public class HippyEventHandler implements DKEventHandler {

    private static final String TAG = "HippyEventHandler";

    private long onEngineInitParamsTs;

    private long onCreateViewTs;
    private long onCreateEngineFailTs;
    private long onEngineCreatedTs;
    private long onEngineInitTs;
    private long onEngineInitFailTs;
    private long onEngineInitSuccessTs;
    private long onJsBundleLoadCompleteTS;
    private long onViewCreatedTs;
    private long onViewCreateFailTs;
    private long onViewLoadCompleteTS;


    @Override
    public void onEngineInitParams(String cid, DKEventCenter.EngineType engineConfig) {
        // This timestamp is the baseline for both the engine-created and the engine-create-failed
        // durations.
        this.onEngineInitParamsTs = System.currentTimeMillis();
        HippyReporter.fill(HippyReportCode.RC6050, cid, engineConfig);
    }

    @Override
    public void onCreateView(
            String cid, DKEventCenter.EngineType engineConfig, String channel, String tag) {
        onCreateViewTs = System.currentTimeMillis();
        // The delta runs from init success. If onEngineInitSuccess has not run on this instance,
        // that field is still 0 and the duration equals the current epoch milliseconds.
        long duration = onCreateViewTs - onEngineInitSuccessTs;
        Log.d(TAG, "onCreateView, delta: " + duration);
        HippyReporter.fillWithDurationAdType(HippyReportCode.RC6055, cid, channel, duration, engineConfig);
    }

    @Override
    public void onEngineCreateFail(
            String cid, DKEventCenter.EngineType engineConfig, int e) {
        onCreateEngineFailTs = System.currentTimeMillis();
        // The failure time is measured from onEngineInitParams, the same baseline that
        // onEngineCreated uses.
        long duration = onCreateEngineFailTs - onEngineInitParamsTs;
        Log.d(TAG, "onEngineCreateFail, delta: " + duration);
        HippyReporter.fillWithDuration(HippyReportCode.RC6061, cid, duration, engineConfig);
    }

    @Override
    public void onEngineCreated(String cid, DKEventCenter.EngineType engineConfig) {
        onEngineCreatedTs = System.currentTimeMillis();
        long duration = onEngineCreatedTs - onEngineInitParamsTs;
        Log.d(TAG, "onEngineCreated, delta: " + duration);
        HippyReporter.fillWithDuration(HippyReportCode.RC6051, cid, duration, engineConfig);
    }

    @Override
    public void onEngineInit(String cid, DKEventCenter.EngineType engineConfig) {
        onEngineInitTs = System.currentTimeMillis();
        // The init-start delta is measured from engine creation, not from the init params call.
        long duration = onEngineInitTs - onEngineCreatedTs;
        Log.d(TAG, "onEngineInit, delta: " + duration);
        HippyReporter.fillWithDuration(HippyReportCode.RC6052, cid, duration, engineConfig);
    }

    @Override
    public void onEngineInitFail(
            String cid, DKEventCenter.EngineType engineConfig, int e) {
        onEngineInitFailTs = System.currentTimeMillis();
        // Success and failure are both measured from onEngineInit, so their durations are directly
        // comparable.
        long duration = onEngineInitFailTs - onEngineInitTs;
        Log.d(TAG, "onEngineInitFail, delta: " + duration);
        HippyReporter.fillWithDuration(HippyReportCode.RC6054, cid, duration, engineConfig);
    }

    @Override
    public void onEngineInitSuccess(String cid, DKEventCenter.EngineType engineConfig) {
        onEngineInitSuccessTs = System.currentTimeMillis();
        long duration = onEngineInitSuccessTs - onEngineInitTs;
        Log.d(TAG, "onEngineInitSuccess, delta: " + duration);
        HippyReporter.fillWithDuration(HippyReportCode.RC6053, cid, duration, engineConfig);
    }

    @Override
    public void onJsBundleLoadComplete(
            String cid, DKEventCenter.EngineType engineConfig, String channel, int e) {
        onJsBundleLoadCompleteTS = System.currentTimeMillis();
        // The bundle-load delta and the three view outcomes are all measured from onCreateView.
        long duration = onJsBundleLoadCompleteTS - onCreateViewTs;
        Log.d(TAG, "onJsBundleLoadComplete, delta: " + duration);
        HippyReporter.fillWithDurationAdType(HippyReportCode.RC6058, cid, channel, duration, engineConfig);
    }


    @Override
    public void onViewCreateFail(
            String cid, DKEventCenter.EngineType engineConfig, int e, String tag) {
        onViewCreateFailTs = System.currentTimeMillis();
        long duration = onViewCreateFailTs - onCreateViewTs;
        Log.d(TAG, "onViewCreateFail, delta: " + duration);
        // Here the tag argument, not a channel, fills the reporter's channel slot, as it also does
        // in onViewCreated and onViewLoadComplete.
        HippyReporter.fillWithDurationAdType(HippyReportCode.RC6057, cid, tag, duration, engineConfig);
    }

    @Override
    public void onViewCreated(
            String cid, DKEventCenter.EngineType engineConfig, String tag) {
        onViewCreatedTs = System.currentTimeMillis();
        long duration = onViewCreatedTs - onCreateViewTs;
        Log.d(TAG, "onViewCreated, delta: " + duration);
        HippyReporter.fillWithDurationAdType(HippyReportCode.RC6056, cid, tag, duration, engineConfig);
    }

    @Override
    public void onViewLoadComplete(
            String cid, DKEventCenter.EngineType engineConfig, String tag) {
        onViewLoadCompleteTS = System.currentTimeMillis();
        long duration = onViewLoadCompleteTS - onCreateViewTs;
        Log.d(TAG, "onViewLoadComplete, delta: " + duration);
        HippyReporter.fillWithDurationAdType(HippyReportCode.RC6059, cid, tag, duration, engineConfig);
    }
}
