/*
 * Decides whether a lifecycle operation is allowed for the shared EngineState and leaves an error
 * code saying why not. checkState dispatches on the operation number. Each check first zeroes
 * errorCode, so getErrorCode reflects only the most recent check and should be read right after
 * it.
 */
package com.tencent.rtcengine.core.enginewrapper;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RTCEngineStateChecker {
    @Retention(RetentionPolicy.SOURCE)
    public @interface OPERATATION{
    }

    public EngineState state;
    public int errorCode = 0;

    public RTCEngineStateChecker(@NonNull EngineState state) {
        this.state = state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // 1: init, 2: running, 3: release
    public boolean checkState(@OPERATATION int operation) {
        boolean result = false;

        // Operation 1 passes only from idle; from state 1 the code becomes -2001001, and from 2 or
        // 3 it becomes -2001003.
        if (1 == operation) {
            result = checkIdle(state);
        } else if (2 == operation) {
            result = checkRunning(state);
        } else if (3 == operation) {
            result = checkReady(state);
        }

        // An unknown operation number returns false and leaves the previous error code untouched.
        return result;
    }

    public final boolean checkIdle(EngineState state) {
        resetErrorCode();

        boolean result = state.isState(0);
        if (!result) {
            if (state.isState(1)) {
                errorCode = -2001001;
            } else if (state.isState(2) || state.isState(3)) {
                errorCode = -2001003;
            }
        }

        return result;
    }

    public final boolean checkRunning(EngineState state) {
        resetErrorCode();

        // Both running and release accept states 2 and 3; from 0 the code becomes -2001004, and
        // from 1 it becomes -2001001.
        boolean result = state.isState(2) || state.isState(3);
        if (!result) {
            if (state.isState(0)) {
                errorCode = -2001004;
            } else if (state.isState(1)) {
                errorCode = -2001001;
            }
        }

        return result;
    }

    public final boolean checkReady(EngineState state) {
        resetErrorCode();

        boolean result = state.isState(2) || state.isState(3);
        if (!result) {
            if (state.isState(0)) {
                errorCode = -2001004;
            } else if (state.isState(1)) {
                errorCode = -2001001;
            }
        }

        return result;
    }

    public final void resetErrorCode() {
        errorCode = 0;
    }
}
