/*
 * Holds one process-wide list of resolution strings, built once at initialization from three base
 * entries followed by the emulated entries not already present, giving 162x92, 300x170, 640x360,
 * 161x225, 260x364.
 */
package com.tencent.ilive.base.model

object ResolutionConfig {
    private val resolutions = ArrayList<String>()

    init {
        resolutions.add("162x92")
        resolutions.add("300x170")
        resolutions.add("640x360")
        val emulatedResolutions = ArrayList<String>()
        emulatedResolutions.add("161x225")
        emulatedResolutions.add("162x92")
        emulatedResolutions.add("260x364")
        emulatedResolutions.add("300x170")
        emulatedResolutions.add("640x360")
        resolutions.addAll(emulatedResolutions.filter { it !in resolutions })
    }

    /**
     * Returns the internal list itself, so any caller's changes are seen by every later caller.
     */
    fun getResolutions(): ArrayList<String> {
        return resolutions
    }
}
