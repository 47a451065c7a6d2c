/*
 * Accessors for an identifier lookup: an error code and three string values.
 */
package com.tencent.turingfd.sdk.base;

public interface IdResult {
    int getErrorCode();

    String getOpenIdTicket();

    String getToken();

    String getUnionId();
}
