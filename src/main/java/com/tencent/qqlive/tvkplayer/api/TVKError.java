package com.tencent.qqlive.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A player error: the module that failed, its error code, an optional message, and extra
 * details (see {@link ExtraInfoKey}) added by the code that raised it.
 */
public class TVKError {

    public enum ExtraInfoKey {
        DETAIL_INFO,
        ERROR_INSTRUCTION,
        IP_LIMITATION_INFO
    }

    private final int errorModule;
    private final int mainErrorCode;
    private final String errorMsg;
    private int subErrorCode;
    private int positionMs;
    private final Map<ExtraInfoKey, Object> extraInfo = new HashMap<>();

    public TVKError(int errorModule, int mainErrorCode) {
        this(errorModule, mainErrorCode, null);
    }

    public TVKError(int errorModule, int mainErrorCode, String errorMsg) {
        this.errorModule = errorModule;
        this.mainErrorCode = mainErrorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorModule() {
        return errorModule;
    }

    public int getMainErrorCode() {
        return mainErrorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public int getPositionMs() {
        return positionMs;
    }

    /**
     * The code as "module.code", e.g. "104.455".
     */
    public String getFullErrorCode() {
        return errorModule + "." + mainErrorCode;
    }

    public void addExtraInfo(ExtraInfoKey key, Object value) {
        extraInfo.put(key, value);
    }

    private final Map<String, Object> namedExtraInfo = new HashMap<>();

    /** Extra info under a free name (e.g. the request's "host" or "netstate"). */
    public void addExtraInfo(String key, Object value) {
        namedExtraInfo.put(key, value);
    }

    public Object getExtraInfo(String key) {
        return namedExtraInfo.get(key);
    }

    @Override
    public String toString() {
        return "TVKError{" + getFullErrorCode() + ", sub=" + subErrorCode + ", positionMs=" + positionMs
                + ", msg=" + errorMsg + ", extra=" + extraInfo + "}";
    }
}
