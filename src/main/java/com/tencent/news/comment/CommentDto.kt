/*
 * Holds one comment as its JSON payload describes it, so Gson can fill it by matching each
 * @SerializedName key to the property below, and so the same object can be passed as a Parcel or
 * through Java serialization. All data sits in the primary constructor of the one class and every
 * property is a val, though the ArrayList values themselves stay mutable. Replies are values of
 * the same type, so one object can carry a whole thread: reply_list maps to a list whose entries
 * are arrays of further comments, and each of those may have its own reply_list. Flag-like fields
 * such as isSupport, forbidEdit and disableRec keep the raw Int or String codes from the payload
 * rather than booleans.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.location.model.LocationItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.medal.MedalInfo
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.module.comment.pojo.CommentOptions
import com.tencent.news.module.comment.pojo.CommentPicInfo
import com.tencent.news.module.comment.pojo.Label
import com.tencent.news.module.comment.pojo.ProUserInfo
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class CommentDto (
    @SerializedName("status")
    val status: Int,
    // 0:未支持, 不为 0:已支持
    @SerializedName("issupport")
    val isSupport: Int,
    @SerializedName("tipstime")
    val tipsTime: String,
    @SerializedName("pub_time")
    val pubTime: String,
    // 戳一下数量
    @SerializedName("poke_count")
    val pokeCount: Long,
    @SerializedName("coral_score")
    val coralScore: String,
    @SerializedName("mediaid")
    val mediaId: String,
    @SerializedName("coral_uid")
    val coralUid: String,
    @SerializedName("commentid")
    val commentId: String,
    // reply_id用来区分是comentid下面的第几条回复
    @SerializedName("reply_id")
    val replyId: String,
    @SerializedName("parentid")
    val parentId: String,
    @SerializedName("rootid")
    val rootId: String,
    @SerializedName("cattr")
    val cattr: String,
    @SerializedName("reply_content")
    val replyContent: String?,
    @SerializedName("pic")
    val pic: ArrayList<CommentPicInfo>? ,
    @SerializedName("source")
    val source: String,
    @SerializedName("xy")
    val xy: ArrayList<LocationItem>?,
    // 赞的数量
    @SerializedName("agree_count")
    val agreeCount: Long,
    // 回复的数量
    @SerializedName("reply_num")
    val replyNum: Int,
    @SerializedName("forbidEdit")
    val forbidEdit: Int,
    @SerializedName("commentShareEnable")
    val commentShareEnable: String,
    @SerializedName("province_city")
    val provinceCity: String,
    // 0 女，1 男
    @SerializedName("sex")
    val sex: Int,
    // 昵称
    @SerializedName("nick")
    val nick: String,
    // 头像
    @SerializedName("head_url")
    val headUrl: String,
    @SerializedName("uin")
    val uin: String,
    // 用户类型
    @SerializedName("uin_type") val // 直接是代码里面的, 例如0表示wx
    uinType: Int,
    @SerializedName("openid")
    val openId: String,
    @SerializedName("article_title")
    val articleTitle: String,
    @SerializedName("article_id")
    val articleId: String,
    @SerializedName("article_imgurl")
    val articleImgUrl: String,
    @SerializedName("article_chlname")
    val articleChannelName: String,
    @SerializedName("article_media_id")
    val articleMediaId: String,
    @SerializedName("article_tpname")
    val articleTpName: String,
    @SerializedName("article_pageJumpType")
    val articlePageJumpType: Int,
    @SerializedName("url")
    val url: String?,
    @SerializedName("appid")
    val appId: String,
    // 0非vip、1普通vip、2大vip
    @SerializedName("vip_type")
    val vipType: Int,
    @SerializedName("vip_desc")
    val vipDesc: String,
    @SerializedName("vip_icon")
    val vipIcon: String?,
    @SerializedName("vip_icon_night")
    val vipIconNight: String?,
    @SerializedName("vip_place")
    val vipPlace: String,
    @SerializedName("reply_list")
    val replyList: ArrayList<Array<CommentDto>>?,
    @SerializedName("commentNick")
    val commentNick: String?,
    @SerializedName("commentContent")
    val commentContent: String?,
    @SerializedName("commentPic")
    val commentPic: String?,
    /**
     * 微博用户昵称
     */
    @SerializedName("mb_nick_name")
    val mbNickName: String?,
    /**
     * 微博用户头像
     */
    @SerializedName("mb_head_url")
    val mbHeadUrl: String?,
    /**
     * 微博用户ID
     */
    @SerializedName("char_name")
    val charName: String?,
    /**
     * 微博用户描述
     */
    @SerializedName("mb_usr_desc")
    val mbUsrDesc: String?,
    /**
     * 微博用户描述详情
     */
    @SerializedName("mb_usr_desc_detail")
    val mbUsrDescDetail: String?,
    /**
     * 微博打开开关. 0或不传为关闭
     */
    @SerializedName("isOpenMb")
    val isOpenWb: Int,
    /**
     * 群成员vip标示 0表示非群vip 1表示群vip
     */
    @SerializedName("mb_isgroupvip")
    val MbIsGroupVip: Int,
    @SerializedName("isSinaVip")
    val isSinaVip: Int,
    /**
     * 微博认证类型, 根据这个来显示'微'和'V'
     */
    @SerializedName("mb_isVip")
    val mbIsVip: Int,
    @SerializedName("answer_article_id")
    val answerArticleId: String,
    @SerializedName("from_go")
    val fromGo: Int,
    @SerializedName("flag_icon")
    val flagIcon: String?,
    @SerializedName("flag_icon_night")
    val flagIconNight: String?,
    @SerializedName("checkhotscale")
    val checkHotScale: String,
    @SerializedName("medal_info")
    val medalInfo: MedalInfo?,
    @SerializedName("bindTopic")
    val bindTopic: TopicItem?,
    @SerializedName("home_page_type")
    val homePageType: String,
    @SerializedName("right_flag_icon")
    val rightFlagIcon: String,
    @SerializedName("right_flag_icon_night")
    val rightFlagIconNight: String,
    @SerializedName("shareURL")
    val shareUrl: String,
    @SerializedName("shareMainTitle")
    val shareMainTitle: String,
    @SerializedName("shareSubTitle")
    val shareSubTitle: String,
    @SerializedName("sharePic")
    val sharePic: String,
    @SerializedName("vip_type_new")
    val vipTypeNew: Int,
    /**
     * 用户 id
     */
    @SerializedName("suid")
    val suid: String,
    @SerializedName("pro_user_info")
    val proUserInfo: ProUserInfo?,
    @SerializedName("reqCtx")
    val reqCtx: String,
    @SerializedName("parent_userinfo")
    val parentUserInfo: GuestInfo?,
    @SerializedName("isVideo")
    val isVideo: Int,
    // 自来水物料
    @SerializedName("label")
    val label: Label?,
    @SerializedName("disableRec")
    val disableRec: String,
    @SerializedName("disablePick")
    val disablePick: String,
    // 图集跳转链接
    @SerializedName("jumpUrl")
    val jumpUrl: String,

    val options: CommentOptions?,
    @SerializedName("cmt_user")
    val cmtUser: GuestInfo?,
    /**
     * "authorTag": "{"tagType":1,"tagId":10,"tagDesc":"漫画编辑","echoId":"echoId00001"}"
     */
    @SerializedName("authorTag")
    val authorTag: String?
) : Serializable, Parcelable {
    // A private const val in the companion object compiles to a private static final field of
    // CommentDto itself, which is where Java serialization looks for the version id.
    companion object {
        /**
         * Java serialization compares this id between writer and reader. Keeping it fixed lets
         * bytes written before a field change still be read, with fields missing from the stream
         * left at JVM defaults (null or 0) regardless of Kotlin nullability. Changing it makes
         * reading older data throw InvalidClassException.
         */
        private const val serialVersionUID: Long = -6363648542770098420L
    }
}
