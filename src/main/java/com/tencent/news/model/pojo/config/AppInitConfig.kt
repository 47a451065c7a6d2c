package com.tencent.news.model.pojo.config

import java.io.Serializable

/**
 * Reply of remoteconfig/appinit, cached by the app: ret 0 marks a valid config; the privacy
 * dialog's reject behaviour, the user's city level and the TTS keyword replacements.
 */
data class AppInitConfig(
    var ret: Int = -1,
    var privacy: Privacy? = null,
    var cityInfo: CityInfo? = null,
    var ssmlInfo: List<SsmlInfo>? = null,
) : Serializable {

    /** exitOnReject "1": the app quits when the privacy dialog is refused. */
    data class Privacy(var exitOnReject: String? = null) : Serializable

    data class CityInfo(var level: String? = null) : Serializable
}
