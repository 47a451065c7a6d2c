package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

/**
 * What the live play timer is told to do: count (START), pause counting (STOP) or stop for good
 * (DESTROY).
 */
enum class TimerState {
    START,
    STOP,
    DESTROY
}
