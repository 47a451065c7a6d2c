/*
 * Decides whether a news Item or article detail may be shared as a poster of a given kind (event,
 * long video, normal news, selected excerpt, rose live) and builds the poster's author line. Every
 * member first asks PatchRedirectCenter for a redirector, and if one is returned, its result is
 * handed back in place of the local logic. Otherwise the checks combine ItemClassifier type tests,
 * string extras stored on the Item, and global switches read from RDConfig. Each switch defaults
 * to false, so sharing stays allowed when no config is present. Several checks build on others:
 * isPosterShareBlocked calls isPaidArticle, and the has/isLongVideo checks call the can checks.
 */
package com.tencent.news.share.utils

import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.articleIsNeedPay
import com.tencent.news.model.pojo.articleIsPay
import com.tencent.news.model.pojo.tag.enableShare
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.utils.dateformat.TimeFormatUtil

/**
 * 封装海报分享相关判断逻辑
 */
object PosterShareHelper {

    /**
     * 评论海报分享是否被全局禁用，默认不禁用
     */
    @JvmStatic
    val isCommentPosterShareDisabled: Boolean
        get() {
            // The switch is read from RDConfig on every access rather than cached, so a changed
            // value applies at the next check; an absent key gives false and keeps comment posters
            // enabled.
            val redirector = PatchRedirectCenter.getRedirector(23391, 20.toShort())
            return if (redirector != null) {
                redirector.redirect(20.toShort()) as Boolean
            } else RDConfig.getSwitch("disable_comment_poster_share", false)
        }


