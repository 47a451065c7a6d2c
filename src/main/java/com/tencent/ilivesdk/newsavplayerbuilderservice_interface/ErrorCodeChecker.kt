/*
 * Classifies an error type and code pair as an auth error using fixed values.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

object ErrorCodeChecker {
    fun isAuthError(errorCodeType: Int, errorCode: Int): Boolean {
        return errorCodeType == 104 && (errorCode == 8 || errorCode == 130008)
    }
}
