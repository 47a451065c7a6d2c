package com.tencent.rdelivery.reshub.api

/**
 * What the host tells the resource hub at init: its channel, developer id, debug switch, the CPU
 * ABI it runs with, the custom params sent with config pulls and when configs are pulled (flags of
 * the remote config client's update strategy).
 */
data class ResHubConfig(
    val channel: String,
    val developerId: String,
    val isDebug: Boolean,
    val cpuAbi: String,
    val params: Map<String, String>,
    val updateStrategy: Int,
) {
    /**
     * Whether the hub keeps its configs in MMKV rather than in its default store; nothing the host
     * gives asks for it.
     */
    fun useMmkv(): Boolean = false
}
