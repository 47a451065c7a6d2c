/*
 * Response wrapper with a code, a message and optional poster info that stays null unless set.
 */
package com.tencent.news.usergrowth.api.model

import com.tencent.news.model.pojo.TNBaseModel

class OlympicPosterData : TNBaseModel() {

    companion object {
        private const val serialVersionUID = -23545L
    }

    var code: String = ""
    var message: String = ""
    var data: OlympicPosterInfo? = null
}
