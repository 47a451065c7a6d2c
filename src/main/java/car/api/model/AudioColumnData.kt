/*
 * Album model filled from JSON by Gson through the @SerializedName keys, and Serializable so it
 * can be passed through Java serialization. coverUrlNight has no annotation, so Gson matches it by
 * its own field name. pubTime is the only mutable field and the only non-nullable one.
 */
package car.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 音频专辑数据模型
 */
data class AudioColumnData(
    /**
     * 专辑ID
     */
    @SerializedName("target_id")
    val targetId : String?,

    /**
     * 白天模式下的专辑封面
     */
    @SerializedName("cover_url")
    val coverUrl : String?,

    /**
     * 夜间模式下的专辑封面
     */
    val coverUrlNight : String?,

    /**
     * 标签名称
     */
    @SerializedName("tag_name")
    val tagName : String?,

    /**
     * ChannelId
     */
    @SerializedName("channel_id")
    val channelId : String?,

    @SerializedName("tag_scene")
    val tagScene : String?,

    /**
     * 片头音乐
     */
    @SerializedName("opening_audio")
    val openingAudio : String?,

    /**
     * 片尾音乐
     */
    @SerializedName("ending_audio")
    val endingAudio : String?,

    /**
     * 专辑最新文章发布时间
     */
    var pubTime : Long
) : Serializable {
    companion object {
        /**
         * Fixed stream version; changing it makes previously serialized instances fail to
         * deserialize with InvalidClassException.
         */
        private const val serialVersionUID = -96L
    }
}
