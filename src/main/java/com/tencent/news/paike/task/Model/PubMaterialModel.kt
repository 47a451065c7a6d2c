/*
 * Response model whose optional payload carries a single videoMaterialUID string, empty by
 * default.
 */
package com.tencent.news.paike.task.Model

import com.tencent.news.videoupload.api.response.BaseRetModel
import java.io.Serializable

class PubMaterialModel : BaseRetModel() {
    var data: MaterialData? = null

    class MaterialData : Serializable {
        var videoMaterialUID = ""
    }
}
