package com.tencent.mtt.hippy.adapter.http;

/**
 * Stands in for the Hippy engine's network adapter (the engine is not rebuilt, no script asks for a
 * request); only the type is handed on to the engine's start parameters.
 */
public interface HippyHttpAdapter {
}
