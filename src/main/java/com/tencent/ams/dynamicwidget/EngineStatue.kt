/*
 * A runtime-retained annotation whose companion holds mutable engine state codes. currentState
 * starts at 0, which matches none of the named codes.
 */
package com.tencent.ams.dynamicwidget

@Retention(AnnotationRetention.RUNTIME)
internal annotation class EngineStatue {
    companion object {
        var stateUnknown = -1
        var stateLoading = 1
        var stateReady = 2
        var stateFailed = 3
        var stateDestroyed = 4
        var currentState = 0
    }
}
