/*
 * Carries the material ID saved after a successful publish response.
 */
package com.tencent.news.pkmaterail.pub

import java.io.Serializable

/**
 * pk赛事发布素材的结果
 */
class PubMaterialResult : Serializable {
    var materialId: String = ""
}
