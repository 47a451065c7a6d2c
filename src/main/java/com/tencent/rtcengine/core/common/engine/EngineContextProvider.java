package com.tencent.rtcengine.core.common.engine;

import android.content.Context;

/**
 * 引擎上下文：音视频源、音效从这里拿到引擎所在的 Context。
 */
public interface EngineContextProvider {

    Context getContext();
}
