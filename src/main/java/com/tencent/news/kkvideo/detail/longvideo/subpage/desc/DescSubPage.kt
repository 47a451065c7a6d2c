/*
 * Renders a title's intro details from the TvDetailModel's Intro: update notice, star rating and
 * score, region, year and genre tags, directors, actors, description, and an optional link button.
 * Construction inflates the layout into this frame, and views are looked up lazily on first use.
 * setData must be called after construction to fill anything, and it leaves the layout untouched
 * when the model or its intro is null. Both attach and detach trigger a page report traversal.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.desc

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.getStringFromPerson
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.R
import com.tencent.news.res.R as ResR
import com.tencent.news.drawable.RatingDrawable

@SuppressLint("ViewConstructor")
internal class DescSubPage(pageContext: LongVideoPageParams, val model: TvDetailModel?) : FrameLayout(pageContext.context) {

    /**
     * Each lookup runs once, on first access. These delegates are only read from setData and the
     * setters, which run after init has inflated the layout.
     */
    private val descLayout by lazy { findViewById<View>(ResR.id.desc_layout) }
    private val desc by lazy { findViewById<TextView>(ResR.id.desc) }

    private val viewStub by lazy { findViewById<ViewStub>(R.id.view_stub_sogou) }

    private val scoreLayout by lazy { findViewById<View>(R.id.score_layout) }
    private val starScore by lazy { findViewById<ImageView>(R.id.star_score) }
    private val score by lazy { findViewById<TextView>(ResR.id.score) }
    private val updateNotice by lazy { findViewById<TextView>(R.id.update_notice) }
    private val tagLayout by lazy { findViewById<View>(ResR.id.tag_layout) }
    private val nation by lazy { findViewById<TextView>(R.id.nation) }
    private val year by lazy { findViewById<TextView>(R.id.year) }
    private val tag by lazy { findViewById<TextView>(ResR.id.tag) }
    private val director by lazy { findViewById<TextView>(R.id.director) }
    private val performer by lazy { findViewById<TextView>(R.id.performer) }

    init {
        LayoutInflater.from(context).inflate(R.layout.qn_subpage_info, this, true)
    }

    private fun setDesc(intro: Intro) {
        // Null and whitespace-only descriptions both hide the section.
        ViewUtils.setVisibleOrGone(descLayout, intro.description?.isNotBlank() == true)
        ViewUtils.setTextValue(desc, intro.description)
    }

    private fun setDirector(intro: Intro) {
        val dirStr = intro.directors.getStringFromPerson("/")
        // A blank joined name list gives an empty string rather than a bare prefix.
        ViewUtils.setTextOrGone(director, if (dirStr.isBlank()) "" else "导演：$dirStr")
    }

    private fun setPerformer(intro: Intro) {
        val actor = intro.actors.getStringFromPerson("/")
        ViewUtils.setTextOrGone(performer, if (actor.isBlank()) "" else "主演：$actor")
    }

    private fun setScore(intro: Intro) {
        // A missing score counts as 0, which hides the score layout. The drawable and text are
        // still built for the hidden views. A score of 7.5 shows the layout with a five-star
        // rating built from 7.5.
        val score10 = intro.opinionScore ?: 0.0f
        ViewUtils.setVisibleOrGone(scoreLayout, score10 != 0.0f)
        val starDrawable = RatingDrawable.Builder(context)
                .setRating(score10)
                .setCount(5)
                .setSpacing(DimenUtils.dimenPx(ResR.dimen.D5))
                .setDrawables(R.drawable.detail_score_full, R.drawable.detail_score_empty)
                .build()
        ViewUtils.setImageDrawableSafe(starScore, starDrawable)
        // Float.toString is used, so a score of 8 shows as "8.0".
        ViewUtils.setTextValue(score, (intro.opinionScore ?: 0f).toString())
    }

    private fun setSogou(intro: Intro) {
        val url = intro.sogouUrl
        // Without a URL the stub stays uninflated, so the button never exists.
        if (StringUtil.isEmpty(url)) return
        // A ViewStub can be inflated only once, so this path relies on setData running once per
        // page.
        viewStub.inflate()
        val sogouBtn = findViewById<View>(R.id.sogou_btn)
        sogouBtn.setOnClickListener {
            // The URL is checked on each click. An invalid one is only logged and never opened.
            if (RouterFacade.isValidUrl(url)) {
                RouterFacade.requestFromString(context, url).open()
            } else {
                LogFacade.error("DescSubPage", "跳转搜狗百科url检查失败：$url")
            }
        }
        // Reports the button's exposure once, under a fixed element id.
        sogouBtn.reportExposureOnce("em_video_intro_more", true)
    }

    private fun setTag(intro: Intro) {
        // The tag row is always made visible. Region, year and genre are then each passed to
        // setTextOrGone on their own.
        ViewUtils.setVisibleOrGone(tagLayout, true)
        ViewUtils.setTextOrGone(nation, intro.regionName)
        ViewUtils.setTextOrGone(year, intro.publishYear)
        // The main genre goes first, ahead of the sub-genres, joined by "/". For example, main
        // "Drama" with sub-genres ["Crime"] gives "Drama/Crime".
        ViewUtils.setTextOrGone(tag, StringUtil.joinCollection(CollectionUtils.prependTo(intro.subGenre, intro.mainGenre), "/", false))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same traversal runs on both attach and detach.
        PageReport.traversePage(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PageReport.traversePage(this)
    }

    fun setData() {
        // A null model or intro returns without touching any view.
        model?.getIntro()?.also { intro ->
            updateNotice.run {
                // If both are non-blank the notice reads "notice/status". If only one is
                // non-blank, that one is shown. When status is blank, updateNotifyDesc is passed
                // even if it is blank or null.
                val status = intro.status
                if (status.isNullOrBlank()) {
                    ViewUtils.setTextOrGone(this, intro.updateNotifyDesc)
                } else {
                    val updateNotifyDesc = intro.updateNotifyDesc
                    if (updateNotifyDesc.isNullOrBlank()) {
                        ViewUtils.setTextOrGone(this, intro.status)
                    } else {
                        ViewUtils.setTextOrGone(this, intro.updateNotifyDesc + "/" + intro.status)
                    }
                }
            }

            setScore(intro)
            setTag(intro)
            setDirector(intro)
            setPerformer(intro)
            setDesc(intro)
            setSogou(intro)
        }
    }
}