    /**
     * Item 是否支持海报分享
     */
    @JvmStatic
    fun isPosterItemSupported(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), item) as Boolean
        }
        // A null item is unsupported; otherwise support depends only on whether ItemClassifier
        // finds a timeline on the item.
        if (item == null) return false
        return ItemClassifier.hasTimeLine(item)
    }

    /**
     * 事件海报分享是否被全局禁用，默认不禁用
     */
    @JvmStatic
    val isEventPosterShareDisabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(23391, 18.toShort())
            return if (redirector != null) {
                redirector.redirect(18.toShort()) as Boolean
            } else RDConfig.getSwitch("disable_event_poster_share", false)
        }

    /**
     * 长视频海报分享是否被全局禁用，默认不禁用
     */
    @JvmStatic
    val isLongVideoPosterShareDisabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(23391, 19.toShort())
            return if (redirector != null) {
                redirector.redirect(19.toShort()) as Boolean
            } else RDConfig.getSwitch("disable_long_video_poster_share", false)
        }

    /**
     * 是否为微博新闻
     *
     * @param item 数据源
     */
    @JvmStatic
    fun isWeiboItem(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), item) as Boolean
        }
        // A null item yields false instead of throwing, the same null handling used by every check
        // in this object.
        return if (item != null) {
            item.isWeiBo // 微博
        } else false
    }

    /**
     * 普通新闻海报分享是否被全局禁用，默认不禁用
     */
    @JvmStatic
    val isNormalNewsPosterShareDisabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(23391, 17.toShort())
            return if (redirector != null) {
                redirector.redirect(17.toShort()) as Boolean
            } else RDConfig.getSwitch("disable_normal_news_poster_share", false)
        }

    /**
     * 普通新闻金句海报分享是否被全局禁用，默认不禁用
     */
    @JvmStatic
    val isNormalNewsSelectPosterShareDisabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(23391, 15.toShort())
            return if (redirector != null) {
                redirector.redirect(15.toShort()) as Boolean
            } else RDConfig.getSwitch("disable_normal_news_select_poster_share", false)
        }

    /**
     * 屏蔽海报分享
     *
     * @param detail 文章详情
     */
    @JvmStatic
    fun isPosterShareBlocked(detail: SimpleNewsDetail?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), detail) as Boolean
        }
        // Any one of the four conditions blocks the poster. For example, politicalOption 0,
        // disablePosterShare 0 and no green-book flag still return true if isPaidArticle accepts
        // the detail. A null detail counts as not blocked.
        return if (detail != null) {
            (detail.politicalOption != 0
                    || detail.disablePosterShare != 0 // 屏蔽海报分享
                    || detail.isWechatGreenBook // 微信绿皮书
                    || isPaidArticle(detail))
        } else false
    }

    /**
     * 问答新闻精选海报分享是否被全局禁用，默认不禁用
     *
     * @return true 全局禁用问答精选海报分享
     */
    @JvmStatic
    val isQaNewsSelectPosterShareDisabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(23391, 16.toShort())
            return if (redirector != null) {
                redirector.redirect(16.toShort()) as Boolean
            } else RDConfig.getSwitch("disable_qa_news_select_poster_share", false)
        }

    /**
     * 判断是否支持分享事件海报
     */
    @JvmStatic
    fun canShareEventPoster(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), item) as Boolean
        }
        // Both the article-type check and the event switch must pass; because && short-circuits,
        // the switch is only read when the type check succeeds.
        return if (item == null) {
            false
        } else ItemClassifier.isArticleType1163(item) && !isEventPosterShareDisabled
    }

    /**
     * 判断是否支持分享长视频海报
     */
    @JvmStatic
    fun canShareLongVideoPoster(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), item) as Boolean
        }
        if (item == null) {
            return false
        }
        // The background must be a non-empty String extra. A missing key, or a value of another
        // type, becomes null through the safe cast and fails the check.
        val posterBg = item.getExtraData("EXTRA_POST_BG") as? String
        return ItemClassifier.isArticleType223(item) && !posterBg.isNullOrEmpty() && !isLongVideoPosterShareDisabled
    }

    /**
     * 判断是否支持分享普通新闻海报
     */
    @JvmStatic
    fun canShareNormalNewsPoster(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), item) as Boolean
        }
        // Needs the item's own normal-news flag plus the normal-news switch being off; a null item
        // is rejected before either is read.
        return if (item == null) {
            false
        } else item.isNormalNewsItem && !isNormalNewsPosterShareDisabled
    }

    /**
     * 判断是否支持精选海报分享
     */
    @JvmStatic
    fun canShareSelectPoster(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), item) as Boolean
        }
        if (item == null) {
            return false
        }
        // Two separate routes grant the poster: a normal news item checked against its own switch,
        // or an item containing article type 233 checked against the Q&A switch. Both routes also
        // require that the item does not disable sharing. So a normal news item whose select
        // switch is on can still pass through the second route.
        return (item.isNormalNewsItem && !item.isDisableShare() && !isNormalNewsSelectPosterShareDisabled) || (ItemClassifier.containsArticleType233(item) && !item.isDisableShare() && !isQaNewsSelectPosterShareDisabled)
    }

    /**
     * 是否为付费新闻
     *
     * @param detail 数据源
     */
    @JvmStatic
    fun isPaidArticle(detail: SimpleNewsDetail?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), detail) as Boolean
        }
        // A purchased article counts as paid whatever its card. An unpurchased one counts only if
        // it needs payment and GuestInfoUtils.isCurrentUserCompat accepts detail.card. A null
        // detail gives false.
        if (detail != null) {
            // 已购
            if (detail.articleIsPay) return true
            return detail.articleIsNeedPay && GuestInfoUtils.isCurrentUserCompat(detail.card)
        }
        return false
    }

    /**
     * 获取分享海报作者信息行
     */
    @JvmStatic
    fun getPosterAuthorLine(item: Item?): String {
        val redirector = PatchRedirectCenter.getRedirector(23391, 21.toShort())
        if (redirector != null) {
            return redirector.redirect(21.toShort(), item) as String
        }
        var authorLine = ""
        if (item == null) return authorLine
        // Tries the two-argument getGuestInfo overload first and falls back to the one-argument
        // overload only when that yields null.
        var guest = ItemHelper.Helper.getGuestInfo(item, "")
        if (guest == null) {
            guest = ItemHelper.Helper.getGuestInfo(item)
        }
        val author = guest?.nick
        val ts = TimeFormatUtil.formatSharePosterTime(item.timestamp)
        // Each piece is appended only when non-empty. A nick N with formatted time T gives "N
        // 发布于T", a missing nick gives "发布于T", and a missing time leaves "N  " with its two
        // trailing spaces.
        if (!author.isNullOrEmpty()) {
            authorLine += "$author  "
        }
        if (!ts.isNullOrEmpty()) {
            authorLine += "发布于$ts"
        }
        return authorLine
    }

    /**
     * 是否带有可分享的新闻列表
     */
    @JvmStatic
    fun hasShareNewsList(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(5.toShort(), item) as Boolean
        } else if (item != null) {
            // The list extra is read with an empty-list default, so a missing share_news_list
            // fails the isNotEmpty check rather than throwing. The tag must also allow sharing and
            // be a post.
            val extraData: List<*> = ItemClassifier.getExtraDataParcelOrDefault(item, "share_news_list", emptyList<Any>())
            (item.getTagInfoItem().enableShare()
                    && item.getTagInfoItem().isAnyPost()
                    && extraData.isNotEmpty())
        } else {
            false
        }
    }

    /**
     * 是否支持分享文字海报
     */
    @JvmStatic
    fun hasPostTitlePoster(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), item) as Boolean
        } else if (item != null) {
            // The text poster builds on canShareEventPoster, so the event type and the event
            // switch both apply. A missing or non-String title fails the check.
            val postTitle = item.getExtraData("EXTRA_POST_TITLE") as? String
            (canShareEventPoster(item) && !TextUtils.isEmpty(postTitle))
        } else {
            false
        }
    }

    /**
     * 是否支持分享长视频海报
     */
    @JvmStatic
    fun isLongVideoPoster(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 6.toShort())
        return if (redirector != null) {
            redirector.redirect(6.toShort(), item) as Boolean
        } else item?.let {
            // After the null check this simply delegates to canShareLongVideoPoster, so the same
            // type, background and switch conditions apply.
            canShareLongVideoPoster(it)
        } ?: false
    }

    /**
     * 是否为带海报图片的玫瑰直播资讯
     *
     * @param item 数据源
     */
    @JvmStatic
    fun isRoseLivePosterShareable(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), item) as Boolean
        } else item?.let {
            // Unlike hasPosterShareImage, this needs only the rose-live flag and the image extra,
            // with no article-type check and no global switch.
            val imageUrl = it.getExtraData("POSTER_SHARE_IMG") as? String
            it.isRoseLive && !TextUtils.isEmpty(imageUrl)
        } ?: false
    }

    /**
     * 是否为普通新闻资讯
     */
    @JvmStatic
    fun isNormalNewsItem(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 7.toShort())
        return if (redirector != null) {
            redirector.redirect(7.toShort(), item) as Boolean
        } else item?.let { it.isNormalNewsItem() } ?: false
    }

    /**
     * 是否支持分享海报图片
     */
    @JvmStatic
    fun hasPosterShareImage(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23391, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), item) as Boolean
        } else if (item != null) {
            // Uses the same image extra as the rose-live check, but is gated by
            // canShareEventPoster, so the event type and the event switch must also pass.
            val imageUrl = item.getExtraData("POSTER_SHARE_IMG") as? String
            (canShareEventPoster(item) && !TextUtils.isEmpty(imageUrl))
        } else {
            false
        }
    }
}
