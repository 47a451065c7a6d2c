package com.tencent.rdelivery.reshub.api

/**
 * The app a hub client serves: its id and its environment.
 */
interface ResHubRequest {
    fun getAppIdentifier(): String

    fun getEnvironment(): String
}
