/*
 * Holds one global error callback that anyone can replace; null until assigned.
 */
package com.tencent.rdelivery.reshub.processor

internal object ErrorCallbackManager {

    var errorCallback: ErrorCallback? = null

}
