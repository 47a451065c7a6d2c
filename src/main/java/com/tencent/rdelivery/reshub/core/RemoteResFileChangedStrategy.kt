package com.tencent.rdelivery.reshub.core

/**
 * What the hub does when the server's file of a resource changed: the new file overrides the old.
 */
enum class RemoteResFileChangedStrategy {
    OVERRIDE
}
