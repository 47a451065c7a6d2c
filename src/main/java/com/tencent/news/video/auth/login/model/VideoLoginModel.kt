/*
 * Holds a video login response that Gson fills from the JSON keys user_info, token_info,
 * video_token and vip_info, any of which may be absent and so null. The accessors flatten the
 * nested token and VIP data into non-null results, falling back to an empty string, 0 or false, so
 * callers need not null-check. Each toString lists fields line by line for a readable dump.
 */
package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.TNBaseModel
import java.io.Serializable

/**
 * The fields are private, so callers reach them only through the get and is functions below.
 */
data class VideoLoginModel(
    @SerializedName("user_info")
    private val userInfo: VUserInfo?,
    @SerializedName("token_info")
    private val tokenInfo: TokenInfo?,
    @SerializedName("video_token")
    private val videoToken: VToken?,
    @SerializedName("vip_info")
    private val vipInfo: VideoVipInfo?) : TNBaseModel() {
    data class VUserInfo(
            val nick_name: String?,
            val face_image_url: String?) : Serializable {
        override fun toString(): String {
            return "nick_name: $nick_name \n" +
                    "face_image_url: $face_image_url \n"
        }
    }

    data class TokenInfo(
        @SerializedName("openid")
        val openId: String?,
        @SerializedName("access_token")
        val accessToken: String?,
        @SerializedName("refresh_token")
        val refreshToken: String?,
        @SerializedName("access_token_expire_time")
        val accessTokenExpireTime: Long?) : Serializable {
        /**
         * Prints the access and refresh tokens in full, as the parent dump in
         * VideoLoginModel.toString does.
         */
        override fun toString(): String {
            return "openId: $openId \n" +
                    "accessToken: $accessToken \n" +
                    "refreshToken: $refreshToken \n" +
                    "accessTokenExpireTime: $accessTokenExpireTime \n"
        }
    }

    data class VToken(
        @SerializedName("video_userid")
        val videoUserid: String?,
        @SerializedName("video_sessionkey")
        val videoSessionkey: String?,
        @SerializedName("expire_time")
        val expireTime: Long?) : Serializable {
        override fun toString(): String {
            return "videoUserid: $videoUserid \n" +
                    "videoSessionkey: $videoSessionkey \n" +
                    "expireTime: $expireTime \n"
        }
    }

    /**
     * Gives 0 when video_token or its expire_time is missing, so a missing time looks the same as
     * a stored zero.
     */
    fun getExpireTime(): Long {
        return videoToken?.expireTime ?: 0L
    }

    fun getTokenInfo(): TokenInfo? {
        return tokenInfo
    }

    fun getUserInfo(): VUserInfo? {
        return userInfo
    }

    fun getVideoToken(): VToken? {
        return videoToken
    }

    fun getVipInfo(): VideoVipInfo? {
        return vipInfo
    }

    /**
     * Empty string when video_token or its video_userid is absent; getVSession follows the same
     * rule.
     */
    fun getVUID(): String {
        return videoToken?.videoUserid ?: ""
    }

    fun getVSession(): String {
        return videoToken?.videoSessionkey ?: ""
    }

    /**
     * True whenever isVip is present in the nested base info, whatever value it holds; only a
     * missing link in the chain gives false.
     */
    fun hasVipInfo(): Boolean {
        val vipBaseInfo: VipBaseInfo? = vipInfo?.hollywoodVipInfo?.vipBaseInfo
        return vipBaseInfo?.isVip != null
    }

    /**
     * False when vip_info is absent; otherwise the answer comes from VideoVipInfo.
     */
    fun isSportVip(): Boolean {
        return vipInfo?.isSportVip() ?: false
    }

    fun isVip(): Boolean {
        return vipInfo?.isVip() ?: false
    }

    /**
     * Starts with the base model's text, then the derived values, then each nested object's own
     * toString.
     */
    override fun toString(): String {
        return super.toString() + "\n" +
                "vuid: ${getVUID()} \n" +
                "vsession: ${getVSession()} \n" +
                "expire seconds: ${getExpireTime()} \n" +
                "is vip: ${isVip()} \n" +
                "is sport vip: ${isSportVip()} \n\n" +
                "VideoLoginModel(userInfo=$userInfo, tokenInfo=$tokenInfo, videoToken=$videoToken, vipInfo=$vipInfo)"
    }
}
