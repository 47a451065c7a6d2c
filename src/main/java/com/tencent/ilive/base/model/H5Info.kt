/*
 * Holds nullable picture, title, description and url strings in a Serializable data class with a
 * fixed serialVersionUID.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class H5Info(
    var pic: String?,
    var title: String?,
    var description: String?,
    var url: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -63L
    }
}
