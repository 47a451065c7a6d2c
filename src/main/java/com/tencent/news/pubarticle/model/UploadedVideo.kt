package com.tencent.news.pubarticle.model

import java.io.Serializable

/**
 * A video the editor uploaded, keyed by its vid in the "uploadvideos" map; img is its cover.
 */
class UploadedVideo : Serializable {
    var img: Img = Img()
}
