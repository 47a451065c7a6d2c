/*
 * Sorts a nullable TagInfoItem into post and tag kinds (morning, noon, evening, column, album, web
 * route) by comparing its id, tagId, tag_scene or domain_type with fixed values, and uses that
 * kind to pick display text and resources. Most resource getters parse extra_property_json again
 * on every access, read one key, and fall back to a built-in default chosen by kind when the key
 * is missing or empty. A null receiver gives false or an empty string in most members; h5Url gives
 * null, and the three entrance switches fall back to true, true and false. The kind checks call
 * one another, so changing one predicate also shifts the names, audio titles and lottie choices.
 */
package com.tencent.news.model.pojo.tag

import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.parseJsonObject
import com.tencent.news.extension.toLongOrZero

/**
 * 是否为晚报
 */
fun TagInfoItem?.isEveningPost(): Boolean {
    // The evening variants are tested separately: complex and Olympic by id, vertical by tag_scene
    // "7", so matching any one of them counts as evening.
    return isComplexEveningPost() || isVerticalEveningPost() || isOlympicEveningPost()
}

/**
 * 是否为午报
 */
fun TagInfoItem?.isNoonPost(): Boolean {
    // Noon is recognised by id alone, whatever the tag_scene.
    return this?.id == TAG_ID_COMPLEX_NOON_POST
}

/**
 * 是否为早报
 */
fun TagInfoItem?.isMorningPost(): Boolean {
    // Morning needs tag_scene "5" and excludes evening and noon, so a scene "5" item carrying the
    // complex evening id is treated as evening.
    return this?.tag_scene == "5" && !isEveningPost() && !isNoonPost()
}

/**
 * 是否为任意类型的早晚报
 */
fun TagInfoItem?.isAnyPost(): Boolean {
    return isMorningPost() || isEveningPost() || isNoonPost()
}

/**
 * 复合版的晚报
 */
fun TagInfoItem?.isComplexEveningPost(): Boolean {
    return this?.id == TAG_ID_COMPLEX_EVENING_POST
}

/**
 * 奥运主题版的晚报
 */
fun TagInfoItem?.isOlympicEveningPost(): Boolean {
    return this?.id == "63909333"
}

/**
 * 竖版的晚报
 */
fun TagInfoItem?.isVerticalEveningPost(): Boolean {
    return "7" == this?.tag_scene
}

/**
 * 是否为专栏
 */
fun TagInfoItem?.isColumn(): Boolean {
    // A column needs scene "9" and a non-null columnAttr, while isColumnDetail checks only the
    // scene. A scene "9" item with no columnAttr is therefore a column detail but not a column.
    return "9" == this?.tag_scene && this.columnAttr != null
}

/**
 * 是否为合辑
 */
fun TagInfoItem?.isVideoAlbum(): Boolean {
    return this?.tag_scene == "6"
}

/**
 * 是否为专栏详情页
 */
fun TagInfoItem?.isColumnDetail(): Boolean {
    return this?.tag_scene == "9"
}

/**
 * 如果 [TagInfoItem.getId] 有效则返回使用它，否则返回 null
 */
fun TagInfoItem?.takeIfIdValid(): TagInfoItem? {
    // isIdValid is false for a null receiver, a null id or an empty id, and in each of these cases
    // the result is null.
    return if (this.isIdValid) this else null
}

/**
 * [TagInfoItem.getId] 是否有效
 */
val TagInfoItem?.isIdValid: Boolean
    get() = !this?.id.isNullOrEmpty()

/**
 * A usable album needs both scene "6" and a non-empty id.
 */
val TagInfoItem?.isValidVideoAlbum: Boolean
    get() = this.isVideoAlbum() && this.isIdValid

/**
 * 是否为 Web 路由Tag
 */
fun TagInfoItem?.isH5Tag(): Boolean {
    return this?.tag_scene == "3"
}

/**
 * 是否为复合早报tag
 */
fun isComplexMorningPost(tagId: String?): Boolean {
    return TAG_ID_COMPLEX_MORNING_POST == tagId
}

// 是否为纵版早报
fun TagInfoItem?.isVerticalPost(): Boolean {
    // Vertical here means any post that isComplexPost rejects. A scene "7" evening item with a
    // non-complex id returns true, while an item with the complex noon id and a non-null tagId
    // returns false.
    return this.isAnyPost() && !this.isComplexPost()
}

/**
 * 是否为复合早晚报
 */
fun TagInfoItem?.isComplexPost(): Boolean {
    // A non-null tagId is required even though the evening and noon checks compare id. An item
    // with the complex evening id but a null tagId is therefore not complex.
    return this != null && this.tagId != null && (isComplexMorningPost(this.tagId) || this.isComplexEveningPost() || this.isNoonPost())
}

/**
 * 是否为复合早晚报
 */
