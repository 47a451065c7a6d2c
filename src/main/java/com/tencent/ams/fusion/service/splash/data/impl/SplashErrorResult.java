package com.tencent.ams.fusion.service.splash.data.impl;

/**
 * A splash order answer that brought no orders, only its error code.
 */
public class SplashErrorResult extends SplashResultBase {
}
