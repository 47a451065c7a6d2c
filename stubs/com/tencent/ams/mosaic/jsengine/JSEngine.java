package com.tencent.ams.mosaic.jsengine;

/**
 * Stands in for the ad SDK's JavaScript engine (a QuickJS runtime that runs the dynamic ad
 * templates). The engine is absent here: no script runs; the type only keys per-engine settings.
 */
public class JSEngine {
}