fun TagHeaderModel.TagHeaderData.isComplexPost(): Boolean {
    // The check goes to the header's basic item, so a null basic gives false.
    return basic.isComplexPost()
}

/**
 * 是否为724综合tag
 */
fun TagInfoItem?.is724Composite(): Boolean {
    return this?.id == "63188843"
}

/**
 * 是否为724兴趣tag
 */
fun TagInfoItem?.is724Interest(): Boolean {
    // This is a substring match, so any domain_type that contains the text qualifies.
    return (this?.domain_type?.contains("724_interest")).isTrue()
}

/**
 * The elvis operator turns a null anywhere along the chain into 0. The JSON is parsed again on
 * every read.
 */
val TagInfoItem?.timestamp: Long
    get() = this?.extra_property_json?.parseJsonObject()?.optString("show_timestamp")?.let { it.toLongOrZero() } ?: 0L

/**
 * Evening is checked before noon and morning; an item of no post kind gives "".
 */
val TagInfoItem?.postChineseName: String
    get() = when {
        isEveningPost() -> "晚报"
        isNoonPost() -> "午报"
        isMorningPost() -> "早报"
        else -> ""
    }

/**
 * There is no empty fallback, so any non-null item that is neither evening nor noon, including a
 * non-post tag, gets "Morning post".
 */
val TagInfoItem?.postEnglishName: String
    get() = when {
        this == null -> ""
        isEveningPost() -> "Evening post"
        isNoonPost() -> "Noon post"
        else -> "Morning post"
    }

/**
 * An absent key gives an empty string from optString, so callers cannot tell a missing icon from
 * an empty one.
 */
val TagInfoItem?.iconUrl: String
    get() = this?.extra_property_json?.parseJsonObject()?.optString("day_icon") ?: ""

val TagInfoItem?.nightIconUrl: String
    get() = this?.extra_property_json?.parseJsonObject()?.optString("night_icon") ?: ""

val TagInfoItem?.postHeaderBgLottie: String
    get() {
        if (this == null) {
            return ""
        }
        //页头背景的lottie
        val defaultUrl = if (isEveningPost()) {
            LottieUrls.getEveningPostHeaderBgLottie()
        } else {
            LottieUrls.getMorningPostHeaderBgLottie()
        }
        val configUrl = extra_property_json?.parseJsonObject()?.optString("post_bg_lottie_android")
        return if (configUrl.isNullOrEmpty()) defaultUrl else configUrl
    }

/**
 * 读取进度动效
 */
val TagInfoItem?.postReadProgress: String
    get() {
        if (this == null) {
            return ""
        }
        //读取头像的lottie
        val defaultUrl = if (isEveningPost()) {
            LottieUrls.getEveningPostReadProgressLottie()
        } else {
            LottieUrls.getProgressTagLottie()
        }
        val configUrl = extra_property_json?.parseJsonObject()?.optString("post_read_progress_android")
        return if (configUrl.isNullOrEmpty()) defaultUrl else configUrl
    }

val TagInfoItem?.postReadCompleteLottie: String
    get() {
        if (this == null) {
            return ""
        }
        //读取完成lottie
        val defaultUrl = if (isEveningPost()) {
            LottieUrls.getEveningPostReadCompleteLottie()
        } else if (isNoonPost()) {
            LottieUrls.getNoonPostReadCompleteLottie()
        } else {
            LottieUrls.getMorningPostReadCompleteLottie()
        }
        val configUrl = extra_property_json?.parseJsonObject()?.optString("post_read_complete_android")
        return if (configUrl.isNullOrEmpty()) defaultUrl else configUrl
    }

/**
 * 分享背景 - 日间
 */
val TagInfoItem?.postShareBgDayUrl: String
    get() {
        if (this == null) {
            return ""
        }
        // Noon items get the morning image here. The post_share_bg_url key overrides the default
        // when it is non-empty.
        val defaultUrl = if (isEveningPost()) {
            "https://static.example/newsapp/images/724/v3/evening_post_share_bg.png"
        } else {
            "https://static.example/newsapp/images/724/v2/morning_post_share_bg.png"
        }
        val configUrl = extra_property_json?.parseJsonObject()?.optString("post_share_bg_url")
        return if (configUrl.isNullOrEmpty()) defaultUrl else configUrl
    }

/**
 * 分享背景 - 夜间
 */
val TagInfoItem?.postShareBgNightUrl: String
    get() {
        if (this == null) {
            return ""
        }
        // The night image is overridden through its own key, independent of the day one.
        val defaultUrl = if (isEveningPost()) {
            "https://static.example/newsapp/images/724/v3/night_evening_post_share_bg.png"
        } else {
            "https://static.example/newsapp/images/724/v2/night_morning_post_share_bg.png"
        }
        val configUrl = extra_property_json?.parseJsonObject()?.optString("post_share_bg_url_night")
        return if (configUrl.isNullOrEmpty()) defaultUrl else configUrl
    }

