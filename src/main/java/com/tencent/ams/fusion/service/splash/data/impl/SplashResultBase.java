package com.tencent.ams.fusion.service.splash.data.impl;

import com.tencent.ams.fusion.service.splash.data.SplashResult;

/**
 * A splash order answer with an error code. Its result is the error code once one is set (null
 * while there is none), so a caller can tell a failed answer by a non-null result.
 */
public class SplashResultBase implements SplashResult {

    private int errorCode;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public Object getResult() {
        return errorCode != 0 ? errorCode : null;
    }
}
