package com.tencent.paysdk.api

/**
 * A running auth request of the pay SDK, handed to the host (ApiProvider.setAuthController) so
 * that the host can cancel it.
 */
interface AuthController {
    fun cancel()
}
