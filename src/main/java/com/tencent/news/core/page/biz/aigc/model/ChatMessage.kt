/*
 * Models one chat message decoded from JSON, with each JSON key bound by @SerialName to a private
 * field that is read through a getter. Only id, sessionid and content have setters, so callers can
 * change those after decoding while the other fields keep their decoded values.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChatMessage : IKmmKeep {

    /**
     * Stays 0 when the JSON has no "created" key.
     */
    @SerialName("created")
    private var created: Long = 0
    fun getCreated(): Long {
        return created
    }

    @SerialName("id")
    private var id: String? = ""
    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    @SerialName("sessionid")
    private var sessionid: String? = ""
    fun getSessionid(): String? {
        return sessionid
    }

    fun setSessionid(sessionid: String?) {
        this.sessionid = sessionid
    }

    @SerialName("role")
    private var role: String? = null
    fun getRole(): String? {
        return role
    }

    @SerialName("type")
    private var type: String? = null
    fun getType(): String? {
        return type
    }

    @SerialName("content")
    private var content: String? = null
    fun getContent(): String? {
        return content
    }

    fun setContent(content: String?) {
        this.content = content
    }

    @SerialName("image_url")
    private var image_url: String? = null
    fun getImage_url(): String? {
        return image_url
    }

    /**
     * getRole returns the raw string, so compare it against data rather than the enum itself.
     */
    internal enum class Role(val data: String) {
        User("user"),
        Assistant("assistant")
    }
}
