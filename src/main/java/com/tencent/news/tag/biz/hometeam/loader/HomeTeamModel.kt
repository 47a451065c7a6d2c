/*
 * Gson target for the home-team reply, holding info plus the ret inherited from TNBaseModel.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.model.pojo.TNBaseModel

data class HomeTeamModel(
    var info: String
) : TNBaseModel() {
    companion object {
        private const val serialVersionUID = -6268125579564949869L
    }
}
