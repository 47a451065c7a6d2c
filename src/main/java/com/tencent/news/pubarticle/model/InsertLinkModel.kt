package com.tencent.news.pubarticle.model

import java.io.Serializable

/**
 * @property label 链接文案
 * @property cmsid wid
 * @property link 打开链接
 * @property markClientPoint 曝光点击参数
 */
data class InsertLinkModel(
    val label: String,
    val cmsid: String,
    val link: String,
    val markClientPoint: String
) : Serializable {
    companion object {
        /**
         * The fixed UID keeps previously serialized instances readable as long as the fields stay
         * compatible.
         */
        private const val serialVersionUID = 2534263352835116669L
    }
}
