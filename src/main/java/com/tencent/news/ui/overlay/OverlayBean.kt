/*
 * A serializable pop-up overlay record. Gson reads the pop_style, pop_type and pop_scene keys into
 * style, type and scene, while the other fields keep their own names.
 */
package com.tencent.news.ui.overlay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OverlayBean(

    /**
     * 标识数据 ID
     */
    val id: String,

    /**
     * 样式
     */
    @SerializedName("pop_style")
    val style: Int,

    /**
     * 蒙层类型
     */
    @SerializedName("pop_type")
    val type: String,

    /**
     * 使用场景
     */
    @SerializedName("pop_scene")
    val scene: List<String>,

    val overlayType: OverlayType,

    val name: String,

    val value: Any?,

) : Serializable {
    /**
     * overlayType is left out of this text, and no equals is defined, so beans compare by
     * identity.
     */
    override fun toString(): String {
        return "OverlayBean(id='$id', style=$style, type='$type', scene=$scene, name='$name', value=$value)"
    }
}
