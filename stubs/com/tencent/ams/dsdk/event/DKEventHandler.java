package com.tencent.ams.dsdk.event;

/**
 * Stands in for the dynamic ad SDK's listener of engine and view lifecycle steps (see
 * {@link DKEventCenter}): one call per step, with the creative id and the engine kind.
 */
public interface DKEventHandler {

    void onEngineInitParams(String cid, DKEventCenter.EngineType engineType);

    void onCreateView(String cid, DKEventCenter.EngineType engineType, String channel, String tag);

    void onEngineCreateFail(String cid, DKEventCenter.EngineType engineType, int errorCode);

    void onEngineCreated(String cid, DKEventCenter.EngineType engineType);

    void onEngineInit(String cid, DKEventCenter.EngineType engineType);

    void onEngineInitFail(String cid, DKEventCenter.EngineType engineType, int errorCode);

    void onEngineInitSuccess(String cid, DKEventCenter.EngineType engineType);

    void onJsBundleLoadComplete(String cid, DKEventCenter.EngineType engineType, String channel, int code);

    void onViewCreateFail(String cid, DKEventCenter.EngineType engineType, int errorCode, String tag);

    void onViewCreated(String cid, DKEventCenter.EngineType engineType, String tag);

    void onViewLoadComplete(String cid, DKEventCenter.EngineType engineType, String tag);
}
