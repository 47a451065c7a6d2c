package com.tencent.ams.fusion.service.splash.data.impl;

/**
 * The response a data service builds itself when no answer came (e.g. error code 3 for a wait
 * that ran out).
 */
public class SplashDataResponseImpl extends SplashResultBase {
}
