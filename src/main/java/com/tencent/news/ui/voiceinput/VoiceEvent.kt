/*
 * Carries a target string and a map of named values as one event.
 */
package com.tencent.news.ui.voiceinput

data class VoiceEvent(
    val target: String,
    val data: HashMap<String, Any>
)
