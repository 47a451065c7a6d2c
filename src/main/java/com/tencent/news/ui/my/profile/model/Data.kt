/*
 * Payload of CpLogoUpdateResponse: attributes plus image URLs keyed by strings the converter looks
 * up.
 */
package com.tencent.news.ui.my.profile.model

import java.io.Serializable

data class Data(
    var attr: Attributes,
    var imgUrl: Map<String, String>
) : Serializable {
    companion object {
        private const val serialVersionUID = -26L
    }
}
