/*
 * Holds nullable qq, wx and phone strings as one serializable value compared field by field.
 */
package com.tencent.news.oauth.phone.model

import java.io.Serializable

data class BindIds(var qq: String?, var wx: String?, var phone: String?) : Serializable {
    companion object {
        const val serialVersionUID: Long = -498518765631487118L
    }
}