/**
 * 电台占位文案
 */
val TagInfoItem?.radioPlaceHolderText: String
    get() {
        return this?.extra_property_json?.parseJsonObject()?.optString("radio_placeholder") ?: ""
    }

val TagInfoItem?.audioPostIcon: String
    get() {
        if (this == null) return ""
        // Any non-null item that is neither evening nor noon, even a non-post tag, gets the
        // morning icon.
        return if (isEveningPost()) {
            DEFAULT_EVENING_POST_ICON
        } else if (isNoonPost()) {
            DEFAULT_NOON_POST_ICON
        } else {
            DEFAULT_MORNING_POST_ICON
        }
    }

val TagInfoItem?.audioPostEndTitle: String
    get() {
        if (this == null) return ""
        // The start and end titles follow the same three-way choice, so all three audio getters
        // always agree on the kind.
        return if (isEveningPost()) {
            EVENING_POST_END_TITLE
        } else if (isNoonPost()) {
            NOON_POST_END_TITLE
        } else {
            MORNING_POST_END_TITLE
        }
    }

val TagInfoItem?.audioPostStartTitle: String
    get() {
        if (this == null) return ""
        return if (isEveningPost()) {
            EVENING_POST_START_TITLE
        } else if (isNoonPost()) {
            NOON_POST_START_TITLE
        } else {
            MORNING_POST_START_TITLE
        }
    }

/**
 * 有昵称时返回以昵称为名字的新 TagInfoItem，否则返回自身
 */
fun TagInfoItem.nickNameStyle(): TagInfoItem {
    // The replacement is built from id, type and nickname only, so fields that the three-argument
    // constructor does not receive are not carried over.
    val nickname = homepage_info?.nickname
    if (nickname.isNullOrEmpty()) {
        return this
    }
    return TagInfoItem(id, type, nickname)
}

val TagHeaderModel.TagHeaderData?.h5Url: String?
    get() = this?.basic?.homepage_info?.h5?.url

/**
 * 小米 folder 页头背景URL
 */
val TagInfoItem?.postXiaomiFolderHeaderBgDayUrl: String
    get() {
        if (this == null) {
            return ""
        }
        // This follows the same evening-or-default split and config override as the share
        // backgrounds.
        val defaultUrl = if (this.isEveningPost()) {
            "https://res.example/android/commonfile/20240426105729/evening.png"
        } else {
            "https://res.example/android/commonfile/20240426105654/morning.png"
        }
        val configUrl = this.extra_property_json?.parseJsonObject()?.optString("post_xiaomi_bg_url")
        return if (configUrl.isNullOrEmpty()) defaultUrl else configUrl
    }

/**
 * 是否开启了讨论入口
 */
fun TagInfoItem?.enableDiscussEntrance(): Boolean {
    // A missing item, homepage_info or flag enables discussion.
    return this?.homepage_info?.open_discuss ?: true
}

/**
 * 是否开启了搜索入口
 */
fun TagInfoItem?.enableSearch(): Boolean {
    return this?.homepage_info?.open_search ?: true
}

/**
 * 是否开启了分享入口
 */
fun TagInfoItem?.enableShare(): Boolean {
    // Share is the only switch that falls back to false when the data is missing.
    return this?.homepage_info?.open_share ?: false
}

/**
 * 是否复合版 晚报
 */
const val TAG_ID_COMPLEX_EVENING_POST = "20749410"
const val TAG_ID_COMPLEX_NOON_POST = "64110992"

/**
 * 复合版 早报
 */
const val TAG_ID_COMPLEX_MORNING_POST = "62571457"

/**
 * These values are chosen by audioPostIcon, audioPostStartTitle and audioPostEndTitle according to
 * the post kind.
 */
const val DEFAULT_MORNING_POST_ICON = "https://img.example/newsapp_ls/0/14213741682/0"
const val DEFAULT_EVENING_POST_ICON = "https://static.example/newsapp/images/724/v3/evening_post_audio.png"
const val DEFAULT_NOON_POST_ICON = "https://static.example/newsapp/images/724/v3/noon_post_audio.png"
const val EVENING_POST_END_TITLE = "今天的晚报读完啦，晚安~"
const val NOON_POST_END_TITLE = "今天的资讯午报已经播放完毕，明天中午不见不散~"
const val MORNING_POST_END_TITLE = "哇！今天的早报读完啦，明早七点不见不散~"
const val EVENING_POST_START_TITLE = "晚上好，欢迎收听我们为您精心准备的资讯晚报。"
const val NOON_POST_START_TITLE = "中午好，今天的午间热门资讯为您准备好了"
const val MORNING_POST_START_TITLE = "早上好，今天的早报内容已为你准备好了~"
