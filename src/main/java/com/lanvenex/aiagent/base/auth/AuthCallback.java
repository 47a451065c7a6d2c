package com.lanvenex.aiagent.base.auth;

/**
 * Authorization callback interface.
 */
public interface AuthCallback {
    /**
     * Called with the initialization result.
     *
     * @param success true on success, false on failure
     * @param errorCode Error code
     * @param errorMessage Error description
     */
    void onInitResult(boolean success, int errorCode, String errorMessage);

    /**
     * Called with the authorization result.
     *
     * @param success true on success, false on failure
     * @param errorCode Error code
     * @param errorMessage Error description
     */
    void onAuthResult(boolean success, int errorCode, String errorMessage);

    /**
     * Token callback.
     *
     * @param success true on success, false on failure
     * @param token Authorization token
     */
    void onTokenReceived(boolean success, AccessToken token);
}
